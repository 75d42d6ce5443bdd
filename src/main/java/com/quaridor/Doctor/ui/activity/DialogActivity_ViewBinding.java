/*
 * Connects DialogActivity to its layout. It finds the confirm and cancel views, stores the confirm
 * view in tvEnsure, and routes clicks on both to onViewClicked through debouncing listeners.
 * unbind reverses this once and fails if called again.
 */
package com.quaridor.Doctor.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaridor.Doctor.R;

public class DialogActivity_ViewBinding implements Unbinder {
  private DialogActivity target;

  private View view279;

  private View view280;

  @UiThread
  public DialogActivity_ViewBinding(DialogActivity target) {
    // With no source view given, the lookups run against the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DialogActivity_ViewBinding(final DialogActivity target, View source) {
    this.target = target;

    View view;
    // tv_ensure is both a field and a click target, so it is found once and cast to TextView;
    // tv_cancel only gets a listener.
    view = Utils.findRequiredView(source, R.id.tv_ensure, "field 'tvEnsure' and method 'onViewClicked'");
    target.tvEnsure = Utils.castView(view, R.id.tv_ensure, "field 'tvEnsure'", TextView.class);
    view279 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
    view280 = view;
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
    DialogActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvEnsure = null;

    view279.setOnClickListener(null);
    view279 = null;
    view280.setOnClickListener(null);
    view280 = null;
  }
}
