/*
 * Fills a striped table of one patient's outpatient blood sugar records. Each row shows measure
 * time, value, check time, doctor and remarks.
 */
package com.quaridor.Doctor.ui.adapter;

import com.quaridor.Doctor.R;
import com.quaridor.Doctor.model.entity.OutpatientPatientBsListEntity;
import com.quaridor.Doctor.utils.ZUiUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class OutpatientPatientBsAdapter extends BaseQuickAdapter<OutpatientPatientBsListEntity.ListBean, BaseViewHolder> {

    private boolean area;

    public OutpatientPatientBsAdapter(List<OutpatientPatientBsListEntity.ListBean> data) {
        super(R.layout.adapter_outpatient_patient_bs_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OutpatientPatientBsListEntity.ListBean item) {
        // Position 0 is white, 1 is color_f4f4f4, and so on. Both branches set a colour so that
        // recycled rows are repainted.
        if (helper.getAdapterPosition() % 2 == 0) {
            helper.setBackgroundColor(R.id.ll_patient_bs_item, ZUiUtils.getColor(R.color.white));
        } else {
            helper.setBackgroundColor(R.id.ll_patient_bs_item, ZUiUtils.getColor(R.color.color_f4f4f4));
        }

        helper.setText(R.id.tv_check_time, item.getMeasureTime());
        helper.setText(R.id.tv_bld_suger_val, item.getVal() );
        // The tv_check_type column is filled from getCheckTime.
        helper.setText(R.id.tv_check_type, item.getCheckTime());
        helper.setText(R.id.tv_outpatient_doctor, item.getDoctorName());
        helper.setText(R.id.tv_outpatient_remark, item.getRemarks());
    }
}
