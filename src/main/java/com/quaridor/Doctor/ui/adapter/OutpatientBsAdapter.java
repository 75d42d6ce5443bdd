/*
 * Fills a striped table of outpatient blood sugar readings. Each row shows patient details, the
 * measured value, diagnosis, measure time, check time and remarks.
 */
package com.quaridor.Doctor.ui.adapter;

import com.quaridor.Doctor.R;
import com.quaridor.Doctor.model.entity.OutpatientBsEntity;
import com.quaridor.Doctor.utils.ZUiUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class OutpatientBsAdapter extends BaseQuickAdapter<OutpatientBsEntity.ListBean, BaseViewHolder> {

    private boolean area;

    public OutpatientBsAdapter(List<OutpatientBsEntity.ListBean> data) {
        super(R.layout.adapter_outpatient_bs_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OutpatientBsEntity.ListBean item) {
        // Position 0 is white, 1 is color_f4f4f4, 2 is white again. Both branches set the colour
        // so that recycled rows never keep a stale stripe.
        if (helper.getAdapterPosition() % 2 == 0){
            helper.setBackgroundColor(R.id.ll_outpatient_bs_item, ZUiUtils.getColor(R.color.white));
        }else{
            helper.setBackgroundColor(R.id.ll_outpatient_bs_item, ZUiUtils.getColor(R.color.color_f4f4f4));
        }

        helper.setText(R.id.tv_outpatient_bs_name, item.getPatientName());
        helper.setText(R.id.tv_outpatient_bs_sex, item.getSex());
        // The age is passed exactly as the getter returns it, with no "" appended.
        helper.setText(R.id.tv_outpatient_bs_age, item.getAge());
        helper.setText(R.id.tv_outpatient_bs_doctor, item.getDoctorName());
        helper.setText(R.id.tv_outpatient_bs_val, item.getVal());
        helper.setText(R.id.tv_outpatient_bs_diagnosis, item.getCategoryName());
        helper.setText(R.id.tv_outpatient_bs_time, item.getMeasureTime());
        helper.setText(R.id.tv_outpatient_bs_frame, item.getCheckTime());
        helper.setText(R.id.tv_outpatient_bs_remark, item.getRemarks());
    }
}
