/*
 * Binds HealthListFragment's single RecyclerView, id rv_list, into its rvList field, and fails at
 * once if the layout lacks it. unbind clears the field and throws if called a second time.
 */
package com.quaridor.Doctor.ui.fragment.outside;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaridor.Doctor.R;

public class HealthListFragment_ViewBinding implements Unbinder {
  private HealthListFragment target;

  public HealthListFragment_ViewBinding(HealthListFragment target, View source) {
    this.target = target;

    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    HealthListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
  }
}
