/*
 * Shows named entries as a single-choice list with a radio image on each row, keeping the choice
 * in each entity's select flag. setSelectName gives a name whose row is marked selected during
 * binding, and setSelect moves the choice by position. Rows are indented by a quarter of the
 * screen height less 35dp.
 */
package com.quaridor.Doctor.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;

import com.quaridor.Doctor.R;
import com.quaridor.Doctor.model.entity.NomListDialogEntity;
import com.quaridor.Doctor.utils.ZDataTool;
import com.quaridor.Doctor.utils.ZUiUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class NomPortListDialogAdapter extends BaseQuickAdapter<NomListDialogEntity, BaseViewHolder> {

    /**
     * Default entry name; when it is null or empty, binding leaves each entity's flag as it is.
     */
    private String mSelectName;

    public NomPortListDialogAdapter(List<NomListDialogEntity> data) {
        super(R.layout.adapter_dialog_port_nom_list, data);
    }


    /**
     * 设置默认选中项的名字
     * @param selectName
     */
    public void setSelectName(String selectName) {
        mSelectName = selectName;
    }

    @Override
    protected void convert(BaseViewHolder holder, final NomListDialogEntity entity) {
        LinearLayout ll_container = holder.getView(R.id.ll_container);
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) ll_container.getLayoutParams();
        // The margin comes from screen height: a screen 1920 px tall with 35dp equal to 105 px
        // gives 480 - 105 = 375 px.
        layoutParams.leftMargin = getLeftWidth();

        // Set default select item
        setDefaultSelect(holder, entity);

        // item status
        if (entity.isSelect()) {
            holder.setImageResource(R.id.iv_status, R.drawable.radio_nav_select);
        } else {
            holder.setImageResource(R.id.iv_status, R.drawable.radio_nav_nom);
        }

        // set value to item
        final String name = entity.getName();
        holder.setText(R.id.tv_name, ZDataTool.isNullString(name)? "" : name);

    }


    /**
     * 设置默认选中
     * @param holder
     * @param entity
     */
    private void setDefaultSelect(BaseViewHolder holder, final NomListDialogEntity entity){
        String name = entity.getName();
        if(!ZDataTool.isNullString(mSelectName) && ! ZDataTool.isNullString(name)){
            if(name.equals(mSelectName)){
                entity.setSelect(true);
            } else {
                entity.setSelect(false);
            }
        }
    }


    /**
     * 单选item
     * @param position
     */
    public void setSelect(int position) {
        List<NomListDialogEntity> data = getData();
        int size = data.size();
        // One entry is selected for an in-range position; an out-of-range position leaves none
        // selected.
        for(int i = 0; i < size; i++){
            NomListDialogEntity entity = data.get(i);
            if(position == i){
                entity.setSelect(true);
            } else {
                entity.setSelect(false);
            }
        }
        notifyDataSetChanged();
    }


    /**
     * get padding width
     * @return
     */
    private int getLeftWidth(){
        // A screen shorter than four times 35dp makes this margin negative.
        int screenHeight = ZUiUtils.getScreenHeight();
        return screenHeight / 4 - ZUiUtils.dp2px(35f);
    }


}
