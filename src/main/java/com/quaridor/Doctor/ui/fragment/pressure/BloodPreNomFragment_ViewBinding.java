/*
 * Binds the RecyclerView with id rv_list_nom to BloodPreNomFragment.rvListNom when constructed.
 * unbind clears that field and then refuses any repeated call.
 */
package com.quaridor.Doctor.ui.fragment.pressure;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaridor.Doctor.R;

public class BloodPreNomFragment_ViewBinding implements Unbinder {
  private BloodPreNomFragment target;

  public BloodPreNomFragment_ViewBinding(BloodPreNomFragment target, View source) {
    this.target = target;

    target.rvListNom = Utils.findRequiredViewAsType(source, R.id.rv_list_nom, "field 'rvListNom'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    BloodPreNomFragment target = this.target;
    // target is null after the first unbind, so calling unbind again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvListNom = null;
  }
}
