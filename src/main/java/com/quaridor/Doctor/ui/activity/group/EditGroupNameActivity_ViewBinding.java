/*
 * Butter Knife binding for the rename screen: it binds the name EditText and routes taps on
 * tv_edit to onViewClicked(). unbind() clears the field and detaches the listener. A second call
 * to unbind() throws IllegalStateException because the target has already been cleared.
 */
package com.quaridor.Doctor.ui.activity.group;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaridor.Doctor.R;

public class EditGroupNameActivity_ViewBinding implements Unbinder {
  private EditGroupNameActivity target;

  /**
   * Kept only so unbind() can remove the listener on tv_edit.
   */
  private View editView;

  public EditGroupNameActivity_ViewBinding(EditGroupNameActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EditGroupNameActivity_ViewBinding(final EditGroupNameActivity target, View source) {
    this.target = target;

    target.etGroupName = Utils.findRequiredViewAsType(source, R.id.et_group_name, "field 'etGroupName'", EditText.class);
    View view;
    // The lookup fails if the layout has no tv_edit view.
    view = Utils.findRequiredView(source, R.id.tv_edit, "method 'onViewClicked'");
    editView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    EditGroupNameActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etGroupName = null;

    editView.setOnClickListener(null);
    editView = null;
  }
}
