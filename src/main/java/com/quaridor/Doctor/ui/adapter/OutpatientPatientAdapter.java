/*
 * Fills a striped table of outpatient patients. Each row shows name, sex, age, doctor, diagnosis,
 * sector, mobile number and ID card number.
 */
package com.quaridor.Doctor.ui.adapter;

import com.quaridor.Doctor.R;
import com.quaridor.Doctor.model.entity.OutPatientPatientEntity;
import com.quaridor.Doctor.utils.ZUiUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class OutpatientPatientAdapter extends BaseQuickAdapter<OutPatientPatientEntity.ListBean, BaseViewHolder> {

    private boolean area;

    public OutpatientPatientAdapter(List<OutPatientPatientEntity.ListBean> data) {
        super(R.layout.adapter_outpatient_patient_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OutPatientPatientEntity.ListBean item) {
        // Even positions get white and odd ones color_f4f4f4. Both are set explicitly because rows
        // are recycled.
        if (helper.getAdapterPosition() % 2 == 0) {
            helper.setBackgroundColor(R.id.ll_patient_item, ZUiUtils.getColor(R.color.white));
        } else {
            helper.setBackgroundColor(R.id.ll_patient_item, ZUiUtils.getColor(R.color.color_f4f4f4));
        }

        helper.setText(R.id.tv_patient_name, item.getName());
        helper.setText(R.id.tv_patient_sex, item.getSex());
        // Appending "" makes an int age text, so it is not taken as a string resource id.
        helper.setText(R.id.tv_patient_age, item.getAge() + "");
        helper.setText(R.id.tv_outpatient_doctor, item.getDoctorName());
        helper.setText(R.id.tv_outpatient_diagnosis, item.getCategoryName());
        helper.setText(R.id.tv_outpatient_sector, item.getSectorName());
        helper.setText(R.id.tv_patient_phone, item.getMobile());
        helper.setText(R.id.tv_patient_id_card, item.getIdcard());
    }
}
