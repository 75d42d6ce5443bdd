/*
 * Assigns DataStatisticsFragment's grid field from the layout and nulls it on unbind, which throws
 * if called a second time.
 */
package com.quaridor.Doctor.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaridor.Doctor.R;

public class DataStatisticsFragment_ViewBinding implements Unbinder {
  private DataStatisticsFragment target;

  public DataStatisticsFragment_ViewBinding(DataStatisticsFragment target, View source) {
    this.target = target;

    // The field rvGrid is bound to the layout id rv_list, so both names must stay in step with the
    // layout.
    target.rvGrid = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvGrid'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    DataStatisticsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvGrid = null;
  }
}
