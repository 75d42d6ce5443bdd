/*
 * Fills a table of outpatient blood pressure readings, one row per item. Each row shows patient
 * details, diagnosis, measure time, systolic and diastolic pressure, heart rate and remarks.
 * Backgrounds alternate by adapter position so the table reads as stripes.
 */
package com.quaridor.Doctor.ui.adapter;

import com.quaridor.Doctor.R;
import com.quaridor.Doctor.model.entity.OutpatientBpEntity;
import com.quaridor.Doctor.utils.ZUiUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class OutpatientBpAdapter extends BaseQuickAdapter<OutpatientBpEntity.ListBean, BaseViewHolder> {

    private boolean area;

    public OutpatientBpAdapter(List<OutpatientBpEntity.ListBean> data) {
        super(R.layout.adapter_outpatient_bp_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OutpatientBpEntity.ListBean item) {
        // Even positions (0, 2, 4) are white and odd ones are color_f4f4f4. The colour is set in
        // both branches because recycled views keep their last background.
        if (helper.getAdapterPosition() % 2 == 0){
            helper.setBackgroundColor(R.id.ll_outpatient_bp_item, ZUiUtils.getColor(R.color.white));
        }else{
            helper.setBackgroundColor(R.id.ll_outpatient_bp_item, ZUiUtils.getColor(R.color.color_f4f4f4));
        }

        helper.setText(R.id.tv_outpatient_bp_name, item.getPatientName());
        helper.setText(R.id.tv_outpatient_bp_sex, item.getSex());
        // Appending "" turns an int age into text, so setText takes the text overload rather than
        // the one that treats an int as a string resource id.
        helper.setText(R.id.tv_outpatient_bp_age, item.getAge() + "");
        helper.setText(R.id.tv_outpatient_bp_doctor, item.getDoctorName());
        helper.setText(R.id.tv_outpatient_bp_diagnosis, item.getCategoryName());
        helper.setText(R.id.tv_outpatient_bp_time, item.getMeasureTime());
        helper.setText(R.id.tv_outpatient_bp_sp, item.getSystolicPressure());
        helper.setText(R.id.tv_outpatient_bp_dp, item.getDiastolicPressure());
        helper.setText(R.id.tv_outpatient_bp_hr, item.getHeartRate());
        helper.setText(R.id.tv_outpatient_bp_remark, item.getRemarks());
    }
}
