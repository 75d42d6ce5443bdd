/*
 * Fills each row of the deleted temperature records list from a TempDeletedEntity. Rows alternate
 * white and grey by adapter position. Each row shows the measurement date, value, operator and
 * remarks, plus who deleted the record and when. Every string falls back to blank when it is null
 * or empty.
 */
package com.quaridor.Doctor.ui.adapter;

import android.support.v4.content.ContextCompat;

import com.quaridor.Doctor.MainApplication;
import com.quaridor.Doctor.R;
import com.quaridor.Doctor.model.entity.TempDeletedEntity;
import com.quaridor.Doctor.utils.ZDataTool;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 体温 已删除
 */
public class TempDeletedAdapter extends BaseQuickAdapter<TempDeletedEntity, BaseViewHolder> {

    public TempDeletedAdapter(List<TempDeletedEntity> data) {
        super(R.layout.adapter_temp_deleted_item, data);
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, TempDeletedEntity item) {
        int adapterPosition = viewHolder.getAdapterPosition();
        // Row 0 is white and row 1 grey, the same phase as the temperature history list, so both
        // tables stripe alike.
        if (adapterPosition % 2 == 0) {
            viewHolder.setBackgroundColor(R.id.ll_sleep_datalist_item, ContextCompat.getColor(MainApplication.getInstance(), R.color.color_ffffff));
        } else {
            viewHolder.setBackgroundColor(R.id.ll_sleep_datalist_item, ContextCompat.getColor(MainApplication.getInstance(), R.color.color_eeeeee));
        }

        String measureDate = item.getMeasureDate();
        viewHolder.setText(R.id.tv_datetime, ZDataTool.isNullString(measureDate) ? "" : measureDate);
        // Here the value is shown in the layout's own text colour, with no status colouring
        // applied.
        String val = item.getVal();
        viewHolder.setText(R.id.tv_temperature, ZDataTool.isNullString(val) ? "" : val);

        String measureName = item.getMeasureName();
        viewHolder.setText(R.id.tv_operator, ZDataTool.isNullString(measureName) ? "" : measureName);
        String remarks = item.getRemarks();
        viewHolder.setText(R.id.tv_remarks, ZDataTool.isNullString(remarks) ? "" : remarks);

        // The deleting user and the deletion time arrive as ready-made strings and are shown as
        // given.
        String deleteUserName = item.getDeleteUserName();
        viewHolder.setText(R.id.tv_del_opr,ZDataTool.isNullString(deleteUserName)?"":deleteUserName);
        String deleteTime = item.getDeleteTime();
        viewHolder.setText(R.id.tv_del_time,ZDataTool.isNullString(deleteTime)?"":deleteTime);
    }

}
