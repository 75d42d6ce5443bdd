/*
 * Binds each member entity's name into a single-text popup list row, and shows an empty label when
 * the name is null or empty.
 */
package com.quaridor.Doctor.ui.adapter;

import com.quaridor.Doctor.R;
import com.quaridor.Doctor.model.entity.MemEntity;
import com.quaridor.Doctor.utils.ZDataTool;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class MemPopupAdapter extends BaseQuickAdapter<MemEntity, BaseViewHolder> {

    public MemPopupAdapter(List<MemEntity> data) {
        super(R.layout.adapter_popu_nom_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MemEntity item) {
        String name = item.getName();
        helper.setText(R.id.tv_content, ZDataTool.isNullString(name) ? "" : name);
    }
}
