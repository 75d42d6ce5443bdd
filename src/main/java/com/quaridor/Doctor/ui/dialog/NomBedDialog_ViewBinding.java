/*
 * Binds the list, title and confirm fields of a NomBedDialog from a root view and sends confirm
 * clicks to its no-argument onViewClicked. The confirm view is kept so unbind can remove its
 * listener after nulling the dialog's fields. unbind may run only once.
 */
package com.quaridor.Doctor.ui.dialog;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaridor.Doctor.R;

public class NomBedDialog_ViewBinding implements Unbinder {
  private NomBedDialog target;

  /**
   * Holds the confirm view so its click listener can be removed in unbind.
   */
  private View view2131297841;

  public NomBedDialog_ViewBinding(NomBedDialog target, View source) {
    this.target = target;

    View view;
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_sure, "field 'tvSure' and method 'onViewClicked'");
    target.tvSure = Utils.castView(view, R.id.tv_sure, "field 'tvSure'", TextView.class);
    view2131297841 = view;
    // The debounced listener ignores the clicked view, because onViewClicked takes no argument.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    NomBedDialog target = this.target;
    // Fails on a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
    target.tvTitle = null;
    target.tvSure = null;

    // Removing the listener drops the listener's hold on the dialog.
    view2131297841.setOnClickListener(null);
    view2131297841 = null;
  }
}
