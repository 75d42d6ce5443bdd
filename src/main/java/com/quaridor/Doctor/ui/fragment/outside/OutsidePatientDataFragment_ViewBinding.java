/*
 * Connects OutsidePatientDataFragment's tablayout field to the TabLayout with id tablayout under
 * the given root view. unbind clears that field, and a second unbind throws IllegalStateException
 * because target is already null.
 */
package com.quaridor.Doctor.ui.fragment.outside;

import android.support.design.widget.TabLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaridor.Doctor.R;

public class OutsidePatientDataFragment_ViewBinding implements Unbinder {
  private OutsidePatientDataFragment target;

  public OutsidePatientDataFragment_ViewBinding(OutsidePatientDataFragment target, View source) {
    this.target = target;

    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", TabLayout.class);
  }

  @Override
  public void unbind() {
    OutsidePatientDataFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tablayout = null;
  }
}
