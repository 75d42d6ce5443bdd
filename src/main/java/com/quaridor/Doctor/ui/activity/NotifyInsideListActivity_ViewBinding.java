/*
 * Butter Knife binding for the notification list. It finds R.id.rv_list and R.id.tv_right in the
 * decor view or a given root and stores them in rvList and tvRight. Taps on tv_right go to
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

public class NotifyInsideListActivity_ViewBinding implements Unbinder {
  private NotifyInsideListActivity target;

  /**
   * Kept so that unbind can remove the click listener after the activity's tvRight field has been
   * cleared.
   */
  private View tvRightView;

  @UiThread
  public NotifyInsideListActivity_ViewBinding(NotifyInsideListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NotifyInsideListActivity_ViewBinding(final NotifyInsideListActivity target,
      View source) {
    this.target = target;

    View view;
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    tvRightView = view;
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
    NotifyInsideListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
    target.tvRight = null;

    tvRightView.setOnClickListener(null);
    tvRightView = null;
  }
}
