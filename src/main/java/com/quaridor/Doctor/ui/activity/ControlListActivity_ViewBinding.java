/*
 * Binds ControlListActivity's list, search bar, input field and cancel label, and routes five
 * clicks. The cancel label and clear icon go to onSearchClick, and the back, add and search icons
 * go to onViewClicked. Each handler gets the clicked view so the target can branch on its id. The
 * clicked views are kept in fields only so unbind can later remove their listeners. unbind may be
 * called once.
 */
package com.quaridor.Doctor.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaridor.Doctor.R;
import com.quaridor.Doctor.ui.widget.NoEmjEditText;

public class ControlListActivity_ViewBinding implements Unbinder {
  private ControlListActivity target;

  private View view2131297457;

  private View view2131296685;

  private View view2131296680;

  private View view2131296671;

  private View view2131296740;

  public ControlListActivity_ViewBinding(ControlListActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  public ControlListActivity_ViewBinding(final ControlListActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws with the quoted field name if the id is missing or the view has a
    // different type.
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.llSearch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
    target.etInput = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'etInput'", NoEmjEditText.class);
    // tv_cancel is both a bound field and a click source, so it is found once and then cast.
    // castView throws if the view is not a TextView.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onSearchClick'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    view2131297457 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // onSearchClick switches on the clicked view's id, and that is how the cancel label and
        // the clear icon, which share this handler, are told apart.
        target.onSearchClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_clear, "method 'onSearchClick'");
    view2131296685 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onSearchClick(clicked);
      }
    });
    // Back, add and search all call onViewClicked with their own view, and that method picks what
    // to do by id.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view2131296680 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_add, "method 'onViewClicked'");
    view2131296671 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_search, "method 'onViewClicked'");
    view2131296740 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      // The debouncing listener ignores a click that arrives before the previous one has been
      // handed off, so a quick double tap does not open the search bar twice.
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    ControlListActivity target = this.target;
    // A second call throws, since the listeners have already been removed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field and listener set in the constructor is cleared here. Adding a binding above
    // means adding its cleanup to this method.
    target.rvList = null;
    target.llSearch = null;
    target.etInput = null;
    target.tvCancel = null;

    view2131297457.setOnClickListener(null);
    view2131297457 = null;
    view2131296685.setOnClickListener(null);
    view2131296685 = null;
    view2131296680.setOnClickListener(null);
    view2131296680 = null;
    view2131296671.setOnClickListener(null);
    view2131296671 = null;
    view2131296740.setOnClickListener(null);
    view2131296740 = null;
  }
}
