/*
 * Connects OrgTreeDialog's five view fields to its layout by id, and sends clicks on both the
 * confirm and the cancel view to the same onViewClicked(View). That method tells them apart by the
 * clicked view's id. unbind clears the fields and both listeners, and it may run only once. The
 * constructor must run on the UI thread before the dialog uses any bound field.
 */
package com.quaridor.Doctor.ui.dialog;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaridor.Doctor.R;

public class OrgTreeDialog_ViewBinding implements Unbinder {
  private OrgTreeDialog target;

  private View sureView;

  private View cancelView;

  @UiThread
  public OrgTreeDialog_ViewBinding(OrgTreeDialog target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The confirm view is looked up once and used for both the field and the click listener.
    view = Utils.findRequiredView(source, R.id.tv_sure, "field 'tvSure' and method 'onViewClicked'");
    target.tvSure = Utils.castView(view, R.id.tv_sure, "field 'tvSure'", TextView.class);
    sureView = view;
    // Debouncing drops repeated taps that arrive together, so one double tap cannot confirm twice
    // or step back two levels.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passing the clicked view lets onViewClicked switch on its id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Any of these ids missing from the layout makes binding fail instead of leaving a null field.
    target.tvSelectTitle = Utils.findRequiredViewAsType(source, R.id.tv_select_title, "field 'tvSelectTitle'", TextView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    OrgTreeDialog target = this.target;
    // A second unbind throws, because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvSure = null;
    target.tvCancel = null;
    target.tvSelectTitle = null;
    target.rvList = null;

    // The listeners close over the dialog, so removing them drops those references.
    sureView.setOnClickListener(null);
    sureView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
