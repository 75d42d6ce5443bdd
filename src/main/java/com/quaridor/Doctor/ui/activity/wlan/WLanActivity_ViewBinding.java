/*
 * Binds an activity's switch image, Wi-Fi list and right-hand text view from its layout, sending
 * clicks on the image and the text view to the activity's shared onViewClicked handler. unbind
 * later clears those fields and listeners. The constructor must run before unbind, and unbind may
 * run only once.
 */
package com.quaridor.Doctor.ui.activity.wlan;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaridor.Doctor.R;

public class WLanActivity_ViewBinding implements Unbinder {
  private WLanActivity target;

  private View view2131296660;

  private View view2131297804;

  public WLanActivity_ViewBinding(WLanActivity target) {
    // Searches from the window's decor view, so the layout must already be set on the window or
    // the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public WLanActivity_ViewBinding(final WLanActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img_wlan_switch, "field 'mImageViewSwitch' and method 'onViewClicked'");
    target.mImageViewSwitch = Utils.castView(view, R.id.img_wlan_switch, "field 'mImageViewSwitch'", ImageView.class);
    // Kept so unbind can still reach this view to detach its listener after the activity field is
    // nulled.
    view2131296660 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.wifiList = Utils.findRequiredViewAsType(source, R.id.wlan_listView, "field 'wifiList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    view2131297804 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    WLanActivity target = this.target;
    // A second unbind call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageViewSwitch = null;
    target.wifiList = null;
    target.tvRight = null;

    // Removing the listeners drops the anonymous classes' references to the activity.
    view2131296660.setOnClickListener(null);
    view2131296660 = null;
    view2131297804.setOnClickListener(null);
    view2131297804 = null;
  }
}
