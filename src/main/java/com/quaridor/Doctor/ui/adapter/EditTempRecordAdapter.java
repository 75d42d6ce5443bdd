/*
 * Renders the change history of a temperature reading: the measure time, the value behind a fixed
 * temperature label, and a line with the updater, the update time and an added or updated status.
 */
package com.quaridor.Doctor.ui.adapter;

import com.quaridor.Doctor.R;
import com.quaridor.Doctor.model.entity.TempDetailEntity;
import com.quaridor.Doctor.utils.ZDataTool;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * desc: 体温修改记录
 */
public class EditTempRecordAdapter extends BaseQuickAdapter<TempDetailEntity.UpdateRecordsBean, BaseViewHolder> {
    public EditTempRecordAdapter(List<TempDetailEntity.UpdateRecordsBean> data) {
        super(R.layout.adapter_temp_edit_record , data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TempDetailEntity.UpdateRecordsBean item) {
        String time = item.getMeasureTime();
        helper.setText(R.id.tv_time, ZDataTool.isNullString(time)?"":time);

        String value = item.getVal();
        // The label is a literal, not a string resource, so it does not follow the device
        // language.
        String title = "体温";
        // A value of 36.5 shows as the label, "：" and 36.5; a blank value leaves only the label
        // and the colon.
        helper.setText(R.id.tv_value, String.format("%s：%s", title, ZDataTool.isNullString(value)?"":value));

        int operateType = item.getOperateType();
        // Same rule as the blood pressure history: 1 means added, anything else updated.
        String status = 1 == operateType? mContext.getString(R.string.add):mContext.getString(R.string.update);
        helper.setText(R.id.tv_info, String.format("%s%s%s\t\t%s", item.getUpdateName(),
                mContext.getString(R.string.at),item.getUpdateTime(),status));
    }
}
