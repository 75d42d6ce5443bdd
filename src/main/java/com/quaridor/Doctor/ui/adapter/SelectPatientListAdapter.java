/*
 * Lists patients as WorkbenchEntity rows of two types, header and data, each with its own layout.
 * Only data rows are bound. For those, convert picks a striped background from the row's adapter
 * position, and initData fills six text cells, blanking null or empty strings. Header rows show
 * their layout's static content.
 */
package com.quaridor.Doctor.ui.adapter;

import com.quaridor.Doctor.R;
import com.quaridor.Doctor.model.entity.WorkbenchEntity;
import com.quaridor.Doctor.utils.ZDataTool;
import com.quaridor.Doctor.utils.ZUiUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 选择人员-患者列表/患者组
 */
public class SelectPatientListAdapter extends BaseMultiItemQuickAdapter<WorkbenchEntity, BaseViewHolder> {

    public SelectPatientListAdapter(List<WorkbenchEntity> dataList) {
        super(dataList);
        addItemType(WorkbenchEntity.TYPE_HEADER, R.layout.adapter_patient_list_head);
        addItemType(WorkbenchEntity.TYPE_DATA, R.layout.adapter_patient_list_data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WorkbenchEntity item) {
        if (item.getItemType() == WorkbenchEntity.TYPE_DATA) {
            int adapterPosition = helper.getAdapterPosition();
            // Odd positions get white and even positions grey. Headers take positions too, so the
            // stripes follow the whole list; for example, with a header at 0, the first patient at
            // 1 is white.
            if (adapterPosition % 2 == 1) {
                helper.setBackgroundColor(R.id.ll_layout_data, ZUiUtils.getColor(R.color.color_ffffff));
            } else {
                helper.setBackgroundColor(R.id.ll_layout_data, ZUiUtils.getColor(R.color.color_eeeeee));
            }
            initData(helper, item);
        }
    }

    /**
     * Each field goes through ZDataTool.isNullString and falls back to an empty string, which also
     * clears text left on a recycled view.
     */
    private void initData(BaseViewHolder helper, WorkbenchEntity item) {
        String bedName = item.getBedName();
        String name = item.getName();
        String sex = item.getSex();
        String age = item.getAge();
        String catName = item.getCatName();
        String doctorName = item.getDoctorName();
        helper.setText(R.id.tv_bed_no, ZDataTool.isNullString(bedName) ? "" : bedName);
        helper.setText(R.id.tv_patient, ZDataTool.isNullString(name) ? "" : name);
        helper.setText(R.id.tv_sex, ZDataTool.isNullString(sex) ? "" : sex);
        helper.setText(R.id.tv_age, ZDataTool.isNullString(age) ? "" : age);
        helper.setText(R.id.tv_disease_type, ZDataTool.isNullString(catName) ? "" : catName);
        helper.setText(R.id.tv_duty_doctor, ZDataTool.isNullString(doctorName) ? "" : doctorName);
    }
}
