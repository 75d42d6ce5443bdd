/*
 * Binds LightSettingActivity's checkbox, seek bar and timeout label. It routes clicks on the
 * checkbox and the screen-time row to onViewClicked(View) through debounced listeners, and unbind
 * detaches both listeners and clears the fields.
 */
package com.quaridor.Doctor.ui.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaridor.Doctor.R;

public class LightSettingActivity_ViewBinding implements Unbinder {
  private LightSettingActivity target;

  private View view2131296378;

  private View view2131296955;

  public LightSettingActivity_ViewBinding(LightSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LightSettingActivity_ViewBinding(final LightSettingActivity target, View source) {
    this.target = target;

    View view;
    // The checkbox is both a field and a click target. onViewClicked has no case for its id, so
    // its click does nothing there, and its checked-state listener set by the activity handles the
    // mode.
    view = Utils.findRequiredView(source, R.id.cb_auto_mode, "field 'cbAutoMode' and method 'onViewClicked'");
    target.cbAutoMode = Utils.castView(view, R.id.cb_auto_mode, "field 'cbAutoMode'", CheckBox.class);
    view2131296378 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.seekbar = Utils.findRequiredViewAsType(source, R.id.seekbar, "field 'seekbar'", SeekBar.class);
    target.tvScreenTime = Utils.findRequiredViewAsType(source, R.id.tv_screen_time, "field 'tvScreenTime'", TextView.class);
    // The screen-time row is bound only as a click target, with no field on the activity.
    view = Utils.findRequiredView(source, R.id.ll_screen_time, "method 'onViewClicked'");
    view2131296955 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LightSettingActivity target = this.target;
    // A second unbind throws, because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cbAutoMode = null;
    target.seekbar = null;
    target.tvScreenTime = null;

    // Both stored views lose their listeners so that no click reaches the activity after
    // unbinding.
    view2131296378.setOnClickListener(null);
    view2131296378 = null;
    view2131296955.setOnClickListener(null);
    view2131296955 = null;
  }
}
