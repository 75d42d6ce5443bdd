/*
 * Connects a BldPressureAutoFragment to the views of its inflated layout. Twenty-one fields are
 * filled by id, and taps on five of them go to the fragment's single onViewClicked handler.
 * Besides the date, value and button views, it binds connection-status views, two progress
 * indicators, a countdown text and a RecyclerView. Binding happens once in the constructor. unbind
 * reverses it by clearing all fields and listeners, and a second unbind throws.
 */
package com.quaridor.Doctor.ui.fragment.pressure;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaridor.Doctor.R;
import com.quaridor.Doctor.ui.widget.loading.AVLoadingIndicatorView;
import com.quaridor.Doctor.ui.widget.loadingView.CircularProgressView;

public class BldPressureAutoFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind. A null value marks bindings that are already
   * released.
   */
  private BldPressureAutoFragment target;

  /**
   * view through view5 are kept only so unbind can remove the click listeners from the date text,
   * date icon, ble icon, repeat-test row and start-measure row.
   */
  private View view;

  private View view2;

  private View view3;

  private View view4;

  private View view5;

  public BldPressureAutoFragment_ViewBinding(final BldPressureAutoFragment target, View source) {
    this.target = target;

    // This local shadows the view field, which is why each assignment to the field uses this.
    View view;
    // findRequiredView throws an IllegalStateException quoting this description if source holds no
    // view with the id.
    view = Utils.findRequiredView(source, R.id.tv_date, "field 'tvDate' and method 'onViewClicked'");
    // castView fails the same way if the found view is not a TextView. The field is only set once
    // both checks pass.
    target.tvDate = Utils.castView(view, R.id.tv_date, "field 'tvDate'", TextView.class);
    this.view = view;
    // The anonymous listener captures the final constructor parameter, so it calls the fragment
    // directly. A debounced tap is swallowed until the listener re-enables itself on the view's
    // next posted message.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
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
    // Non-clickable views use findRequiredViewAsType, which combines the lookup and the cast.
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
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    target.tvPreValue = Utils.findRequiredViewAsType(source, R.id.tv_pre_value, "field 'tvPreValue'", TextView.class);
    target.llInitContainer = Utils.findRequiredViewAsType(source, R.id.ll_init_container, "field 'llInitContainer'", RelativeLayout.class);
    target.ivConnect = Utils.findRequiredViewAsType(source, R.id.iv_connect, "field 'ivConnect'", ImageView.class);
    target.tvConnect = Utils.findRequiredViewAsType(source, R.id.tv_connect, "field 'tvConnect'", TextView.class);
    // The two progress views are of different custom types, AVLoadingIndicatorView and
    // CircularProgressView. A layout that changes either type fails at this cast.
    target.progressView = Utils.findRequiredViewAsType(source, R.id.progress_view, "field 'progressView'", AVLoadingIndicatorView.class);
    target.llConnectContainer = Utils.findRequiredViewAsType(source, R.id.ll_connect_container, "field 'llConnectContainer'", LinearLayout.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", CircularProgressView.class);
    target.tvCountdown = Utils.findRequiredViewAsType(source, R.id.tv_countdown, "field 'tvCountdown'", TextView.class);
    // The RecyclerView is only bound here. Its adapter and layout manager must be set by the
    // fragment.
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.tvHighValue = Utils.findRequiredViewAsType(source, R.id.tv_high_value, "field 'tvHighValue'", TextView.class);
    target.tvLowValue = Utils.findRequiredViewAsType(source, R.id.tv_low_value, "field 'tvLowValue'", TextView.class);
    target.tvHeartRate = Utils.findRequiredViewAsType(source, R.id.tv_heart_rate, "field 'tvHeartRate'", TextView.class);
    target.llSure = Utils.findRequiredViewAsType(source, R.id.ll_sure, "field 'llSure'", LinearLayout.class);
    // The last two clickable views follow the same find, cast, store and listen pattern as the
    // date and ble views.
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
    // The field name llstartmeasure is spelled differently from its siblings. The layout id and
    // this field must stay matched.
    view = Utils.findRequiredView(source, R.id.ll_start_measure, "field 'llstartmeasure' and method 'onViewClicked'");
    target.llstartmeasure = Utils.castView(view, R.id.ll_start_measure, "field 'llstartmeasure'", LinearLayout.class);
    this.view5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BldPressureAutoFragment target = this.target;
    // Guards against a double unbind, which would otherwise null the listeners twice and hide a
    // lifecycle error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are cleared in the same order they were bound. Any field added to the constructor
    // needs a matching line here.
    target.tvDate = null;
    target.ivDate = null;
    target.llDateContainer = null;
    target.ivBle = null;
    target.tvTip = null;
    target.tvPreValue = null;
    target.llInitContainer = null;
    target.ivConnect = null;
    target.tvConnect = null;
    target.progressView = null;
    target.llConnectContainer = null;
    target.progress = null;
    target.tvCountdown = null;
    target.rvList = null;
    target.tvHighValue = null;
    target.tvLowValue = null;
    target.tvHeartRate = null;
    target.llSure = null;
    target.llTestRepeat = null;
    target.llValueContainer = null;
    target.llstartmeasure = null;

    // With no local in scope, view here is the field. Clearing each listener before dropping the
    // reference detaches the fragment from the views.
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
