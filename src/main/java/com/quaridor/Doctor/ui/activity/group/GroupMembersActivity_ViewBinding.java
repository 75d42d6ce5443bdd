/*
 * Binds GroupMembersActivity's list and toolbar-right views from the layout and sends clicks on
 * the right view to onRightClick. The constructor fills the activity's fields. unbind clears those
 * fields and the listener, and it works only once.
 */
package com.quaridor.Doctor.ui.activity.group;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaridor.Doctor.R;

public class GroupMembersActivity_ViewBinding implements Unbinder {
  private GroupMembersActivity target;

  private View view2131297340;

  @UiThread
  public GroupMembersActivity_ViewBinding(GroupMembersActivity target) {
    // Uses the window's decor view as the search root, so the activity's layout must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GroupMembersActivity_ViewBinding(final GroupMembersActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the view is missing or has the wrong type, so a layout without rv_list fails at
    // bind time.
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.toolbar_right, "field 'tvRight' and method 'onRightClick'");
    target.tvRight = Utils.castView(view, R.id.toolbar_right, "field 'tvRight'", TextView.class);
    view2131297340 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRightClick();
      }
    });
  }

  @Override
  public void unbind() {
    GroupMembersActivity target = this.target;
    // A second unbind throws instead of clearing already-cleared state.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
    target.tvRight = null;

    // Clearing the listener stops the view from keeping a reference to the activity.
    view2131297340.setOnClickListener(null);
    view2131297340 = null;
  }
}
