/*
 * Connects PatientMgrFragment's annotated view fields to the views inside a given layout root. It
 * sends clicks on the status row and both date rows to the fragment's onViewClicked, and clicks on
 * the cancel/query label to onSearchClick. The constructor does every lookup at once, and unbind
 * reverses it by nulling the fragment's fields and detaching the listeners. Each view with a
 * listener is also kept in its own field, so unbind can still reach it after the fragment's fields
 * are cleared.
 */
package com.quaridor.Doctor.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaridor.Doctor.R;
import com.quaridor.Doctor.ui.widget.NoEmjEditText;

public class PatientMgrFragment_ViewBinding implements Unbinder {
  /**
   * The bound fragment; unbind sets it to null, which marks the binding as cleared.
   */
  private PatientMgrFragment target;

  /**
   * These four fields are kept only so unbind can remove their click listeners.
   */
  private View view7f0902b4;

  private View view7f0902b7;

  private View view7f0902b6;

  private View view7f0904b1;

  @UiThread
  public PatientMgrFragment_ViewBinding(final PatientMgrFragment target, View source) {
    this.target = target;

    View view;
    target.topView = Utils.findRequiredViewAsType(source, R.id.patmgr_dialog_search, "field 'topView'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_patient_status, "field 'llPatStatus' and method 'onViewClicked'");
    target.llPatStatus = Utils.castView(view, R.id.ll_patient_status, "field 'llPatStatus'", LinearLayout.class);
    view7f0902b4 = view;
    // The debouncing listener filters rapid repeat taps; the clicked view is passed on so
    // onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPatStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvPatStatus'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_patmgr_date_start, "field 'llPatDateStart' and method 'onViewClicked'");
    target.llPatDateStart = Utils.castView(view, R.id.ll_patmgr_date_start, "field 'llPatDateStart'", LinearLayout.class);
    view7f0902b7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvDateStart = Utils.findRequiredViewAsType(source, R.id.tv_date_start, "field 'tvDateStart'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_patmgr_date_end, "field 'llPatDateEnd' and method 'onViewClicked'");
    target.llPatDateEnd = Utils.castView(view, R.id.ll_patmgr_date_end, "field 'llPatDateEnd'", LinearLayout.class);
    view7f0902b6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvDateEnd = Utils.findRequiredViewAsType(source, R.id.tv_date_end, "field 'tvDateEnd'", TextView.class);
    target.etInput = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'etInput'", NoEmjEditText.class);
    // This label is wired to onSearchClick, unlike the three rows above, which share
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onSearchClick'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    view7f0904b1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearchClick(p0);
      }
    });
    target.rvList = Utils.findRequiredViewAsType(source, R.id.patmgr_list_rv, "field 'rvList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PatientMgrFragment target = this.target;
    // A second call finds target already null and throws, so clearing happens at most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topView = null;
    target.llPatStatus = null;
    target.tvPatStatus = null;
    target.llPatDateStart = null;
    target.tvDateStart = null;
    target.llPatDateEnd = null;
    target.tvDateEnd = null;
    target.etInput = null;
    target.tvCancel = null;
    target.rvList = null;

    // Removing the listeners stops these views from keeping the fragment reachable through the
    // anonymous click handlers.
    view7f0902b4.setOnClickListener(null);
    view7f0902b4 = null;
    view7f0902b7.setOnClickListener(null);
    view7f0902b7 = null;
    view7f0902b6.setOnClickListener(null);
    view7f0902b6 = null;
    view7f0904b1.setOnClickListener(null);
    view7f0904b1 = null;
  }
}
