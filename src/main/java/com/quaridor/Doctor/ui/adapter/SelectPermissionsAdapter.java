/*
 * Single-choice list of permissions (MemEntity) that uses the same row layout as the department
 * picker. select stores one adapter position and redraws the list, and convert colours that row's
 * text as the highlight. getSelectData returns the chosen item, or null while the position is -1.
 */
package com.quaridor.Doctor.ui.adapter;

import com.quaridor.Doctor.R;
import com.quaridor.Doctor.model.entity.MemEntity;
import com.quaridor.Doctor.utils.ZDataTool;
import com.quaridor.Doctor.utils.ZUiUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 选择权限
 */
public class SelectPermissionsAdapter extends BaseQuickAdapter<MemEntity, BaseViewHolder> {

    private int mPosition = -1;

    public SelectPermissionsAdapter(List<MemEntity> dataList) {
        super(R.layout.adapter_select_permissions, dataList);
    }

    @Override
    protected void convert(BaseViewHolder helper, MemEntity item) {
        // Every row sets its colour in one of the two branches, so a recycled view never keeps
        // another row's highlight.
        if(helper.getAdapterPosition() == mPosition){
            helper.setTextColor(R.id.tv_content, ZUiUtils.getColor(R.color.color_1ABC9C));
        }else{
            helper.setTextColor(R.id.tv_content, ZUiUtils.getColor(R.color.color_666666));
        }
        String name = item.getName();
        helper.setText(R.id.tv_content, ZDataTool.isNullString(name) ? "" : name);
    }

    /**
     * 选择
     */
    public void select(int position) {
        mPosition = position;
        notifyDataSetChanged();
    }

    /**
     * 清除状态
     */
    public void clearStatus() {
        // Only the stored index is reset and no notify call follows, so the old highlight stays
        // visible until the list is redrawn.
        mPosition = -1;
    }

    /**
     * 获取选择的数据
     */
    public MemEntity getSelectData() {
        if (mPosition < 0) {
            return null;
        }
        // Any non-negative index is passed to getItem unchanged, so its result decides what comes
        // back for a position past the end.
        return getItem(mPosition);
    }
}
