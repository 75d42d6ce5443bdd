/*
 * Connects ABPMNomDataFragment.rvListNom to the rv_list_nom RecyclerView in the given layout and
 * clears it again on unbind. findRequiredViewAsType fails if the view is missing or has another
 * type. unbind works once; a second call throws IllegalStateException.
 */
package com.quaridor.Doctor.ui.fragment.abpm;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaridor.Doctor.R;

public class ABPMNomDataFragment_ViewBinding implements Unbinder {
  private ABPMNomDataFragment target;

  public ABPMNomDataFragment_ViewBinding(ABPMNomDataFragment target, View source) {
    this.target = target;

    target.rvListNom = Utils.findRequiredViewAsType(source, R.id.rv_list_nom, "field 'rvListNom'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ABPMNomDataFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvListNom = null;
  }
}
