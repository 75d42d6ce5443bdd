/*
 * Attaches the chart container, the chart and the empty view used by TempCoordinatesFragment to
 * its fields through ButterKnife, and unbind nulls them again; unbind succeeds only once per
 * binding.
 */
package com.quaridor.Doctor.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaridor.Doctor.R;
import com.linheimx.app.library.charts.LineChart;

public class TempCoordinatesFragment_ViewBinding implements Unbinder {
  private TempCoordinatesFragment target;

  @UiThread
  public TempCoordinatesFragment_ViewBinding(TempCoordinatesFragment target, View source) {
    this.target = target;

    target.llCoordinate = Utils.findRequiredViewAsType(source, R.id.ll_coordinate, "field 'llCoordinate'", LinearLayout.class);
    target.lineChart = Utils.findRequiredViewAsType(source, R.id.line_chart, "field 'lineChart'", LineChart.class);
    target.viewEmpty = Utils.findRequiredViewAsType(source, R.id.view_empty, "field 'viewEmpty'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TempCoordinatesFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llCoordinate = null;
    target.lineChart = null;
    target.viewEmpty = null;
  }
}
