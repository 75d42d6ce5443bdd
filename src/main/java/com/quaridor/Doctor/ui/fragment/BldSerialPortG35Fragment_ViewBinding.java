/*
 * Connects the views of BldSerialPortG35Fragment's layout to the fragment's fields, following the
 * same find, cast and assign pattern with debounced clicks that all go to `target.onViewClicked`.
 * The difference is which views are clickable: `tvCurrentDateText` and `ivCurrentDate` are bound
 * as plain fields with no listener, and the `ll_current_date` container takes their click instead.
 * Five views get listeners in all, and each is kept in a field here so that `unbind` can remove
 * its listener. Any missing id or wrong view type throws IllegalStateException during
 * construction. A second `unbind` throws too.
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

public class BldSerialPortG35Fragment_ViewBinding implements Unbinder {
  /**
   * Set to null by `unbind`. A null value means the bindings have already been cleared.
   */
  private BldSerialPortG35Fragment target;

  /**
   * These fields hold only the clickable views, so that their listeners can be removed on unbind.
   */
  private View boundCurrentDateShow;

  private View boundTestPaperBatch;

  private View boundControlFluidType;

  private View boundTestRepeat;

  private View boundCurrentDateLayout;

  /**
   * Lookups run in the order the fields are declared. The first id that is missing or has the
   * wrong type stops construction with an exception that names that field.
   */
  public BldSerialPortG35Fragment_ViewBinding(final BldSerialPortG35Fragment target, View source) {
    this.target = target;

    View view;
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    // Here these date views are plain fields. Taps on the date area reach `onViewClicked` through
    // `ll_current_date` instead.
    target.tvCurrentDateText = Utils.findRequiredViewAsType(source, R.id.tv_current_date_text, "field 'tvCurrentDateText'", TextView.class);
    target.ivCurrentDate = Utils.findRequiredViewAsType(source, R.id.iv_current_date, "field 'ivCurrentDate'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_current_date_show, "field 'tvCurrentDateShow' and method 'onViewClicked'");
    target.tvCurrentDateShow = Utils.castView(view, R.id.tv_current_date_show, "field 'tvCurrentDateShow'", TextView.class);
    boundCurrentDateShow = view;
    // The captured `target` is final, and clicks are debounced before they are forwarded.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five listeners call this same method, which tells them apart by the view's id.
        target.onViewClicked(p0);
      }
    });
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
    // A LinearLayout works as a button here, so it is cast to LinearLayout rather than TextView.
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
    // This field name uses underscores, and the error message quotes it exactly, so it must match
    // the fragment's field as written.
    view = Utils.findRequiredView(source, R.id.ll_current_date, "field 'll_current_date' and method 'onViewClicked'");
    target.ll_current_date = Utils.castView(view, R.id.ll_current_date, "field 'll_current_date'", LinearLayout.class);
    boundCurrentDateLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCountDown = Utils.findRequiredViewAsType(source, R.id.tv_countdown, "field 'tvCountDown'", TextView.class);
  }

  @Override
  public void unbind() {
    BldSerialPortG35Fragment target = this.target;
    // Guards against a double unbind by throwing IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All view fields are cleared, including the ones that never had a listener.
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
    target.ll_current_date = null;
    target.tvCountDown = null;

    // Removing the listeners cuts the path from each view back to the fragment through the
    // captured `target`.
    boundCurrentDateShow.setOnClickListener(null);
    boundCurrentDateShow = null;
    boundTestPaperBatch.setOnClickListener(null);
    boundTestPaperBatch = null;
    boundControlFluidType.setOnClickListener(null);
    boundControlFluidType = null;
    boundTestRepeat.setOnClickListener(null);
    boundTestRepeat = null;
    boundCurrentDateLayout.setOnClickListener(null);
    boundCurrentDateLayout = null;
  }
}
