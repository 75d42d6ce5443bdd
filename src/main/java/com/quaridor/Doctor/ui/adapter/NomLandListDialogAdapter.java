/*
 * Shows named entries as a single-choice list with a radio image on each row; the choice lives in
 * each entity's select flag, not in the adapter. A name given through setSelectName sets the flag
 * on the matching row while it binds, setSelect moves the choice by position, and getSelectIndex
 * finds the position of the named entry. Each row is indented by a quarter of the screen width
 * less 35dp.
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

public class NomLandListDialogAdapter extends BaseQuickAdapter<NomListDialogEntity,BaseViewHolder> {

    /**
     * Name of the default entry; while it is null or empty, binding leaves each entity's flag
     * untouched.
     */
    private String mSelectName;
    private boolean isShowDefault;

    public NomLandListDialogAdapter(List<NomListDialogEntity> data) {
        super(R.layout.adapter_dialog_land_nom_list, data);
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
        // Edits the row's current layout params in place. With a 1080 px wide screen and 35dp
        // equal to 105 px, the margin is 270 - 105 = 165 px.
        layoutParams.leftMargin = getLeftWidth();


        // Set default select item
        setDefaultSelect(holder, entity);

        final String name = entity.getName();

        if(! ZDataTool.isNullString(name)){
            holder.setText(R.id.tv_name, name);
        } else {
            holder.setText(R.id.tv_name, "");
        }


        // item status
        if (entity.isSelect()) {
            holder.setImageResource(R.id.iv_status, R.drawable.radio_nav_select);
        } else {
            holder.setImageResource(R.id.iv_status, R.drawable.radio_nav_nom);
        }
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
        // Exactly one entry ends up selected when position is in range; an out-of-range position
        // such as -1 clears them all.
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
     * get data's index
     */
    public int getSelectIndex(){
        // Stays 0 when nothing matches or mSelectName is null, which is the same result as a match
        // on the first entry.
        int index = 0;
        List<NomListDialogEntity> data = getData();
        int size = data.size();
        for(int i = 0; i < size; i++){
            NomListDialogEntity entity = data.get(i);
            if(entity != null){
                String name = entity.getName();
                if(ZDataTool.isNullString(name))
                    continue;

                // The first match wins when names repeat; null entries and empty names were
                // skipped above.
                if(name.equals(mSelectName)) {
                    index = i;
                    break;
                }
            }
        }
        return index;
    }

    /**
     * 获取item padding left
     * @return
     */
    private int getLeftWidth(){
        int screenWidth = ZUiUtils.getScreenWidth();
        return screenWidth / 4 - ZUiUtils.dp2px(35f);
    }
}
