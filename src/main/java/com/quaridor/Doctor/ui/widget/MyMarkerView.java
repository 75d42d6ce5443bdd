/*
 * Marker popup for an MPAndroidChart chart that shows the blood pressure record behind a
 * highlighted point. When a point is highlighted, refreshContent maps the entry's x value to a
 * record in the list given to the constructor. It writes that record's date, hour, systolic and
 * diastolic values, their difference and the heart rate into one text view, and getOffset then
 * places the popup centered above the point.
 */
package com.quaridor.Doctor.ui.widget;

import android.content.Context;
import android.text.format.DateFormat;
import android.widget.TextView;

import com.quaridor.Doctor.R;
import com.quaridor.Doctor.model.entity.BldPreListEntity;
import com.quaridor.Doctor.utils.ZUiUtils;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

import java.text.DecimalFormat;
import java.util.List;

public class MyMarkerView extends MarkerView {

    private TextView tvContent;
    private DecimalFormat format = new DecimalFormat("##0");
    private List<BldPreListEntity.BldPreListBean> listBeans;

    public MyMarkerView(Context context, List<BldPreListEntity.BldPreListBean> listBeans) {
        super(context, R.layout.layout_markerview);
        this.listBeans = listBeans;
        tvContent = findViewById(R.id.tvContent);
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        // X values are 1-based: x 1.0 reads list index 0, and a fractional x such as 2.7 truncates
        // to 2, which reads index 1. An x of 0, or one past the list size, gives an index that
        // List.get rejects.
        int index = (int) e.getX() - 1;
        BldPreListEntity.BldPreListBean bean = listBeans.get(index);
        tvContent.setText(bean.getMeasureDate() + "\n"
                + bean.getMeasureHour() + "\n"
                + ZUiUtils.getString(R.string.shousuoya_)
                + bean.getSystolicPressure() + "\n"
                + ZUiUtils.getString(R.string.shuzhangya_)
                + bean.getDiastolicPressure() + "\n"
                + ZUiUtils.getString(R.string.yacha_)
                + (bean.getSystolicPressure() - bean.getDiastolicPressure()) + "\n"
                + ZUiUtils.getString(R.string.pressure_heart_rate) + "："
                + bean.getHeartRate());
        // Called after the text is set so that the base class lays out the marker with the new
        // content.
        super.refreshContent(e, highlight);
    }

    @Override
    public MPPointF getOffset() {
        // Shifts the marker left by half its width and up by its full height, so its bottom center
        // sits on the highlighted point.
        return new MPPointF(-(getWidth() / 2), -getHeight());
    }

    /**
     * 改变x轴显示的格式
     */
    public String format(float value) {
        // Maps an axis value to a day counted back from now: 30 gives today, 29 gives yesterday,
        // and 0 gives thirty days ago. The 24L keeps the product in long, since 30 days is
        // 2,592,000,000 ms, which is past the int range.
        int day = 30 - (int) value;
        return DateFormat.format(
                "MM月dd日",
                System.currentTimeMillis() - 24L * 60 * 60 * 1000 * day).toString();
    }

}
