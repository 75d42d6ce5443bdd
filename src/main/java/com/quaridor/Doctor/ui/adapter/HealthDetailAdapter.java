/*
 * Renders health detail entries as title rows (type 1), which show the title, or data rows (type
 * 0), which show value, time, period and an optional remark. The status number picks the
 * background behind the value.
 */
package com.quaridor.Doctor.ui.adapter;

import android.view.View;

import com.quaridor.Doctor.R;
import com.quaridor.Doctor.model.entity.HealthDetailEntity;
import com.quaridor.Doctor.utils.ZDataTool;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class HealthDetailAdapter extends BaseMultiItemQuickAdapter<HealthDetailEntity, BaseViewHolder> {
    public HealthDetailAdapter(List<HealthDetailEntity> data) {
        super(data);
        addItemType(1, R.layout.adapter_health_detail_title);
        addItemType(0, R.layout.adapter_health_detail_data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HealthDetailEntity item) {
        // The types here must match those registered in the constructor. Any other type binds
        // nothing.
        switch (item.getItemType()) {
            case 1 :
                String title = item.getTitle();
                helper.setText(R.id.tv_time_container, ZDataTool.isNullString(title) ? "" : title);
                break;
            case 0 :
                int status = item.getStatus();
                // Status 1 uses oval_ff6600_bg, status 2 uses oval_fd3b3b_bg, and any other value
                // uses oval_1abc9c_bg.
                if (status == 1) {
                    helper.setBackgroundRes(R.id.tv_head, R.drawable.oval_ff6600_bg);
                } else if (status == 2) {
                    helper.setBackgroundRes(R.id.tv_head, R.drawable.oval_fd3b3b_bg);
                } else {
                    helper.setBackgroundRes(R.id.tv_head, R.drawable.oval_1abc9c_bg);
                }

                // 值大小
                String val = item.getVal();
                // 时间段
                String checkTimeDesc = item.getCheckTimeDesc();

                String time = item.getTime();
                // The time is passed as it is, without the empty-string substitution used for the
                // other fields.
                helper.setText(R.id.tv_time, time);
                helper.setText(R.id.tv_period, ZDataTool.isNullString(checkTimeDesc) ? "" : checkTimeDesc);
                helper.setText(R.id.tv_remark, ZDataTool.isNullString(item.getRemarks()) ? "" : item.getRemarks());

                // Both branches are needed because holders are recycled. A row without a remark
                // must hide a view that an earlier row made visible.
                if (ZDataTool.isNullString(item.getRemarks())) {
                    helper.getView(R.id.tv_remark).setVisibility(View.GONE);
                } else {
                    helper.getView(R.id.tv_remark).setVisibility(View.VISIBLE);
                }
                helper.setText(R.id.tv_head, ZDataTool.isNullString(val) ? "" : val);
                break;
            default:
                break;
        }
    }
}
