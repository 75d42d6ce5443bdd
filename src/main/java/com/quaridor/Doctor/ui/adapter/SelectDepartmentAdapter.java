/*
 * Single-choice list of departments (MemEntity) that highlights one remembered position. select
 * stores the position and redraws every row, and convert colours that row's text and hides rows
 * whose isFlag() is false. getSelectData returns the item at the stored position, or null when
 * nothing is chosen.
 */
package com.quaridor.Doctor.ui.adapter;

import android.view.View;

import com.quaridor.Doctor.R;
import com.quaridor.Doctor.model.entity.MemEntity;
import com.quaridor.Doctor.utils.ZDataTool;
import com.quaridor.Doctor.utils.ZUiUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 选择科室
 */
public class SelectDepartmentAdapter extends BaseQuickAdapter<MemEntity, BaseViewHolder> {

    /**
     * A value of -1 means no selection. clearStatus resets to it without redrawing, so the
     * highlight stays on screen until the next refresh.
     */
    private int mPosition = -1;

    public SelectDepartmentAdapter(List<MemEntity> dataList) {
        super(R.layout.adapter_select_permissions, dataList);
    }

    @Override
    protected void convert(BaseViewHolder helper, MemEntity item) {
        if(item.isFlag()){
            helper.getView(R.id.ll_content).setVisibility(View.VISIBLE);
            // Hidden rows still occupy adapter positions, so selection indices count them too.
            if(helper.getAdapterPosition() == mPosition){
                helper.setTextColor(R.id.tv_content, ZUiUtils.getColor(R.color.color_1ABC9C));
            }else{
                helper.setTextColor(R.id.tv_content, ZUiUtils.getColor(R.color.color_666666));
            }
            String name = item.getName();
            helper.setText(R.id.tv_content, ZDataTool.isNullString(name) ? "" : name);
        }else{
            // Rows whose isFlag() is false are set to GONE but stay in the data list.
            helper.getView(R.id.ll_content).setVisibility(View.GONE);
        }
    }

    public void select(int position) {
        mPosition = position;
        notifyDataSetChanged();
    }

    public void clearStatus() {
        mPosition = -1;
    }

    public MemEntity getSelectData() {
        if (mPosition < 0) {
            return null;
        }
        return getItem(mPosition);
    }
}
