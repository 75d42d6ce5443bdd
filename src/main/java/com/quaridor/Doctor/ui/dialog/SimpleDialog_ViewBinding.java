/*
 * Looks up the title, content, cancel and ensure views in the inflated layout and stores them in
 * the dialog's fields. Clicks on cancel and ensure go to the dialog's onViewClicked, which
 * branches on the view ID. unbind undoes all of this and may be called only once.
 */
package com.quaridor.Doctor.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaridor.Doctor.R;

public class SimpleDialog_ViewBinding implements Unbinder {
  private SimpleDialog target;

  /**
   * Held here so unbind can remove the listener even though the dialog's own field is nulled
   * first.
   */
  private View tvCancelView;

  private View tvEnsureView;

  @UiThread
  public SimpleDialog_ViewBinding(final SimpleDialog target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    tvCancelView = view;
    // Debounced so a quick double tap calls onViewClicked once, not twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ensure, "field 'tvEnsure' and method 'onViewClicked'");
    target.tvEnsure = Utils.castView(view, R.id.tv_ensure, "field 'tvEnsure'", TextView.class);
    tvEnsureView = view;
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
    SimpleDialog target = this.target;
    // A second call throws, since the first cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvContent = null;
    target.tvCancel = null;
    target.tvEnsure = null;

    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    tvEnsureView.setOnClickListener(null);
    tvEnsureView = null;
  }
}
