/*
 * Assigns the dialog's title, list and confirm fields from the inflated layout and sends clicks on
 * confirm to onViewClicked. unbind nulls those fields and removes the click listener. Because
 * unbind clears target first and throws when it is already null, each binding can be unbound only
 * once.
 */
package com.quaridor.Doctor.ui.dialog;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaridor.Doctor.R;

public class DetectionTypeDialog_ViewBinding implements Unbinder {
  private DetectionTypeDialog target;

  private View sureClickView;

  public DetectionTypeDialog_ViewBinding(DetectionTypeDialog target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_sure, "field 'tvSure' and method 'onViewClicked'");
    target.tvSure = Utils.castView(view, R.id.tv_sure, "field 'tvSure'", TextView.class);
    sureClickView = view;
    // Debounced so a rapid double tap delivers only one confirm, and the selection is not sent to
    // the listener twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    DetectionTypeDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.rvList = null;
    target.tvSure = null;

    sureClickView.setOnClickListener(null);
    sureClickView = null;
  }
}
