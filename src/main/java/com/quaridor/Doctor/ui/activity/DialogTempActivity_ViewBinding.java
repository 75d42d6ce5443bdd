/*
 * Hooks the temp prompt's cancel and ensure views to DialogTempActivity.onViewClicked through
 * debouncing click listeners. Neither view is kept as an activity field, only in view280 and
 * view279 for unbind.
 */
package com.quaridor.Doctor.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaridor.Doctor.R;

public class DialogTempActivity_ViewBinding implements Unbinder {
  private DialogTempActivity target;

  private View view279;

  private View view280;

  @UiThread
  public DialogTempActivity_ViewBinding(DialogTempActivity target) {
    // Defaults the lookup root to the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DialogTempActivity_ViewBinding(final DialogTempActivity target, View source) {
    this.target = target;

    View view;
    // The lookup fails with an exception if the layout has no such id, and names onViewClicked in
    // the message.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
    view280 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ensure, "method 'onViewClicked'");
    view279 = view;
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
    DialogTempActivity target = this.target;
    // unbind runs only once; after it, target is null and both listeners are detached.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    view280.setOnClickListener(null);
    view280 = null;
    view279.setOnClickListener(null);
    view279 = null;
  }
}
