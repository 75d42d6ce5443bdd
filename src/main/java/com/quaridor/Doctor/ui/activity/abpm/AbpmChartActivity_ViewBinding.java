/*
 * Connects an AbpmChartActivity to its layout using ButterKnife helpers. The constructor looks up
 * each required view and stores it in the activity's fields. It then hooks the setting and
 * stop-measure views to the activity's onViewClicked through debouncing listeners. unbind reverses
 * this by clearing those fields and both listeners, and it can succeed only once per binding
 * because it nulls the target.
 */
package com.quaridor.Doctor.ui.activity.abpm;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaridor.Doctor.R;
import com.github.mikephil.charting.charts.LineChart;

public class AbpmChartActivity_ViewBinding implements Unbinder {
  private AbpmChartActivity target;

  /**
   * Kept so that unbind can detach the click listener from the setting view later.
   */
  private View tvSettingView;

  private View tvStopMeasureView;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set before this runs.
   */
  public AbpmChartActivity_ViewBinding(AbpmChartActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AbpmChartActivity_ViewBinding(final AbpmChartActivity target, View source) {
    this.target = target;

    // Each findRequiredViewAsType call throws when the id is absent or the view has another class,
    // and the quoted text names the field in that error.
    target.tvDeviceNo = Utils.findRequiredViewAsType(source, R.id.tv_device_no, "field 'tvDeviceNo'", TextView.class);
    target.tvMonitorStatus = Utils.findRequiredViewAsType(source, R.id.tv_monitor_status, "field 'tvMonitorStatus'", TextView.class);
    target.tvMonitorTime = Utils.findRequiredViewAsType(source, R.id.tv_monitor_time, "field 'tvMonitorTime'", TextView.class);
    target.lineChart = Utils.findRequiredViewAsType(source, R.id.line_chart, "field 'lineChart'", LineChart.class);
    target.viewEmpty = Utils.findRequiredView(source, R.id.view_empty, "field 'viewEmpty'");
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.sv_layout, "field 'scrollView'", LinearLayout.class);
    target.ll_setting = Utils.findRequiredViewAsType(source, R.id.ll_setting, "field 'll_setting'", LinearLayout.class);
    View view;
    // Both clickable views go to the same onViewClicked, which has to tell them apart by view id;
    // the debouncing listener suppresses rapid repeat clicks.
    view = Utils.findRequiredView(source, R.id.tv_setting, "method 'onViewClicked'");
    tvSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_stop_measure, "method 'onViewClicked'");
    tvStopMeasureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AbpmChartActivity target = this.target;
    // A second unbind fails here with a clear message instead of touching views that were already
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDeviceNo = null;
    target.tvMonitorStatus = null;
    target.tvMonitorTime = null;
    target.lineChart = null;
    target.viewEmpty = null;
    target.scrollView = null;
    target.ll_setting = null;

    // Removing the listeners drops the references these views hold to the anonymous classes that
    // capture the activity.
    tvSettingView.setOnClickListener(null);
    tvSettingView = null;
    tvStopMeasureView.setOnClickListener(null);
    tvStopMeasureView = null;
  }
}
