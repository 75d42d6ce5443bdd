/*
 * Binds the title text and the reading list of a BldByTimeDialog by id into its fields. unbind
 * clears both fields and throws if it is called a second time. No click listeners are attached
 * here.
 */
package com.quaridor.Doctor.ui.dialog;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaridor.Doctor.R;

public class BldByTimeDialog_ViewBinding implements Unbinder {
  private BldByTimeDialog target;

  public BldByTimeDialog_ViewBinding(BldByTimeDialog target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    BldByTimeDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.rvList = null;
  }
}
