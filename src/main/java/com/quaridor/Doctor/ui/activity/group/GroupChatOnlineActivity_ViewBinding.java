/*
 * Butter Knife binding for the group chat screen: it binds toolbar_right as a TextView and sends
 * taps on it to onViewClicked(). unbind() nulls the field, removes the listener, and throws on a
 * second call.
 */
package com.quaridor.Doctor.ui.activity.group;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaridor.Doctor.R;

public class GroupChatOnlineActivity_ViewBinding implements Unbinder {
  private GroupChatOnlineActivity target;

  private View toolbarRightView;

  public GroupChatOnlineActivity_ViewBinding(GroupChatOnlineActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GroupChatOnlineActivity_ViewBinding(final GroupChatOnlineActivity target, View source) {
    this.target = target;

    View view;
    // One lookup gives both the field value and the view that receives the click handler.
    view = Utils.findRequiredView(source, R.id.toolbar_right, "field 'toolbarRight' and method 'onViewClicked'");
    // Here toolbar_right must be a TextView, unlike the ImageView expected on the group list
    // screen, or castView fails.
    target.toolbarRight = Utils.castView(view, R.id.toolbar_right, "field 'toolbarRight'", TextView.class);
    toolbarRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    GroupChatOnlineActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarRight = null;

    // The listener is removed through the stored view, since the activity's field is already null
    // at this point.
    toolbarRightView.setOnClickListener(null);
    toolbarRightView = null;
  }
}
