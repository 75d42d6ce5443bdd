/*
 * Connects HealthStaticsFragment to its layout with ButterKnife. The constructor looks up each
 * view by id, checks its type and assigns it to the fragment's @BindView field; a missing or
 * wrongly typed view throws. Four of these views also get click listeners that forward to
 * onViewClicked, and they are kept in fields. unbind clears the fragment's fields and removes
 * those listeners, and it may run only once per binding.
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
import com.quaridor.Doctor.ui.widget.LinePieView;
import com.github.mikephil.charting.charts.BarChart;

public class HealthStaticsFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private HealthStaticsFragment target;

  /**
   * Holds the start-date row so unbind can remove its click listener. The other three view fields
   * below do the same for their views.
   */
  private View view2131296972;

  private View view2131296875;

  private View view2131296776;

  private View view2131296720;

  public HealthStaticsFragment_ViewBinding(final HealthStaticsFragment target, View source) {
    this.target = target;

    View view;
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    // One lookup serves both the field and the click binding, so the message names both. It
    // appears if the id is not found in the layout.
    view = Utils.findRequiredView(source, R.id.ll_start_time, "field 'llStartTime' and method 'onViewClicked'");
    target.llStartTime = Utils.castView(view, R.id.ll_start_time, "field 'llStartTime'", LinearLayout.class);
    view2131296972 = view;
    // ButterKnife's DebouncingOnClickListener drops further clicks that arrive before the pending
    // one has been handled, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_end_time, "field 'llEndTime' and method 'onViewClicked'");
    target.llEndTime = Utils.castView(view, R.id.ll_end_time, "field 'llEndTime'", LinearLayout.class);
    view2131296875 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llSelectDate = Utils.findRequiredViewAsType(source, R.id.ll_select_date, "field 'llSelectDate'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_week, "field 'ivWeek' and method 'onViewClicked'");
    target.ivWeek = Utils.castView(view, R.id.iv_week, "field 'ivWeek'", ImageView.class);
    view2131296776 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_month, "field 'ivMonth' and method 'onViewClicked'");
    target.ivMonth = Utils.castView(view, R.id.iv_month, "field 'ivMonth'", ImageView.class);
    view2131296720 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvDabiaolv = Utils.findRequiredViewAsType(source, R.id.tv_dabiaolv, "field 'tvDabiaolv'", TextView.class);
    target.tvMeasureNum = Utils.findRequiredViewAsType(source, R.id.tv_measure_num, "field 'tvMeasureNum'", TextView.class);
    target.pieTotal = Utils.findRequiredViewAsType(source, R.id.pie_total, "field 'pieTotal'", LinePieView.class);
    target.llMinimum = Utils.findRequiredViewAsType(source, R.id.ll_minimum, "field 'llMinimum'", LinearLayout.class);
    target.llMaximum = Utils.findRequiredViewAsType(source, R.id.ll_maximum, "field 'llMaximum'", LinearLayout.class);
    target.tvMinimum = Utils.findRequiredViewAsType(source, R.id.tv_minimum, "field 'tvMinimum'", TextView.class);
    target.tvMaximum = Utils.findRequiredViewAsType(source, R.id.tv_maximum, "field 'tvMaximum'", TextView.class);
    target.tvAverageValue = Utils.findRequiredViewAsType(source, R.id.tv_average_value, "field 'tvAverageValue'", TextView.class);
    target.barchart1 = Utils.findRequiredViewAsType(source, R.id.barchart1, "field 'barchart1'", BarChart.class);
    target.barchart2 = Utils.findRequiredViewAsType(source, R.id.barchart2, "field 'barchart2'", BarChart.class);
  }

  @Override
  public void unbind() {
    HealthStaticsFragment target = this.target;
    // A second call finds target already null and fails instead of detaching listeners twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these lets the old views be freed while the fragment itself lives on.
    target.tvStartTime = null;
    target.llStartTime = null;
    target.tvEndTime = null;
    target.llEndTime = null;
    target.llSelectDate = null;
    target.ivWeek = null;
    target.ivMonth = null;
    target.tvDabiaolv = null;
    target.tvMeasureNum = null;
    target.pieTotal = null;
    target.llMinimum = null;
    target.llMaximum = null;
    target.tvMinimum = null;
    target.tvMaximum = null;
    target.tvAverageValue = null;
    target.barchart1 = null;
    target.barchart2 = null;

    // The listeners hold the fragment as target, so removing them stops the old views from keeping
    // it in memory.
    view2131296972.setOnClickListener(null);
    view2131296972 = null;
    view2131296875.setOnClickListener(null);
    view2131296875 = null;
    view2131296776.setOnClickListener(null);
    view2131296776 = null;
    view2131296720.setOnClickListener(null);
    view2131296720 = null;
  }
}
