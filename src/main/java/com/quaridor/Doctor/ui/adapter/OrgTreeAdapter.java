/*
 * Lists org tree entries, drawing at most one row, the one at mPosition, in color_1ABC9C and the
 * rest in color_666666. select redraws all rows so the old highlight goes away, and getSelectData
 * returns the chosen entry.
 */
package com.quaridor.Doctor.ui.adapter;

import com.quaridor.Doctor.R;
import com.quaridor.Doctor.model.entity.OrgTreeEntity;
import com.quaridor.Doctor.utils.ZDataTool;
import com.quaridor.Doctor.utils.ZUiUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class OrgTreeAdapter extends BaseQuickAdapter<OrgTreeEntity, BaseViewHolder> {

    /**
     * -1 means nothing is selected, and getSelectData then returns null.
     */
    private int mPosition = -1;

    public OrgTreeAdapter(List<OrgTreeEntity> data) {
        super(R.layout.adapter_select_permissions, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrgTreeEntity item) {
        // The highlight is matched against the holder's adapter position.
        if (helper.getAdapterPosition() == mPosition) {
            helper.setTextColor(R.id.tv_content, ZUiUtils.getColor(R.color.color_1ABC9C));
        } else {
            helper.setTextColor(R.id.tv_content, ZUiUtils.getColor(R.color.color_666666));
        }

        String text = item.getText();
        helper.setText(R.id.tv_content, ZDataTool.isNullString(text) ? "" : text);
    }

    public void select(int position) {
        mPosition = position;
        notifyDataSetChanged();
    }

    /**
     * Resets the selection without redrawing. getSelectData returns null afterwards.
     */
    public void clearStatus() {
        mPosition = -1;
    }

    public OrgTreeEntity getSelectData() {
        if (mPosition < 0) return null;
        return getItem(mPosition);
    }
}
