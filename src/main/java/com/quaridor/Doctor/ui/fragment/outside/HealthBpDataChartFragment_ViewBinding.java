/*
 * Finds the tip row, line chart, scroll view and empty view by id in the given root view and
 * assigns them to HealthBpDataChartFragment's fields. unbind sets all four fields to null.
 */
package com.quaridor.Doctor.ui.fragment.outside;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaridor.Doctor.R;
import com.github.mikephil.charting.charts.LineChart;

public class HealthBpDataChartFragment_ViewBinding implements Unbinder {
  private HealthBpDataChartFragment target;

  public HealthBpDataChartFragment_ViewBinding(HealthBpDataChartFragment target, View source) {
    this.target = target;

    target.llBldTypTip = Utils.findRequiredViewAsType(source, R.id.ll_bld_typ_tip, "field 'llBldTypTip'", LinearLayout.class);
    target.lineChart = Utils.findRequiredViewAsType(source, R.id.line_chart, "field 'lineChart'", LineChart.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", ScrollView.class);
    // The empty view is looked up as a plain View with no type check; the fragment only toggles
    // its visibility.
    target.viewEmpty = Utils.findRequiredView(source, R.id.view_empty, "field 'viewEmpty'");
  }

  @Override
  public void unbind() {
    HealthBpDataChartFragment target = this.target;
    // Calling unbind a second time throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBldTypTip = null;
    target.lineChart = null;
    target.scrollView = null;
    target.viewEmpty = null;
  }
}
