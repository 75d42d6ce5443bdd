/*
 * Shows one cell per entity, with a measure time on top and a daily average below. Each cell's
 * width is set to an equal share of a given total, so spanCount cells fill it side by side. initLP
 * runs before the text is set on every bind, so recycled cells are resized as well.
 */
package com.quaridor.Doctor.ui.adapter;

import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.quaridor.Doctor.R;
import com.quaridor.Doctor.model.entity.BloodReportsDayAvgEntity;
import com.quaridor.Doctor.utils.ZDataTool;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class BloodReportsDayAvgAdapter
        extends BaseQuickAdapter<BloodReportsDayAvgEntity, BaseViewHolder> {

    private int mSpanCount;
    private int mWidth;

    public BloodReportsDayAvgAdapter(List<BloodReportsDayAvgEntity> list,
                                     int width, int spanCount) {
        super(R.layout.adapter_bld_day_avg, list);
        this.mWidth = width;
        this.mSpanCount = spanCount;
    }

    @Override
    protected void convert(BaseViewHolder helper, BloodReportsDayAvgEntity item) {
        initLP(helper);
        String measureTime = item.getMeasureTime();
        String dayAvg = item.getDayAvg();
        // A null or empty time or average shows as a blank cell, not as "null".
        helper.setText(R.id.tv_top, ZDataTool.isNullString(measureTime) ? "" : measureTime);
        helper.setText(R.id.tv_bottom, ZDataTool.isNullString(dayAvg) ? "" : dayAvg);
    }

    // each item takes an equal share of the total width
    private void initLP(BaseViewHolder helper) {
        // This is integer division done before widening to float. For example, 1080 / 7 gives 154,
        // so seven cells cover 1078 pixels. A spanCount of 0 throws ArithmeticException.
        float width = mWidth / mSpanCount;
        LinearLayout llItem = helper.getView(R.id.ll_item);
        ViewGroup.LayoutParams lp = llItem.getLayoutParams();
        lp.width = (int) width;
    }
}
