/*
 * Binds in-hospital notification rows. Each row shows a message chosen by type and its creation
 * time, both coloured by read state, plus a select marker that appears only in edit mode. The
 * owning screen turns edit mode on or off with setEdit, which redraws every row. setLook and
 * setSelect change one entity and redraw just that row, so the flags live on the entities and
 * survive rebinding.
 */
package com.quaridor.Doctor.ui.adapter;

import com.quaridor.Doctor.R;
import com.quaridor.Doctor.model.entity.NotificationInsideEntity;
import com.quaridor.Doctor.utils.ZDataTool;
import com.quaridor.Doctor.utils.ZUiUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 院内预警
 */
public class NotifyInsideListAdapter extends BaseQuickAdapter<NotificationInsideEntity, BaseViewHolder> {

    /**
     * When true, every row shows its select marker. Change it only through setEdit so that the
     * list is redrawn.
     */
    private boolean edit;

    public NotifyInsideListAdapter(List<NotificationInsideEntity> data) {
        super(R.layout.adapter_notify_inside_list, data);
    }

    public void setEdit(boolean edit) {
        this.edit = edit;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, NotificationInsideEntity item) {
        String createTime = item.getCreateTime();
        int type = item.getType();

        // Any isLook other than 1, including 0, is drawn as unread in color_1ABC9C. Only 1 is
        // drawn in color_666666.
        if (item.getIsLook() != 1) {
            int color = ZUiUtils.getColor(R.color.color_1ABC9C);
            helper.setTextColor(R.id.tv_time, color);
            helper.setTextColor(R.id.tv_content, color);
        } else {
            int color = ZUiUtils.getColor(R.color.color_666666);
            helper.setTextColor(R.id.tv_time, color);
            helper.setTextColor(R.id.tv_content, color);
        }

        // Marker visibility follows the adapter-wide flag, while its selected look follows the
        // item's own select flag.
        helper.setVisible(R.id.iv_select, edit);
        helper.getView(R.id.iv_select).setSelected(item.isSelect());

        // Types other than 103, 100 and 101 leave the content empty.
        String content = "";
        switch (type) {
            case 103://血压异常
                content = mContext.getString(R.string.pressure_abnormal);
                break;
            case 100://血糖异常
                content = mContext.getString(R.string.suger_abnormal);
                break;
            case 101://医嘱
                content = mContext.getString(R.string.doctor_order);
                break;
            default:
                break;
        }

        helper.setText(R.id.tv_content, content);
        helper.setText(R.id.tv_time, ZDataTool.isNullString(createTime) ? "" : createTime);
    }

    /**
     * Marks the item read and redraws only its row. Does nothing when getItem yields null for the
     * position.
     */
    public void setLook(int position) {
        NotificationInsideEntity item = getItem(position);
        if (item == null) return;
        item.setIsLook(1);
        notifyItemChanged(position);
    }

    /**
     * Stores the flag on the entity so it survives scrolling and rebinds, then redraws that one
     * row.
     */
    public void setSelect(int position, boolean selected) {
        NotificationInsideEntity item = getItem(position);
        if (item == null) return;
        item.setSelect(selected);
        notifyItemChanged(position);
    }
}
