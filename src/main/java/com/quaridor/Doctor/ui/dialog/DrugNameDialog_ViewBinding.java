/*
 * Looks up the title, two lists and container from the inflated layout and assigns them to the
 * dialog. No click listeners are set here, because the dialog attaches item touch listeners to its
 * lists itself. unbind clears the four fields and throws if called a second time.
 */
package com.quaridor.Doctor.ui.dialog;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaridor.Doctor.R;

public class DrugNameDialog_ViewBinding implements Unbinder {
  private DrugNameDialog target;

  public DrugNameDialog_ViewBinding(DrugNameDialog target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rv1 = Utils.findRequiredViewAsType(source, R.id.rv1, "field 'rv1'", RecyclerView.class);
    target.rv2 = Utils.findRequiredViewAsType(source, R.id.rv2, "field 'rv2'", RecyclerView.class);
    target.llContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'llContainer'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    DrugNameDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.rv1 = null;
    target.rv2 = null;
    target.llContainer = null;
  }
}
