/*
 * Binds TempDeletedFragment's rvList to the rv_list view when it is constructed and clears it in
 * unbind. The lookup throws if the layout has no rv_list or it is not a RecyclerView, and a second
 * unbind throws.
 */
package com.quaridor.Doctor.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaridor.Doctor.R;

public class TempDeletedFragment_ViewBinding implements Unbinder {
  private TempDeletedFragment target;

  @UiThread
  public TempDeletedFragment_ViewBinding(TempDeletedFragment target, View source) {
    this.target = target;

    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TempDeletedFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // rvList is null from here on, so later list access in the fragment would fail.
    target.rvList = null;
  }
}
