/*
 * Wires WifiSettingActivity's view fields and its two click handlers to the layout, then undoes
 * both on unbind. Views are found by id in the source view, which is the window's decor view by
 * default. toolbar_right and ll_manually get DebouncingOnClickListeners that call onViewClicked
 * and onEncryptionClicked, and are kept in fields so unbind can detach them. Unbinding clears all
 * seven view fields, removes both listeners, and throws IllegalStateException if called twice.
 */
package com.quaridor.Doctor.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaridor.Doctor.R;

public class WifiSettingActivity_ViewBinding implements Unbinder {
  private WifiSettingActivity target;

  private View toolbarRightClickView;

  private View llManuallyClickView;

  @UiThread
  public WifiSettingActivity_ViewBinding(WifiSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WifiSettingActivity_ViewBinding(final WifiSettingActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.toolbar_right, "field 'toolbarRight' and method 'onViewClicked'");
    target.toolbarRight = Utils.castView(view, R.id.toolbar_right, "field 'toolbarRight'", TextView.class);
    toolbarRightClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onViewClicked takes no view argument, so the clicked view is not passed on.
        target.onViewClicked();
      }
    });
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.etManually = Utils.findRequiredViewAsType(source, R.id.et_manually, "field 'etManually'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ll_manually, "field 'llManually' and method 'onEncryptionClicked'");
    target.llManually = Utils.castView(view, R.id.ll_manually, "field 'llManually'", LinearLayout.class);
    llManuallyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEncryptionClicked();
      }
    });
    target.tvSelectEncryption = Utils.findRequiredViewAsType(source, R.id.tv_select_encryption, "field 'tvSelectEncryption'", TextView.class);
    target.llPassWord = Utils.findRequiredViewAsType(source, R.id.ll_password, "field 'llPassWord'", LinearLayout.class);
    // Any id missing from the layout, or bound to a view of another type, makes the constructor
    // throw before the activity can use these fields.
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPwd'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WifiSettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarRight = null;
    target.rvList = null;
    target.etManually = null;
    target.llManually = null;
    target.tvSelectEncryption = null;
    target.llPassWord = null;
    target.etPwd = null;

    // Removing the listeners drops each view's reference back to the activity through the handler.
    toolbarRightClickView.setOnClickListener(null);
    toolbarRightClickView = null;
    llManuallyClickView.setOnClickListener(null);
    llManuallyClickView = null;
  }
}
