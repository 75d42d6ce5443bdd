/*
 * Butter Knife binding for the public-group list: it binds toolbarRight and rvList and routes taps
 * on the toolbar icon to onViewClicked(). unbind() nulls both fields, detaches the listener, and
 * throws if it is called again.
 */
package com.quaridor.Doctor.ui.activity.group;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaridor.Doctor.R;

public class ContactsGroupActivity_ViewBinding implements Unbinder {
  private ContactsGroupActivity target;

  private View toolbarRightView;

  public ContactsGroupActivity_ViewBinding(ContactsGroupActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ContactsGroupActivity_ViewBinding(final ContactsGroupActivity target, View source) {
    this.target = target;

    View view;
    // A single lookup serves both the field and the click handler, so the description names both
    // in case of an error.
    view = Utils.findRequiredView(source, R.id.toolbar_right, "field 'toolbarRight' and method 'onViewClicked'");
    // castView fails if the toolbar_right view is not an ImageView.
    target.toolbarRight = Utils.castView(view, R.id.toolbar_right, "field 'toolbarRight'", ImageView.class);
    toolbarRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked();
      }
    });
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ContactsGroupActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarRight = null;
    target.rvList = null;

    // The listener is removed from the stored view because the activity's field was already set to
    // null above.
    toolbarRightView.setOnClickListener(null);
    toolbarRightView = null;
  }
}
