/*
 * Binds ChangePasswordActivity's three password fields and sends clicks on the Save text view to
 * its onViewClicked, which takes no arguments. The save view is stored only so unbind can remove
 * its listener. unbind clears the fields and may be called just once.
 */
package com.quaridor.Doctor.ui.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaridor.Doctor.R;

public class ChangePasswordActivity_ViewBinding implements Unbinder {
  private ChangePasswordActivity target;

  private View view2131297806;

  public ChangePasswordActivity_ViewBinding(ChangePasswordActivity target) {
    // Searches from the window's decor view, so the activity's content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  public ChangePasswordActivity_ViewBinding(final ChangePasswordActivity target, View source) {
    this.target = target;

    View view;
    // Throws with the quoted field name if the id is missing or the view is not an EditText.
    target.etOldPassword = Utils.findRequiredViewAsType(source, R.id.et_old_password, "field 'etOldPassword'", EditText.class);
    target.etNewPassword = Utils.findRequiredViewAsType(source, R.id.et_new_password, "field 'etNewPassword'", EditText.class);
    target.etConfirmPassword = Utils.findRequiredViewAsType(source, R.id.et_confirm_password, "field 'etConfirmPassword'", EditText.class);
    // The description names only the method, because this view is not put into any activity field.
    view = Utils.findRequiredView(source, R.id.tv_save, "method 'onViewClicked'");
    view2131297806 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // The clicked view is ignored, since the target method has no parameter.
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ChangePasswordActivity target = this.target;
    // Guards against a second unbind, which would otherwise dereference views already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etOldPassword = null;
    target.etNewPassword = null;
    target.etConfirmPassword = null;

    view2131297806.setOnClickListener(null);
    view2131297806 = null;
  }
}
