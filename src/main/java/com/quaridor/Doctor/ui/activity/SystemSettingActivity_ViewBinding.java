/*
 * Connects SystemSettingActivity to its layout. The constructor looks up each required view by id
 * and stores it in the activity's fields. It also gives each clickable row a debouncing listener
 * that forwards to onViewClicked. Each clickable view is kept in a field of this class so that
 * unbind can later detach its listener. unbind clears the activity's fields and the listeners, and
 * it may be called only once.
 */
package com.quaridor.Doctor.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaridor.Doctor.R;

public class SystemSettingActivity_ViewBinding implements Unbinder {
  /**
   * This is set to null by unbind, and that null is how a second unbind call is detected.
   */
  private SystemSettingActivity target;

  /**
   * Each of these view fields holds one clickable row so that unbind can remove its listener. This
   * one holds ll_display.
   */
  private View view2131296863;

  private View view2131297004;

  private View view2131296895;

  private View view2131296997;

  private View view2131296843;

  private View view2131297006;

  private View view2131296805;

  private View view2131296976;

  private View view2131296888;

  private View view2131297007;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set when this runs.
   */
  public SystemSettingActivity_ViewBinding(SystemSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SystemSettingActivity_ViewBinding(final SystemSettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails at bind time if the id is missing or the view is not an
    // ImageView. The field name goes into the error message.
    target.ivApn = Utils.findRequiredViewAsType(source, R.id.iv_apn, "field 'ivApn'", ImageView.class);
    // The description names both the field and the click method, so a missing view reports both of
    // the places that need it.
    view = Utils.findRequiredView(source, R.id.ll_display, "field 'llDisplay' and method 'onViewClicked'");
    // The type is checked with castView after the lookup because the same untyped view is also
    // kept for the listener.
    target.llDisplay = Utils.castView(view, R.id.ll_display, "field 'llDisplay'", LinearLayout.class);
    view2131296863 = view;
    // DebouncingOnClickListener ignores further clicks until the main thread re-enables it after
    // the first one. This stops a fast double tap from opening two screens or sending two update
    // requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_voice, "field 'llVoice' and method 'onViewClicked'");
    target.llVoice = Utils.castView(view, R.id.ll_voice, "field 'llVoice'", LinearLayout.class);
    view2131297004 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_ip, "field 'llIp' and method 'onViewClicked'");
    target.llIp = Utils.castView(view, R.id.ll_ip, "field 'llIp'", LinearLayout.class);
    view2131296895 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_url_input, "field 'llUrlInput' and method 'onViewClicked'");
    target.llUrlInput = Utils.castView(view, R.id.ll_url_input, "field 'llUrlInput'", LinearLayout.class);
    view2131296997 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_date, "field 'llDate' and method 'onViewClicked'");
    target.llDate = Utils.castView(view, R.id.ll_date, "field 'llDate'", LinearLayout.class);
    view2131296843 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_wifi, "field 'llWifi' and method 'onViewClicked'");
    target.llWifi = Utils.castView(view, R.id.ll_wifi, "field 'llWifi'", LinearLayout.class);
    view2131297006 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_about, "field 'llAbout' and method 'onViewClicked'");
    target.llAbout = Utils.castView(view, R.id.ll_about, "field 'llAbout'", LinearLayout.class);
    view2131296805 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_system_info, "field 'llSystemInfo' and method 'onViewClicked'");
    target.llSystemInfo = Utils.castView(view, R.id.ll_system_info, "field 'llSystemInfo'", LinearLayout.class);
    view2131296976 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_img_manage, "field 'llImgManage' and method 'onViewClicked'");
    target.llImgManage = Utils.castView(view, R.id.ll_img_manage, "field 'llImgManage'", LinearLayout.class);
    view2131296888 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ll_yidong gets only a click listener and no activity field. Because of that, unbind clears
    // its listener but no matching target field.
    view = Utils.findRequiredView(source, R.id.ll_yidong, "method 'onViewClicked'");
    view2131297007 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied into a local before the field is nulled, so the clears below still
    // reach the activity.
    SystemSettingActivity target = this.target;
    // A second unbind finds target null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // This drops the activity's references to the bound views so they are not reached through the
    // activity after unbinding.
    target.ivApn = null;
    target.llDisplay = null;
    target.llVoice = null;
    target.llIp = null;
    target.llUrlInput = null;
    target.llDate = null;
    target.llWifi = null;
    target.llAbout = null;
    target.llSystemInfo = null;
    target.llImgManage = null;

    // Removing each listener breaks the path from the view back to the activity through the target
    // captured by the listener. Each stored view is then nulled as well.
    view2131296863.setOnClickListener(null);
    view2131296863 = null;
    view2131297004.setOnClickListener(null);
    view2131297004 = null;
    view2131296895.setOnClickListener(null);
    view2131296895 = null;
    view2131296997.setOnClickListener(null);
    view2131296997 = null;
    view2131296843.setOnClickListener(null);
    view2131296843 = null;
    view2131297006.setOnClickListener(null);
    view2131297006 = null;
    view2131296805.setOnClickListener(null);
    view2131296805 = null;
    view2131296976.setOnClickListener(null);
    view2131296976 = null;
    view2131296888.setOnClickListener(null);
    view2131296888 = null;
    view2131297007.setOnClickListener(null);
    view2131297007 = null;
  }
}
