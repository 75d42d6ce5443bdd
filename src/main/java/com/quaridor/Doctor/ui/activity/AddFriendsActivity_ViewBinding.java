/*
 * Binds AddFriendsActivity's views with ButterKnife: the input, action panel and list go into the
 * activity's fields, and six clickable views get debouncing listeners that forward to
 * onViewClicked. The clickable views are kept here only so unbind can detach their listeners.
 * unbind clears all of this and throws if called a second time.
 */
package com.quaridor.Doctor.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaridor.Doctor.R;
import com.quaridor.Doctor.ui.widget.NoEmjEditText;

public class AddFriendsActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private AddFriendsActivity target;

  /**
   * Every view here has a click handler but no field in the activity, so these references are the
   * only way to detach their listeners later.
   */
  private View ivClearView;
  private View llAccountView;
  private View rlScanView;
  private View rlAddView;
  private View rlAddGroupView;
  private View tvSearchView;

  @UiThread
  public AddFriendsActivity_ViewBinding(AddFriendsActivity target) {
    // Looks views up from the decor view, so the activity's content must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddFriendsActivity_ViewBinding(AddFriendsActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent or the view is not of the given type.
    target.etInput = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'etInput'", NoEmjEditText.class);
    target.llType = Utils.findRequiredViewAsType(source, R.id.ll_type, "field 'llType'", LinearLayout.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    // All six click targets call the same onViewClicked, which tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.iv_clear, "method 'onViewClicked'");
    ivClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_account, "method 'onViewClicked'");
    llAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_scan, "method 'onViewClicked'");
    rlScanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_add, "method 'onViewClicked'");
    rlAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_add_group, "method 'onViewClicked'");
    rlAddGroupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'onViewClicked'");
    tvSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddFriendsActivity target = this.target;
    // Rejects a second unbind rather than detaching listeners twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etInput = null;
    target.llType = null;
    target.rvList = null;

    // Listeners are removed because each one holds the activity through target.
    ivClearView.setOnClickListener(null);
    ivClearView = null;
    llAccountView.setOnClickListener(null);
    llAccountView = null;
    rlScanView.setOnClickListener(null);
    rlScanView = null;
    rlAddView.setOnClickListener(null);
    rlAddView = null;
    rlAddGroupView.setOnClickListener(null);
    rlAddGroupView = null;
    tvSearchView.setOnClickListener(null);
    tvSearchView = null;
  }
}
