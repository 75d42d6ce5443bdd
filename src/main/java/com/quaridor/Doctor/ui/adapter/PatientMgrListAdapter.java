/*
 * Binds the striped patient management table. Each row shows identity, sector, admission and
 * discharge times cut to their first ten characters, blood sugar and blood pressure measure
 * counts, and a status label whose text and colour follow the status code.
 */
package com.quaridor.Doctor.ui.adapter;

import com.quaridor.Doctor.R;
import com.quaridor.Doctor.model.entity.PatientMgrEntity;
import com.quaridor.Doctor.utils.ZUiUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import javax.annotation.Nullable;

public class PatientMgrListAdapter extends BaseQuickAdapter<PatientMgrEntity.ListBean, BaseViewHolder> {

    public PatientMgrListAdapter(@Nullable List<PatientMgrEntity.ListBean> data) {
        super(R.layout.adapter_patientmgr_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PatientMgrEntity.ListBean item) {
        // Even positions are white and odd ones color_f4f4f4. Both are set because rows are
        // recycled.
        if (helper.getAdapterPosition() % 2 == 0) {
            helper.setBackgroundColor(R.id.ll_patient_mgr_item, ZUiUtils.getColor(R.color.white));
        } else {
            helper.setBackgroundColor(R.id.ll_patient_mgr_item, ZUiUtils.getColor(R.color.color_f4f4f4));
        }
        helper.setText(R.id.tv_patient_name, item.getName());
        helper.setText(R.id.tv_patient_age, item.getAge() + "");
        helper.setText(R.id.tv_patient_id_card, item.getIdcard());
        helper.setText(R.id.tv_hospital_sector, item.getSectorName());

        // A time of 10 or more characters keeps only its first 10; for example, a 19-character
        // value shows characters 0 to 9. Null or shorter values pass through unchanged.
        String inTime = item.getHospitalTime();
        if (inTime != null && inTime.length() >= 10) {
            inTime = inTime.substring(0, 10);
        }
        helper.setText(R.id.tv_hospital_in_time, inTime);

        String leaveTime = item.getLeaveTime();
        if (leaveTime != null && leaveTime.length() >= 10) {
            leaveTime = leaveTime.substring(0, 10);
        }
        helper.setText(R.id.tv_hospital_leave_time, leaveTime);
        // Prefixing "" turns an int count into text, which keeps it off setText's string resource
        // id overload.
        helper.setText(R.id.tv_bsugar_measure_count, "" + item.getBsMeasureCount());
        helper.setText(R.id.tv_bpres_measure_count, "" + item.getBpMeasureCount());

        // Status 1 gives 住院 in colorPrimary and status 2 gives 出院 in color_666666. Any other code
        // shows empty text and leaves the colour the recycled view already had.
        String patientStatus = "";
        if (1 == item.getStatus()) {
            helper.setTextColor(R.id.tv_patient_status, mContext.getResources().getColor(R.color.colorPrimary));
            patientStatus = "住院";
        } else if (2 == item.getStatus()) {
            helper.setTextColor(R.id.tv_patient_status, mContext.getResources().getColor(R.color.color_666666));
            patientStatus = "出院";
        }
        helper.setText(R.id.tv_patient_status, patientStatus);
    }
}
