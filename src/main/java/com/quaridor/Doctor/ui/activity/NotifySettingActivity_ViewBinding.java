/*
 * Connects NotifySettingActivity to its layout. The constructors find, by id, the title text, the
 * two inside-group switches, the three outside-group switches and both group containers, each cast
 * to its declared type. unbind sets all eight fields back to null. Binding from the activity alone
 * uses its window decor view as the lookup root. No click handling is wired here, because the
 * activity registers itself as the checked-change listener of the switches.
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
import com.kyleduo.switchbutton.SwitchButton;

public class NotifySettingActivity_ViewBinding implements Unbinder {
  private NotifySettingActivity target;

  @UiThread
  public NotifySettingActivity_ViewBinding(NotifySettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NotifySettingActivity_ViewBinding(NotifySettingActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when no view with that id is found or when the view has another
    // type, so the layout and the field types must match.
    target.tvNotifyTitle = Utils.findRequiredViewAsType(source, R.id.tv_notify_title, "field 'tvNotifyTitle'", TextView.class);
    target.sbtnAdvice = Utils.findRequiredViewAsType(source, R.id.sbtn_advice, "field 'sbtnAdvice'", SwitchButton.class);
    target.sbtnAbnormal = Utils.findRequiredViewAsType(source, R.id.sbtn_abnormal, "field 'sbtnAbnormal'", SwitchButton.class);
    target.llInside = Utils.findRequiredViewAsType(source, R.id.ll_inside, "field 'llInside'", LinearLayout.class);
    target.sbtnLeavePatientFlow = Utils.findRequiredViewAsType(source, R.id.sbtn_leavePatientFlow, "field 'sbtnLeavePatientFlow'", SwitchButton.class);
    target.sbtnLeaveSendMsg = Utils.findRequiredViewAsType(source, R.id.sbtn_leaveSendMsg, "field 'sbtnLeaveSendMsg'", SwitchButton.class);
    target.sbtnLeavePatientBsException = Utils.findRequiredViewAsType(source, R.id.sbtn_leavePatientBsException, "field 'sbtnLeavePatientBsException'", SwitchButton.class);
    target.llOutside = Utils.findRequiredViewAsType(source, R.id.ll_outside, "field 'llOutside'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NotifySettingActivity target = this.target;
    // Bindings can be cleared only once, since a null target marks an activity that is already
    // unbound.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNotifyTitle = null;
    target.sbtnAdvice = null;
    target.sbtnAbnormal = null;
    target.llInside = null;
    target.sbtnLeavePatientFlow = null;
    target.sbtnLeaveSendMsg = null;
    target.sbtnLeavePatientBsException = null;
    target.llOutside = null;
  }
}
