/*
 * Links PatientDataFragment to its layout in the ButterKnife style: the constructor finds each
 * required view in source, stores the views in the fragment's fields, and attaches debounced click
 * listeners to the four clickable rows, all routed to onViewClicked. unbind clears those fields,
 * detaches the listeners and releases the target; a second call throws.
 */
package com.quaridor.Doctor.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaridor.Doctor.R;

public class PatientDataFragment_ViewBinding implements Unbinder {
  private PatientDataFragment target;

  /**
   * The clickable views are kept so unbind can remove their listeners.
   */
  private View view7f090259;

  private View view7f09025a;

  private View view7f09029f;

  private View view7f09029e;

  public PatientDataFragment_ViewBinding(final PatientDataFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view is of another
    // type.
    target.tvUserInfo = Utils.findRequiredViewAsType(source, R.id.tv_user_info, "field 'tvUserInfo'", TextView.class);
    target.tvTypeName = Utils.findRequiredViewAsType(source, R.id.tv_type_name, "field 'tvTypeName'", TextView.class);
    target.tvSubTypeName = Utils.findRequiredViewAsType(source, R.id.tv_subtype_name, "field 'tvSubTypeName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_device_sn, "field 'llDeviceSn' and method 'onViewClicked'");
    target.llDeviceSn = Utils.castView(view, R.id.ll_device_sn, "field 'llDeviceSn'", LinearLayout.class);
    view7f090259 = view;
    // DebouncingOnClickListener ignores further clicks in quick succession, so a double tap does
    // not open two dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvDeviceSn = Utils.findRequiredViewAsType(source, R.id.tv_device_sn, "field 'tvDeviceSn'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_device_times, "field 'llDeviceTimes' and method 'onViewClicked'");
    target.llDeviceTimes = Utils.castView(view, R.id.ll_device_times, "field 'llDeviceTimes'", LinearLayout.class);
    view7f09025a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvDeviceTimes = Utils.findRequiredViewAsType(source, R.id.tv_device_times, "field 'tvDeviceTimes'", TextView.class);
    // The two menu rows are bound for clicks only and get no fragment field.
    view = Utils.findRequiredView(source, R.id.ll_menu_type, "method 'onViewClicked'");
    view7f09029f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_menu_subtype, "method 'onViewClicked'");
    view7f09029e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PatientDataFragment target = this.target;
    // The target is cleared below, so bindings can be released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvUserInfo = null;
    target.tvTypeName = null;
    target.tvSubTypeName = null;
    target.llDeviceSn = null;
    target.tvDeviceSn = null;
    target.llDeviceTimes = null;
    target.tvDeviceTimes = null;

    // Removing the listeners drops their references to the fragment.
    view7f090259.setOnClickListener(null);
    view7f090259 = null;
    view7f09025a.setOnClickListener(null);
    view7f09025a = null;
    view7f09029f.setOnClickListener(null);
    view7f09029f = null;
    view7f09029e.setOnClickListener(null);
    view7f09029e = null;
  }
}
