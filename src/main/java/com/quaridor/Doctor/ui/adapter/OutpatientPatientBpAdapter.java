/*
 * Fills a striped table of one patient's outpatient blood pressure records. Each row shows measure
 * time, systolic and diastolic pressure, heart rate, doctor and remarks.
 */
package com.quaridor.Doctor.ui.adapter;

import com.quaridor.Doctor.R;
import com.quaridor.Doctor.model.entity.OutpatientPatientBpListEntity;
import com.quaridor.Doctor.utils.ZUiUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class OutpatientPatientBpAdapter extends BaseQuickAdapter<OutpatientPatientBpListEntity.ListBean, BaseViewHolder> {

    private boolean area;

    public OutpatientPatientBpAdapter(List<OutpatientPatientBpListEntity.ListBean> data) {
        super(R.layout.adapter_outpatient_patient_bp_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OutpatientPatientBpListEntity.ListBean item) {
        // The stripe alternates white and color_f4f4f4 by adapter position. Both colours are set
        // because recycled views keep the previous one.
        if (helper.getAdapterPosition() % 2 == 0) {
            helper.setBackgroundColor(R.id.ll_patient_bp_item, ZUiUtils.getColor(R.color.white));
        } else {
            helper.setBackgroundColor(R.id.ll_patient_bp_item, ZUiUtils.getColor(R.color.color_f4f4f4));
        }

        helper.setText(R.id.tv_check_time, item.getMeasureTime());
        helper.setText(R.id.tv_sp, item.getSystolicPressure());
        helper.setText(R.id.tv_dp, item.getDiastolicPressure());
        helper.setText(R.id.tv_hr, item.getHeartRate());
        helper.setText(R.id.tv_outpatient_doctor, item.getDoctorName());
        helper.setText(R.id.tv_remark, item.getRemarks());
    }
}
