/*
 * Connects NomLandListDialog's view fields to the views in its layout by id, and routes clicks on
 * the confirm view to onViewClicked. unbind undoes all of this. The constructor must run on the UI
 * thread before the dialog uses rvList, tvTitle or tvSure, because they are null until then.
 */
package com.quaridor.Doctor.ui.dialog;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaridor.Doctor.R;

public class NomLandListDialog_ViewBinding implements Unbinder {
  private NomLandListDialog target;

  private View tvSureView;

  @UiThread
  public NomLandListDialog_ViewBinding(NomLandListDialog target, View source) {
    this.target = target;

    View view;
    // A required view missing from the layout makes binding fail instead of leaving a null field.
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_sure, "field 'tvSure' and method 'onViewClicked'");
    target.tvSure = Utils.castView(view, R.id.tv_sure, "field 'tvSure'", TextView.class);
    tvSureView = view;
    // The debouncing listener drops rapid repeat taps, so one double tap cannot confirm twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    NomLandListDialog target = this.target;
    // Calling unbind a second time throws, because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
    target.tvTitle = null;
    target.tvSure = null;

    // Removing the listener drops the closure that holds the dialog.
    tvSureView.setOnClickListener(null);
    tvSureView = null;
  }
}
