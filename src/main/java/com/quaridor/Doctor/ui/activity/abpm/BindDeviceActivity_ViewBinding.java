/*
 * Attaches BindDeviceActivity's device image, serial input, bind and unbind labels, bound-serial
 * label and scan image to its fields. Clicks on the scan image and the ll_unbind container go to
 * its onViewClicked through debouncing listeners. unbind clears those fields and listeners, and it
 * throws if called twice.
 */
package com.quaridor.Doctor.ui.activity.abpm;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaridor.Doctor.R;
import com.quaridor.Doctor.ui.widget.NoEmjEditText;

public class BindDeviceActivity_ViewBinding implements Unbinder {
  private BindDeviceActivity target;

  private View ivScanView;

  private View llUnbindView;

  /**
   * Looks the views up under the window decor view, so the content view must already be set.
   */
  public BindDeviceActivity_ViewBinding(BindDeviceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BindDeviceActivity_ViewBinding(final BindDeviceActivity target, View source) {
    this.target = target;

    target.ivAbpm = Utils.findRequiredViewAsType(source, R.id.iv_abpm, "field 'ivAbpm'", ImageView.class);
    target.etSn = Utils.findRequiredViewAsType(source, R.id.et_sn, "field 'etSn'", NoEmjEditText.class);
    target.tvBind = Utils.findRequiredViewAsType(source, R.id.tv_bind, "field 'tvBind'", TextView.class);
    target.tvUnbind = Utils.findRequiredViewAsType(source, R.id.tv_unbind, "field 'tvUnbind'", TextView.class);
    target.tvBindSn = Utils.findRequiredViewAsType(source, R.id.tv_bind_sn, "field 'tvBindSn'", TextView.class);
    View view;
    // The scan view both fills the ivScan field and receives a listener, so it is found once and
    // cast afterwards; castView throws if it is not an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_scan, "field 'ivScan' and method 'onViewClicked'");
    target.ivScan = Utils.castView(view, R.id.iv_scan, "field 'ivScan'", ImageView.class);
    ivScanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ll_unbind has no field in the activity and is kept only in llUnbindView for unbind. tvBind
    // gets no listener here; its clicks are handled through RxView in the activity.
    view = Utils.findRequiredView(source, R.id.ll_unbind, "method 'onViewClicked'");
    llUnbindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BindDeviceActivity target = this.target;
    // The target is cleared right after this check, so a repeat call is rejected instead of
    // touching released fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAbpm = null;
    target.etSn = null;
    target.tvBind = null;
    target.tvUnbind = null;
    target.tvBindSn = null;
    target.ivScan = null;

    // Removing the listeners releases the references they hold to the activity.
    ivScanView.setOnClickListener(null);
    ivScanView = null;
    llUnbindView.setOnClickListener(null);
    llUnbindView = null;
  }
}
