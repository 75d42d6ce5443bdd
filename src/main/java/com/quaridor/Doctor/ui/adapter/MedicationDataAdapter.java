/*
 * Shows medication records, each collapsed to its first drug name and dosage, which expand on tap
 * to list every drug in the record. Expansion is tracked per adapter position in mList, with 0 for
 * collapsed and 1 for expanded. setMax must size mList first, because a tap does nothing while
 * mList is empty. convert resets each row to collapsed, then expands it again if mList marks its
 * position, so recycled holders show the right state.
 */
package com.quaridor.Doctor.ui.adapter;

import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quaridor.Doctor.R;
import com.quaridor.Doctor.model.entity.MedicationDataEntity;
import com.quaridor.Doctor.utils.ZDataTool;
import com.quaridor.Doctor.utils.ZUiUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class MedicationDataAdapter extends BaseQuickAdapter<MedicationDataEntity, BaseViewHolder> {

    /**
     * Indexed by adapter position. It grows only through setMax, and addItem sets entries to 1. No
     * code here sets an entry back to 0.
     */
    private List<Integer> mList = new ArrayList<>();

    public MedicationDataAdapter(List<MedicationDataEntity> data) {
        super(R.layout.adapter_medication_data, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MedicationDataEntity item) {
        List<MedicationDataEntity.ItemsBean> itemBeans = item.getItems();
        LinearLayout container = helper.getView(R.id.ll_medication);
        // Clearing is required because addItem appends TextViews. Without it, a rebind would stack
        // a second copy of the drug list.
        container.removeAllViews();
        // Collapsed state: the tv_name summary is shown and the ll_medication list is hidden.
        helper.setGone(R.id.tv_name, true);
        helper.setGone(R.id.ll_medication, false);
        click(helper, itemBeans);
        initData(helper, item, itemBeans);
        int pos = helper.getAdapterPosition();
        // The bounds check covers a position of -1 and positions beyond the size set by setMax.
        if (pos >= 0 && pos < mList.size() && mList.get(pos) == 1)
            addItem(helper, itemBeans);
    }

    private void initData(BaseViewHolder helper, MedicationDataEntity item, List<MedicationDataEntity.ItemsBean> itemBeans) {
        String time = item.getDrugTime();
        String memo = item.getRemarks();
        String drugType = item.getDrugType();
        helper.setText(R.id.tv_time, ZDataTool.isNullString(time) ? "" : time);
        helper.setText(R.id.tv_memo, ZDataTool.isNullString(memo) ? "" : memo);

        // A drugType of "1" picks medication_type1. Anything else, including null, picks
        // medication_type2.
        if (ZDataTool.isNullString(drugType) || !drugType.equals("1")) {
            helper.setImageResource(R.id.iv_head, R.drawable.medication_type2);
        } else {
            helper.setImageResource(R.id.iv_head, R.drawable.medication_type1);
        }

        if (itemBeans != null && itemBeans.size() > 0) {
            MedicationDataEntity.ItemsBean itemBean = itemBeans.get(0);
            String name = itemBean.getDrugName();
            String show = itemBean.getDosage();
            // Name "A" with dosage "5mg" shows "A  5mg", with two spaces. A missing name blanks
            // the summary even if a dosage exists.
            helper.setText(R.id.tv_name, ZDataTool.isNullString(name) ? "" : String.format("%s  %s", name, show));
        }
    }

    private void click(BaseViewHolder helper, List<MedicationDataEntity.ItemsBean> itemBeans) {
        helper.getView(R.id.ll_container).setOnClickListener(v -> {
            if (mList == null || mList.size() == 0)
                return;
            int pos = helper.getAdapterPosition();
            int v1 = mList.get(pos);
            // Tapping an already expanded row returns early, so its drug list is not appended
            // twice.
            if (v1 == 1)
                return;
            // No clear is needed here, because convert emptied the container and the check above
            // allows only one expansion.
            addItem(helper, itemBeans);
        });
    }

    private void addItem(BaseViewHolder helper, List<MedicationDataEntity.ItemsBean> itemBeans) {
        if (itemBeans == null)
            return;
        LinearLayout container = helper.getView(R.id.ll_medication);
        int count = itemBeans.size();
        // With zero or one drug the row stays collapsed and its position is not marked, since the
        // summary already shows the only drug.
        if (count <= 1) {
            helper.setGone(R.id.tv_name, true);
            helper.setGone(R.id.ll_medication, false);
        } else {
            helper.setGone(R.id.tv_name, false);
            helper.setGone(R.id.ll_medication, true);
            // The _14sp dimension is read in pixels and applied with COMPLEX_UNIT_PX, so the text
            // is not scaled a second time.
            int sp = mContext.getResources().getDimensionPixelSize(R.dimen._14sp);
            for (int i = 0; i < count; i++) {
                MedicationDataEntity.ItemsBean itemBean = itemBeans.get(i);
                String name = itemBean.getDrugName();
                String show = itemBean.getDosage();
                TextView textView = new TextView(mContext);
                textView.setTextColor(ZUiUtils.getColor(R.color.color_333333));
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, sp);
                textView.setText(String.format("%s  %s", name, show));
                textView.setPadding(0, 0, 0, 0);
                container.addView(textView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            }
            // The position is marked as expanded so that later rebinds rebuild the list.
            mList.set(helper.getAdapterPosition(), 1);
        }
    }

    /**
     * Pads mList with 0 up to max and never shrinks it. For example, size 3 and max 5 adds two
     * zeros, and max 2 adds nothing.
     */
    public void setMax(int max) {
        int size = mList.size();
        for (int i = size; i < max; i++)
            mList.add(0);
    }
}
