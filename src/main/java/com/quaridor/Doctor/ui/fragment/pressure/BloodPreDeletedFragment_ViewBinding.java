/*
 * Binds the RecyclerView with id rv_list_deleted to BloodPreDeletedFragment.rvListDeleted when
 * constructed. unbind clears that field and then rejects any repeated call.
 */
package com.quaridor.Doctor.ui.fragment.pressure;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaridor.Doctor.R;

public class BloodPreDeletedFragment_ViewBinding implements Unbinder {
  private BloodPreDeletedFragment target;

  public BloodPreDeletedFragment_ViewBinding(BloodPreDeletedFragment target, View source) {
    this.target = target;

    target.rvListDeleted = Utils.findRequiredViewAsType(source, R.id.rv_list_deleted, "field 'rvListDeleted'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    BloodPreDeletedFragment target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvListDeleted = null;
  }
}
