/*
 * Shows a striped list of rows, each with a name, a bed and up to six readings taken from one
 * comma-separated string on the entity. convert first sets the row stripe, name and bed, then
 * blanks every reading slot through setEmptyItem. It then hands each entry to one of the six
 * setVla methods, filling slots from the newest entry backwards. Each setVla splits its entry on
 * "|", picks a text color for the slot through getColor from the first field, and writes the
 * pressure, rate and time texts. Any entry that fails to parse is logged and left blank.
 */
package com.quaridor.Doctor.ui.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import com.quaridor.Doctor.R;
import com.quaridor.Doctor.model.entity.WorkbenchPressureEntity;
import com.quaridor.Doctor.utils.ZDataTool;
import com.quaridor.Doctor.utils.ZLog;
import com.quaridor.Doctor.utils.ZUiUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.Arrays;
import java.util.List;

public class WorkbenchPressureListAdapter extends BaseQuickAdapter<WorkbenchPressureEntity, BaseViewHolder> {

    public WorkbenchPressureListAdapter(List<WorkbenchPressureEntity> data) {
        // Every view id used below (ll_item, tv_name, tv_bed and the six tv_valN, tv_bpmN and
        // tv_measureTimeN triples) must exist in this row layout.
        super(R.layout.adapter_workbench_pressure_list_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WorkbenchPressureEntity item) {
        // Odd positions (1, 3, 5…) get color_eeeeee and even ones white, which gives alternating
        // stripes. Both branches are needed because recycled holders keep the previous row's
        // background.
        int position = helper.getAdapterPosition();
        if (position % 2 == 1) {
            helper.setBackgroundColor(R.id.ll_item, ZUiUtils.getColor(R.color.color_eeeeee));
        } else {
            helper.setBackgroundColor(R.id.ll_item, ZUiUtils.getColor(R.color.color_ffffff));
        }

        String name = item.getName();
        String bedName = item.getBedName();

        // An empty string is written when ZDataTool.isNullString flags the value, so a recycled
        // row never keeps the previous patient's text.
        helper.setText(R.id.tv_name, ZDataTool.isNullString(name) ? "" : name);
        helper.setText(R.id.tv_bed, ZDataTool.isNullString(bedName) ? "" : bedName);

        String measureArray = item.getMeasureArray();
        // With no measurements every slot is blanked and binding stops; otherwise a recycled
        // holder would still show another row's readings.
        if (ZDataTool.isNullString(measureArray)) {
            setEmptyItem(helper);
            return;
        }

        // String.split drops trailing empty strings, so "a,b," gives two entries. An inner gap
        // such as "a,,b" keeps an empty entry, which setVla turns into a blank slot.
        String[] array = measureArray.split(",");
        // Entries are written in reverse: for "a,b,c" slot 1 gets c, slot 2 gets b and slot 3 gets
        // a. More than six entries keep only the last six. All slots are cleared first.
        if (array.length > 6) {
            // For eight entries this keeps indexes 2 to 7, so array[0] becomes the old entry 2.
            array = Arrays.copyOfRange(array, array.length - 6, array.length);
        }
        // Clearing happens before filling so that unused slots are blank; with three entries slots
        // 4 to 6 stay empty. Only text is cleared; text colors from earlier bindings remain until
        // a slot is filled again.
        setEmptyItem(helper);
        switch (array.length) {
            case 0:
                // Reached when the string holds only commas, such as ",,", because split then
                // returns an empty array.
                setEmptyItem(helper);
                break;
            case 1:
                setVla1(helper, array[0]);
                break;
            case 2:
                setVla1(helper, array[1]);
                setVla2(helper, array[0]);
                break;
            case 3:
                setVla1(helper, array[2]);
                setVla2(helper, array[1]);
                setVla3(helper, array[0]);
                break;
            case 4:
                setVla1(helper, array[3]);
                setVla2(helper, array[2]);
                setVla3(helper, array[1]);
                setVla4(helper, array[0]);
                break;
            case 5:
                setVla1(helper, array[4]);
                setVla2(helper, array[3]);
                setVla3(helper, array[2]);
                setVla4(helper, array[1]);
                setVla5(helper, array[0]);
                break;
            case 6:
                setVla1(helper, array[5]);
                setVla2(helper, array[4]);
                setVla3(helper, array[3]);
                setVla4(helper, array[2]);
                setVla5(helper, array[1]);
                setVla6(helper, array[0]);
                break;
        }
    }

    /**
     * Expects five pipe-separated fields: status, two values printed as first/second mmHg, a value
     * printed with bpm, and a time. For example "0|120|80|72|08:30" gives "120/80mmHg", "72bpm"
     * and "08:30", all in color_1ABC9C. A non-numeric status or fewer than five fields throws
     * before any text is set and is logged here. Because convert has already blanked the slot, it
     * then shows nothing, though its text color may already have changed.
     */
    private void setVla1(BaseViewHolder helper, String vla) {
        try {
            TextView tv_val1 = helper.getView(R.id.tv_val1);
            TextView tv_bpm1 = helper.getView(R.id.tv_bpm1);
            TextView tv_measureTime1 = helper.getView(R.id.tv_measureTime1);

            // An empty entry, as produced by "a,,b", clears this slot explicitly.
            if (!TextUtils.isEmpty(vla)) {
                // The pipe is escaped because split takes a regular expression, and a bare "|"
                // would split between every character.
                String[] strings = vla.split("\\|");
                int color = getColor(Integer.parseInt(strings[0]));
                tv_val1.setTextColor(color);
                tv_bpm1.setTextColor(color);
                tv_measureTime1.setTextColor(color);

                String val1 = String.format("%s/%smmHg", strings[1], strings[2]);
                String bpm = String.format("%sbpm", strings[3]);
                String measureTime = strings[4];
                tv_val1.setText(val1);
                tv_bpm1.setText(bpm);
                tv_measureTime1.setText(ZDataTool.isNullString(measureTime) ? "" : measureTime);
            } else {
                tv_val1.setText("");
                tv_bpm1.setText("");
                tv_measureTime1.setText("");
            }
        } catch (Exception e) {
            ZLog.e("zdw", e.toString());
        }
    }

    /**
     * Same parsing and failure handling as setVla1, written to the slot 2 views.
     */
    private void setVla2(BaseViewHolder helper, String vla) {
        try {
            TextView tv_val2 = helper.getView(R.id.tv_val2);
            TextView tv_bpm2 = helper.getView(R.id.tv_bpm2);
            TextView tv_measureTime2 = helper.getView(R.id.tv_measureTime2);

            if (!TextUtils.isEmpty(vla)) {
                String[] strings = vla.split("\\|");
                int color = getColor(Integer.parseInt(strings[0]));
                tv_val2.setTextColor(color);
                tv_bpm2.setTextColor(color);
                tv_measureTime2.setTextColor(color);

                String val1 = String.format("%s/%smmHg", strings[1], strings[2]);
                String bpm = String.format("%sbpm", strings[3]);
                String measureTime = strings[4];
                tv_val2.setText(val1);
                tv_bpm2.setText(bpm);
                tv_measureTime2.setText(ZDataTool.isNullString(measureTime) ? "" : measureTime);
            } else {
                tv_val2.setText("");
                tv_bpm2.setText("");
                tv_measureTime2.setText("");
            }
        } catch (Exception e) {
            ZLog.e("zdw", e.toString());
        }
    }

    /**
     * Same parsing and failure handling as setVla1, written to the slot 3 views.
     */
    private void setVla3(BaseViewHolder helper, String vla) {
        try {
            TextView tv_val3 = helper.getView(R.id.tv_val3);
            TextView tv_bpm3 = helper.getView(R.id.tv_bpm3);
            TextView tv_measureTime3 = helper.getView(R.id.tv_measureTime3);

            if (!TextUtils.isEmpty(vla)) {
                String[] strings = vla.split("\\|");
                int color = getColor(Integer.parseInt(strings[0]));
                tv_val3.setTextColor(color);
                tv_bpm3.setTextColor(color);
                tv_measureTime3.setTextColor(color);

                String val1 = String.format("%s/%smmHg", strings[1], strings[2]);
                String bpm = String.format("%sbpm", strings[3]);
                String measureTime = strings[4];
                tv_val3.setText(val1);
                tv_bpm3.setText(bpm);
                tv_measureTime3.setText(ZDataTool.isNullString(measureTime) ? "" : measureTime);
            } else {
                tv_val3.setText("");
                tv_bpm3.setText("");
                tv_measureTime3.setText("");
            }
        } catch (Exception e) {
            ZLog.e("zdw", e.toString());
        }
    }

    /**
     * Same parsing and failure handling as setVla1, written to the slot 4 views.
     */
    private void setVla4(BaseViewHolder helper, String vla) {
        try {
            TextView tv_val4 = helper.getView(R.id.tv_val4);
            TextView tv_bpm4 = helper.getView(R.id.tv_bpm4);
            TextView tv_measureTime4 = helper.getView(R.id.tv_measureTime4);

            if (!TextUtils.isEmpty(vla)) {
                String[] strings = vla.split("\\|");
                int color = getColor(Integer.parseInt(strings[0]));
                tv_val4.setTextColor(color);
                tv_bpm4.setTextColor(color);
                tv_measureTime4.setTextColor(color);

                String val1 = String.format("%s/%smmHg", strings[1], strings[2]);
                String bpm = String.format("%sbpm", strings[3]);
                String measureTime = strings[4];
                tv_val4.setText(val1);
                tv_bpm4.setText(bpm);
                tv_measureTime4.setText(ZDataTool.isNullString(measureTime) ? "" : measureTime);
            } else {
                tv_val4.setText("");
                tv_bpm4.setText("");
                tv_measureTime4.setText("");
            }
        } catch (Exception e) {
            ZLog.e("zdw", e.toString());
        }
    }

    /**
     * Same parsing and failure handling as setVla1, written to the slot 5 views.
     */
    private void setVla5(BaseViewHolder helper, String vla) {
        try {
            TextView tv_val5 = helper.getView(R.id.tv_val5);
            TextView tv_bpm5 = helper.getView(R.id.tv_bpm5);
            TextView tv_measureTime5 = helper.getView(R.id.tv_measureTime5);

            if (!TextUtils.isEmpty(vla)) {
                String[] strings = vla.split("\\|");
                int color = getColor(Integer.parseInt(strings[0]));
                tv_val5.setTextColor(color);
                tv_bpm5.setTextColor(color);
                tv_measureTime5.setTextColor(color);

                String val1 = String.format("%s/%smmHg", strings[1], strings[2]);
                String bpm = String.format("%sbpm", strings[3]);
                String measureTime = strings[4];
                tv_val5.setText(val1);
                tv_bpm5.setText(bpm);
                tv_measureTime5.setText(ZDataTool.isNullString(measureTime) ? "" : measureTime);
            } else {
                tv_val5.setText("");
                tv_bpm5.setText("");
                tv_measureTime5.setText("");
            }
        } catch (Exception e) {
            ZLog.e("zdw", e.toString());
        }
    }

    /**
     * Same parsing and failure handling as setVla1, written to the slot 6 views, which receives
     * the oldest of six entries.
     */
    private void setVla6(BaseViewHolder helper, String vla) {
        try {
            TextView tv_val6 = helper.getView(R.id.tv_val6);
            TextView tv_bpm6 = helper.getView(R.id.tv_bpm6);
            TextView tv_measureTime6 = helper.getView(R.id.tv_measureTime6);

            if (!TextUtils.isEmpty(vla)) {
                String[] strings = vla.split("\\|");
                int color = getColor(Integer.parseInt(strings[0]));
                tv_val6.setTextColor(color);
                tv_bpm6.setTextColor(color);
                tv_measureTime6.setTextColor(color);

                String val1 = String.format("%s/%smmHg", strings[1], strings[2]);
                String bpm = String.format("%sbpm", strings[3]);
                String measureTime = strings[4];
                tv_val6.setText(val1);
                tv_bpm6.setText(bpm);
                tv_measureTime6.setText(ZDataTool.isNullString(measureTime) ? "" : measureTime);
            } else {
                tv_val6.setText("");
                tv_bpm6.setText("");
                tv_measureTime6.setText("");
            }
        } catch (Exception e) {
            ZLog.e("zdw", e.toString());
        }
    }

    /**
     * Status 0 maps to color_1ABC9C and 201 to color_fd3b3b. Every other value, including negative
     * or unknown codes, falls through to color_ff6600.
     */
    private int getColor(int status) {
        int color;
        if (status == 0) {
            color = ZUiUtils.getColor(R.color.color_1ABC9C);
        } else if (status == 201) {
            color = ZUiUtils.getColor(R.color.color_fd3b3b);
        } else {
            color = ZUiUtils.getColor(R.color.color_ff6600);
        }

        return color;
    }

    /**
     * Resets only the text of all eighteen reading views; colors are left to the next setVla call
     * on that slot.
     */
    private void setEmptyItem(BaseViewHolder helper) {
        helper.setText(R.id.tv_val1, "");
        helper.setText(R.id.tv_bpm1, "");
        helper.setText(R.id.tv_measureTime1, "");

        helper.setText(R.id.tv_val2, "");
        helper.setText(R.id.tv_bpm2, "");
        helper.setText(R.id.tv_measureTime2, "");

        helper.setText(R.id.tv_val3, "");
        helper.setText(R.id.tv_bpm3, "");
        helper.setText(R.id.tv_measureTime3, "");

        helper.setText(R.id.tv_val4, "");
        helper.setText(R.id.tv_bpm4, "");
        helper.setText(R.id.tv_measureTime4, "");

        helper.setText(R.id.tv_val5, "");
        helper.setText(R.id.tv_bpm5, "");
        helper.setText(R.id.tv_measureTime5, "");

        helper.setText(R.id.tv_val6, "");
        helper.setText(R.id.tv_bpm6, "");
        helper.setText(R.id.tv_measureTime6, "");
    }
}
