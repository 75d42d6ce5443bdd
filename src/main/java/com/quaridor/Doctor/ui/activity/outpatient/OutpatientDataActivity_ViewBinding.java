/*
 * Binds the outpatient data screen's views to the fields of an OutpatientDataActivity and routes
 * clicks to it. The constructor looks up each view by id under a root view, casts it and assigns
 * it to the activity's field. On eleven of those views it installs a debouncing click listener
 * that forwards to the single target.onViewClicked, so the activity tells the clicks apart by view
 * id. Those eleven views are also kept in this object's own fields so unbind() can detach their
 * listeners. unbind() then clears the activity's fields and may run only once per binding.
 */
package com.quaridor.Doctor.ui.activity.outpatient;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaridor.Doctor.R;
import com.quaridor.Doctor.ui.widget.NoEmjEditText;

public class OutpatientDataActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(); unbind() uses null here to detect a second call.
   */
  private OutpatientDataActivity target;

  /**
   * Each clickable view is kept here rather than read back from the activity, because some of
   * them, such as ll_date_start or iv_refresh, are never assigned to an activity field.
   */
  private View toolbarTitleView;
  private View llDepartmentView;
  private View llDoctorView;
  private View tvCancelView;
  private View llDateStartView;
  private View llDateEndView;
  private View toolbarBackView;
  private View toolbarIvView;
  private View ivClearView;
  private View ivTitleSearchView;
  private View ivRefreshView;

  /**
   * Uses the window's decor view as the search root, so the activity's content must already be
   * set; Utils.findRequiredView throws IllegalStateException when an id is not found under the
   * root.
   */
  public OutpatientDataActivity_ViewBinding(OutpatientDataActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OutpatientDataActivity_ViewBinding(final OutpatientDataActivity target, View source) {
    this.target = target;

    View view;
    // The description string only appears in the exception message when the view is missing or, in
    // castView, when it is not a TextView.
    view = Utils.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle' and method 'onViewClicked'");
    target.toolbarTitle = Utils.castView(view, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    toolbarTitleView = view;
    // DebouncingOnClickListener drops a click arriving while a previous click from any debounced
    // view is still being handled, which prevents double-opening dialogs or double-submitting.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound as a field only; no listener, so unbind() just nulls the field.
    target.tvDepartment = Utils.findRequiredViewAsType(source, R.id.tv_department, "field 'tvDepartment'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_department, "field 'llDepartment' and method 'onViewClicked'");
    target.llDepartment = Utils.castView(view, R.id.ll_department, "field 'llDepartment'", LinearLayout.class);
    llDepartmentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvDoctor = Utils.findRequiredViewAsType(source, R.id.tv_doctor, "field 'tvDoctor'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_doctor, "field 'llDoctor' and method 'onViewClicked'");
    target.llDoctor = Utils.castView(view, R.id.ll_doctor, "field 'llDoctor'", LinearLayout.class);
    llDoctorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvDateStart = Utils.findRequiredViewAsType(source, R.id.tv_date_start, "field 'tvDateStart'", TextView.class);
    target.tvDateEnd = Utils.findRequiredViewAsType(source, R.id.tv_date_end, "field 'tvDateEnd'", TextView.class);
    target.rvOutpatientData = Utils.findRequiredViewAsType(source, R.id.rv_outpatient_data, "field 'rvOutpatientData'", RecyclerView.class);
    target.llBldG = Utils.findRequiredViewAsType(source, R.id.ll_bld_g, "field 'llBldG'", LinearLayout.class);
    target.rvOutpatientDataBp = Utils.findRequiredViewAsType(source, R.id.rv_outpatient_data_bp, "field 'rvOutpatientDataBp'", RecyclerView.class);
    target.llBldP = Utils.findRequiredViewAsType(source, R.id.ll_bld_p, "field 'llBldP'", LinearLayout.class);
    target.rvOutpatientPatient = Utils.findRequiredViewAsType(source, R.id.rv_outpatient_patient, "field 'rvOutpatientPatient'", RecyclerView.class);
    target.llOutpatientPatient = Utils.findRequiredViewAsType(source, R.id.ll_outpatient_patient, "field 'llOutpatientPatient'", LinearLayout.class);
    target.etInput = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'etInput'", NoEmjEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llSearch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
    // Click-only binding: the view is not stored on the activity, so this field is the only
    // reference unbind() has to it.
    view = Utils.findRequiredView(source, R.id.ll_date_start, "method 'onViewClicked'");
    llDateStartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_date_end, "method 'onViewClicked'");
    llDateEndView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar_back, "method 'onViewClicked'");
    toolbarBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar_iv, "method 'onViewClicked'");
    toolbarIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_clear, "method 'onViewClicked'");
    ivClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_title_search, "method 'onViewClicked'");
    ivTitleSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_refresh, "method 'onViewClicked'");
    ivRefreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Taking a local copy and nulling the field before clearing makes a second unbind() hit the
    // null check and throw instead of touching views again.
    OutpatientDataActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.tvDepartment = null;
    target.llDepartment = null;
    target.tvDoctor = null;
    target.llDoctor = null;
    target.tvDateStart = null;
    target.tvDateEnd = null;
    target.rvOutpatientData = null;
    target.llBldG = null;
    target.rvOutpatientDataBp = null;
    target.llBldP = null;
    target.rvOutpatientPatient = null;
    target.llOutpatientPatient = null;
    target.etInput = null;
    target.tvCancel = null;
    target.llSearch = null;

    // Removing the listeners matters because each anonymous listener captures the activity; a view
    // outliving the binding would otherwise keep the activity reachable.
    toolbarTitleView.setOnClickListener(null);
    toolbarTitleView = null;
    llDepartmentView.setOnClickListener(null);
    llDepartmentView = null;
    llDoctorView.setOnClickListener(null);
    llDoctorView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    llDateStartView.setOnClickListener(null);
    llDateStartView = null;
    llDateEndView.setOnClickListener(null);
    llDateEndView = null;
    toolbarBackView.setOnClickListener(null);
    toolbarBackView = null;
    toolbarIvView.setOnClickListener(null);
    toolbarIvView = null;
    ivClearView.setOnClickListener(null);
    ivClearView = null;
    ivTitleSearchView.setOnClickListener(null);
    ivTitleSearchView = null;
    ivRefreshView.setOnClickListener(null);
    ivRefreshView = null;
  }
}
