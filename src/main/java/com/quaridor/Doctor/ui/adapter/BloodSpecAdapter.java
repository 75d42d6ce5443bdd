/*
 * Renders a wide table of blood measurements in which header rows (type 1) and data rows (type 0)
 * share one list. Each data row carries a string matrix whose first row holds the date and whose
 * next twelve rows each describe one time slot. For each slot, the binding fills an index text
 * coloured by its type, an optional time text and an icon whose visibility depends on an exception
 * count. Three switch helpers turn a slot number 0–11 into the matching view ids. Click listeners
 * are registered on the twelve slot containers, so the adapter's owner receives child clicks and
 * can tell the slots apart by view id.
 */
package com.quaridor.Doctor.ui.adapter;

import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;

import com.quaridor.Doctor.R;
import com.quaridor.Doctor.model.entity.BloodSpecEntity;
import com.quaridor.Doctor.utils.ZDataTool;
import com.quaridor.Doctor.utils.ZTimeTool;
import com.quaridor.Doctor.utils.ZUiUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.oushangfeng.pinnedsectionitemdecoration.utils.FullSpanUtil;

import java.util.List;

public class BloodSpecAdapter extends BaseMultiItemQuickAdapter<BloodSpecEntity, BaseViewHolder> {

    /**
     * Screen width kept from the constructor; the row widths below are fixed in dp and do not read
     * it.
     */
    private final int mWidth;

    public BloodSpecAdapter(List<BloodSpecEntity> data, int screenWidth) {
        super(data);
        mWidth = screenWidth;
        // Type 1 is the header layout and type 0 the data layout; these values must match what the
        // entities return from getItemType.
        addItemType(1, R.layout.adapter_blood_spec_head);
        addItemType(0, R.layout.adapter_blood_spec_data);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Registers item type 1 as full-span so headers stretch across all columns when the list
        // uses a grid layout.
        FullSpanUtil.onAttachedToRecyclerView(recyclerView, BloodSpecAdapter.this, 1);
    }

    @Override
    public void onViewAttachedToWindow(BaseViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // Applies the same full-span rule to each type 1 holder when it attaches, which covers
        // staggered layouts as well as grid layouts.
        FullSpanUtil.onViewAttachedToWindow(holder, BloodSpecAdapter.this, 1);
    }

    @Override
    protected void convert(BaseViewHolder helper, BloodSpecEntity item) {
        switch (item.getItemType()) {
            case 1:
                LinearLayout headLinearEntity = helper.getView(R.id.ll_head);
                RecyclerView.LayoutParams params2 = (RecyclerView.LayoutParams) headLinearEntity.getLayoutParams();
                // Header and data rows use the same fixed width, dp2px(1200), so their columns
                // line up when the table scrolls sideways.
                params2.width = ZUiUtils.dp2px(1100 + 100);
                break;
            case 0:
                LinearLayout linearLayout = helper.getView(R.id.ll_data);
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) linearLayout.getLayoutParams();
                params.width = ZUiUtils.dp2px(1100 + 100);
                //两组色块显示不一样的颜色
                if (helper.getAdapterPosition() % 2 == 1) {
                    helper.setBackgroundColor(R.id.ll_data, ZUiUtils.getColor(R.color.color_ffffff));
                } else {
                    helper.setBackgroundColor(R.id.ll_data, ZUiUtils.getColor(R.color.color_eeeeee));
                }
                initData(helper, item);
                // Registering all twelve containers lets the adapter's child-click listener report
                // which time slot was tapped.
                helper.addOnClickListener(R.id.rl_container1);
                helper.addOnClickListener(R.id.rl_container2);
                helper.addOnClickListener(R.id.rl_container3);
                helper.addOnClickListener(R.id.rl_container4);
                helper.addOnClickListener(R.id.rl_container5);
                helper.addOnClickListener(R.id.rl_container6);
                helper.addOnClickListener(R.id.rl_container7);
                helper.addOnClickListener(R.id.rl_container8);
                helper.addOnClickListener(R.id.rl_container9);
                helper.addOnClickListener(R.id.rl_container10);
                helper.addOnClickListener(R.id.rl_container11);
                helper.addOnClickListener(R.id.rl_container12);
                break;
        }

    }

    /**
     * The matrix must hold at least 13 rows: row 0 holds the date in column 0, and rows 1–12 each
     * hold index, icon type, time and exception count in columns 0–3. Fewer rows or columns throw
     * an index exception while the row is being bound.
     */
    private void initData(BaseViewHolder helper, final BloodSpecEntity entity) {
        String[][] spec = entity.getArray();
        String date = spec[0][0];
        // The weekday label is derived from the date string; when it cannot be derived, the text
        // is cleared so a recycled row shows nothing.
        String week = ZTimeTool.getWeek(date);
        if (!ZDataTool.isNullString(week)) {
            helper.setText(R.id.tv_date_bottom, week);
        } else {
            helper.setText(R.id.tv_date_bottom, "");
        }
        helper.setText(R.id.tv_date, date);
        for (int i = 0; i < 12; i++) {
            // Slot i reads matrix row i + 1 because row 0 is reserved for the date.
            String[] subArray = spec[i + 1];
            String index = subArray[0];
            String time = subArray[2];
            String iconType = subArray[1];
            String exceptionSize = subArray[3];
            //设置iv数据
            int iv_show = getIvShowID(i);
            int tv_index = getTvIndexID(i);
            int tv_time = getTvTimeID(i);
            //设置tv颜色差异显示
            if (!ZDataTool.isNullString(exceptionSize) && Integer.valueOf(exceptionSize) > 1) {
                //设置数据可见
                if (iv_show != 0) {
                    helper.setVisible(iv_show, true);
                    int drawableRes = getVectorDrawableRes(iconType);
                    // A zero drawable resource leaves the icon's previous image in place and only
                    // its visibility is changed.
                    if (drawableRes != 0) {
                        Drawable vectorDrawable = ZUiUtils.getDrawablebyResource(drawableRes);
                        helper.setImageDrawable(iv_show, vectorDrawable);
                    }
                }
            } else {
                //隐藏数据
                if (iv_show != 0) {
                    helper.setVisible(iv_show, false);
                }
            }
            if (tv_index != 0) {
                // The index colour is set from the icon type even when the index text itself is
                // empty.
                helper.setTextColor(tv_index, ZUiUtils.getColor(getColor(iconType)));
            }
            //设置文本
            if (!ZDataTool.isNullString(index) && tv_index != 0) {
                helper.setText(tv_index, index);
            } else {
                helper.setText(tv_index, "");
            }
            if (!ZDataTool.isNullString(time) && tv_time != 0) {
                // Non-empty times are wrapped in parentheses, so "08:30" is displayed as
                // "(08:30)".
                helper.setText(tv_time, String.format("(%s)", time));
            } else {
                helper.setText(tv_time, "");
            }
        }
    }

    /**
     * Maps the icon type string to a colour resource: null or empty gives grey, "0", "1" and "2"
     * give their listed colours, and any other value returns 0.
     */
    private int getColor(String colorType) {
        if (ZDataTool.isNullString(colorType)) {
            return R.color.color_999999;
        }
        int color = 0;
        switch (colorType) {
            case "0":
                //绿色
                color = R.color.color_1ABC9C;
                break;
            case "1":
                //橙色
                color = R.color.color_ff6600;
                break;
            case "2":
                //红色
                color = R.color.color_ff0000;
                break;
        }
        return color;
    }

    private int getVectorDrawableRes(String iconType) {
        if (ZDataTool.isNullString(iconType)) {
            return 0;
        }
        return 0;
    }

    /**
     * Maps slot 0–11 to the matching time view id; any other value returns 0, which the caller
     * treats as "no view".
     */
    private int getTvTimeID(int i) {
        int id = 0;
        switch (i) {
            case 0:
                id = R.id.tv_time1;
                break;
            case 1:
                id = R.id.tv_time2;
                break;
            case 2:
                id = R.id.tv_time3;
                break;
            case 3:
                id = R.id.tv_time4;
                break;
            case 4:
                id = R.id.tv_time5;
                break;
            case 5:
                id = R.id.tv_time6;
                break;
            case 6:
                id = R.id.tv_time7;
                break;
            case 7:
                id = R.id.tv_time8;
                break;
            case 8:
                id = R.id.tv_time9;
                break;
            case 9:
                id = R.id.tv_time10;
                break;
            case 10:
                id = R.id.tv_time11;
                break;
            case 11:
                id = R.id.tv_time12;
                break;
        }
        return id;
    }

    /**
     * Maps slot 0–11 to the matching index view id, returning 0 outside that range.
     */
    private int getTvIndexID(int i) {
        int id = 0;
        switch (i) {
            case 0:
                id = R.id.tv_index1;
                break;
            case 1:
                id = R.id.tv_index2;
                break;
            case 2:
                id = R.id.tv_index3;
                break;
            case 3:
                id = R.id.tv_index4;
                break;
            case 4:
                id = R.id.tv_index5;
                break;
            case 5:
                id = R.id.tv_index6;
                break;
            case 6:
                id = R.id.tv_index7;
                break;
            case 7:
                id = R.id.tv_index8;
                break;
            case 8:
                id = R.id.tv_index9;
                break;
            case 9:
                id = R.id.tv_index10;
                break;
            case 10:
                id = R.id.tv_index11;
                break;
            case 11:
                id = R.id.tv_index12;
                break;
        }
        return id;
    }

    /**
     * Maps slot 0–11 to the matching icon view id, returning 0 outside that range.
     */
    private int getIvShowID(int i) {
        int id = 0;
        switch (i) {
            case 0:
                id = R.id.iv_show1;
                break;
            case 1:
                id = R.id.iv_show2;
                break;
            case 2:
                id = R.id.iv_show3;
                break;
            case 3:
                id = R.id.iv_show4;
                break;
            case 4:
                id = R.id.iv_show5;
                break;
            case 5:
                id = R.id.iv_show6;
                break;
            case 6:
                id = R.id.iv_show7;
                break;
            case 7:
                id = R.id.iv_show8;
                break;
            case 8:
                id = R.id.iv_show9;
                break;
            case 9:
                id = R.id.iv_show10;
                break;
            case 10:
                id = R.id.iv_show11;
                break;
            case 11:
                id = R.id.iv_show12;
                break;
        }
        return id;
    }
}
