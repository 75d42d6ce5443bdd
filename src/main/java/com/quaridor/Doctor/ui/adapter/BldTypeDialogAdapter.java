/*
 * Shows each string of the list in one dialog row, writing an empty string in place of null or
 * empty entries.
 */
package com.quaridor.Doctor.ui.adapter;

import com.quaridor.Doctor.R;
import com.quaridor.Doctor.utils.ZDataTool;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class BldTypeDialogAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public BldTypeDialogAdapter(List<String> data) {
        super(R.layout.adapter_bld_type_dialog, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String data) {
        helper.setText(R.id.tv_val, ZDataTool.isNullString(data) ? "" : data);
    }
}
