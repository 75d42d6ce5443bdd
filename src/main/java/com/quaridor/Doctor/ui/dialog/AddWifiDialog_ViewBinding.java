/*
 * Connects an AddWifiDialog to its inflated layout. Each widget is looked up by id and stored in
 * the dialog's fields, and the cancel and save views get click listeners that forward to
 * onViewClicked. unbind reverses this by clearing the fields and listeners, so the views no longer
 * reference the dialog.
 */
package com.quaridor.Doctor.ui.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaridor.Doctor.R;

public class AddWifiDialog_ViewBinding implements Unbinder {
  private AddWifiDialog target;

  /**
   * Kept so that unbind can detach the listener without looking the view up again.
   */
  private View tvCancelView;

  private View tvSaveView;

  public AddWifiDialog_ViewBinding(AddWifiDialog target, View source) {
    this.target = target;

    View view;
    // A required-view lookup throws if the id is absent or has the wrong type, and the quoted
    // field name appears in the message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.wifiSsidEdit = Utils.findRequiredViewAsType(source, R.id.wifi_ssid_edit, "field 'wifiSsidEdit'", EditText.class);
    target.wifiPwdEdit = Utils.findRequiredViewAsType(source, R.id.wifi_pwd_edit, "field 'wifiPwdEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    tvCancelView = view;
    // The debouncing listener ignores repeated clicks in quick succession, so a fast double tap
    // does not reach onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onViewClicked'");
    target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
    tvSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddWifiDialog target = this.target;
    // A second unbind fails at once, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.wifiSsidEdit = null;
    target.wifiPwdEdit = null;
    target.tvCancel = null;
    target.tvSave = null;

    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    tvSaveView.setOnClickListener(null);
    tvSaveView = null;
  }
}
