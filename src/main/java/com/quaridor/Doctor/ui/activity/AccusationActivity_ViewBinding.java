/*
 * Binds AccusationActivity's views with ButterKnife: the constructor looks each view up by id,
 * stores the typed ones in the activity's fields, and gives every clickable view a debouncing
 * listener that forwards to onViewClicked. Clickable views are also kept here so unbind can remove
 * their listeners. unbind clears the fields and listeners and may run only once per binding.
 */
package com.quaridor.Doctor.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaridor.Doctor.R;

public class AccusationActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity; unbind sets it to null, which also marks the binding as already
   * released.
   */
  private AccusationActivity target;

  /**
   * References to every view given a listener, kept only so unbind can detach those listeners.
   */
  private View ivRadio1View;
  private View ivRadio2View;
  private View ivRadio3View;
  private View ivRadio4View;
  private View tvSubmitView;
  /**
   * The four label views have no field in the activity; they are bound only for their clicks.
   */
  private View tvRadio1View;
  private View tvRadio2View;
  private View tvRadio3View;
  private View tvRadio4View;

  @UiThread
  public AccusationActivity_ViewBinding(AccusationActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's layout must already be
    // set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccusationActivity_ViewBinding(AccusationActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout; the text names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.iv_radio1, "field 'ivRadio1' and method 'onViewClicked'");
    // castView checks that the found view is an ImageView before it is stored, throwing otherwise.
    target.ivRadio1 = Utils.castView(view, R.id.iv_radio1, "field 'ivRadio1'", ImageView.class);
    ivRadio1View = view;
    // ButterKnife's debouncing listener ignores a click that follows another in quick succession,
    // so double taps do not toggle an option twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_radio2, "field 'ivRadio2' and method 'onViewClicked'");
    target.ivRadio2 = Utils.castView(view, R.id.iv_radio2, "field 'ivRadio2'", ImageView.class);
    ivRadio2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_radio3, "field 'ivRadio3' and method 'onViewClicked'");
    target.ivRadio3 = Utils.castView(view, R.id.iv_radio3, "field 'ivRadio3'", ImageView.class);
    ivRadio3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_radio4, "field 'ivRadio4' and method 'onViewClicked'");
    target.ivRadio4 = Utils.castView(view, R.id.iv_radio4, "field 'ivRadio4'", ImageView.class);
    ivRadio4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The input box only needs a typed field and no click handler, so lookup and cast are done in
    // one call.
    target.etInput = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'etInput'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    tvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Labels forward to the same handler as their icons; onViewClicked groups their ids into one
    // case.
    view = Utils.findRequiredView(source, R.id.tv_radio1, "method 'onViewClicked'");
    tvRadio1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_radio2, "method 'onViewClicked'");
    tvRadio2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_radio3, "method 'onViewClicked'");
    tvRadio3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_radio4, "method 'onViewClicked'");
    tvRadio4View = view;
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
    AccusationActivity target = this.target;
    // A second unbind call fails here instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before anything else, so the released state is recorded even if a
    // later step throws.
    this.target = null;

    // Nulling the fields leaves the activity holding no references to its views.
    target.ivRadio1 = null;
    target.ivRadio2 = null;
    target.ivRadio3 = null;
    target.ivRadio4 = null;
    target.etInput = null;
    target.tvSubmit = null;

    // Each listener is removed because the anonymous listener holds the activity through target.
    ivRadio1View.setOnClickListener(null);
    ivRadio1View = null;
    ivRadio2View.setOnClickListener(null);
    ivRadio2View = null;
    ivRadio3View.setOnClickListener(null);
    ivRadio3View = null;
    ivRadio4View.setOnClickListener(null);
    ivRadio4View = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
    tvRadio1View.setOnClickListener(null);
    tvRadio1View = null;
    tvRadio2View.setOnClickListener(null);
    tvRadio2View = null;
    tvRadio3View.setOnClickListener(null);
    tvRadio3View = null;
    tvRadio4View.setOnClickListener(null);
    tvRadio4View = null;
  }
}
