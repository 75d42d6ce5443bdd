/*
 * Binds each DoctorRecordEntity to one row of the doctor record list, alternating the row
 * background and writing the time, the doctor name and three counts into their text views.
 */
package com.quaridor.Doctor.ui.adapter;

import com.quaridor.Doctor.R;
import com.quaridor.Doctor.model.entity.DoctorRecordEntity;
import com.quaridor.Doctor.utils.ZUiUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class DoctorRecordAdapter extends BaseQuickAdapter<DoctorRecordEntity, BaseViewHolder> {
    private boolean area;

    public DoctorRecordAdapter(List<DoctorRecordEntity> data) {
        super(R.layout.adapter_doctor_record_list , data);

    }

    @Override
    protected void convert(BaseViewHolder helper, DoctorRecordEntity item) {
        // Rows stripe by adapter position: even positions (0, 2, ...) get white and odd ones the
        // f4f4f4 color. Both branches set a color because a recycled holder keeps the previous
        // row's background.
        if(helper.getAdapterPosition() % 2 == 0){
           helper.setBackgroundColor(R.id.ll_doctor_record_item, ZUiUtils.getColor(R.color.white));
        }else{
            helper.setBackgroundColor(R.id.ll_doctor_record_item, ZUiUtils.getColor(R.color.color_f4f4f4));
        }
        helper.setText(R.id.tv_doctor_record_item_date, item.getTime());
        helper.setText(R.id.tv_doctor_record_item_doctor, item.getDoctorName());
        // The counts are numbers, so appending "" turns them into strings; an int passed straight
        // to setText would be taken as a string resource id.
        helper.setText(R.id.tv_doctor_record_item_patient_num, item.getPatCount() + "");
        helper.setText(R.id.tv_doctor_record_item_bg_num, item.getBsCount() + "");
        helper.setText(R.id.tv_doctor_record_item_bp_num, item.getBpCount() + "");
    }
}
