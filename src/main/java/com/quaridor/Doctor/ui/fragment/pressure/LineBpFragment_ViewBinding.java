/*
 * Binds LineBpFragment's fields to views found by id in the inflated layout, and routes clicks on
 * the two date rows to onViewClicked. Each lookup uses ButterKnife's required-view check, so a
 * missing id fails at bind time. The two clickable rows are kept so unbind can detach their
 * listeners. unbind clears every field and listener; a second call throws IllegalStateException.
 */
package com.quaridor.Doctor.ui.fragment.pressure;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaridor.Doctor.R;
import com.github.mikephil.charting.charts.LineChart;

public class LineBpFragment_ViewBinding implements Unbinder {
    private LineBpFragment target;

    /**
     * Kept only so unbind can remove the click listeners set in the constructor.
     */
    private View llStartTimeView;
    private View llEndTimeView;

    public LineBpFragment_ViewBinding(final LineBpFragment target, View source) {
        this.target = target;

        target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
        View view = Utils.findRequiredView(source, R.id.ll_start_time, "field 'llStartTime' and method 'onViewClicked'");
        target.llStartTime = Utils.castView(view, R.id.ll_start_time, "field 'llStartTime'", LinearLayout.class);
        llStartTimeView = view;
        // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap opens one
        // picker rather than two.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
        View view1 = Utils.findRequiredView(source, R.id.ll_end_time, "field 'llEndTime' and method 'onViewClicked'");
        target.llEndTime = Utils.castView(view1, R.id.ll_end_time, "field 'llEndTime'", LinearLayout.class);
        llEndTimeView = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.llBldTypTip = Utils.findRequiredViewAsType(source, R.id.ll_bld_typ_tip, "field 'llBldTypTip'", LinearLayout.class);
        target.lineChart = Utils.findRequiredViewAsType(source, R.id.line_chart, "field 'lineChart'", LineChart.class);
        target.scroll_view = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scroll_view'", ScrollView.class);
        // viewEmpty is bound as a plain View, so no type cast is checked.
        target.viewEmpty = Utils.findRequiredView(source, R.id.view_empty, "field 'viewEmpty'");
    }

    @Override
    public void unbind() {
        LineBpFragment target = this.target;
        // A cleared target marks the binding as already undone, so a second unbind stops here
        // instead of touching null views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvStartTime = null;
        target.llStartTime = null;
        target.tvEndTime = null;
        target.llEndTime = null;
        target.llBldTypTip = null;
        target.lineChart = null;
        target.scroll_view = null;
        target.viewEmpty = null;

        llStartTimeView.setOnClickListener(null);
        llStartTimeView = null;
        llEndTimeView.setOnClickListener(null);
        llEndTimeView = null;
    }
}
