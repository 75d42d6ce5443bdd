/*
 * Butter Knife binding for the inside detail screen. It finds R.id.rv_list in the decor view or a
 * given root and stores it in rvList. unbind nulls that field and the target, so a second unbind
 * throws IllegalStateException.
 */
package com.quaridor.Doctor.ui.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaridor.Doctor.R;

public class NotifyInsideDetailActivity_ViewBinding implements Unbinder {
  private NotifyInsideDetailActivity target;

  @UiThread
  public NotifyInsideDetailActivity_ViewBinding(NotifyInsideDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NotifyInsideDetailActivity_ViewBinding(NotifyInsideDetailActivity target, View source) {
    this.target = target;

    // A missing view or a view of the wrong type makes the lookup throw instead of leaving rvList
    // null.
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    NotifyInsideDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
  }
}
