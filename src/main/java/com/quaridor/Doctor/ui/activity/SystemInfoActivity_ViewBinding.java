/*
 * Connects the 19 annotated view fields of SystemInfoActivity to views found by id under a root
 * view and clears them again on unbind. It attaches no click or other listeners, so unbinding only
 * drops the references.
 */
package com.quaridor.Doctor.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaridor.Doctor.R;

public class SystemInfoActivity_ViewBinding implements Unbinder {
  private SystemInfoActivity target;

  @UiThread
  public SystemInfoActivity_ViewBinding(SystemInfoActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must be set before
    // this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SystemInfoActivity_ViewBinding(SystemInfoActivity target, View source) {
    // The target is kept so unbind can reach the fields it must clear; a null target later means
    // the binding was already released.
    this.target = target;

    // Every lookup is required: if an id is missing from the layout, or its view is not the
    // declared TextView or LinearLayout type, an exception names the field and binding stops
    // there, leaving later fields unset.
    target.tvSugerVersion = Utils.findRequiredViewAsType(source, R.id.tv_suger_version, "field 'tvSugerVersion'", TextView.class);
    target.tvAndroidVersion = Utils.findRequiredViewAsType(source, R.id.tv_android_version, "field 'tvAndroidVersion'", TextView.class);
    target.tvAppVersion = Utils.findRequiredViewAsType(source, R.id.tv_app_version, "field 'tvAppVersion'", TextView.class);
    target.tvPhoneRom = Utils.findRequiredViewAsType(source, R.id.tv_phone_rom, "field 'tvPhoneRom'", TextView.class);
    target.llBldVersion = Utils.findRequiredViewAsType(source, R.id.ll_bld_version, "field 'llBldVersion'", LinearLayout.class);
    target.llG35System = Utils.findRequiredViewAsType(source, R.id.ll_g35_system, "field 'llG35System'", LinearLayout.class);
    target.tvG35Sn = Utils.findRequiredViewAsType(source, R.id.tv_g35_sn, "field 'tvG35Sn'", TextView.class);
    target.tvG35Imei = Utils.findRequiredViewAsType(source, R.id.tv_g35_imei, "field 'tvG35Imei'", TextView.class);
    target.tvBtAddresse = Utils.findRequiredViewAsType(source, R.id.tv_bt_addresse, "field 'tvBtAddresse'", TextView.class);
    target.tvWifiMac = Utils.findRequiredViewAsType(source, R.id.tv_Wifi_mac, "field 'tvWifiMac'", TextView.class);
    target.tvEthernetMac = Utils.findRequiredViewAsType(source, R.id.tv_ethernet_mac, "field 'tvEthernetMac'", TextView.class);
    target.tvG35Sim = Utils.findRequiredViewAsType(source, R.id.tv_g35_sim, "field 'tvG35Sim'", TextView.class);
    target.llSystemVersion = Utils.findRequiredViewAsType(source, R.id.ll_system_version, "field 'llSystemVersion'", LinearLayout.class);
    target.tvG35Cpu = Utils.findRequiredViewAsType(source, R.id.tv_g35_cpu, "field 'tvG35Cpu'", TextView.class);
    target.tvG35Ram = Utils.findRequiredViewAsType(source, R.id.tv_g35_ram, "field 'tvG35Ram'", TextView.class);
    target.tvG35Kernel = Utils.findRequiredViewAsType(source, R.id.tv_g35_kernel, "field 'tvG35Kernel'", TextView.class);
    target.tvG35WifiSignal = Utils.findRequiredViewAsType(source, R.id.tv_g35_wifi_signal, "field 'tvG35WifiSignal'", TextView.class);
    target.tvG35SimSignal = Utils.findRequiredViewAsType(source, R.id.tv_g35_sim_signal, "field 'tvG35SimSignal'", TextView.class);
    target.tvG35Type = Utils.findRequiredViewAsType(source, R.id.tv_g35_type, "field 'tvG35Type'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SystemInfoActivity target = this.target;
    // A second unbind throws IllegalStateException rather than quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any further unbind call fails the check above.
    this.target = null;

    // Every field set in the constructor is reset here, so a view field added to the activity
    // needs a matching line in both places.
    target.tvSugerVersion = null;
    target.tvAndroidVersion = null;
    target.tvAppVersion = null;
    target.tvPhoneRom = null;
    target.llBldVersion = null;
    target.llG35System = null;
    target.tvG35Sn = null;
    target.tvG35Imei = null;
    target.tvBtAddresse = null;
    target.tvWifiMac = null;
    target.tvEthernetMac = null;
    target.tvG35Sim = null;
    target.llSystemVersion = null;
    target.tvG35Cpu = null;
    target.tvG35Ram = null;
    target.tvG35Kernel = null;
    target.tvG35WifiSignal = null;
    target.tvG35SimSignal = null;
    target.tvG35Type = null;
  }
}
