/*
 * Connects SelectDepartmentDialog's annotated view fields to views in its layout and sends clicks
 * on the confirm and cancel views to its onViewClicked. The constructor looks up each required
 * view and attaches the listeners. unbind reverses this by nulling the fields and detaching the
 * listeners, and it may be called only once.
 */
package com.quaridor.Doctor.ui.dialog;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaridor.Doctor.R;

public class SelectDepartmentDialog_ViewBinding implements Unbinder {
  private SelectDepartmentDialog target;

  /**
   * Kept so unbind can detach the confirm view's listener; the next field does the same for the
   * cancel view.
   */
  private View view7f1001f1;

  private View view7f1001ef;

  public SelectDepartmentDialog_ViewBinding(final SelectDepartmentDialog target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_sure, "field 'tvSure' and method 'onViewClicked'");
    target.tvSure = Utils.castView(view, R.id.tv_sure, "field 'tvSure'", TextView.class);
    view7f1001f1 = view;
    // The debouncing listener ignores a click that follows another too quickly, so a double tap
    // does not confirm or step back twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    view7f1001ef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvSelectTitle = Utils.findRequiredViewAsType(source, R.id.tv_select_title, "field 'tvSelectTitle'", TextView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SelectDepartmentDialog target = this.target;
    // target is cleared right after this check, so a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvSure = null;
    target.tvCancel = null;
    target.tvSelectTitle = null;
    target.rvList = null;

    view7f1001f1.setOnClickListener(null);
    view7f1001f1 = null;
    view7f1001ef.setOnClickListener(null);
    view7f1001ef = null;
  }
}
