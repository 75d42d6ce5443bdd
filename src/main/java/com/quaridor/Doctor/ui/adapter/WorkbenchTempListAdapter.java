/*
 * Fills striped list rows of temperature readings, each with a bed, a name and up to six readings
 * from a comma-separated measureArray. convert blanks every slot through setEmptyItem, then maps
 * entries so that the last entry lands in slot 1 and the first lands in the highest filled slot.
 * Each setValN looks up its slot's two TextViews and delegates to setTempVal. setTempVal parses
 * one four-field pipe record, picks the color through getColor and writes the texts. The formatted
 * temperature passes through the mVal field.
 */
package com.quaridor.Doctor.ui.adapter;

import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.widget.TextView;

import com.quaridor.Doctor.MainApplication;
import com.quaridor.Doctor.R;
import com.quaridor.Doctor.model.entity.WorkbenchTempEntity;
import com.quaridor.Doctor.utils.ZDataTool;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class WorkbenchTempListAdapter extends BaseQuickAdapter<WorkbenchTempEntity, BaseViewHolder> {

    public WorkbenchTempListAdapter(List<WorkbenchTempEntity> data) {
        super(R.layout.adapter_workbench_temp_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WorkbenchTempEntity item) {
        // Even positions are white and odd ones color_eeeeee; both branches reset the color on
        // recycled holders.
        if (helper.getAdapterPosition() % 2 == 0) {
            helper.setBackgroundColor(R.id.ll_item, ContextCompat.getColor(MainApplication.getInstance(), R.color.color_ffffff));
        } else {
            helper.setBackgroundColor(R.id.ll_item, ContextCompat.getColor(MainApplication.getInstance(), R.color.color_eeeeee));
        }

        String bedName = item.getBedName();
        helper.setText(R.id.tv_bed, ZDataTool.isNullString(bedName) ? "" : bedName);

        String name = item.getName();
        helper.setText(R.id.tv_name, ZDataTool.isNullString(name) ? "" : name);

        // Clears the slots before the early return below, so a row with no measurements shows
        // blank slots instead of recycled ones.
        setEmptyItem(helper);

        String measureArray = item.getMeasureArray();
        if (ZDataTool.isNullString(measureArray)) {
            return;
        }

        String[] array = measureArray.split(",");
        // Arrays of seven or more entries match no case, so every slot stays blank. Only commas,
        // such as ",,", yield length 0 because split drops trailing empties.
        switch (array.length) {
            case 0:
                setEmptyItem(helper);
                break;
            case 1:
                setVal1(helper, array[0]);
                break;
            case 2:
                // For "a,b" slot 2 gets a and slot 1 gets b; each later case extends the same
                // reversal.
                setVal2(helper, array[0]);
                setVal1(helper, array[1]);
                break;
            case 3:
                setVal3(helper, array[0]);
                setVal2(helper, array[1]);
                setVal1(helper, array[2]);
                break;
            case 4:
                setVal4(helper, array[0]);
                setVal3(helper, array[1]);
                setVal2(helper, array[2]);
                setVal1(helper, array[3]);
                break;
            case 5:
                setVal5(helper, array[0]);
                setVal4(helper, array[1]);
                setVal3(helper, array[2]);
                setVal2(helper, array[3]);
                setVal1(helper, array[4]);
                break;
            case 6:
                setVal6(helper, array[0]);
                setVal5(helper, array[1]);
                setVal4(helper, array[2]);
                setVal3(helper, array[3]);
                setVal2(helper, array[4]);
                setVal1(helper, array[5]);
                break;
        }
    }

    private void setEmptyItem(BaseViewHolder helper) {
        helper.setText(R.id.tv_val1, "");
        helper.setText(R.id.tv_measureTime1, "");

        helper.setText(R.id.tv_val2, "");
        helper.setText(R.id.tv_measureTime2, "");

        helper.setText(R.id.tv_val3, "");
        helper.setText(R.id.tv_measureTime3, "");

        helper.setText(R.id.tv_val4, "");
        helper.setText(R.id.tv_measureTime4, "");

        helper.setText(R.id.tv_val5, "");
        helper.setText(R.id.tv_measureTime5, "");

        helper.setText(R.id.tv_val6, "");
        helper.setText(R.id.tv_measureTime6, "");
    }

    /**
     * setVal1 to setVal6 differ only in the view ids they pass to setTempVal.
     */
    private void setVal1(BaseViewHolder helper, String vla) {
        TextView tv_val = helper.getView(R.id.tv_val1);
        TextView tv_measureTime = helper.getView(R.id.tv_measureTime1);
        setTempVal(tv_val, tv_measureTime, vla);
    }

    private void setVal2(BaseViewHolder helper, String vla) {
        TextView tv_val = helper.getView(R.id.tv_val2);
        TextView tv_measureTime = helper.getView(R.id.tv_measureTime2);
        setTempVal(tv_val, tv_measureTime, vla);
    }

    private void setVal3(BaseViewHolder helper, String vla) {
        TextView tv_val = helper.getView(R.id.tv_val3);
        TextView tv_measureTime = helper.getView(R.id.tv_measureTime3);
        setTempVal(tv_val, tv_measureTime, vla);
    }

    private void setVal4(BaseViewHolder helper, String vla) {
        TextView tv_val = helper.getView(R.id.tv_val4);
        TextView tv_measureTime = helper.getView(R.id.tv_measureTime4);
        setTempVal(tv_val, tv_measureTime, vla);
    }

    private void setVal5(BaseViewHolder helper, String vla) {
        TextView tv_val = helper.getView(R.id.tv_val5);
        TextView tv_measureTime = helper.getView(R.id.tv_measureTime5);
        setTempVal(tv_val, tv_measureTime, vla);
    }

    private void setVal6(BaseViewHolder helper, String vla) {
        TextView tv_val = helper.getView(R.id.tv_val6);
        TextView tv_measureTime = helper.getView(R.id.tv_measureTime6);
        setTempVal(tv_val, tv_measureTime, vla);
    }

    /**
     * Expects "status|x|temp|time", using fields 0, 2 and 3 and ignoring field 1. For example
     * "201|x|38.2|09:15" shows "38.2°C" and "09:15" in color_fd3b3b.
     */
    private void setTempVal(TextView tv_val, TextView tv_measureTime, String vla) {
        if (TextUtils.isEmpty(vla)) {
            tv_val.setText("");
            tv_measureTime.setText("");
            return;
        }

        String[] valArray = vla.split("\\|");
        // A record without exactly four fields leaves the slot as setEmptyItem cleared it,
        // although an empty "a|b|c|" splits to three fields and is skipped too.
        if (4 != valArray.length) {
            return;
        }

        // parseInt throws NumberFormatException on a non-numeric status; it is not caught and
        // leaves convert.
        int status_color = getColor(Integer.parseInt(valArray[0]));
        String temp = valArray[2];
        mVal = String.format("%s°C", temp);
        String measureTime = valArray[3];

        tv_val.setTextColor(status_color);
        tv_val.setText(mVal);
        tv_measureTime.setTextColor(status_color);
        tv_measureTime.setText(ZDataTool.isNullString(measureTime) ? "" : measureTime);
    }

    /**
     * Same mapping as in the grid cell: status 0 maps to color_1ABC9C, 201 to color_fd3b3b, and
     * every other value to color_ff6600.
     */
    private int getColor(int status) {
        int color;
        if (status == 0) {
            color = ContextCompat.getColor(MainApplication.getInstance(), R.color.color_1ABC9C);
        } else if (201 == status) {
            color = ContextCompat.getColor(MainApplication.getInstance(), R.color.color_fd3b3b);
        } else {
            color = ContextCompat.getColor(MainApplication.getInstance(), R.color.color_ff6600);
        }

        return color;
    }

    /**
     * Holds the most recently formatted temperature; it is written and read only inside setTempVal
     * and is overwritten on every reading.
     */
    private String mVal;
}
