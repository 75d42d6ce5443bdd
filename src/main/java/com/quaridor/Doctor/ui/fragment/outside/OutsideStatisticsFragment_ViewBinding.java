/*
 * Connects OutsideStatisticsFragment's view fields to the views with matching ids under the given
 * root, casting each to its declared type. Utils throws when a required id is missing, so every
 * bound field is non-null once the constructor returns. The three statistics labels also get
 * debounced click listeners that pass the clicked view to target.onViewClicked. Those views are
 * kept in fields so that unbind can detach the listeners. unbind nulls every field the constructor
 * set, and a second call throws IllegalStateException.
 */
package com.quaridor.Doctor.ui.fragment.outside;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaridor.Doctor.R;
import com.quaridor.Doctor.ui.widget.CustomScrollView;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.PieChart;

public class OutsideStatisticsFragment_ViewBinding implements Unbinder {
  private OutsideStatisticsFragment target;

  /**
   * Kept only so that unbind can remove the click listeners from the same views the constructor
   * set them on.
   */
  private View patientStatisticsClickView;
  private View dataStatisticsClickView;
  private View deviceStatisticsClickView;

  /**
   * target is final because the anonymous click listeners capture it.
   */
  public OutsideStatisticsFragment_ViewBinding(final OutsideStatisticsFragment target,
      View source) {
    this.target = target;

    View view;
    // Each lookup searches source for the id and checks that the view is the given class. If
    // either check fails, the error message names the field.
    target.tvPatientNum = Utils.findRequiredViewAsType(source, R.id.tv_patient_num, "field 'tvPatientNum'", TextView.class);
    target.tvBldNum = Utils.findRequiredViewAsType(source, R.id.tv_bld_num, "field 'tvBldNum'", TextView.class);
    target.tvBpNum = Utils.findRequiredViewAsType(source, R.id.tv_bp_num, "field 'tvBpNum'", TextView.class);
    target.tvNewPatient = Utils.findRequiredViewAsType(source, R.id.tv_new_patient, "field 'tvNewPatient'", TextView.class);
    target.tvBldCheckNum = Utils.findRequiredViewAsType(source, R.id.tv_bld_check_num, "field 'tvBldCheckNum'", TextView.class);
    target.tvBpCheckNum = Utils.findRequiredViewAsType(source, R.id.tv_bp_check_num, "field 'tvBpCheckNum'", TextView.class);
    target.tvNewPatient2 = Utils.findRequiredViewAsType(source, R.id.tv_new_patient2, "field 'tvNewPatient2'", TextView.class);
    target.tvBldCheckNum2 = Utils.findRequiredViewAsType(source, R.id.tv_bld_check_num2, "field 'tvBldCheckNum2'", TextView.class);
    target.tvBpCheckNum2 = Utils.findRequiredViewAsType(source, R.id.tv_bp_check_num2, "field 'tvBpCheckNum2'", TextView.class);
    target.tvLast7BldNum = Utils.findRequiredViewAsType(source, R.id.tv_last_7_bld_num, "field 'tvLast7BldNum'", TextView.class);
    target.tvLast7BpNum = Utils.findRequiredViewAsType(source, R.id.tv_last_7_bp_num, "field 'tvLast7BpNum'", TextView.class);
    target.tvChartCheckNum = Utils.findRequiredViewAsType(source, R.id.tv_chart_check_num, "field 'tvChartCheckNum'", TextView.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.barchart = Utils.findRequiredViewAsType(source, R.id.barchart, "field 'barchart'", BarChart.class);
    target.tvBindNum = Utils.findRequiredViewAsType(source, R.id.tv_bind_num, "field 'tvBindNum'", TextView.class);
    target.tvNotBindNum = Utils.findRequiredViewAsType(source, R.id.tv_not_bind_num, "field 'tvNotBindNum'", TextView.class);
    target.picChart = Utils.findRequiredViewAsType(source, R.id.pic_chart, "field 'picChart'", PieChart.class);
    // Using findRequiredView plus castView keeps the plain View for attaching the listener. The
    // description names both the field and the method, so a missing-view error points at both.
    view = Utils.findRequiredView(source, R.id.tv_patient_statistics, "field 'tvPatientStatistics' and method 'onViewClicked'");
    target.tvPatientStatistics = Utils.castView(view, R.id.tv_patient_statistics, "field 'tvPatientStatistics'", TextView.class);
    patientStatisticsClickView = view;
    // DebouncingOnClickListener suppresses rapid repeated taps, so a quick double tap reaches
    // onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_data_statistics, "field 'tvDataStatistics' and method 'onViewClicked'");
    target.tvDataStatistics = Utils.castView(view, R.id.tv_data_statistics, "field 'tvDataStatistics'", TextView.class);
    dataStatisticsClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_device_statistics, "field 'tvDeviceStatistics' and method 'onViewClicked'");
    target.tvDeviceStatistics = Utils.castView(view, R.id.tv_device_statistics, "field 'tvDeviceStatistics'", TextView.class);
    deviceStatisticsClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", CustomScrollView.class);
  }

  @Override
  public void unbind() {
    OutsideStatisticsFragment target = this.target;
    // Guards against unbinding twice. target is cleared before the fields, so a repeat call fails
    // at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPatientNum = null;
    target.tvBldNum = null;
    target.tvBpNum = null;
    target.tvNewPatient = null;
    target.tvBldCheckNum = null;
    target.tvBpCheckNum = null;
    target.tvNewPatient2 = null;
    target.tvBldCheckNum2 = null;
    target.tvBpCheckNum2 = null;
    target.tvLast7BldNum = null;
    target.tvLast7BpNum = null;
    target.tvChartCheckNum = null;
    target.tv1 = null;
    target.barchart = null;
    target.tvBindNum = null;
    target.tvNotBindNum = null;
    target.picChart = null;
    target.tvPatientStatistics = null;
    target.tvDataStatistics = null;
    target.tvDeviceStatistics = null;
    target.scrollView = null;

    // Detaches each listener, which holds the fragment through target, and then drops the stored
    // view reference.
    patientStatisticsClickView.setOnClickListener(null);
    patientStatisticsClickView = null;
    dataStatisticsClickView.setOnClickListener(null);
    dataStatisticsClickView = null;
    deviceStatisticsClickView.setOnClickListener(null);
    deviceStatisticsClickView = null;
  }
}
