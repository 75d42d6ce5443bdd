/*
 * Lists records with head rows and data rows, where head rows span all columns in grid layouts and
 * keep their inflated layout unchanged. Data rows get an alternating background and eight text
 * fields from the record's getters, with null or empty values shown as blank. After each bind,
 * every row, head or data, is made focusable.
 */
package com.quaridor.Doctor.ui.adapter;

import android.support.v7.widget.RecyclerView;

import com.quaridor.Doctor.R;
import com.quaridor.Doctor.model.entity.BldDeleteDataEntity;
import com.quaridor.Doctor.utils.ZDataTool;
import com.quaridor.Doctor.utils.ZUiUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.oushangfeng.pinnedsectionitemdecoration.utils.FullSpanUtil;

import java.util.List;

public class BloodPreDeletedAdapter
        extends BaseMultiItemQuickAdapter<BldDeleteDataEntity.ListBean, BaseViewHolder> {

    private final int mWidth;

    /**
     * Type 1 maps to the head layout and type 0 to the data layout. A record's getItemType()
     * decides which one a row inflates.
     */
    public BloodPreDeletedAdapter(List<BldDeleteDataEntity.ListBean> list, int width) {
        super(list);
        this.mWidth = width;
        // item type 1: head row, 0: data row
        addItemType(1, R.layout.adapter_blood_pre_delete_head);
        addItemType(0, R.layout.adapter_blood_pre_delete_data);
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
    protected void convert(BaseViewHolder holder, BldDeleteDataEntity.ListBean item) {
        switch (item.getItemType()) {
            case 1:
                break;

            case 0:
                //设置背景色
                if (holder.getAdapterPosition() % 2 == 1) {
                    holder.setBackgroundColor(R.id.ll_data, ZUiUtils.getColor(R.color.color_ffffff));
                } else {
                    holder.setBackgroundColor(R.id.ll_data, ZUiUtils.getColor(R.color.color_eeeeee));
                }
                initData(holder, item);
                break;
        }
        // This sits after the switch, so it runs for both item types on every bind.
        holder.itemView.setFocusable(true);
    }


    private void initData(BaseViewHolder holder, BldDeleteDataEntity.ListBean item) {
        // The tv_dp, tv_s_p and tv_hr texts set here are replaced by the blank-on-empty calls
        // below for the same ids, which decide what is finally shown.
        holder.setText(R.id.tv_dp, item.getDiastolicPressure() + "");
        holder.setText(R.id.tv_s_p, item.getSystolicPressure() + "");
        holder.setText(R.id.tv_hr, item.getHeartRate() + "");


        // Every field is set in both the empty and non-empty case, so a recycled row never keeps
        // the previous record's text.
        holder.setText(R.id.tv_date, ZDataTool.isNullString(item.getMeasureDate()) ? "" :
                item.getMeasureDate());
        holder.setText(R.id.tv_s_p, ZDataTool.isNullString(item.getSystolicPressure()) ? "" :
                item.getSystolicPressure());
        holder.setText(R.id.tv_dp, ZDataTool.isNullString(item.getDiastolicPressure()) ? "" :
                item.getDiastolicPressure());
        holder.setText(R.id.tv_hr, ZDataTool.isNullString(item.getHeartRate()) ? "" :
                item.getHeartRate());
        holder.setText(R.id.tv_check_people, ZDataTool.isNullString(item.getMeasureName()) ? "" :
                item.getMeasureName());
        holder.setText(R.id.tv_remark, ZDataTool.isNullString(item.getRemarks()) ? "" :
                item.getRemarks());
        holder.setText(R.id.tv_delete_people, ZDataTool.isNullString(item.getDeleteUserName()) ? "" :
                item.getDeleteUserName());
        holder.setText(R.id.tv_delete_time, ZDataTool.isNullString(item.getDeleteTime()) ? "" :
                item.getDeleteTime());
    }

}
