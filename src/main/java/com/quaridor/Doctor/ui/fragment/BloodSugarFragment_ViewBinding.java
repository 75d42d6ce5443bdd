/*
 * Binds BloodSugarFragment's views through ButterKnife. The constructor looks up each required
 * view and stores it in the fragment's fields. It sends clicks on the four clickable layouts,
 * through debouncing listeners, to onViewClicked. unbind clears those fields and listeners and may
 * run only once.
 */
package com.quaridor.Doctor.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaridor.Doctor.R;

/**
 * butterknife
 */

public class BloodSugarFragment_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind, which makes a second unbind fail.
     */
    private BloodSugarFragment target;

    /**
     * Holds the clickable views so unbind can remove their listeners.
     */
    private View view2131296964;
    private View view2131296857;
    private View view2131296858;
    private View view2131296965;

    public BloodSugarFragment_ViewBinding(final BloodSugarFragment target, View source) {
        this.target = target;

        target.tvUserInfo = Utils.findRequiredViewAsType(source, R.id.tv_user_info, "field 'tvUserInfo'", TextView.class);
        target.tvTypeName = Utils.findRequiredViewAsType(source, R.id.tv_type_name, "field 'tvTypeName'", TextView.class);
        target.tvMenuTypeName = Utils.findRequiredViewAsType(source, R.id.tv_menu_type_name, "field 'tvMenuTypeName'", TextView.class);
        // The required lookup fails if the layout lacks this id, and the message names the field
        // and method.
        view2131296964 = Utils.findRequiredView(source, R.id.ll_show_menu_type, "field 'llShowMenuType' and method 'onViewClicked'");
        target.llShowMenuType = Utils.castView(view2131296964, R.id.ll_show_menu_type, "field 'llShowMenuType'", LinearLayout.class);
        // Debouncing drops rapid repeat clicks before they reach onViewClicked.
        view2131296964.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.tvDeviceSn = Utils.findRequiredViewAsType(source, R.id.tv_device_sn, "field 'tvDeviceSn'", TextView.class);
        view2131296857 = Utils.findRequiredView(source, R.id.ll_device_sn, "field 'llDeviceSn' and method 'onViewClicked'");
        target.llDeviceSn = Utils.castView(view2131296857, R.id.ll_device_sn, "field 'llDeviceSn'", LinearLayout.class);
        view2131296857.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.tvDeviceTimes = Utils.findRequiredViewAsType(source, R.id.tv_device_times, "field 'tvDeviceTimes'", TextView.class);
        view2131296858 = Utils.findRequiredView(source, R.id.ll_device_times, "field 'llDeviceTimes' and method 'onViewClicked'");
        target.llDeviceTimes = Utils.castView(view2131296858, R.id.ll_device_times, "field 'llDeviceTimes'", LinearLayout.class);
        view2131296858.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // ll_show_type only gets a listener, and the fragment has no field for it.
        view2131296965 = Utils.findRequiredView(source, R.id.ll_show_type, "method 'onViewClicked'");
        view2131296965.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        BloodSugarFragment target = this.target;
        // Reads target first so a second call throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, the fragment's views are null, which is why setInfo checks tvUserInfo.
        target.tvUserInfo = null;
        target.tvTypeName = null;
        target.tvMenuTypeName = null;
        target.llShowMenuType = null;
        target.tvDeviceSn = null;
        target.llDeviceSn = null;
        target.tvDeviceTimes = null;
        target.llDeviceTimes = null;

        // Removing the listeners stops clicks from reaching the fragment once unbound.
        view2131296964.setOnClickListener(null);
        view2131296964 = null;
        view2131296857.setOnClickListener(null);
        view2131296857 = null;
        view2131296858.setOnClickListener(null);
        view2131296858 = null;
        view2131296965.setOnClickListener(null);
        view2131296965 = null;
    }
}
