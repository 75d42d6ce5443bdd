/*
 * Binds the dialog's title, selection-title, list, confirm and cancel views from an inflated
 * layout into the target's fields. Clicks on confirm and cancel both go to the target's single
 * onViewClicked, which tells them apart by view ID. The constructor must run after the layout
 * exists, and unbind reverses every assignment and may be called only once.
 */
package com.quaridor.Doctor.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaridor.Doctor.R;

public class SelectPermissionDialog2_ViewBinding implements Unbinder {
  private SelectPermissionDialog2 target;

  /**
   * Kept so unbind can detach the click listener after the target's own field has been cleared.
   */
  private View tvSureView;

  private View tvCancelView;

  @UiThread
  public SelectPermissionDialog2_ViewBinding(final SelectPermissionDialog2 target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The description string only feeds the error raised when the ID is absent from the layout.
    view = Utils.findRequiredView(source, R.id.tv_sure, "field 'tvSure' and method 'onViewClicked'");
    target.tvSure = Utils.castView(view, R.id.tv_sure, "field 'tvSure'", TextView.class);
    tvSureView = view;
    // The debouncing listener drops a repeat click that arrives before the previous one has been
    // handled, so one tap cannot trigger the action twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvSelectTitle = Utils.findRequiredViewAsType(source, R.id.tv_select_title, "field 'tvSelectTitle'", TextView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectPermissionDialog2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes a second unbind fail at the check above instead of reaching
    // views that are already nulled.
    this.target = null;

    target.tvTitle = null;
    target.tvSure = null;
    target.tvCancel = null;
    target.tvSelectTitle = null;
    target.rvList = null;

    tvSureView.setOnClickListener(null);
    tvSureView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
  }
}
