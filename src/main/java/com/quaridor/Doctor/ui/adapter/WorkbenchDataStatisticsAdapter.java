/*
 * Shows a list of strings, putting each one into the tv_data_statistics text view of its row
 * layout.
 */
package com.quaridor.Doctor.ui.adapter;

import com.quaridor.Doctor.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class WorkbenchDataStatisticsAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public WorkbenchDataStatisticsAdapter(List<String> datas) {
        super(R.layout.adapter_workbench_data_statistics, datas);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_data_statistics, item);
    }
}
