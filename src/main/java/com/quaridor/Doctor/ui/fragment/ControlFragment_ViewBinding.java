/*
 * Binds ControlFragment's list, time label, time row and time container, and routes taps on the
 * time row to the fragment's onViewClicked through a debounced listener; unbind() reverses this
 * once and throws if called again.
 */
package com.quaridor.Doctor.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaridor.Doctor.R;

public class ControlFragment_ViewBinding implements Unbinder {
  private ControlFragment target;

  private View view7f0800dd;

  public ControlFragment_ViewBinding(final ControlFragment target, View source) {
    this.target = target;

    View view;
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    // ll_time is the only clickable view here, so it alone is kept in a field for unbind() to
    // detach.
    view = Utils.findRequiredView(source, R.id.ll_time, "field 'llTime' and method 'onViewClicked'");
    target.llTime = Utils.castView(view, R.id.ll_time, "field 'llTime'", LinearLayout.class);
    view7f0800dd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llTimeContainer = Utils.findRequiredViewAsType(source, R.id.ll_time_container, "field 'llTimeContainer'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ControlFragment target = this.target;
    // A second unbind() finds target already null and throws IllegalStateException instead of
    // touching views that were released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
    target.tvTime = null;
    target.llTime = null;
    target.llTimeContainer = null;

    view7f0800dd.setOnClickListener(null);
    view7f0800dd = null;
  }
}
