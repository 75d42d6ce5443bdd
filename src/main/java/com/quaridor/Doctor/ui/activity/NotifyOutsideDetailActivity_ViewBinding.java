/*
 * Butter Knife binding for the outside detail screen. It finds R.id.rv_list and R.id.tv_go in the
 * decor view or a given root and stores them in rvList and tvGo. Taps on tv_go go to
 * onViewClicked. unbind nulls both fields, removes the click listener and clears the target, so a
 * second call throws IllegalStateException.
 */
package com.quaridor.Doctor.ui.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaridor.Doctor.R;

public class NotifyOutsideDetailActivity_ViewBinding implements Unbinder {
  private NotifyOutsideDetailActivity target;

  /**
   * Kept so that unbind can remove the click listener after the activity's tvGo field has been
   * cleared.
   */
  private View tvGoView;

  @UiThread
  public NotifyOutsideDetailActivity_ViewBinding(NotifyOutsideDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NotifyOutsideDetailActivity_ViewBinding(final NotifyOutsideDetailActivity target,
      View source) {
    this.target = target;

    View view;
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_go, "field 'tvGo' and method 'onViewClicked'");
    target.tvGo = Utils.castView(view, R.id.tv_go, "field 'tvGo'", TextView.class);
    tvGoView = view;
    // DebouncingOnClickListener keeps rapid repeated taps from reaching onViewClicked more than
    // once in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    NotifyOutsideDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
    target.tvGo = null;

    tvGoView.setOnClickListener(null);
    tvGoView = null;
  }
}
