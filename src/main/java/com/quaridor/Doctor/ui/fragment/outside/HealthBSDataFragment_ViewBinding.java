/*
 * Finds the TabLayout with id tablayout in the given root view and assigns it to
 * HealthBSDataFragment.tablayout; unbind clears that field.
 */
package com.quaridor.Doctor.ui.fragment.outside;

import android.support.design.widget.TabLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaridor.Doctor.R;

public class HealthBSDataFragment_ViewBinding implements Unbinder {
  private HealthBSDataFragment target;

  public HealthBSDataFragment_ViewBinding(HealthBSDataFragment target, View source) {
    this.target = target;

    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", TabLayout.class);
  }

  @Override
  public void unbind() {
    HealthBSDataFragment target = this.target;
    // A second unbind throws, because target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tablayout = null;
  }
}
