/*
 * Connects TempMeaModeAutoFragment to its layout. The constructor fills eight view fields and
 * sends clicks on four views, the manual date text and icon, the iv_ble icon and the cl_sure area,
 * to the fragment's single onViewClicked, which has to tell them apart by view id. unbind clears
 * the fields and the listeners and throws if it is called again.
 */
package com.quaridor.Doctor.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaridor.Doctor.R;
import com.quaridor.Doctor.ui.widget.loadingView.CircularProgressView;

public class TempMeaModeAutoFragment_ViewBinding implements Unbinder {
  private TempMeaModeAutoFragment target;

  /**
   * The click targets are held only so that unbind can remove their listeners.
   */
  private View tvManualDateView;
  private View bleView;
  private View ivManualDateView;
  private View clSureView;

  @UiThread
  public TempMeaModeAutoFragment_ViewBinding(final TempMeaModeAutoFragment target, View source) {
    this.target = target;

    View view;
    // tv_manual_date is both a field and a click target, so it is looked up once and then castView
    // checks that it is a TextView.
    view = Utils.findRequiredView(source, R.id.tv_manual_date, "field 'tvManualDate' and method 'onViewClicked'");
    target.tvManualDate = Utils.castView(view, R.id.tv_manual_date, "field 'tvManualDate'", TextView.class);
    tvManualDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.clBleStatus = Utils.findRequiredViewAsType(source, R.id.cl_ble_status, "field 'clBleStatus'", ConstraintLayout.class);
    // iv_ble is stored twice, as ivBleTip on the fragment and as bleView here; castView throws if
    // it is not an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_ble, "field 'ivBleTip' and method 'onViewClicked'");
    target.ivBleTip = Utils.castView(view, R.id.iv_ble, "field 'ivBleTip'", ImageView.class);
    bleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The remaining fields have no click handling and are bound by id and type only; a missing id
    // or a wrong type throws here.
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    target.clBleResult = Utils.findRequiredViewAsType(source, R.id.cl_ble_result, "field 'clBleResult'", ConstraintLayout.class);
    target.tvVal = Utils.findRequiredViewAsType(source, R.id.tv_val, "field 'tvVal'", TextView.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", CircularProgressView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    // iv_manual_date and cl_sure are not stored on the fragment; only their clicks are wired.
    view = Utils.findRequiredView(source, R.id.iv_manual_date, "method 'onViewClicked'");
    ivManualDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_sure, "method 'onViewClicked'");
    clSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TempMeaModeAutoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All eight fields become null, so fragment code running after unbind must not use them.
    target.tvManualDate = null;
    target.clBleStatus = null;
    target.ivBleTip = null;
    target.tvTip = null;
    target.clBleResult = null;
    target.tvVal = null;
    target.progress = null;
    target.rvList = null;

    // The listeners are removed as well, so these views no longer point back at the fragment.
    tvManualDateView.setOnClickListener(null);
    tvManualDateView = null;
    bleView.setOnClickListener(null);
    bleView = null;
    ivManualDateView.setOnClickListener(null);
    ivManualDateView = null;
    clSureView.setOnClickListener(null);
    clSureView = null;
  }
}
