/*
 * Fills each row of the temperature history list from a TempDataListEntity. Each row gets a
 * striped background by position and shows the date, hour, value, operator and remarks, with the
 * value coloured by its prewarning status. Colours are resolved through the MainApplication
 * instance instead of the adapter's own context.
 */
package com.quaridor.Doctor.ui.adapter;

import android.support.v4.content.ContextCompat;

import com.quaridor.Doctor.MainApplication;
import com.quaridor.Doctor.R;
import com.quaridor.Doctor.model.entity.TempDataListEntity;
import com.quaridor.Doctor.utils.ZDataTool;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 温度历史记录
 */
public class TempDataListAdapter extends BaseQuickAdapter<TempDataListEntity, BaseViewHolder> {

    public TempDataListAdapter(List<TempDataListEntity> data) {
        super(R.layout.adapter_temp_data_list, data);
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, TempDataListEntity item) {
        int adapterPosition = viewHolder.getAdapterPosition();
        // Even positions are white and odd positions grey, so row 0 is white; the patient and test
        // paper lists use the opposite phase.
        if (adapterPosition % 2 == 0) {
            viewHolder.setBackgroundColor(R.id.ll_sleep_datalist_item, ContextCompat.getColor(MainApplication.getInstance(), R.color.color_ffffff));
        } else {
            viewHolder.setBackgroundColor(R.id.ll_sleep_datalist_item, ContextCompat.getColor(MainApplication.getInstance(), R.color.color_eeeeee));
        }

        String measureDate = item.getMeasureDate();
        viewHolder.setText(R.id.tv_datetime, ZDataTool.isNullString(measureDate) ? "" : measureDate);
        String measureHour = item.getMeasureHour();
        viewHolder.setText(R.id.tv_time, ZDataTool.isNullString(measureHour) ? "" : measureHour);
        int prewarningStatus = item.getPrewarningStatus();
        int textColor;
        // Status 0 shows the value in color_1ABC9C, 201 in color_fd3b3b, and any other code in
        // color_ff6600. For example, status 201 gives color_fd3b3b and status 5 gives
        // color_ff6600.
        if (prewarningStatus == 0) {
            textColor = ContextCompat.getColor(MainApplication.getInstance(), R.color.color_1ABC9C);
        } else if (201 == prewarningStatus) {
            textColor = ContextCompat.getColor(MainApplication.getInstance(), R.color.color_fd3b3b);
        } else {
            textColor = ContextCompat.getColor(MainApplication.getInstance(), R.color.color_ff6600);
        }
        String val = item.getVal();
        viewHolder.setText(R.id.tv_temperature, ZDataTool.isNullString(val) ? "" : val);
        viewHolder.setTextColor(R.id.tv_temperature, textColor);

        // Null or empty strings become blank text, so recycled rows do not keep an earlier
        // record's operator or remarks.
        String measureName = item.getMeasureName();
        viewHolder.setText(R.id.tv_operator, ZDataTool.isNullString(measureName) ? "" : measureName);
        String remarks = item.getRemarks();
        viewHolder.setText(R.id.tv_remarks, ZDataTool.isNullString(remarks) ? "" : remarks);
    }

}
