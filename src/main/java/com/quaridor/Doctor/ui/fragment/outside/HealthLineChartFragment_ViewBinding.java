/*
 * Binds HealthLineChartFragment's views from a root view into the fragment's fields, and sends
 * clicks on five of them to the fragment's single onViewClicked method. The constructor must run
 * before the fragment touches those fields. unbind reverses the work: it nulls the fields and
 * detaches the listeners, and it may be called only once.
 */
package com.quaridor.Doctor.ui.fragment.outside;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaridor.Doctor.R;
import com.linheimx.app.library.charts.LineChart;

public class HealthLineChartFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind. After that it is null, which marks the binding as cleared.
   */
  private HealthLineChartFragment target;

  /**
   * The clickable views are also kept here, apart from the fragment's fields, so unbind can still
   * reach them to remove listeners after it has nulled those fields.
   */
  private View llStartTimeView;
  private View llEndTimeView;
  private View ivWeekView;
  private View ivMonthView;
  private View tvSelectView;

  public HealthLineChartFragment_ViewBinding(final HealthLineChartFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the field, if the id is missing or the view has
    // another type, so a layout mismatch fails at bind time rather than later.
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    // The view is looked up once, then used both for the field cast and for the listener; the
    // description names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.ll_start_time, "field 'llStartTime' and method 'onViewClicked'");
    target.llStartTime = Utils.castView(view, R.id.ll_start_time, "field 'llStartTime'", LinearLayout.class);
    llStartTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five listeners call the same method with the clicked view, so the fragment has to
        // tell them apart by the view's id.
        target.onViewClicked(p0);
      }
    });
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_end_time, "field 'llEndTime' and method 'onViewClicked'");
    target.llEndTime = Utils.castView(view, R.id.ll_end_time, "field 'llEndTime'", LinearLayout.class);
    llEndTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_week, "field 'ivWeek' and method 'onViewClicked'");
    target.ivWeek = Utils.castView(view, R.id.iv_week, "field 'ivWeek'", ImageView.class);
    ivWeekView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_month, "field 'ivMonth' and method 'onViewClicked'");
    target.ivMonth = Utils.castView(view, R.id.iv_month, "field 'ivMonth'", ImageView.class);
    ivMonthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_select, "field 'tvSelect' and method 'onViewClicked'");
    target.tvSelect = Utils.castView(view, R.id.tv_select, "field 'tvSelect'", TextView.class);
    tvSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.lineChart = Utils.findRequiredViewAsType(source, R.id.line_chart, "field 'lineChart'", LineChart.class);
    // viewEmpty is bound as a plain View with no cast, so any view type with this id is accepted.
    target.viewEmpty = Utils.findRequiredView(source, R.id.view_empty, "field 'viewEmpty'");
    target.llBldTip = Utils.findRequiredViewAsType(source, R.id.ll_bld_typ_tip, "field 'llBldTip'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    HealthLineChartFragment target = this.target;
    // A second unbind reaches this check and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvStartTime = null;
    target.llStartTime = null;
    target.tvEndTime = null;
    target.llEndTime = null;
    target.ivWeek = null;
    target.ivMonth = null;
    target.tvSelect = null;
    target.lineChart = null;
    target.viewEmpty = null;
    target.llBldTip = null;

    // Clearing each listener drops the anonymous listener that captured the fragment, so the views
    // no longer keep it reachable.
    llStartTimeView.setOnClickListener(null);
    llStartTimeView = null;
    llEndTimeView.setOnClickListener(null);
    llEndTimeView = null;
    ivWeekView.setOnClickListener(null);
    ivWeekView = null;
    ivMonthView.setOnClickListener(null);
    ivMonthView = null;
    tvSelectView.setOnClickListener(null);
    tvSelectView = null;
  }
}
