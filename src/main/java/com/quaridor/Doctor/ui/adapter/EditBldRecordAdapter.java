/*
 * Renders the change history of a blood glucose reading. Each record shows its measure time, its
 * value, its check time, and a line with the updater, the update time and a created or updated
 * status.
 */
package com.quaridor.Doctor.ui.adapter;

import com.quaridor.Doctor.R;
import com.quaridor.Doctor.model.entity.EditBldEntity;
import com.quaridor.Doctor.utils.ZDataTool;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * desc: 血糖修改记录
 */
public class EditBldRecordAdapter extends BaseQuickAdapter<EditBldEntity.UpdateRecordsBean, BaseViewHolder> {
    public EditBldRecordAdapter(List<EditBldEntity.UpdateRecordsBean> data) {
        super(R.layout.adapter_blood_edit_record , data);
    }

    @Override
    protected void convert(BaseViewHolder helper, EditBldEntity.UpdateRecordsBean item) {
        String time = item.getMeasureTime();
        String value = item.getVal();
        String checkTime = item.getCheckTime();
        // Here the operate type arrives as a string, so it is parsed only when ZDataTool.isNumber
        // accepts it.
        String operateTypeStr = item.getOperateType();
        String status;
        if (ZDataTool.isNumber(operateTypeStr)) {
            int operateType = Integer.valueOf(operateTypeStr);
            // "1" gives created and any other number, such as "2", gives updated.
            status = operateType == 1 ? mContext.getString(R.string.create) : mContext.getString(R.string.update);
        } else {
            // A non-numeric value such as "abc" lands here and is also shown as created.
            status = mContext.getString(R.string.create);
        }
        String info = String.format("%s%s%s\t\t%s",
                item.getUpdateName(),
                mContext.getString(R.string.at),
                item.getUpdateTime(),
                status);

        helper.setText(R.id.tv_time, ZDataTool.isNullString(time) ? "" : time);
        helper.setText(R.id.tv_value, ZDataTool.isNullString(value) ? "" : value);
        // The check time string goes into the tv_type_name view, blank when isNullString flags it.
        helper.setText(R.id.tv_type_name, ZDataTool.isNullString(checkTime) ? "" : checkTime);
        helper.setText(R.id.tv_info, info);
    }
}
