/*
 * Connects NotifyOutsideListActivity to its layout. The constructors look up R.id.rv_list as a
 * RecyclerView and store it in rvList, and unbind clears that field. Binding from the activity
 * alone uses its window decor view as the lookup root.
 */
package com.quaridor.Doctor.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaridor.Doctor.R;

public class NotifyOutsideListActivity_ViewBinding implements Unbinder {
  private NotifyOutsideListActivity target;

  @UiThread
  public NotifyOutsideListActivity_ViewBinding(NotifyOutsideListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NotifyOutsideListActivity_ViewBinding(NotifyOutsideListActivity target, View source) {
    this.target = target;

    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NotifyOutsideListActivity target = this.target;
    // A second unbind call fails here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
  }
}
