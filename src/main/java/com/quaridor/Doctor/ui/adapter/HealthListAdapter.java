/*
 * Lays out health rows where type 1 is a header and type 0 is a data row filled from a 9-row
 * string table. Row 0, column 0 holds the date. Rows 1 to 8 each feed one of eight slots with a
 * value, a colour code, a date and a number that controls a side marker. Slot 0 reads table row 8
 * and uses the ids ending in 8, while slots 1 to 7 use the row and ids with their own number. Each
 * slot's layout is registered as a child click target, so taps reach the adapter's child-click
 * listener.
 */
package com.quaridor.Doctor.ui.adapter;

import android.view.View;

import com.quaridor.Doctor.R;
import com.quaridor.Doctor.model.entity.HealthListEntity;
import com.quaridor.Doctor.ui.widget.T7PathView;
import com.quaridor.Doctor.utils.ZDataTool;
import com.quaridor.Doctor.utils.ZLog;
import com.quaridor.Doctor.utils.ZUiUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class HealthListAdapter extends BaseMultiItemQuickAdapter<HealthListEntity, BaseViewHolder> {
    public HealthListAdapter(List<HealthListEntity> data) {
        super(data);
        addItemType(1,R.layout.adapter_health_head);
        addItemType(0,R.layout.adapter_health_data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HealthListEntity item) {
        // Header rows bind nothing here and keep their layout as inflated.
        if (item.getItemType() == 0)
            initData(helper, item);
    }

    private void initData(BaseViewHolder helper, HealthListEntity entity) {
        String[][] showData = entity.getArray();
        if (showData == null)
            return;
        // A table that is not exactly 9 rows leaves the row unbound.
        if (showData.length != 9)
            return;
        setTime(helper, showData[0][0]);

        for (int i = 0; i < 8; i++) {
            // getIndex maps slot 0 to row 8. For example, i=0 reads showData[8] and writes tv_va8,
            // while i=3 reads showData[3] and writes tv_va3. Row 0 is used only for the date.
            String[] strings = showData[getIndex(i)];
            // The columns are: [0] value, [1] colour code, [2] date, [3] marker number. Rows with
            // fewer than four entries are skipped.
            if (strings.length < 4)
                continue;

            String va = strings[0];
            String color = strings[1];
            String br = strings[3];
            String date = strings[2];

            int vaId = getValueID(i);
            int dateId = getDateID(i);

            helper.setText(vaId, ZDataTool.isNullString(va) ? "" : va);
            // A non-empty date is wrapped in parentheses, so "08:30" becomes "(08:30)".
            helper.setText(dateId, ZDataTool.isNullString(date) ? "" : "(" + date + ")");
            // The colour code is turned into a colour resource by getColor and then resolved by
            // ZUiUtils.getColor.
            helper.setTextColor(vaId, ZUiUtils.getColor(getColor(color)));


            T7PathView pathView = helper.getView(getViewID(i));
            // The click target is registered before the marker check, so a slot stays clickable
            // even when its marker is hidden.
            helper.addOnClickListener(getLayoutID(i));
            // The marker is hidden when the number is empty or fails ZDataTool.isNumber.
            if (ZDataTool.isNullString(br) || !ZDataTool.isNumber(br)) {
                pathView.setVisibility(View.GONE);
                continue;
            }
            int val = Integer.parseInt(br);
            // Only values above 1 show the marker. "2" shows it, while "1" or "0" hide it. The
            // marker's right colour matches the slot's value colour.
            if (val > 1) {
                pathView.setVisibility(View.VISIBLE);
                pathView.setGravity(4);
                pathView.setB_rightColor(ZUiUtils.getColor(getColor(color)));
            } else {
                pathView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * An empty date clears both tv_time and tv_week. Otherwise only tv_time is set and tv_week is
     * left as it was. An exception while setting the text is logged, not thrown.
     */
    private void setTime(BaseViewHolder helper, String date) {
        String showTime;
        if (ZDataTool.isNullString(date)) {
            helper.setText(R.id.tv_time, "");
            helper.setText(R.id.tv_week, "");
            return;
        }
        try {
            showTime = ZDataTool.isNullString(date) ? "" : date;
            helper.setText(R.id.tv_time, showTime);
        } catch (Exception ex) {
            ZLog.e("zdw",ex.toString());
        }
    }

    /**
     * Maps null or empty to color_999999, "0" to color_1ABC9C, "1" to color_ff6600 and "2" to
     * color_fd3b3b. Any other code returns resource id 0.
     */
    private int getColor(String color) {
        if (ZDataTool.isNullString(color))
            return R.color.color_999999;
        switch (color) {
            case "0":
                return R.color.color_1ABC9C;
            case "1":
                return R.color.color_ff6600;
            case "2":
                return R.color.color_fd3b3b;
        }
        return  0;
    }

    /**
     * This lookup and the ones below share one order: slot 0 maps to the id ending in 8, and slots
     * 1–7 map to the id with the same number. An index outside 0–7 returns 0.
     */
    private int getDateID(int arg) {
        switch (arg) {
            case 0:
                return R.id.tv_date8;
            case 1:
                return R.id.tv_date1;
            case 2:
                return R.id.tv_date2;
            case 3:
                return R.id.tv_date3;
            case 4:
                return R.id.tv_date4;
            case 5:
                return R.id.tv_date5;
            case 6:
                return R.id.tv_date6;
            case 7:
                return R.id.tv_date7;
        }
        return  0;
    }

    private int getIndex(int i) {
        if (i == 0)
            return 8;
        return i;
    }

    private int getLayoutID(int i) {
        switch (i) {
            case 0:
                return R.id.ll_date8;
            case 1:
                return R.id.ll_date1;
            case 2:
                return R.id.ll_date2;
            case 3:
                return R.id.ll_date3;
            case 4:
                return R.id.ll_date4;
            case 5:
                return R.id.ll_date5;
            case 6:
                return R.id.ll_date6;
            case 7:
                return R.id.ll_date7;
        }
        return 0;
    }

    private int getValueID(int arg) {
        switch (arg) {
            case 0:
                return R.id.tv_va8;
            case 1:
                return R.id.tv_va1;
            case 2:
                return R.id.tv_va2;
            case 3:
                return R.id.tv_va3;
            case 4:
                return R.id.tv_va4;
            case 5:
                return R.id.tv_va5;
            case 6:
                return R.id.tv_va6;
            case 7:
                return R.id.tv_va7;
        }
        return  0;
    }

    private int getViewID(int arg) {
        switch (arg) {
            case 0:
                return R.id.view8;
            case 1:
                return R.id.view1;
            case 2:
                return R.id.view2;
            case 3:
                return R.id.view3;
            case 4:
                return R.id.view4;
            case 5:
                return R.id.view5;
            case 6:
                return R.id.view6;
            case 7:
                return R.id.view7;
        }
        return  0;
    }
}
