/*
 * Lists the ChildrenBean entries of a drug group by their value text, reusing Drug1Adapter's item
 * layout and text view but with no selection highlight.
 */
package com.quaridor.Doctor.ui.adapter;

import com.quaridor.Doctor.R;
import com.quaridor.Doctor.model.entity.DrugsEntity;
import com.quaridor.Doctor.utils.ZUiUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class Drug2Adapter extends BaseQuickAdapter<DrugsEntity.ChildrenBean, BaseViewHolder> {
    public Drug2Adapter(List<DrugsEntity.ChildrenBean> data) {
        super(R.layout.adapter_drug1_list , data);

    }

    @Override
    protected void convert(BaseViewHolder helper, DrugsEntity.ChildrenBean item) {
        // No background is set here, so rows keep whatever the shared layout defines.
        helper.setText(R.id.tv_drug_name1, item.getValue());
    }

    private int getLeftWidth(){
        return ZUiUtils.getScreenWidth() / 4 - ZUiUtils.dp2px(35);
    }
}
