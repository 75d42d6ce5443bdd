/*
 * Binds the title, note field, counter and two button fields of an ExecutePlanDialog from a root
 * view. Clicks on the cancel and ensure buttons go to its onViewClicked through debouncing
 * listeners. The two button views are kept in fields so that unbind can remove those listeners as
 * well as null the dialog's fields. unbind may run only once.
 */
package com.quaridor.Doctor.ui.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaridor.Doctor.R;
import com.quaridor.Doctor.ui.widget.NoEmjEditText;

public class ExecutePlanDialog_ViewBinding implements Unbinder {
  private ExecutePlanDialog target;

  /**
   * Holds the cancel view, and the next field holds the ensure view, so their listeners can be
   * removed in unbind.
   */
  private View view2131297457;

  private View view2131297564;

  public ExecutePlanDialog_ViewBinding(final ExecutePlanDialog target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.etMark = Utils.findRequiredViewAsType(source, R.id.et_mark, "field 'etMark'", NoEmjEditText.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    // The view is looked up once as a plain View, then cast into the field, so the same object can
    // take the click listener.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    view2131297457 = view;
    // ButterKnife's DebouncingOnClickListener drops rapid repeated clicks, so a double tap does
    // not submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ensure, "field 'tvEnsure' and method 'onViewClicked'");
    target.tvEnsure = Utils.castView(view, R.id.tv_ensure, "field 'tvEnsure'", TextView.class);
    view2131297564 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ExecutePlanDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.etMark = null;
    target.tvCount = null;
    target.tvCancel = null;
    target.tvEnsure = null;

    // Removing the listeners drops the anonymous listeners' hold on the dialog.
    view2131297457.setOnClickListener(null);
    view2131297457 = null;
    view2131297564.setOnClickListener(null);
    view2131297564 = null;
  }
}
