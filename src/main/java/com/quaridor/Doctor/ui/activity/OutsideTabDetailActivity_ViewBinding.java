/*
 * Connects OutsideTabDetailActivity to its layout and routes clicks into it. The constructors find
 * the header views and the four tab buttons by id. Clicks on the tabs go to fragmentSelect, and
 * clicks on the back icon and the right-hand area go to onViewClicked. Each clicked view is also
 * held in a private field, so that unbind can detach its listener after clearing the activity
 * fields.
 */
package com.quaridor.Doctor.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaridor.Doctor.R;
import com.quaridor.Doctor.ui.widget.CircleImageView;

public class OutsideTabDetailActivity_ViewBinding implements Unbinder {
  private OutsideTabDetailActivity target;

  /**
   * Kept only so that unbind can remove this view's click listener; the same holds for the other
   * view fields.
   */
  private View viewRadio1;

  private View viewRadio2;

  private View viewRadio3;

  private View viewRadio4;

  private View viewIvBack;

  private View viewLlRight;

  @UiThread
  public OutsideTabDetailActivity_ViewBinding(OutsideTabDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OutsideTabDetailActivity_ViewBinding(final OutsideTabDetailActivity target, View source) {
    this.target = target;

    View view;
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    // The description names both the field and the method, and it goes into the failure message
    // when no view with that id is found.
    view = Utils.findRequiredView(source, R.id.radio1, "field 'radio1' and method 'fragmentSelect'");
    target.radio1 = Utils.castView(view, R.id.radio1, "field 'radio1'", RadioButton.class);
    viewRadio1 = view;
    // The debouncing listener collapses rapid repeat taps before the click reaches fragmentSelect.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.fragmentSelect(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.radio2, "field 'radio2' and method 'fragmentSelect'");
    target.radio2 = Utils.castView(view, R.id.radio2, "field 'radio2'", RadioButton.class);
    viewRadio2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.fragmentSelect(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.radio3, "field 'radio3' and method 'fragmentSelect'");
    target.radio3 = Utils.castView(view, R.id.radio3, "field 'radio3'", RadioButton.class);
    viewRadio3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.fragmentSelect(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.radio4, "field 'radio4' and method 'fragmentSelect'");
    target.radio4 = Utils.castView(view, R.id.radio4, "field 'radio4'", RadioButton.class);
    viewRadio4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.fragmentSelect(clicked);
      }
    });
    // iv_back and ll_right have no activity field, so only the listener and the local view
    // reference are kept.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_right, "method 'onViewClicked'");
    viewLlRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OutsideTabDetailActivity target = this.target;
    // A second unbind fails here, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHead = null;
    target.tvName = null;
    target.radio1 = null;
    target.radio2 = null;
    target.radio3 = null;
    target.radio4 = null;

    // The listeners are removed so that these views no longer call into the unbound activity.
    viewRadio1.setOnClickListener(null);
    viewRadio1 = null;
    viewRadio2.setOnClickListener(null);
    viewRadio2 = null;
    viewRadio3.setOnClickListener(null);
    viewRadio3 = null;
    viewRadio4.setOnClickListener(null);
    viewRadio4 = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewLlRight.setOnClickListener(null);
    viewLlRight = null;
  }
}
