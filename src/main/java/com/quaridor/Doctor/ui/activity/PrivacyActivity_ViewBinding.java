/*
 * Connects PrivacyActivity to its layout. The constructor assigns the guidelines text, the agree
 * checkbox and the agreement text to the activity's fields, and sets debouncing listeners on the
 * decline and agree views that call onViewClicked. The one-argument constructor searches the
 * window's decor view. unbind nulls the three fields, removes both listeners and throws
 * IllegalStateException if called twice.
 */
package com.quaridor.Doctor.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaridor.Doctor.R;

public class PrivacyActivity_ViewBinding implements Unbinder {
  private PrivacyActivity target;

  private View noAgreeView;

  private View agreeView;

  @UiThread
  public PrivacyActivity_ViewBinding(PrivacyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PrivacyActivity_ViewBinding(final PrivacyActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws when the id is missing or the view is not the expected type,
    // naming the field in the message.
    target.tvGuidelines = Utils.findRequiredViewAsType(source, R.id.tv_guidelines, "field 'tvGuidelines'", TextView.class);
    target.cbAgree = Utils.findRequiredViewAsType(source, R.id.checkbox_agree, "field 'cbAgree'", CheckBox.class);
    target.tvAgreement = Utils.findRequiredViewAsType(source, R.id.tv_agreement, "field 'tvAgreement'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_no_agree, "method 'onViewClicked'");
    noAgreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_agree, "method 'onViewClicked'");
    agreeView = view;
    // DebouncingOnClickListener drops a click that comes too soon after an accepted one, so a
    // double tap does not agree or decline twice.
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
    PrivacyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvGuidelines = null;
    target.cbAgree = null;
    target.tvAgreement = null;

    // Removing the listeners stops the views from calling onViewClicked on the released activity.
    noAgreeView.setOnClickListener(null);
    noAgreeView = null;
    agreeView.setOnClickListener(null);
    agreeView = null;
  }
}
