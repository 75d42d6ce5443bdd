/*
 * Binds the fragment's switch, two lists and info text to views found by id in the given root;
 * Utils fails the binding if a required view is missing or of the wrong type. unbind clears those
 * fields and the stored target, so a second call throws IllegalStateException.
 */
package com.quaridor.Doctor.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaridor.Doctor.R;
import com.kyleduo.switchbutton.SwitchButton;

public class MedicationRecordsFragment_ViewBinding implements Unbinder {
  private MedicationRecordsFragment target;

  public MedicationRecordsFragment_ViewBinding(MedicationRecordsFragment target, View source) {
    this.target = target;

    target.sbtnType = Utils.findRequiredViewAsType(source, R.id.sbtn_type, "field 'sbtnType'", SwitchButton.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.rvList2 = Utils.findRequiredViewAsType(source, R.id.rv_list2, "field 'rvList2'", RecyclerView.class);
    target.tvUserInfo = Utils.findRequiredViewAsType(source, R.id.tv_user_info, "field 'tvUserInfo'", TextView.class);
  }

  @Override
  public void unbind() {
    MedicationRecordsFragment target = this.target;
    // Because target is cleared below, a repeated unbind is detected here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sbtnType = null;
    target.rvList = null;
    target.rvList2 = null;
    target.tvUserInfo = null;
  }
}
