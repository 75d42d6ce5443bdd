/*
 * Butter Knife binding for the new-group screen: it looks up the name EditText and routes taps on
 * tv_add_contacts to the activity's no-argument onViewClicked(). unbind() clears the field and
 * detaches the listener. Calling unbind() a second time throws IllegalStateException.
 */
package com.quaridor.Doctor.ui.activity.group;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaridor.Doctor.R;

public class AddContactsGroupActivity_ViewBinding implements Unbinder {
  private AddContactsGroupActivity target;

  /**
   * Kept only so unbind() can remove the click listener.
   */
  private View addContactsView;

  public AddContactsGroupActivity_ViewBinding(AddContactsGroupActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddContactsGroupActivity_ViewBinding(final AddContactsGroupActivity target, View source) {
    this.target = target;

    target.etGroupName = Utils.findRequiredViewAsType(source, R.id.et_group_name, "field 'etGroupName'", EditText.class);
    View view;
    // The lookup fails if the layout lacks tv_add_contacts; the string names the bound method in
    // that error.
    view = Utils.findRequiredView(source, R.id.tv_add_contacts, "method 'onViewClicked'");
    addContactsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    AddContactsGroupActivity target = this.target;
    // This guard is what makes a repeated unbind() an error rather than a silent no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etGroupName = null;

    addContactsView.setOnClickListener(null);
    addContactsView = null;
  }
}
