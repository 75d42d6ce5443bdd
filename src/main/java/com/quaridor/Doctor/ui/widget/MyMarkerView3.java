/*
 * Chart marker that shows only the highlighted entry's y value in its text view. The record list,
 * when one is given, is kept, but refreshContent reads only the entry.
 */
package com.quaridor.Doctor.ui.widget;

import android.content.Context;
import android.widget.TextView;

import com.quaridor.Doctor.R;
import com.quaridor.Doctor.model.entity.AbpmChartEntity;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

import java.text.DecimalFormat;
import java.util.List;

public class MyMarkerView3 extends MarkerView {

    private TextView tvContent;
    private DecimalFormat format = new DecimalFormat("##0");
    private List<AbpmChartEntity.DynBpListBean> listBeans;

    public MyMarkerView3(Context context, List<AbpmChartEntity.DynBpListBean> listBeans) {
        super(context, R.layout.layout_markerview);
        this.listBeans = listBeans;
        tvContent = findViewById(R.id.tvContent);
    }

    /**
     * Leaves the list null, which refreshContent tolerates because it never reads the list.
     */
    public MyMarkerView3(Context context) {
        super(context, R.layout.layout_markerview);
        tvContent = findViewById(R.id.tvContent);
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        int index = (int) e.getX();
        // The float becomes text through string concatenation, so a y of 120 shows as "120.0".
        tvContent.setText(e.getY() + "");
        super.refreshContent(e, highlight);
    }


}
