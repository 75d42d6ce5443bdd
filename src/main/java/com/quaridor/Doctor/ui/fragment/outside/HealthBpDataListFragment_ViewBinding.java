/*
 * Finds the RecyclerView with id rv_list and the empty view in the given root view and assigns
 * them to HealthBpDataListFragment's fields. unbind sets both fields to null.
 */
package com.quaridor.Doctor.ui.fragment.outside;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaridor.Doctor.R;

public class HealthBpDataListFragment_ViewBinding implements Unbinder {
  private HealthBpDataListFragment target;

  public HealthBpDataListFragment_ViewBinding(HealthBpDataListFragment target, View source) {
    this.target = target;

    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.viewEmpty = Utils.findRequiredView(source, R.id.view_empty, "field 'viewEmpty'");
  }

  @Override
  public void unbind() {
    HealthBpDataListFragment target = this.target;
    // A second unbind throws, because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
    target.viewEmpty = null;
  }
}
