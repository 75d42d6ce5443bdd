/*
 * Binds each popup entry's name into the single text view of its row, writing an empty string when
 * the name is null or empty, so a reused row never keeps an earlier name.
 */
package com.quaridor.Doctor.ui.adapter;

import com.quaridor.Doctor.R;
import com.quaridor.Doctor.model.entity.NomPopupEntity;
import com.quaridor.Doctor.utils.ZDataTool;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class NomPopupAdapter extends BaseQuickAdapter<NomPopupEntity, BaseViewHolder> {

    public NomPopupAdapter(List<NomPopupEntity> data) {
        super(R.layout.adapter_popu_nom_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NomPopupEntity entity) {
        helper.setText(R.id.tv_content, ZDataTool.isNullString(entity.getName())? "" : entity.getName());
    }

}
