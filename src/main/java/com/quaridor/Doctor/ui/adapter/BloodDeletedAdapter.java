/*
 * Lists deleted blood-glucose records with header rows of type 1 and data rows of type 0.
 * FullSpanUtil is called when the adapter and each view attach, so type 1 rows take the full span
 * in grid layouts. convert stripes data rows by adapter position and fills six text fields through
 * initData, writing "" for any null or empty value.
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

public class BloodDeletedAdapter extends BaseMultiItemQuickAdapter<BldDeleteDataEntity.ListBean, BaseViewHolder> {

    private final int mWidth;

    public BloodDeletedAdapter(List<BldDeleteDataEntity.ListBean> data, int width) {
        super(data);
        this.mWidth = width;
        addItemType(1, R.layout.adapter_blood_delete_head);
        // Type 1 maps to the head layout and type 0 to the data layout; only type 0 rows get data
        // in convert.
        addItemType(0, R.layout.adapter_blood_delete_data);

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
    protected void convert(BaseViewHolder helper, BldDeleteDataEntity.ListBean data) {
        if (data.getItemType() == 0) {
            int position = helper.getAdapterPosition();
            // Odd adapter positions get color_ffffff and even ones color_eeeeee. Header rows count
            // toward the position.
            if (position % 2 == 1) {
                helper.setBackgroundColor(R.id.ll_data, ZUiUtils.getColor(R.color.color_ffffff));
            } else {
                helper.setBackgroundColor(R.id.ll_data, ZUiUtils.getColor(R.color.color_eeeeee));
            }
            initData(helper, data);

        }
        // Runs outside the type check, so header rows are made focusable as well as data rows.
        helper.itemView.setFocusable(true);
    }


    private void initData(BaseViewHolder helper, BldDeleteDataEntity.ListBean data) {
        // Every field is written on each bind, blank when missing, so a recycled row never keeps
        // the previous record's text.
        helper.setText(R.id.tv_measure_time, ZDataTool.isNullString(data.getMeasureTime()) ? "" : data.getMeasureTime());
        helper.setText(R.id.tv_val, ZDataTool.isNullString(data.getVal()) ? "" : data.getVal());
        helper.setText(R.id.tv_check_time, ZDataTool.isNullString(data.getCheckTime()) ? "" : data.getCheckTime());
        helper.setText(R.id.tv_measure_name, ZDataTool.isNullString(data.getMeasureName()) ? "" : data.getMeasureName());
        helper.setText(R.id.tv_delete_name, ZDataTool.isNullString(data.getDeleteName()) ? "" : data.getDeleteName());
        helper.setText(R.id.tv_delete_time, ZDataTool.isNullString(data.getDeleteTime()) ? "" : data.getDeleteTime());
    }


}
