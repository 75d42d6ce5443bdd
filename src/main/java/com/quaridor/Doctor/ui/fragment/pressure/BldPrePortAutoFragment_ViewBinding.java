/*
 * Binds the views of a BldPrePortAutoFragment layout to that fragment's fields and sends taps on
 * five of them to its onViewClicked method. The constructor needs the inflated layout as source.
 * Each lookup throws when an id is missing or its view has the wrong type. unbind clears every
 * field and listener, and it may be called only once.
 */
package com.quaridor.Doctor.ui.fragment.pressure;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaridor.Doctor.R;

public class BldPrePortAutoFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. unbind sets this to null so that a second unbind call can be
   * detected.
   */
  private BldPrePortAutoFragment target;

  /**
   * view through view5 hold the five clickable views (date text, date icon, ble icon, repeat-test
   * row, start-measure row) so that unbind can detach their listeners.
   */
  private View view;

  private View view2;

  private View view3;

  private View view4;

  private View view5;

  public BldPrePortAutoFragment_ViewBinding(final BldPrePortAutoFragment target, View source) {
    this.target = target;

    // This local shadows the field of the same name, so the field is written through this.view.
    View view;
    // The quoted description only shows up in the exception raised when the id is not found under
    // source.
    view = Utils.findRequiredView(source, R.id.tv_date, "field 'tvDate' and method 'onViewClicked'");
    target.tvDate = Utils.castView(view, R.id.tv_date, "field 'tvDate'", TextView.class);
    this.view = view;
    // The debouncing listener ignores a tap that follows another before its re-enable, posted to
    // the view, has run, so a double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five listeners call this same method, so onViewClicked has to tell the views apart
        // by their id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_date, "field 'ivDate' and method 'onViewClicked'");
    target.ivDate = Utils.castView(view, R.id.iv_date, "field 'ivDate'", ImageView.class);
    this.view2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are found and cast in one step.
    target.llDateContainer = Utils.findRequiredViewAsType(source, R.id.ll_date_container, "field 'llDateContainer'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_ble, "field 'ivBle' and method 'onViewClicked'");
    target.ivBle = Utils.castView(view, R.id.iv_ble, "field 'ivBle'", ImageView.class);
    this.view3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPreValue = Utils.findRequiredViewAsType(source, R.id.tv_pre_value, "field 'tvPreValue'", TextView.class);
    target.tvHighValue = Utils.findRequiredViewAsType(source, R.id.tv_high_value, "field 'tvHighValue'", TextView.class);
    target.tvLowValue = Utils.findRequiredViewAsType(source, R.id.tv_low_value, "field 'tvLowValue'", TextView.class);
    target.tvHeartRate = Utils.findRequiredViewAsType(source, R.id.tv_heart_rate, "field 'tvHeartRate'", TextView.class);
    target.llSure = Utils.findRequiredViewAsType(source, R.id.ll_sure, "field 'llSure'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_test_repeat, "field 'llTestRepeat' and method 'onViewClicked'");
    target.llTestRepeat = Utils.castView(view, R.id.ll_test_repeat, "field 'llTestRepeat'", LinearLayout.class);
    this.view4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llValueContainer = Utils.findRequiredViewAsType(source, R.id.ll_value_container, "field 'llValueContainer'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_start_measure, "field 'llstartmeasure' and method 'onViewClicked'");
    target.llstartmeasure = Utils.castView(view, R.id.ll_start_measure, "field 'llstartmeasure'", LinearLayout.class);
    this.view5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    target.llInitContainer = Utils.findRequiredViewAsType(source, R.id.ll_init_container, "field 'llInitContainer'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    BldPrePortAutoFragment target = this.target;
    // A second call fails here instead of silently repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these drops the fragment's references to the bound view hierarchy.
    target.tvDate = null;
    target.ivDate = null;
    target.llDateContainer = null;
    target.ivBle = null;
    target.tvPreValue = null;
    target.tvHighValue = null;
    target.tvLowValue = null;
    target.tvHeartRate = null;
    target.llSure = null;
    target.llTestRepeat = null;
    target.llValueContainer = null;
    target.llstartmeasure = null;
    target.tvTip = null;
    target.llInitContainer = null;

    // These are the fields, not the constructor's local. Removing the listeners stops the views
    // from holding the captured fragment.
    view.setOnClickListener(null);
    view = null;
    view2.setOnClickListener(null);
    view2 = null;
    view3.setOnClickListener(null);
    view3 = null;
    view4.setOnClickListener(null);
    view4 = null;
    view5.setOnClickListener(null);
    view5 = null;
  }
}
