/*
 * Shows beds in a dialog list, marking the chosen free bed with a selected radio image and
 * appending the patient name to occupied beds. setSelect sets the select flag on the entities and
 * redraws all rows, and convert reads that flag back when binding.
 */
package com.quaridor.Doctor.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;

import com.quaridor.Doctor.R;
import com.quaridor.Doctor.model.entity.BedEntity;
import com.quaridor.Doctor.utils.ZDataTool;
import com.quaridor.Doctor.utils.ZUiUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class BedDialogAdapter extends BaseQuickAdapter<BedEntity, BaseViewHolder> {

    public BedDialogAdapter(List<BedEntity> data) {
        super(R.layout.adapter_dialog_land_nom_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BedEntity data) {
        // The existing params object is changed in place on every bind, indenting the container by
        // a quarter of the screen width minus 35dp.
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) ((LinearLayout) helper.getView(R.id.ll_container)).getLayoutParams();
        layoutParams.leftMargin = getLeftWidth();
        int occupyStatus = data.getIsOccupy();
        if (data.isSelect()) {
            helper.setImageResource(R.id.iv_status, R.drawable.radio_nav_select);
        } else {
            helper.setImageResource(R.id.iv_status, R.drawable.radio_nav_nom);
        }
        String bedStr = data.getName();
        if (!ZDataTool.isNullString(bedStr)) {
            // Occupy status 1 hides the radio image and shows the bed as name(patient), e.g. bed
            // "A1" with patient "P" shows "A1(P)".
            if (occupyStatus == 1) {
                helper.setVisible(R.id.iv_status, false);
                bedStr = String.format("%s(%s)", bedStr, data.getPatientName());
            } else {
                helper.setVisible(R.id.iv_status, true);
            }
            helper.setText(R.id.tv_name, bedStr);
        } else {
            helper.setText(R.id.tv_name, "");
        }
    }


    /**
     * 选中
     */
    public void setSelect(int select) {
        // Only the entry at index select with occupy status 2 becomes selected and every other
        // entry is cleared. Passing an occupied bed or an out-of-range index therefore leaves
        // nothing selected.
        List<BedEntity> data = getData();
        int size = data.size();
        for (int i = 0; i < size; i++) {
            BedEntity entity = data.get(i);
            if (select == i && entity.getIsOccupy() == 2) {
                entity.setSelect(true);
            } else {
                entity.setSelect(false);
            }
        }

        notifyDataSetChanged();
    }

    private int getLeftWidth() {
        // Example: on a 1080px-wide screen one quarter is 270px, and if dp2px(35) returns 105 the
        // margin is 165px.
        int oneWidth = ZUiUtils.getScreenWidth() / 4;
        return oneWidth - ZUiUtils.dp2px(35.0F);
    }
}
