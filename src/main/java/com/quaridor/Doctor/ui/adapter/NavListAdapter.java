/*
 * Drives the side navigation menu, where select(position) marks exactly one entry as selected and
 * refreshes the whole list. convert() then draws that entry with teal text on white and its
 * selected icon, and every other entry with white text on teal and its normal icon.
 */
package com.quaridor.Doctor.ui.adapter;

import com.quaridor.Doctor.R;
import com.quaridor.Doctor.model.entity.NavListEntity;
import com.quaridor.Doctor.utils.ZDataTool;
import com.quaridor.Doctor.utils.ZUiUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * @ClassName: NavListAdapter
 * @Description: 主页，侧滑菜单选择adapter
 */
public class NavListAdapter extends BaseQuickAdapter<NavListEntity, BaseViewHolder> {
    /**
     * Holds the position last passed to select(). It starts at 0 even though no entry has been
     * selected yet.
     */
    private int mIndex;

    public NavListAdapter(List<NavListEntity> data) {
        super(R.layout.nav_content_main, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NavListEntity item) {
        if (item.isSelect()) {
            helper.setTextColor(R.id.tv_name, ZUiUtils.getColor(R.color.color_1ABC9C));
            helper.setBackgroundRes(R.id.ll_container, R.color.color_ffffff);
            helper.setImageResource(R.id.iv_img, item.getResSelectID());
        } else {
            helper.setTextColor(R.id.tv_name, ZUiUtils.getColor(R.color.color_ffffff));
            helper.setBackgroundRes(R.id.ll_container, R.color.color_1ABC9C);
            helper.setImageResource(R.id.iv_img, item.getResNomID());
        }
        String name = item.getName();
        // A null or empty name leaves the label's previous text, which on a recycled row may
        // belong to another entry.
        if (!ZDataTool.isNullString(name)) {
            helper.setText(R.id.tv_name, name);
        }
    }

    public int getSelectedIndex() {
        return mIndex;
    }

    /**
     * Selects only the entry at position and clears all the others. An out-of-range position
     * clears every entry but is still stored in mIndex.
     */
    public void select(int position) {
        mIndex = position;
        for (int i = 0; i < getData().size(); i++) {
            NavListEntity header = getData().get(i);
            if (i == position) {
                header.setSelect(true);
                if (!header.isSelect()) {
                    mIndex = -1;
                }
            } else {
                header.setSelect(false);
            }
        }
        notifyDataSetChanged();
    }
}
