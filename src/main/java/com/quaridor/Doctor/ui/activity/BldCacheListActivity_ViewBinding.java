/*
 * Binds BldCacheListActivity's rvList field to the view with id rv_list, found under the
 * activity's decor view or a given root, and fails if that view is missing. unbind clears the
 * field and the target reference; a second unbind throws IllegalStateException.
 */
package com.quaridor.Doctor.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaridor.Doctor.R;

public class BldCacheListActivity_ViewBinding implements Unbinder {
  private BldCacheListActivity target;

  @UiThread
  public BldCacheListActivity_ViewBinding(BldCacheListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BldCacheListActivity_ViewBinding(BldCacheListActivity target, View source) {
    this.target = target;

    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BldCacheListActivity target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
  }
}
