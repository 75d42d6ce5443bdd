/*
 * Binds per-sector blood sugar totals, indenting area rows further than other rows so the list
 * reads as a two-level outline.
 */
package com.quaridor.Doctor.ui.adapter;

import android.widget.TextView;

import com.quaridor.Doctor.R;
import com.quaridor.Doctor.model.entity.SectorBldEntity;
import com.quaridor.Doctor.utils.ZUiUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class SectorBldAdapter extends BaseQuickAdapter<SectorBldEntity, BaseViewHolder> {

    private boolean area;

    public SectorBldAdapter(List<SectorBldEntity> data) {
        super(R.layout.adapter_sector_bld_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SectorBldEntity item) {
        TextView textView = helper.getView(R.id.tv_name);

        // Area rows start at 24dp and others at 12dp. The left padding is set in both branches
        // because recycled views keep their previous padding.
        if (item.isArea()) {
            textView.setPadding(ZUiUtils.dp2px(24f), 0, 0, 0);
        } else {
            textView.setPadding(ZUiUtils.dp2px(12f), 0, 0, 0);
        }

        helper.setText(R.id.tv_name, item.getName());
        helper.setText(R.id.tv_all_num, item.getSumCount());
        helper.setText(R.id.tv_today_sum, item.getTodayBsCount());
        helper.setText(R.id.tv_hospital_sum, item.getHospitalizedBsCount());
    }
}
