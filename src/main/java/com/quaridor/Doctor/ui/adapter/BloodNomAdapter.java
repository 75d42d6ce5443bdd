/*
 * Shows a RecyclerView list of head rows and data rows. A data row's content comes from a String
 * grid: row 0 holds a date-time, and rows 1 to 8, plus an optional row 9, each fill one numbered
 * slot of a data layout. convert runs on every bind and picks the work by item type. For a data
 * row it sets a striped background, fills the slots through initData, and registers taps on nine
 * slot containers. getStatus and getColor turn a slot's status and delay columns into the colour
 * used for both the value text and the path view.
 */
package com.quaridor.Doctor.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.quaridor.Doctor.R;
import com.quaridor.Doctor.model.entity.BloodNomEntity;
import com.quaridor.Doctor.ui.widget.T7PathView;
import com.quaridor.Doctor.utils.ZDataTool;
import com.quaridor.Doctor.utils.ZUiUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.oushangfeng.pinnedsectionitemdecoration.utils.FullSpanUtil;

import java.util.List;

public class BloodNomAdapter
        extends BaseMultiItemQuickAdapter<BloodNomEntity, BaseViewHolder>
{

    private final int mWidth;

    /**
     * Layouts are chosen per row from each entity's getItemType(). Only types 1 and 0 have a
     * layout registered here, so entities must report one of those two values.
     */
    public BloodNomAdapter(List<BloodNomEntity> list, int width) {
        super(list);
        this.mWidth = width;
        // item type 1: head row, 0: data row
        addItemType(1, R.layout.adapter_blood_head);
        addItemType(0, R.layout.adapter_blood_data);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Passing type 1 makes head rows span every column when a grid layout manager is used. The
        // attach-to-window hook below does the same for staggered grids.
        FullSpanUtil.onAttachedToRecyclerView(recyclerView, this, 1);
    }

    @Override
    public void onViewAttachedToWindow(BaseViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        FullSpanUtil.onViewAttachedToWindow(holder, this, 1);
    }

    @Override
    protected void convert(BaseViewHolder helper, BloodNomEntity item) {
        // Head rows carry no per-item values and keep their inflated layout unchanged. Only data
        // rows are bound.
        switch (item.getItemType()) {
            case 1:
                break;

            case 0:
                //设置背景色
                if (helper.getAdapterPosition() % 2 == 1) {
                    helper.setBackgroundColor(R.id.ll_data, ZUiUtils.getColor(R.color.color_ffffff));
                } else {
                    helper.setBackgroundColor(R.id.ll_data, ZUiUtils.getColor(R.color.color_eeeeee));
                }
                // This must run on every bind, because recycled holders keep the text, colours and
                // visibility left by the previous item.
                initData(helper, item);
                // The library sends taps on these child ids to the adapter's item-child click
                // listener. That listener can use the container id to tell which of the nine slots
                // was touched.
                addClick(helper);
                break;
        }
    }

    private void addClick(BaseViewHolder helper) {
        helper.addOnClickListener(R.id.rl_container1);
        helper.addOnClickListener(R.id.rl_container2);
        helper.addOnClickListener(R.id.rl_container3);
        helper.addOnClickListener(R.id.rl_container4);
        helper.addOnClickListener(R.id.rl_container5);
        helper.addOnClickListener(R.id.rl_container6);
        helper.addOnClickListener(R.id.rl_container7);
        helper.addOnClickListener(R.id.rl_container8);
        helper.addOnClickListener(R.id.rl_container9);
    }

    /**
     * The grid is row-major. In each slot row, column 0 is the shown value, 1 the status, 2 a
     * time, 3 a count that decides the path view and, when present, 5 a delay flag. At least nine
     * rows are needed, or array[8] throws.
     */
    private void initData(BaseViewHolder helper, BloodNomEntity item) {
        String[][] array = item.getArray();
        int length = array.length;
        String tvDate = array[0][0];
        if (ZDataTool.isNullString(tvDate)) {
            helper.setText(R.id.tv_date, "");
            helper.setText(R.id.tv_date_bottom, "");
        } else {
            // A non-empty value is split at character 10. For a 16-character value, characters 0
            // to 9 go to tv_date and 10 to 15 go to tv_date_bottom. A non-empty value shorter than
            // 10 characters makes substring throw.
            String date = tvDate.substring(0, 10);
            String time = tvDate.substring(10, tvDate.length());
            helper.setText(R.id.tv_date, ZDataTool.isNullString(date) ? "" : date);
            helper.setText(R.id.tv_date_bottom, ZDataTool.isNullString(time) ? "" : time);
        }

        String[] array1 = array[1];
        String tvIndex1 = array1[0];
        String tvTime1 = array1[2];
        String path1 = array1[3];
        String status = getStatus(array1);
        T7PathView pathView1 = helper.getView(R.id.path1);
        // The path view shows only when column 3 parses to more than 1: "2" shows it, while "1",
        // "0" or empty hide it. The short-circuit keeps empty values away from Integer.valueOf,
        // but a non-numeric value throws NumberFormatException.
        if (ZDataTool.isNullString(path1) || Integer.valueOf(path1) <= 1) {
            pathView1.setVisibility(View.GONE);
        } else {
            pathView1.setVisibility(View.VISIBLE);
            // The path and the value text take the same colour from one status, so a delayed slot
            // colours both with the "4" colour.
            pathView1.setT_leftColor(ZUiUtils.getColor(getColor(status)));
        }
        helper.setTextColor(R.id.tv_index1, ZUiUtils.getColor(getColor(status)));
        helper.setText(R.id.tv_index1, ZDataTool.isNullString(tvIndex1) ? "" : tvIndex1);
        // A time "abc" is shown as "(abc)". An empty time leaves the view blank instead of showing
        // "()".
        helper.setText(R.id.tv_time1, ZDataTool.isNullString(tvTime1) ? "" :
                String.format("(%s)", tvTime1));

        // Slots 2 to 8 repeat slot 1's steps against their own view ids and grid rows. A rule
        // changed for one slot has to be changed in each block.
        String[] array2 = array[2];
        String tvIndex2 = array2[0];
        String tvTime2 = array2[2];
        String path2 = array2[3];
        String status2 = getStatus(array2);
        T7PathView pathView2 = helper.getView(R.id.path2);
        if (ZDataTool.isNullString(path2) || Integer.valueOf(path2) <= 1) {
            pathView2.setVisibility(View.GONE);
        } else {
            pathView2.setVisibility(View.VISIBLE);
            pathView2.setT_leftColor(ZUiUtils.getColor(getColor(status2)));
        }
        helper.setTextColor(R.id.tv_index2, ZUiUtils.getColor(getColor(status2)));
        helper.setText(R.id.tv_index2, ZDataTool.isNullString(tvIndex2) ? "" : tvIndex2);
        helper.setText(R.id.tv_time2, ZDataTool.isNullString(tvTime2) ? "" :
                String.format("(%s)", tvTime2));

        String[] array3 = array[3];
        String tvIndex3 = array3[0];
        String tvTime3 = array3[2];
        String path3 = array3[3];
        String status3 = getStatus(array3);
        T7PathView pathView3 = helper.getView(R.id.path3);
        if (ZDataTool.isNullString(path3) || Integer.valueOf(path3) <= 1) {
            pathView3.setVisibility(View.GONE);
        } else {
            pathView3.setVisibility(View.VISIBLE);
            pathView3.setT_leftColor(ZUiUtils.getColor(getColor(status3)));
        }
        helper.setTextColor(R.id.tv_index3, ZUiUtils.getColor(getColor(status3)));
        helper.setText(R.id.tv_index3, ZDataTool.isNullString(tvIndex3) ? "" : tvIndex3);
        helper.setText(R.id.tv_time3, ZDataTool.isNullString(tvTime3) ? "" : String.format("(%s)",
                tvTime3));

        String[] array4 = array[4];
        String tvIndex4 = array4[0];
        String tvTime4 = array4[2];
        String path4 = array4[3];
        String status4 = getStatus(array4);
        T7PathView pathView4 = helper.getView(R.id.path4);
        if (ZDataTool.isNullString(path4) || Integer.valueOf(path4) <= 1) {
            pathView4.setVisibility(View.GONE);
        } else {
            pathView4.setVisibility(View.VISIBLE);
            pathView4.setT_leftColor(ZUiUtils.getColor(getColor(status4)));
        }
        helper.setTextColor(R.id.tv_index4, ZUiUtils.getColor(getColor(status4)));
        helper.setText(R.id.tv_index4, ZDataTool.isNullString(tvIndex4) ? "" : tvIndex4);
        helper.setText(R.id.tv_time4, ZDataTool.isNullString(tvTime4) ? "" : String.format("(%s)",
                tvTime4));

        String[] array5 = array[5];
        String tvIndex5 = array5[0];
        String tvTime5 = array5[2];
        String path5 = array5[3];
        String status5 = getStatus(array5);
        T7PathView pathView5 = helper.getView(R.id.path5);
        if (ZDataTool.isNullString(path5) || Integer.valueOf(path5) <= 1) {
            pathView5.setVisibility(View.GONE);
        } else {
            pathView5.setVisibility(View.VISIBLE);
            pathView5.setT_leftColor(ZUiUtils.getColor(getColor(status5)));
        }
        helper.setTextColor(R.id.tv_index5, ZUiUtils.getColor(getColor(status5)));
        helper.setText(R.id.tv_index5, ZDataTool.isNullString(tvIndex5) ? "" : tvIndex5);
        helper.setText(R.id.tv_time5, ZDataTool.isNullString(tvTime5) ? "" : String.format("(%s)",
                tvTime5));

        String[] array6 = array[6];
        String tvIndex6 = array6[0];
        String tvTime6 = array6[2];
        String path6 = array6[3];
        String status6 = getStatus(array6);
        T7PathView pathView6 = helper.getView(R.id.path6);
        if (ZDataTool.isNullString(path6) || Integer.valueOf(path6) <= 1) {
            pathView6.setVisibility(View.GONE);
        } else {
            pathView6.setVisibility(View.VISIBLE);
            pathView6.setT_leftColor(ZUiUtils.getColor(getColor(status6)));
        }
        helper.setTextColor(R.id.tv_index6, ZUiUtils.getColor(getColor(status6)));
        helper.setText(R.id.tv_index6, ZDataTool.isNullString(tvIndex6) ? "" : tvIndex6);
        helper.setText(R.id.tv_time6, ZDataTool.isNullString(tvTime6) ? "" : String.format("(%s)",
                tvTime6));

        String[] array7 = array[7];
        String tvIndex7 = array7[0];
        String tvTime7 = array7[2];
        String path7 = array7[3];
        String status7 = getStatus(array7);
        T7PathView pathView7 = helper.getView(R.id.path7);
        if (ZDataTool.isNullString(path7) || Integer.valueOf(path7) <= 1) {
            pathView7.setVisibility(View.GONE);
        } else {
            pathView7.setVisibility(View.VISIBLE);
            pathView7.setT_leftColor(ZUiUtils.getColor(getColor(status7)));
        }
        helper.setTextColor(R.id.tv_index7, ZUiUtils.getColor(getColor(status7)));
        helper.setText(R.id.tv_index7, ZDataTool.isNullString(tvIndex7) ? "" : tvIndex7);
        helper.setText(R.id.tv_time7, ZDataTool.isNullString(tvTime7) ? "" : String.format("(%s)",
                tvTime7));

        String[] array8 = array[8];
        String tvIndex8 = array8[0];
        String tvTime8 = array8[2];
        String path8 = array8[3];
        String status8 = getStatus(array8);
        T7PathView pathView8 = helper.getView(R.id.path8);
        if (ZDataTool.isNullString(path8) || Integer.valueOf(path8) <= 1) {
            pathView8.setVisibility(View.GONE);
        } else {
            pathView8.setVisibility(View.VISIBLE);
            pathView8.setT_leftColor(ZUiUtils.getColor(getColor(status8)));
        }
        helper.setTextColor(R.id.tv_index8, ZUiUtils.getColor(getColor(status8)));
        helper.setText(R.id.tv_index8, ZDataTool.isNullString(tvIndex8) ? "" : tvIndex8);
        helper.setText(R.id.tv_time8, ZDataTool.isNullString(tvTime8) ? "" : String.format("(%s)",
                tvTime8));

        // With ten or more rows, slot 9 is filled and iv_show9 is shown. With exactly nine rows,
        // slot 9 is blanked and its marker hidden.
        if (length > 9) {
            helper.setVisible(R.id.iv_show9, true);
            String[] array9 = array[9];
            String tvIndex9 = array9[0];
            String tvTime9 = array9[2];
            String path9 = array9[3];
            String status9 = getStatus(array9);
            T7PathView pathView9 = helper.getView(R.id.path9);
            if (ZDataTool.isNullString(path9) || Integer.valueOf(path9) <= 1) {
                pathView9.setVisibility(View.GONE);
            } else {
                pathView9.setVisibility(View.VISIBLE);
                pathView9.setT_leftColor(ZUiUtils.getColor(getColor(status9)));
            }
            helper.setTextColor(R.id.tv_index9, ZUiUtils.getColor(getColor(status9)));
            helper.setText(R.id.tv_index9, ZDataTool.isNullString(tvIndex9) ? "" : tvIndex9);
            helper.setText(R.id.tv_time9, ZDataTool.isNullString(tvTime9) ? "" : String.format("(%s)",
                    tvTime9));
        } else {
            // Blanking every slot-9 view matters because a recycled holder may still show an
            // earlier item's slot 9 values and path.
            helper.setText(R.id.tv_index9, "");
            helper.setText(R.id.tv_time9, "");
            helper.setVisible(R.id.iv_show9, false);
            helper.getView(R.id.path9).setVisibility(View.GONE);
        }
    }

    // a positive value at index 5 overrides the status with "4"
    private String getStatus(String[] array) {
        // Rows of five or fewer columns skip the delay check and return column 1. For example,
        // status "1" with column 5 "2" gives "4", and with column 5 "0" or empty gives "1". A
        // non-numeric column 5 throws.
        if (array.length <= 5) return array[1];
        String is_delay = array[5];
        if (!ZDataTool.isNullString(is_delay) && Integer.valueOf(is_delay) > 0) {
            return "4";
        }
        return array[1];
    }

    /**
     * Returns a colour resource id, not a colour value, and callers resolve it through
     * ZUiUtils.getColor. A null or empty status gets color_999999, and "0", "1", "2" and "4" each
     * get their own resource. Any other value, such as "3", falls through the switch and returns
     * 0.
     */
    private int getColor(String status) {
        if (ZDataTool.isNullString(status)) {
            return R.color.color_999999;
        }
        int colorRes = 0;
        switch (status) {
            case "0":
                colorRes = R.color.color_1ABC9C;
                break;
            case "1":
                colorRes = R.color.color_ff6600;
                break;
            case "2":
                colorRes = R.color.color_fd3b3b;
                break;
            case "4":
                colorRes = R.color.color_C30303;
                break;
        }
        return colorRes;
    }

}
