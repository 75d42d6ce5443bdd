/*
 * Butter Knife binding for LineFragment. The constructor looks up each required view in source and
 * writes it into the fragment's package-private fields, and it wires the start and end date rows
 * to onViewClicked. unbind clears those fields and listeners and may run only once.
 */
package com.quaridor.Doctor.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaridor.Doctor.R;
import com.quaridor.Doctor.ui.widget.LinePieView;
import com.linheimx.app.library.charts.LineChart;

public class LineFragment_ViewBinding implements Unbinder {
  private LineFragment target;

  /**
   * The two rows are kept so that unbind can detach their click listeners.
   */
  private View viewStartTime;

  private View viewEndTime;

  public LineFragment_ViewBinding(final LineFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from the layout or the view has another type, so a
    // layout change shows up at bind time.
    target.scroll_view = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scroll_view'", ScrollView.class);
    target.tvSelect = Utils.findRequiredViewAsType(source, R.id.tv_select, "field 'tvSelect'", TextView.class);
    target.llSelect = Utils.findRequiredViewAsType(source, R.id.ll_select, "field 'llSelect'", LinearLayout.class);
    target.lineChart = Utils.findRequiredViewAsType(source, R.id.line_chart, "field 'lineChart'", LineChart.class);
    target.viewEmpty = Utils.findRequiredView(source, R.id.view_empty, "field 'viewEmpty'");
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.pieTotal = Utils.findRequiredViewAsType(source, R.id.pie_total, "field 'pieTotal'", LinePieView.class);
    view = Utils.findRequiredView(source, R.id.ll_start_time, "method 'onViewClicked'");
    viewStartTime = view;
    // The debouncing listener drops a click that follows too closely on another, so a double tap
    // opens the date picker only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_end_time, "method 'onViewClicked'");
    viewEndTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    LineFragment target = this.target;
    // target is nulled right after this check, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scroll_view = null;
    target.tvSelect = null;
    target.llSelect = null;
    target.lineChart = null;
    target.viewEmpty = null;
    target.tvStartTime = null;
    target.tvEndTime = null;
    target.tvTitle = null;
    target.pieTotal = null;

    viewStartTime.setOnClickListener(null);
    viewStartTime = null;
    viewEndTime.setOnClickListener(null);
    viewEndTime = null;
  }
}
