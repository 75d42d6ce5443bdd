/*
 * Binds each rule type into a dialog row, showing its name in tv_name and setting the resource id
 * from getRes_id as the image in iv_img.
 */
package com.quaridor.Doctor.ui.adapter;

import com.quaridor.Doctor.R;
import com.quaridor.Doctor.model.entity.WorkbenchRuleTypeEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class WorkbenchRuleTypeDialogAdapter extends BaseQuickAdapter<WorkbenchRuleTypeEntity, BaseViewHolder> {

    public WorkbenchRuleTypeDialogAdapter(List<WorkbenchRuleTypeEntity> data) {
        super(R.layout.adapter_rule_type_dialog, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WorkbenchRuleTypeEntity item) {
        helper.setText(R.id.tv_name, item.getName());
        helper.setImageResource(R.id.iv_img, item.getRes_id());
    }
}
