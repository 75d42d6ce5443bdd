/*
 * Connects the dialog's view fields to the inflated layout and routes clicks on the cancel, save
 * and checkbox views to the dialog's onViewClicked. The constructor looks each view up by resource
 * id and casts it to the field's type. It keeps the three clickable views so that unbind can later
 * detach their listeners. unbind clears every field it set and drops the target, so it can succeed
 * only once per binding.
 */
package com.quaridor.Doctor.ui.dialog;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaridor.Doctor.R;

public class ConnectWifiDialog_ViewBinding implements Unbinder {
  private ConnectWifiDialog target;

  private View cancelClickView;

  private View saveClickView;

  private View checkBoxClickView;

  /**
   * Every lookup is required: if an id is absent from the layout, the library's Utils throws an
   * exception whose message includes the quoted description naming the field.
   */
  public ConnectWifiDialog_ViewBinding(ConnectWifiDialog target, View source) {
    this.target = target;

    target.wifiPwdEdit = Utils.findRequiredViewAsType(source, R.id.wifi_pwd_edit, "field 'wifiPwdEdit'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    cancelClickView = view;
    // The debouncing listener drops a click that arrives before the previous one has been
    // processed on the main thread, so a fast double tap on save does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // The clicked view is forwarded so that onViewClicked can switch on its id to tell cancel,
        // save and the checkbox apart.
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onViewClicked'");
    target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
    saveClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvSsid = Utils.findRequiredViewAsType(source, R.id.tv_ssid, "field 'tvSsid'", TextView.class);
    target.etIpAddress = Utils.findRequiredViewAsType(source, R.id.et_ip_address, "field 'etIpAddress'", EditText.class);
    target.etGateway = Utils.findRequiredViewAsType(source, R.id.et_gateway, "field 'etGateway'", EditText.class);
    target.etDns1 = Utils.findRequiredViewAsType(source, R.id.et_dns1, "field 'etDns1'", EditText.class);
    target.llSetting = Utils.findRequiredViewAsType(source, R.id.ll_setting, "field 'llSetting'", LinearLayout.class);
    target.ll_pwd_edit = Utils.findRequiredViewAsType(source, R.id.ll_pwd_edit, "field 'll_pwd_edit'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.cb_check, "field 'checkBox' and method 'onViewClicked'");
    target.checkBox = Utils.castView(view, R.id.cb_check, "field 'checkBox'", CheckBox.class);
    checkBoxClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    ConnectWifiDialog target = this.target;
    // Clearing target first means a second unbind finds it null and fails fast here instead of
    // nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wifiPwdEdit = null;
    target.tvCancel = null;
    target.tvSave = null;
    target.tvSsid = null;
    target.etIpAddress = null;
    target.etGateway = null;
    target.etDns1 = null;
    target.llSetting = null;
    target.ll_pwd_edit = null;
    target.checkBox = null;

    // Removing the listeners matters because the anonymous listeners hold a reference to the
    // dialog, which the views would otherwise keep reachable.
    cancelClickView.setOnClickListener(null);
    cancelClickView = null;
    saveClickView.setOnClickListener(null);
    saveClickView = null;
    checkBoxClickView.setOnClickListener(null);
    checkBoxClickView = null;
  }
}
