/*
 * Binds `rvListDeleted` to the layout's RecyclerView and throws if the id is missing or has
 * another type. `unbind` clears the field and throws if the bindings were already cleared.
 */
package com.quaridor.Doctor.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaridor.Doctor.R;

public class BloodDeletedFragment_ViewBinding implements Unbinder {
  private BloodDeletedFragment target;

  public BloodDeletedFragment_ViewBinding(BloodDeletedFragment target, View source) {
    this.target = target;

    target.rvListDeleted = Utils.findRequiredViewAsType(source, R.id.rv_list_deleted, "field 'rvListDeleted'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    BloodDeletedFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvListDeleted = null;
  }
}
