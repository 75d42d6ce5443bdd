/*
 * Shows a medication schedule as a list of header rows (type 1) and data rows (type 0), each data
 * row holding a date and eight dose slots across the day. convert() stripes each data row's
 * background and calls initData, which formats the plan date and hands the row to setData1 through
 * setData8, one per slot. Each slot method splits its slot string on "÷" and fills a drug label,
 * an "amount/unit" label and a coloured indicator. A slot is filled, and its container made
 * clickable, only when its string has at least five fields.
 */
package com.quaridor.Doctor.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.quaridor.Doctor.R;
import com.quaridor.Doctor.model.entity.MedicationEntity;
import com.quaridor.Doctor.ui.widget.T7PathView;
import com.quaridor.Doctor.utils.ZDataTool;
import com.quaridor.Doctor.utils.ZTimeTool;
import com.quaridor.Doctor.utils.ZUiUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.oushangfeng.pinnedsectionitemdecoration.utils.FullSpanUtil;

import java.util.List;

public class MedicationInsideAdapter extends BaseMultiItemQuickAdapter<MedicationEntity, BaseViewHolder> {

    /**
     * Item type 1 binds the head layout and item type 0 binds the data layout, so every entity's
     * getItemType() must return one of these two values.
     */
    public MedicationInsideAdapter(List<MedicationEntity> data) {
        super(data);
        addItemType(1, R.layout.adapter_medication_head);
        addItemType(0, R.layout.adapter_medication_inside);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Type 1 is passed here and in onViewAttachedToWindow so that header rows take the full
        // span when the list uses a multi-column layout manager.
        FullSpanUtil.onAttachedToRecyclerView(recyclerView, this, 1);
    }

    @Override
    public void onViewAttachedToWindow(BaseViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        FullSpanUtil.onViewAttachedToWindow(holder, this, 1);
    }

    @Override
    protected void convert(BaseViewHolder helper, MedicationEntity item) {
        switch (item.getItemType()) {
            case 0:
                // The parity of the adapter position picks the stripe, so an odd position such as
                // 3 gets white and an even one such as 4 gets grey. Header rows take positions
                // too, so the stripe pattern restarts after each header.
                int position = helper.getAdapterPosition();
                if (position % 2 == 1) {
                    helper.setBackgroundColor(R.id.ll_data, ZUiUtils.getColor(R.color.color_ffffff));
                } else {
                    helper.setBackgroundColor(R.id.ll_data, ZUiUtils.getColor(R.color.color_eeeeee));
                }
                initData(helper, item);
                break;
        }
        // Every holder, header rows included, is marked non-recyclable, so a bound row keeps its
        // own views and is never rebound with another entity.
        helper.setIsRecyclable(false);
    }

    private void initData(BaseViewHolder helper, MedicationEntity entity) {
        String date = entity.getPlanTime();
        // A plan time made only of digits is read as milliseconds and formatted with the pattern "
        // yyyy-MM-dd", which keeps its leading space. Any other text is shown unchanged, and a
        // null or empty value shows as an empty label.
        if (ZDataTool.isLong(date)) {
            date = ZTimeTool.milliseconds2String(Long.valueOf(date), " yyyy-MM-dd");
        }
        helper.setText(R.id.tv_date, ZDataTool.isNullString(date) ? "" : date);
        // Both colours are resolved once per row and shared by all eight slots: showColor for
        // status "1" and alertColor for status "2".
        int showColor = ZUiUtils.getColor(R.color.color_1ABC9C);
        int alertColor = ZUiUtils.getColor(R.color.color_ff0000);
        setData1(helper, entity, showColor, alertColor);
        setData2(helper, entity, showColor, alertColor);
        setData3(helper, entity, showColor, alertColor);
        setData4(helper, entity, showColor, alertColor);
        setData5(helper, entity, showColor, alertColor);
        setData6(helper, entity, showColor, alertColor);
        setData7(helper, entity, showColor, alertColor);
        setData8(helper, entity, showColor, alertColor);
    }

    /**
     * Fills slot 1 from the before-breakfast string, whose fields in order are drug, amount, unit,
     * status and info. For "A÷2÷mg÷1÷x" the slot shows "A" and "2/mg", and the indicator is
     * visible in showColor. With status "2" the indicator uses alertColor, and any other status
     * hides it. The getter must not return null, or split throws.
     */
    private void setData1(BaseViewHolder helper, MedicationEntity entity, int showColor, int alertColor) {
        String[] beforeBreakfast = entity.getBeforeBreakfast().split("÷");
        // String.split drops trailing empty fields, so "A÷2÷mg÷1÷" yields only four parts and the
        // slot is left untouched: no click listener and the layout's default views.
        if (beforeBreakfast.length < 5) {
            return;
        }
        helper.addOnClickListener(R.id.fl_container1);
        String drug = beforeBreakfast[0];
        String markers = beforeBreakfast[1];
        String unit = beforeBreakfast[2];
        String status = beforeBreakfast[3];
        String info = beforeBreakfast[4];
        helper.setText(R.id.tv_drug1, ZDataTool.isNullString(drug) ? "" : drug);
        helper.setText(R.id.tv_marker1, String.format("%s/%s", markers, unit));
        T7PathView view = helper.getView(R.id.iv_show1);
        view.setVisibility(View.VISIBLE);
        switch (status) {
            case "1":
                view.setT_leftColor(showColor);
                break;
            case "2":
                view.setT_leftColor(alertColor);
                break;
            default:
                view.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Same parsing and display as setData1, applied to the after-breakfast string and the views
     * ending in 2.
     */
    private void setData2(BaseViewHolder helper, MedicationEntity entity, int showColor, int alertColor) {
        String[] afterBreakfast = entity.getAfterBreakfast().split("÷");
        if (afterBreakfast.length < 5) {
            return;
        }
        helper.addOnClickListener(R.id.fl_container2);
        String drug = afterBreakfast[0];
        String markers = afterBreakfast[1];
        String unit = afterBreakfast[2];
        String status = afterBreakfast[3];
        String info = afterBreakfast[4];
        helper.setText(R.id.tv_drug2, ZDataTool.isNullString(drug) ? "" : drug);
        helper.setText(R.id.tv_marker2, String.format("%s/%s", markers, unit));
        T7PathView view = helper.getView(R.id.iv_show2);
        view.setVisibility(View.VISIBLE);
        switch (status) {
            case "1":
                view.setT_leftColor(showColor);
                break;
            case "2":
                view.setT_leftColor(alertColor);
                break;
            default:
                view.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Same parsing and display as setData1, applied to the before-lunch string and the views
     * ending in 3.
     */
    private void setData3(BaseViewHolder helper, MedicationEntity entity, int showColor, int alertColor) {
        String[] beforeLunch = entity.getBeforeLunch().split("÷");
        if (beforeLunch.length < 5) {
            return;
        }
        helper.addOnClickListener(R.id.fl_container3);
        String drug = beforeLunch[0];
        String markers = beforeLunch[1];
        String unit = beforeLunch[2];
        String status = beforeLunch[3];
        String info = beforeLunch[4];
        helper.setText(R.id.tv_drug3, ZDataTool.isNullString(drug) ? "" : drug);
        helper.setText(R.id.tv_marker3, String.format("%s/%s", markers, unit));
        T7PathView view = helper.getView(R.id.iv_show3);
        view.setVisibility(View.VISIBLE);
        switch (status) {
            case "1":
                view.setT_leftColor(showColor);
                break;
            case "2":
                view.setT_leftColor(alertColor);
                break;
            default:
                view.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Same parsing and display as setData1, applied to the after-lunch string and the views ending
     * in 4.
     */
    private void setData4(BaseViewHolder helper, MedicationEntity entity, int showColor, int alertColor) {
        String[] afterLunch = entity.getAfterLunch().split("÷");
        if (afterLunch.length < 5) {
            return;
        }
        helper.addOnClickListener(R.id.fl_container4);
        String drug = afterLunch[0];
        String markers = afterLunch[1];
        String unit = afterLunch[2];
        String status = afterLunch[3];
        String info = afterLunch[4];
        helper.setText(R.id.tv_drug4, ZDataTool.isNullString(drug) ? "" : drug);
        helper.setText(R.id.tv_marker4, String.format("%s/%s", markers, unit));
        T7PathView view = helper.getView(R.id.iv_show4);
        view.setVisibility(View.VISIBLE);
        switch (status) {
            case "1":
                view.setT_leftColor(showColor);
                break;
            case "2":
                view.setT_leftColor(alertColor);
                break;
            default:
                view.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Same parsing and display as setData1, applied to the before-dinner string and the views
     * ending in 5.
     */
    private void setData5(BaseViewHolder helper, MedicationEntity entity, int showColor, int alertColor) {
        String[] beforeDinner = entity.getBeforeDinner().split("÷");
        if (beforeDinner.length < 5) {
            return;
        }
        helper.addOnClickListener(R.id.fl_container5);
        String drug = beforeDinner[0];
        String markers = beforeDinner[1];
        String unit = beforeDinner[2];
        String status = beforeDinner[3];
        String info = beforeDinner[4];
        helper.setText(R.id.tv_drug5, ZDataTool.isNullString(drug) ? "" : drug);
        helper.setText(R.id.tv_marker5, String.format("%s/%s", markers, unit));
        T7PathView view = helper.getView(R.id.iv_show5);
        view.setVisibility(View.VISIBLE);
        switch (status) {
            case "1":
                view.setT_leftColor(showColor);
                break;
            case "2":
                view.setT_leftColor(alertColor);
                break;
            default:
                view.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Same parsing and display as setData1, applied to the after-dinner string and the views
     * ending in 6.
     */
    private void setData6(BaseViewHolder helper, MedicationEntity entity, int showColor, int alertColor) {
        String[] afterDinner = entity.getAfterDinner().split("÷");
        if (afterDinner.length < 5) {
            return;
        }
        helper.addOnClickListener(R.id.fl_container6);
        String drug = afterDinner[0];
        String markers = afterDinner[1];
        String unit = afterDinner[2];
        String status = afterDinner[3];
        String info = afterDinner[4];
        helper.setText(R.id.tv_drug6, ZDataTool.isNullString(drug) ? "" : drug);
        helper.setText(R.id.tv_marker6, String.format("%s/%s", markers, unit));
        T7PathView view = helper.getView(R.id.iv_show6);
        view.setVisibility(View.VISIBLE);
        switch (status) {
            case "1":
                view.setT_leftColor(showColor);
                break;
            case "2":
                view.setT_leftColor(alertColor);
                break;
            default:
                view.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Same parsing and display as setData1, applied to the before-sleep string and the views
     * ending in 7.
     */
    private void setData7(BaseViewHolder helper, MedicationEntity entity, int showColor, int alertColor) {
        String[] beforeSleep = entity.getBeforeSleep().split("÷");
        if (beforeSleep.length < 5) {
            return;
        }
        helper.addOnClickListener(R.id.fl_container7);
        String drug = beforeSleep[0];
        String markers = beforeSleep[1];
        String unit = beforeSleep[2];
        String status = beforeSleep[3];
        String info = beforeSleep[4];
        helper.setText(R.id.tv_drug7, ZDataTool.isNullString(drug) ? "" : drug);
        helper.setText(R.id.tv_marker7, String.format("%s/%s", markers, unit));
        T7PathView view = helper.getView(R.id.iv_show7);
        view.setVisibility(View.VISIBLE);
        switch (status) {
            case "1":
                view.setT_leftColor(showColor);
                break;
            case "2":
                view.setT_leftColor(alertColor);
                break;
            default:
                view.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Same parsing and display as setData1, applied to the middle-night string and the views
     * ending in 8.
     */
    private void setData8(BaseViewHolder helper, MedicationEntity entity, int showColor, int alertColor) {
        String[] middleNight = entity.getMiddleNight().split("÷");
        if (middleNight.length < 5) {
            return;
        }
        helper.addOnClickListener(R.id.fl_container8);
        String drug = middleNight[0];
        String markers = middleNight[1];
        String unit = middleNight[2];
        String status = middleNight[3];
        String info = middleNight[4];
        helper.setText(R.id.tv_drug8, ZDataTool.isNullString(drug) ? "" : drug);
        helper.setText(R.id.tv_marker8, String.format("%s/%s", markers, unit));
        T7PathView view = helper.getView(R.id.iv_show8);
        view.setVisibility(View.VISIBLE);
        switch (status) {
            case "1":
                view.setT_leftColor(showColor);
                break;
            case "2":
                view.setT_leftColor(alertColor);
                break;
            default:
                view.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Maps a status code to a label. "-1" and "1" share the not-yet-time label, "-2" and "2" share
     * the overdue label, and "0" gets the time-reached label. Null, empty or any other code
     * returns "".
     */
    private String getStatus(String type) {
        if (ZDataTool.isNullString(type)) {
            return "";
        }
        String st = "";
        switch (type) {
            case "-1":
                st = "时刻未到";
                break;
            case "-2":
                st = "已过时";
                break;
            case "0":
                st = "时刻已到";
                break;
            case "1":
                st = "时刻未到";
                break;
            case "2":
                st = "已过时";
                break;
        }
        return st;
    }
}
