/*
 * Connects the views of BldSerialPortFragment's layout to the fragment's fields. The constructor
 * looks up each view by id under `source`, checks its type and stores it in the matching `target`
 * field. It also attaches a debounced click listener to six of those views, and every listener
 * forwards to the same `target.onViewClicked`, so that method has to tell the clicks apart by the
 * view it receives. These six views are also kept in this class's own fields so that `unbind` can
 * remove their listeners later. `unbind` clears the fields and the listeners, and it may run only
 * once.
 */
package com.quaridor.Doctor.ui.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaridor.Doctor.R;

public class BldSerialPortFragment_ViewBinding implements Unbinder {
  /**
   * Stays non-null while the views are bound and is set to null by `unbind`, which is how a second
   * `unbind` call is detected.
   */
  private BldSerialPortFragment target;

  /**
   * Views with click listeners are kept here for one reason: so that `unbind` can remove their
   * listeners. Views without a listener are not kept here.
   */
  private View boundCurrentDateText;

  private View boundCurrentDateIcon;

  private View boundCurrentDateShow;

  private View boundTestPaperBatch;

  private View boundControlFluidType;

  private View boundTestRepeat;

  /**
   * `source` must be the root of the inflated layout. If any required id is missing or has the
   * wrong view type, this throws IllegalStateException at once and names the field. The layout and
   * these fields must therefore change together.
   */
  public BldSerialPortFragment_ViewBinding(final BldSerialPortFragment target, View source) {
    this.target = target;

    View view;
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    // This view needs a listener as well as a field, so it is found and cast in two steps. The
    // description names both the field and `onViewClicked`, so an error points at both.
    view = Utils.findRequiredView(source, R.id.tv_current_date_text, "field 'tvCurrentDateText' and method 'onViewClicked'");
    target.tvCurrentDateText = Utils.castView(view, R.id.tv_current_date_text, "field 'tvCurrentDateText'", TextView.class);
    boundCurrentDateText = view;
    // The anonymous listener captures the final `target`. DebouncingOnClickListener drops a second
    // click that arrives before its debounce resets, so a fast double tap does not reach
    // `onViewClicked` twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on as it is, and `onViewClicked` branches on its id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_current_date, "field 'ivCurrentDate' and method 'onViewClicked'");
    target.ivCurrentDate = Utils.castView(view, R.id.iv_current_date, "field 'ivCurrentDate'", ImageView.class);
    boundCurrentDateIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_current_date_show, "field 'tvCurrentDateShow' and method 'onViewClicked'");
    target.tvCurrentDateShow = Utils.castView(view, R.id.tv_current_date_show, "field 'tvCurrentDateShow'", TextView.class);
    boundCurrentDateShow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This view and the next one are bound only as fields, with no listener, so they are not kept
    // for `unbind`.
    target.tvCurrentDateShowSpec = Utils.findRequiredViewAsType(source, R.id.tv_current_date_show_spec, "field 'tvCurrentDateShowSpec'", TextView.class);
    target.llMeasureDateContainer = Utils.findRequiredViewAsType(source, R.id.ll_measure_date_container, "field 'llMeasureDateContainer'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_test_paper_batch, "field 'tvTestPaperBatch' and method 'onViewClicked'");
    target.tvTestPaperBatch = Utils.castView(view, R.id.tv_test_paper_batch, "field 'tvTestPaperBatch'", TextView.class);
    boundTestPaperBatch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_control_fluid_type, "field 'tvControlFluidType' and method 'onViewClicked'");
    target.tvControlFluidType = Utils.castView(view, R.id.tv_control_fluid_type, "field 'tvControlFluidType'", TextView.class);
    boundControlFluidType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llControlContainer = Utils.findRequiredViewAsType(source, R.id.ll_control_container, "field 'llControlContainer'", LinearLayout.class);
    target.ivStatus = Utils.findRequiredViewAsType(source, R.id.iv_status, "field 'ivStatus'", ImageView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.llStatusContainer = Utils.findRequiredViewAsType(source, R.id.ll_status_container, "field 'llStatusContainer'", LinearLayout.class);
    target.tvValue = Utils.findRequiredViewAsType(source, R.id.tv_value, "field 'tvValue'", TextView.class);
    target.llSure = Utils.findRequiredViewAsType(source, R.id.ll_sure, "field 'llSure'", LinearLayout.class);
    // The click target here is a whole LinearLayout container, not a text view.
    view = Utils.findRequiredView(source, R.id.ll_test_repeat, "field 'llTestRepeat' and method 'onViewClicked'");
    target.llTestRepeat = Utils.castView(view, R.id.ll_test_repeat, "field 'llTestRepeat'", LinearLayout.class);
    boundTestRepeat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.flValueContainer = Utils.findRequiredViewAsType(source, R.id.fl_value_container, "field 'flValueContainer'", FrameLayout.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.llTimeContainer = Utils.findRequiredViewAsType(source, R.id.ll_time_container, "field 'llTimeContainer'", LinearLayout.class);
    target.tvCountDown = Utils.findRequiredViewAsType(source, R.id.tv_countdown, "field 'tvCountDown'", TextView.class);
  }

  @Override
  public void unbind() {
    BldSerialPortFragment target = this.target;
    // Calling `unbind` again after a successful call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding is marked as cleared before any fields are touched.
    this.target = null;

    target.scrollView = null;
    target.tvCurrentDateText = null;
    target.ivCurrentDate = null;
    target.tvCurrentDateShow = null;
    target.tvCurrentDateShowSpec = null;
    target.llMeasureDateContainer = null;
    target.tvTestPaperBatch = null;
    target.tvControlFluidType = null;
    target.llControlContainer = null;
    target.ivStatus = null;
    target.tvStatus = null;
    target.llStatusContainer = null;
    target.tvValue = null;
    target.llSure = null;
    target.llTestRepeat = null;
    target.flValueContainer = null;
    target.tvTime = null;
    target.llTimeContainer = null;
    target.tvCountDown = null;

    // Each listener holds the fragment through its captured `target`. Removing the listeners stops
    // the views from keeping the fragment reachable after unbind.
    boundCurrentDateText.setOnClickListener(null);
    boundCurrentDateText = null;
    boundCurrentDateIcon.setOnClickListener(null);
    boundCurrentDateIcon = null;
    boundCurrentDateShow.setOnClickListener(null);
    boundCurrentDateShow = null;
    boundTestPaperBatch.setOnClickListener(null);
    boundTestPaperBatch = null;
    boundControlFluidType.setOnClickListener(null);
    boundControlFluidType = null;
    boundTestRepeat.setOnClickListener(null);
    boundTestRepeat = null;
  }
}
