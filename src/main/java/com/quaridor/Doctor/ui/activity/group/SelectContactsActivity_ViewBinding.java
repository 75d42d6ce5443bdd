/*
 * Binds SelectContactsActivity's list view and makes the toolbar-right view call createGroup when
 * clicked. The click view is kept only so unbind can remove its listener. unbind also nulls rvList
 * and refuses a second call.
 */
package com.quaridor.Doctor.ui.activity.group;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaridor.Doctor.R;

public class SelectContactsActivity_ViewBinding implements Unbinder {
  private SelectContactsActivity target;

  private View view2131297340;

  @UiThread
  public SelectContactsActivity_ViewBinding(SelectContactsActivity target) {
    // Searches from the window's decor view, so the layout must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectContactsActivity_ViewBinding(final SelectContactsActivity target, View source) {
    this.target = target;

    View view;
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    // toolbar_right has no field on this activity, and the click passes no view, since createGroup
    // takes no arguments.
    view = Utils.findRequiredView(source, R.id.toolbar_right, "method 'createGroup'");
    view2131297340 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.createGroup();
      }
    });
  }

  @Override
  public void unbind() {
    SelectContactsActivity target = this.target;
    // Throws on a second unbind, because the target was nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;

    view2131297340.setOnClickListener(null);
    view2131297340 = null;
  }
}
