/*
 * Binds out-of-hospital notification rows using the in-hospital row layout. The patient name is
 * parsed from JSON held in each entity's content, then joined with a suffix chosen by type, and
 * both texts are coloured by read state. setLook is the only method that changes an entity: it
 * marks one entity read and redraws its row.
 */
package com.quaridor.Doctor.ui.adapter;

import com.quaridor.Doctor.R;
import com.quaridor.Doctor.model.entity.NotificationInsideEntity;
import com.quaridor.Doctor.model.entity.NotifyListPreAbnormalEntity;
import com.quaridor.Doctor.utils.ZDataTool;
import com.quaridor.Doctor.utils.ZUiUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;

import java.util.List;

/**
 * 院外预警
 */
public class NotifyOutsideListAdapter extends BaseQuickAdapter<NotificationInsideEntity, BaseViewHolder> {

    public NotifyOutsideListAdapter(List<NotificationInsideEntity> data) {
        super(R.layout.adapter_notify_inside_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NotificationInsideEntity item) {
        String createTime = item.getCreateTime();
        int type = item.getType();

        // Same rule as the in-hospital list: only isLook == 1 is drawn as read, in color_666666.
        if (item.getIsLook() != 1) {
            int color = ZUiUtils.getColor(R.color.color_1ABC9C);
            helper.setTextColor(R.id.tv_time, color);
            helper.setTextColor(R.id.tv_content, color);
        } else {
            int color = ZUiUtils.getColor(R.color.color_666666);
            helper.setTextColor(R.id.tv_time, color);
            helper.setTextColor(R.id.tv_content, color);
        }

        String name = "";
        // Gson returns null for null or empty content, which leaves the name empty. Malformed JSON
        // throws from here during the bind.
        NotifyListPreAbnormalEntity entity = new Gson().fromJson(item.getContent(), NotifyListPreAbnormalEntity.class);
        if (entity != null) {
            name = entity.getPatientName();
        }

        // Types other than 200, 201 and 203 show the bare name. For example, type 201 shows the
        // name followed by the outside_suger_abnormal string.
        String content = name;
        switch (type) {
            case 200://新增
                content = name + mContext.getString(R.string.patient_add);
                break;
            case 201://院外血糖异常通知
                content = name + mContext.getString(R.string.outside_suger_abnormal);
                break;
            case 203://血压异常通知
                content = name + mContext.getString(R.string.bp_abnormal_notification);
                break;
            default:
                break;
        }

        helper.setText(R.id.tv_content, content);
        helper.setText(R.id.tv_time, ZDataTool.isNullString(createTime) ? "" : createTime);
    }

    /**
     * Marks the item read and redraws only its row. Does nothing when getItem yields null.
     */
    public void setLook(int position) {
        NotificationInsideEntity item = getItem(position);
        if (item == null) return;
        item.setIsLook(1);
        notifyItemChanged(position);
    }
}
