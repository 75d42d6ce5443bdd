/*
 * Looks up four TextViews by id in a given root view and stores them in fields of a
 * DrugPlanDetailDialog, then sets those fields back to null on unbind. The constructor does all
 * the lookups at once. unbind may run only once per binding.
 */
package com.quaridor.Doctor.ui.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaridor.Doctor.R;

public class DrugPlanDetailDialog_ViewBinding implements Unbinder {
  private DrugPlanDetailDialog target;

  public DrugPlanDetailDialog_ViewBinding(DrugPlanDetailDialog target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if no view with this id exists or it is not a TextView, and
    // the quoted text names the field in that error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvMemo = Utils.findRequiredViewAsType(source, R.id.tv_memo, "field 'tvMemo'", TextView.class);
  }

  @Override
  public void unbind() {
    DrugPlanDetailDialog target = this.target;
    // A null target means unbind already ran, so a second call fails here instead of clearing the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvName = null;
    target.tvTime = null;
    target.tvMemo = null;
  }
}
