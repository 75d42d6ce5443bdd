/*
 * Connects TempDataChartFragment to its layout. The constructor looks up the two date labels and
 * sends clicks on the ll_start_time and ll_end_time rows to the fragment's onViewClicked, and
 * unbind reverses all of it. Each lookup throws if the layout lacks the id or the type differs, so
 * removing one from the layout fails when the views are bound.
 */
package com.quaridor.Doctor.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaridor.Doctor.R;

public class TempDataChartFragment_ViewBinding implements Unbinder {
  private TempDataChartFragment target;

  /**
   * The row views are kept only so that unbind can detach their listeners.
   */
  private View llStartTimeView;
  private View llEndTimeView;

  @UiThread
  public TempDataChartFragment_ViewBinding(final TempDataChartFragment target, View source) {
    this.target = target;

    View view;
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_start_time, "method 'onViewClicked'");
    llStartTimeView = view;
    // The debouncing listener filters out rapid repeat taps before calling onViewClicked with the
    // tapped view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_end_time, "method 'onViewClicked'");
    llEndTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TempDataChartFragment target = this.target;
    // A second unbind call throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fragment's fields and the row listeners lets the old view hierarchy be
    // released; the labels must not be used after this.
    target.tvStartTime = null;
    target.tvEndTime = null;

    llStartTimeView.setOnClickListener(null);
    llStartTimeView = null;
    llEndTimeView.setOnClickListener(null);
    llEndTimeView = null;
  }
}
