/*
 * Renders the change history of a blood pressure reading. Each UpdateRecordsBean becomes a row
 * with the measure time, a combined pressure and heart rate line, and a line naming who changed
 * it, when, and whether it was added or updated.
 */
package com.quaridor.Doctor.ui.adapter;

import com.quaridor.Doctor.R;
import com.quaridor.Doctor.model.entity.BpDetailEntity;
import com.quaridor.Doctor.utils.ZDataTool;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * desc: bp修改记录
 */
public class EditBldPreRecordAdapter extends BaseQuickAdapter<BpDetailEntity.UpdateRecordsBean, BaseViewHolder> {
    public EditBldPreRecordAdapter(List<BpDetailEntity.UpdateRecordsBean> data) {
        super(R.layout.adapter_blood_pre_edit_record , data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BpDetailEntity.UpdateRecordsBean item) {
        String time = item.getMeasureTime();
        // For systolic 120, diastolic 80 and heart rate 72 this gives the bp label, "：120/80", two
        // spaces, then the hr label and "：72".
        String value = String.format("%s：%s/%s  %s：%s",
                mContext.getString(R.string.bp),
                item.getSystolicPressure(),
                item.getDiastolicPressure(),
                mContext.getString(R.string.hr),
                item.getHeartRate());
        int operateType = item.getOperateType();
        // Operate type 1 means added; any other value is shown as updated.
        String status = operateType == 1? mContext.getString(R.string.add):mContext.getString(R.string.update);
        // The updater name, the "at" string and the update time run together, then two tabs set
        // off the status.
        String info = String.format("%s%s%s\t\t%s",
                item.getUpdateName(),
                mContext.getString(R.string.at),
                item.getUpdateTime(),
                status);

        helper.setText(R.id.tv_time, ZDataTool.isNullString(time)?"":time);
        helper.setText(R.id.tv_value, ZDataTool.isNullString(value)?"":value);
        helper.setText(R.id.tv_info, info);
    }
}
