/*
 * Wires PowerActivity's standby, shutdown and container views to onViewClicked. The constructor
 * finds each view by id, keeps a reference to it and sets a debouncing click listener that
 * forwards the clicked view. No activity fields are assigned, because the activity declares no
 * bound views. unbind clears the target, removes all three listeners and drops the references,
 * throwing IllegalStateException if it was already called.
 */
package com.quaridor.Doctor.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaridor.Doctor.R;

public class PowerActivity_ViewBinding implements Unbinder {
  private PowerActivity target;

  private View standbyView;

  private View shutdownView;

  private View containerView;

  @UiThread
  public PowerActivity_ViewBinding(PowerActivity target) {
    // Lookups start from the window's decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PowerActivity_ViewBinding(final PowerActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the layout lacks the id, so all three ids must be present.
    view = Utils.findRequiredView(source, R.id.ll_standby, "method 'onViewClicked'");
    standbyView = view;
    // DebouncingOnClickListener drops a click that comes too soon after an accepted one, so a
    // double tap does not run an action twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_shutdown, "method 'onViewClicked'");
    shutdownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_container, "method 'onViewClicked'");
    containerView = view;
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
    PowerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;


    // Removing the listeners stops the views from forwarding clicks to the released activity.
    standbyView.setOnClickListener(null);
    standbyView = null;
    shutdownView.setOnClickListener(null);
    shutdownView = null;
    containerView.setOnClickListener(null);
    containerView = null;
  }
}
