/*
 * Shows timed blood-glucose readings as "time value" lines whose text color follows the warning
 * result first and the result status second.
 */
package com.quaridor.Doctor.ui.adapter;

import com.quaridor.Doctor.R;
import com.quaridor.Doctor.model.entity.BldSugarByTimeEntity;
import com.quaridor.Doctor.utils.ZDataTool;
import com.quaridor.Doctor.utils.ZUiUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class BldByTimeAdapter extends BaseQuickAdapter<BldSugarByTimeEntity.ItemsBean, BaseViewHolder> {
    public BldByTimeAdapter(List<BldSugarByTimeEntity.ItemsBean> data) {
        super(R.layout.adapter_bld_by_time, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BldSugarByTimeEntity.ItemsBean data) {
        String val = null;
        // getVal() must not be null here, since contains is called on it before any null check.
        if (data.getVal().contains(mContext.getString(R.string.unit_blood_glucose))) {
            val = String.format("%s %s", data.getTime(), data.getVal());
        } else {
            val = String.format("%s %s", data.getTime(), data.getVal());
        }
        helper.setText(R.id.tv_content, ZDataTool.isNullString(val) ? "" : val);
        // A positive warnResult overrides resultStatus and uses color_C30303. Otherwise
        // resultStatus 1 gives color_ff6600, 2 gives color_fd3b3b, and any other value, including
        // 0 or negative, gives color_1ABC9C.
        int warnResult = data.getWarnResult();
        if (warnResult > 0) {
            helper.setTextColor(R.id.tv_content, ZUiUtils.getColor(R.color.color_C30303));
        } else {
            int resultStatus = data.getResultStatus();
            if (resultStatus == 1) {
                helper.setTextColor(R.id.tv_content, ZUiUtils.getColor(R.color.color_ff6600));
            } else if (resultStatus == 2) {
                helper.setTextColor(R.id.tv_content, ZUiUtils.getColor(R.color.color_fd3b3b));
            } else {
                helper.setTextColor(R.id.tv_content, ZUiUtils.getColor(R.color.color_1ABC9C));
            }
        }
    }
}
