/*
 * Connects PicDetailActivity to its layout. The constructor looks up the recycler view and the
 * clear text view, stores them in the activity's fields and routes clicks on the clear view to
 * onViewClicked through a debouncing listener. unbind reverses this by nulling the fields and
 * removing the listener, and a second unbind throws IllegalStateException.
 */
package com.quaridor.Doctor.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaridor.Doctor.R;

public class PicDetailActivity_ViewBinding implements Unbinder {
  private PicDetailActivity target;

  private View tvClearView;

  @UiThread
  public PicDetailActivity_ViewBinding(PicDetailActivity target) {
    // The one-argument form searches from the window's decor view, so the content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PicDetailActivity_ViewBinding(final PicDetailActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw when the id is missing or the view has another type.
    target.recycle = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'recycle'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_clear, "field 'tvClear' and method 'onViewClicked'");
    target.tvClear = Utils.castView(view, R.id.tv_clear, "field 'tvClear'", TextView.class);
    tvClearView = view;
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
    PicDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycle = null;
    target.tvClear = null;

    tvClearView.setOnClickListener(null);
    tvClearView = null;
  }
}
