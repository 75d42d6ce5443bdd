/*
 * Wires NoLoginBldRecordActivity's annotated fields and click method to views looked up under a
 * root view, and undoes that in unbind. The one-argument constructor uses the activity window's
 * decor view as the root. Each of the three clickable views gets a listener that forwards to
 * onViewClicked, and is kept in a field so unbind can detach it. unbind nulls the activity's view
 * fields and fails if called twice.
 */
package com.quaridor.Doctor.ui.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaridor.Doctor.R;

public class NoLoginBldRecordActivity_ViewBinding implements Unbinder {
  private NoLoginBldRecordActivity target;

  /**
   * Views kept only so unbind can remove their click listeners.
   */
  private View view7f090363;
  private View view7f090249;
  private View view7f090230;

  @UiThread
  public NoLoginBldRecordActivity_ViewBinding(NoLoginBldRecordActivity target) {
    // Looks up views from the whole window, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NoLoginBldRecordActivity_ViewBinding(final NoLoginBldRecordActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup fails with an error naming the field when the view is missing or of the
    // wrong type.
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.tvCanduan = Utils.findRequiredViewAsType(source, R.id.tv_canduan, "field 'tvCanduan'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    view7f090363 = view;
    // ButterKnife's debouncing listener drops a click that follows another too quickly, then
    // forwards to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llDelete = Utils.findRequiredViewAsType(source, R.id.ll_delete, "field 'llDelete'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_all_choose, "field 'tvAllChoose' and method 'onViewClicked'");
    target.tvAllChoose = Utils.castView(view, R.id.tv_all_choose, "field 'tvAllChoose'", TextView.class);
    view7f090249 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_clear is bound only to the method; the activity keeps no field for it.
    view = Utils.findRequiredView(source, R.id.tv_clear, "method 'onViewClicked'");
    view7f090230 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    NoLoginBldRecordActivity target = this.target;
    // A second unbind throws, because target was nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
    target.tvCanduan = null;
    target.tvRight = null;
    target.llDelete = null;
    target.tvAllChoose = null;

    // Removing listeners stops these views from calling into the unbound activity.
    view7f090363.setOnClickListener(null);
    view7f090363 = null;
    view7f090249.setOnClickListener(null);
    view7f090249 = null;
    view7f090230.setOnClickListener(null);
    view7f090230 = null;
  }
}
