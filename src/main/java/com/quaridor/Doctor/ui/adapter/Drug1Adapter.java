/*
 * Lists top-level DrugsEntity values and highlights the one row whose adapter position equals the
 * selected index held in pos.
 */
package com.quaridor.Doctor.ui.adapter;

import com.quaridor.Doctor.R;
import com.quaridor.Doctor.model.entity.DrugsEntity;
import com.quaridor.Doctor.utils.ZUiUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class Drug1Adapter extends BaseQuickAdapter<DrugsEntity, BaseViewHolder> {
    /**
     * Selected row index; it starts at 0, so the first row is highlighted until setSelect is
     * called.
     */
    private int pos;

    public Drug1Adapter(List<DrugsEntity> data) {
        super(R.layout.adapter_drug1_list , data);

    }

    public int getPos() {
        return pos;
    }

    @Override
    protected void convert(BaseViewHolder helper, DrugsEntity item) {
        helper.setText(R.id.tv_drug_name1, item.getValue());
        // Only the matching position gets the eeeeee color. Every other row is reset to white,
        // which clears a highlight left on a recycled holder.
        if(helper.getAdapterPosition() == pos){
            helper.setBackgroundColor(R.id.tv_drug_name1, ZUiUtils.getColor(R.color.color_eeeeee));
        }else{
            helper.setBackgroundColor(R.id.tv_drug_name1, ZUiUtils.getColor(R.color.white));
        }
    }

    /**
     * Redraws every row, not just the old and new selection, since the previous selection is not
     * kept separately.
     */
    public void setSelect(int p){
        this.pos = p;
        notifyDataSetChanged();
    }

    private int getLeftWidth(){
        return ZUiUtils.getScreenWidth() / 4 - ZUiUtils.dp2px(35);
    }
}
