/*
 * Shows detection types as checkbox cells in a dialog. Each cell's height is derived from the
 * width given to the constructor. Ticking a box appends the type name to list and its id to
 * idlist, and unticking removes them. getSelectStr and getSelectID read those lists back as text,
 * in the order the boxes were ticked.
 */
package com.quaridor.Doctor.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.quaridor.Doctor.R;
import com.quaridor.Doctor.model.entity.DetectionTypeEntity;
import com.quaridor.Doctor.utils.ZDataTool;
import com.quaridor.Doctor.utils.ZUiUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class DetectionDialogAdapter extends BaseQuickAdapter<DetectionTypeEntity, BaseViewHolder> {

    /**
     * Width used to size cells. It is set once in the constructor.
     */
    private final int mWidth;

    public DetectionDialogAdapter(List<DetectionTypeEntity> data, int width) {
        super(R.layout.adapter_dialog_detection, data);
        mWidth = width;
        list = new ArrayList<>();
        idlist = new ArrayList<>();
    }

    /**
     * Selected type names, kept in the order they were ticked, alongside idlist.
     */
    List<String> list;
    /**
     * Selected ids. Checked state on each bind is derived from this list.
     */
    private List<String> idlist;
    @Override
    protected void convert(BaseViewHolder helper, DetectionTypeEntity item) {

        initItemHeight(helper);

        String type = item.getType();
        if(!ZDataTool.isNullString(type)){
            int size = getData().size();
            int length = type.length();
            helper.setText(R.id.checkbox_select, type);
        }else{
            helper.setText(R.id.checkbox_select, "");
        }

        setSelected(helper,item);
    }

    private void setSelected(BaseViewHolder helper, DetectionTypeEntity item) {

        CheckBox view = helper.getView(R.id.checkbox_select);
        // The listener is removed before setChecked so that restoring state on a recycled view
        // does not fire the previous item's listener and add or remove the wrong entry.
        view.setOnCheckedChangeListener(null);
        view.setChecked(idlist.contains(item.getId()));
        view.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if(isChecked){
                list.add(item.getType());
                idlist.add(item.getId());
            }else{
                list.remove(item.getType());
                idlist.remove(item.getId());
            }
        });

    }

    /**
     * The height is a quarter of the width left after taking 44dp twice. For example, if dp2px(44)
     * is 132 and the width is 1080, the height is (1080 - 264) / 4 = 204.
     */
    private void initItemHeight(BaseViewHolder helper) {
        LinearLayout view = helper.getView(R.id.ll_item);
        int dp = 44;
        int mMaxWidth = mWidth - ZUiUtils.dp2px(dp) * 2;
        int i = mMaxWidth/4;
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
        params.height = i;
    }

    /**
     * Each name is followed by a space, so ticking "A" then "B" gives "A B " with a trailing
     * space. An empty selection gives "".
     */
    public String getSelectStr(){
        StringBuilder sb = new StringBuilder();
        int size = list.size();
        for(int i = 0; i < size ; i++){
            sb.append(list.get(i)).append(" ");
        }

        return sb.toString();
    }

    /**
     * Ids are joined with commas and none after the last, so ids 3 then 7 give "3,7". An empty
     * selection gives "".
     */
    public String getSelectID(){
        StringBuilder sb = new StringBuilder();
        int size = idlist.size();
        for(int i = 0; i < size ; i++){
            sb.append(idlist.get(i));
            if (i == size - 1){
                break;
            }
            sb.append(",");
        }
        return sb.toString();
    }
}
