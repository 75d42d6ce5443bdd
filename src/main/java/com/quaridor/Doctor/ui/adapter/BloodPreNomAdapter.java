/*
 * Lists measurement records as head rows and data rows, where head rows span all columns in grid
 * layouts and stay unbound. A data row shows a date, an hour, diastolic and systolic values, heart
 * rate, a measurer name and a remark cut to 10 characters. An integer status colours the two
 * pressure values. Taps on six child containers in each data row are passed to the adapter's
 * item-child click listener.
 */
package com.quaridor.Doctor.ui.adapter;

import android.support.v7.widget.RecyclerView;

import com.quaridor.Doctor.R;
import com.quaridor.Doctor.model.entity.BldPreListEntity;
import com.quaridor.Doctor.utils.ZDataTool;
import com.quaridor.Doctor.utils.ZUiUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.oushangfeng.pinnedsectionitemdecoration.utils.FullSpanUtil;

import java.util.List;

public class BloodPreNomAdapter
        extends BaseMultiItemQuickAdapter<BldPreListEntity.BldPreListBean, BaseViewHolder> {

    private final int mWidth;

    /**
     * Records must report item type 1 for a head row or 0 for a data row, since only these two
     * layouts are registered.
     */
    public BloodPreNomAdapter(List<BldPreListEntity.BldPreListBean> list, int width) {
        super(list);
        this.mWidth = width;
        // item type 1: head row, 0: data row
        addItemType(1, R.layout.adapter_blood_pre_head);
        addItemType(0, R.layout.adapter_blood_pre_data);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        FullSpanUtil.onAttachedToRecyclerView(recyclerView, this, 1);
    }

    @Override
    public void onViewAttachedToWindow(BaseViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        FullSpanUtil.onViewAttachedToWindow(holder, this, 1);
    }

    @Override
    protected void convert(BaseViewHolder helper, BldPreListEntity.BldPreListBean item) {
        switch (item.getItemType()) {
            case 1:
                break;

            case 0:
                //设置背景色
                if (helper.getAdapterPosition() % 2 == 1) {
                    helper.setBackgroundColor(R.id.ll_data, ZUiUtils.getColor(R.color.color_ffffff));
                } else {
                    helper.setBackgroundColor(R.id.ll_data, ZUiUtils.getColor(R.color.color_eeeeee));
                }
                initData(helper, item);
                // Registering on every bind keeps each recycled holder wired to the six containers
                // it now shows.
                addClick(helper);
                break;
        }
    }

    private void addClick(BaseViewHolder helper) {
        helper.addOnClickListener(R.id.rl_container1);
        helper.addOnClickListener(R.id.rl_container2);
        helper.addOnClickListener(R.id.rl_container3);
        helper.addOnClickListener(R.id.rl_container4);
        helper.addOnClickListener(R.id.rl_container5);
        helper.addOnClickListener(R.id.rl_container6);
    }

    /**
     * Each text view is set in both branches, so recycled holders never keep the previous record's
     * date, hour, name or remark.
     */
    private void initData(BaseViewHolder holder, BldPreListEntity.BldPreListBean item) {
        if (!ZDataTool.isNullString(item.getMeasureDate()))
            holder.setText(R.id.tv_date, item.getMeasureDate());
        else
            holder.setText(R.id.tv_date, "");
        if (!ZDataTool.isNullString(item.getMeasureHour()))
            holder.setText(R.id.tv_time, item.getMeasureHour());
        else
            holder.setText(R.id.tv_time, "");

        // getColor already returns a resolved colour value, which setTextColor takes directly.
        // Only the diastolic and systolic views are recoloured, and tv_hr keeps its layout colour.
        int textColorRes = getColor(item.getPrewarningStatus());
        holder.setTextColor(R.id.tv_dp, textColorRes);
        holder.setTextColor(R.id.tv_s_p, textColorRes);

        holder.setText(R.id.tv_dp, item.getDiastolicPressure() + "");
        holder.setText(R.id.tv_s_p, item.getSystolicPressure() + "");
        holder.setText(R.id.tv_hr, item.getHeartRate() + "");

        if (!ZDataTool.isNullString(item.getMeasureName()))
            holder.setText(R.id.tv_mn, item.getMeasureName());
        else
            holder.setText(R.id.tv_mn, "");
        if (!ZDataTool.isNullString(item.getRemarks())) {
            // Remarks longer than 10 characters show only their first 10: a 15-character remark
            // loses its last 5, while one of exactly 10 is shown whole.
            if (item.getRemarks().length() > 10) {
                holder.setText(R.id.tv_remark, item.getRemarks().substring(0, 10));
            } else {
                holder.setText(R.id.tv_remark, item.getRemarks());
            }
        } else {
            holder.setText(R.id.tv_remark, "");
        }
    }

    /**
     * Maps status 0 to color_1ABC9C and 201 to color_fd3b3b. Every other value, such as 1 or 200,
     * gets color_ff6600. Each result is resolved through ZUiUtils.getColor before it is returned.
     */
    private int getColor(int color) {
        return (color == 0) ? ZUiUtils.getColor(R.color.color_1ABC9C)
                : (color == 201) ? ZUiUtils.getColor(R.color.color_fd3b3b)
                : ZUiUtils.getColor(R.color.color_ff6600);
    }
}
