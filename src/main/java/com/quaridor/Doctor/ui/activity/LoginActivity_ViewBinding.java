/*
 * Connects LoginActivity's layout views to its fields and its click handler. The constructor looks
 * up each id in the source view and stores the typed view in the matching activity field. For the
 * seven clickable ids it also keeps the view in a field of its own and attaches a debouncing
 * listener that forwards to onViewClicked. unbind undoes all of this by clearing every field and
 * listener, and it may run only once.
 */
package com.quaridor.Doctor.ui.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaridor.Doctor.R;
import com.quaridor.Doctor.ui.widget.CircleImageView;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value means the bindings are already
   * gone.
   */
  private LoginActivity target;

  /**
   * Each of these fields holds one clickable view, so unbind can remove its listener later.
   */
  private View view2131296675;

  private View view2131296402;

  private View view2131297851;

  private View view2131297341;

  private View view2131297650;

  private View view2131296743;

  private View view2131296340;

  public LoginActivity_ViewBinding(LoginActivity target) {
    // Searches from the window's decor view, so the activity's layout must already be set before
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has another type. The
    // quoted text names the field in that error.
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    target.radioN = Utils.findRequiredViewAsType(source, R.id.radio_n, "field 'radioN'", RadioButton.class);
    target.radioW = Utils.findRequiredViewAsType(source, R.id.radio_w, "field 'radioW'", RadioButton.class);
    target.llName = Utils.findRequiredViewAsType(source, R.id.ll_name, "field 'llName'", LinearLayout.class);
    target.checkboxRemember = Utils.findRequiredViewAsType(source, R.id.checkbox_remember, "field 'checkboxRemember'", CheckBox.class);
    target.checkboxAutoLogin = Utils.findRequiredViewAsType(source, R.id.checkbox_auto_login, "field 'checkboxAutoLogin'", CheckBox.class);
    target.checkBoxAgree = Utils.findRequiredViewAsType(source, R.id.checkBox_agree, "field 'checkBoxAgree'", CheckBox.class);
    // For clickable ids the view is found first, then cast into the activity field, and kept here
    // for unbind.
    view = Utils.findRequiredView(source, R.id.iv_arrow, "field 'ivArrow' and method 'onViewClicked'");
    target.ivArrow = Utils.castView(view, R.id.iv_arrow, "field 'ivArrow'", ImageView.class);
    view2131296675 = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
    // reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cir_img, "field 'circleImageView' and method 'onViewClicked'");
    target.circleImageView = Utils.castView(view, R.id.cir_img, "field 'circleImageView'", CircleImageView.class);
    view2131296402 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvBattery = Utils.findRequiredViewAsType(source, R.id.tv_battery, "field 'tvBattery'", TextView.class);
    target.flBattery = Utils.findRequiredViewAsType(source, R.id.fl_battery, "field 'flBattery'", FrameLayout.class);
    target.ivBattery = Utils.findRequiredViewAsType(source, R.id.iv_battery, "field 'ivBattery'", ImageView.class);
    target.ivApn = Utils.findRequiredViewAsType(source, R.id.iv_apn, "field 'ivApn'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_test_bld, "field 'tvTestBld' and method 'onViewClicked'");
    target.tvTestBld = Utils.castView(view, R.id.tv_test_bld, "field 'tvTestBld'", TextView.class);
    view2131297851 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // toolbar_title has no activity field and is bound only for clicks, as are tv_login,
    // iv_settings and bld_card below.
    view = Utils.findRequiredView(source, R.id.toolbar_title, "method 'onViewClicked'");
    view2131297341 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login, "method 'onViewClicked'");
    view2131297650 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_settings, "method 'onViewClicked'");
    view2131296743 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bld_card, "method 'onViewClicked'");
    view2131296340 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // A second call throws here before touching any of the cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etName = null;
    target.etPassword = null;
    target.radioN = null;
    target.radioW = null;
    target.llName = null;
    target.checkboxRemember = null;
    target.checkboxAutoLogin = null;
    target.checkBoxAgree = null;
    target.ivArrow = null;
    target.circleImageView = null;
    target.tvBattery = null;
    target.flBattery = null;
    target.ivBattery = null;
    target.ivApn = null;
    target.tvTestBld = null;

    // Removing each listener drops the view's reference to the activity, then the stored view
    // itself is released.
    view2131296675.setOnClickListener(null);
    view2131296675 = null;
    view2131296402.setOnClickListener(null);
    view2131296402 = null;
    view2131297851.setOnClickListener(null);
    view2131297851 = null;
    view2131297341.setOnClickListener(null);
    view2131297341 = null;
    view2131297650.setOnClickListener(null);
    view2131297650 = null;
    view2131296743.setOnClickListener(null);
    view2131296743 = null;
    view2131296340.setOnClickListener(null);
    view2131296340 = null;
  }
}
