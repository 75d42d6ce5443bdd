/*
 * Marker popup for an MPAndroidChart chart that shows one record from a list of readings.
 * refreshContent maps the highlighted entry's x value to a record and writes its time, hour,
 * systolic and diastolic values, their difference and the heart rate into one text view. getOffset
 * then centers the popup above the point.
 */
package com.quaridor.Doctor.ui.widget;

import android.content.Context;
import android.text.format.DateFormat;
import android.widget.TextView;

import com.quaridor.Doctor.R;
import com.quaridor.Doctor.model.entity.OutsideBpListEntity;
import com.quaridor.Doctor.utils.ZUiUtils;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

import java.text.DecimalFormat;
import java.util.List;

public class MyMarkerView2 extends MarkerView {

    private TextView tvContent;
    private DecimalFormat format = new DecimalFormat("##0");
    private List<OutsideBpListEntity.TodayRecordsBean> listBeans;

    public MyMarkerView2(Context context, List<OutsideBpListEntity.TodayRecordsBean> listBeans) {
        super(context, R.layout.layout_markerview);
        this.listBeans = listBeans;
        tvContent = findViewById(R.id.tvContent);
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        // X values are 1-based, so x 1.0 reads index 0 and x 3.6 truncates to index 2. An x of 0,
        // or one past the list size, is outside the list.
        int index = (int) e.getX() - 1;
        OutsideBpListEntity.TodayRecordsBean bean = listBeans.get(index);
        // Systolic and diastolic arrive as strings here, so both are parsed before subtracting:
        // "130" and "85" give 45. A null or non-numeric value throws NumberFormatException before
        // the text is set.
        tvContent.setText(bean.getMeasureTime() + "\n"
                + bean.getTimeHour() + "\n"
                + ZUiUtils.getString(R.string.shousuoya_)
                + bean.getSystolicPressure() + "\n"
                + ZUiUtils.getString(R.string.shuzhangya_)
                + bean.getDiastolicPressure() + "\n"
                + ZUiUtils.getString(R.string.yacha_)
                + (Integer.parseInt(bean.getSystolicPressure()) - Integer.parseInt(bean.getDiastolicPressure())) + "\n"
                + ZUiUtils.getString(R.string.pressure_heart_rate) + "："
                + bean.getHeartRate());
        super.refreshContent(e, highlight);
    }

    @Override
    public MPPointF getOffset() {
        // Moves the marker left by half its width and up by its height, so it sits centered above
        // the point.
        return new MPPointF(-(getWidth() / 2), -getHeight());
    }

    /**
     * 改变x轴显示的格式
     */
    public String format(float value) {
        // Value 30 gives today and 25 gives five days ago. The long multiplier keeps 30 days
        // (2,592,000,000 ms) from overflowing int.
        int day = 30 - (int) value;
        return DateFormat.format(
                "MM月dd日",
                System.currentTimeMillis() - 24L * 60 * 60 * 1000 * day).toString();
    }

}
