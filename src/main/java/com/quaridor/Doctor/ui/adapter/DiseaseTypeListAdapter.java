/*
 * Lists chosen disease types as plain strings, each with a delete icon whose clicks go to the
 * adapter's child click listener. updatePosition replaces one entry and redraws only that row.
 */
package com.quaridor.Doctor.ui.adapter;

import com.quaridor.Doctor.R;
import com.quaridor.Doctor.utils.ZDataTool;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 选择疾病显示类型
 * */
public class DiseaseTypeListAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public DiseaseTypeListAdapter(List<String> data) {
        super(R.layout.adapter_disease_type_item, data);
    }

    /**
     * The position must be inside the current list, or set throws IndexOutOfBoundsException.
     */
    public void updatePosition(int position,String item) {
        mData.set(position,item);
        notifyItemChanged(position);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // A null entry leaves the text from the last bind of this view.
        if(item != null){
            helper.setText(R.id.tv_disease_type,ZDataTool.isNullString(item)?"":item);
        }
        helper.addOnClickListener(R.id.iv_delete);
    }
}
