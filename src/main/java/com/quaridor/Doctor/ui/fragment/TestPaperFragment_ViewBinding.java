/*
 * Connects TestPaperFragment to its layout. The constructor looks up each view by id and stores
 * sixteen widgets in the fragment's fields. It also attaches debouncing click listeners to the
 * time row, the save and cancel buttons and the brand row, each forwarding to onViewClicked.
 * unbind nulls those fields and removes the four listeners. The target is set in the constructor
 * and cleared in unbind, so the binding works for one cycle only.
 */
package com.quaridor.Doctor.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaridor.Doctor.R;

public class TestPaperFragment_ViewBinding implements Unbinder {
  private TestPaperFragment target;

  /**
   * The four clickable views are kept so unbind can remove their listeners; the brand row has no
   * fragment field, so this is the only reference to it.
   */
  private View llTimeView;
  private View tvSaveView;
  private View tvCancelView;
  private View llBrandView;

  @UiThread
  public TestPaperFragment_ViewBinding(final TestPaperFragment target, View source) {
    this.target = target;

    View view;
    // The list and the form's input fields are stored only as fields; clicks on them are not
    // handled here.
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.etType = Utils.findRequiredViewAsType(source, R.id.et_type, "field 'etType'", EditText.class);
    target.etLowLow = Utils.findRequiredViewAsType(source, R.id.et_low_low, "field 'etLowLow'", EditText.class);
    target.etLowHigh = Utils.findRequiredViewAsType(source, R.id.et_low_high, "field 'etLowHigh'", EditText.class);
    target.etNormalLow = Utils.findRequiredViewAsType(source, R.id.et_normal_low, "field 'etNormalLow'", EditText.class);
    target.etNormalHigh = Utils.findRequiredViewAsType(source, R.id.et_normal_high, "field 'etNormalHigh'", EditText.class);
    target.etHighLow = Utils.findRequiredViewAsType(source, R.id.et_high_low, "field 'etHighLow'", EditText.class);
    target.etHighHigh = Utils.findRequiredViewAsType(source, R.id.et_high_high, "field 'etHighHigh'", EditText.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    // The time row is both a field and a click target; onViewClicked sends its clicks to the time
    // picker.
    view = Utils.findRequiredView(source, R.id.ll_time, "field 'llTime' and method 'onViewClicked'");
    target.llTime = Utils.castView(view, R.id.ll_time, "field 'llTime'", LinearLayout.class);
    llTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // A save click goes to onViewClicked, which reads every form field, so all of them must be
    // bound before any click can arrive.
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onViewClicked'");
    target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
    tvSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Cancel returns the screen to the list panel through onViewClicked.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", ScrollView.class);
    target.etBrand = Utils.findRequiredViewAsType(source, R.id.et_brand, "field 'etBrand'", EditText.class);
    target.llCustomBrand = Utils.findRequiredViewAsType(source, R.id.ll_custom_brand, "field 'llCustomBrand'", LinearLayout.class);
    // Brand row clicks open the brand picker; the row has no field of its own.
    view = Utils.findRequiredView(source, R.id.ll_brand, "method 'onViewClicked'");
    llBrandView = view;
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
    TestPaperFragment target = this.target;
    // Calling unbind a second time throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the fragment drop its references to views that belong to a layout
    // that is going away.
    target.rvList = null;
    target.tvName = null;
    target.etType = null;
    target.etLowLow = null;
    target.etLowHigh = null;
    target.etNormalLow = null;
    target.etNormalHigh = null;
    target.etHighLow = null;
    target.etHighHigh = null;
    target.tvTime = null;
    target.llTime = null;
    target.tvSave = null;
    target.tvCancel = null;
    target.scrollView = null;
    target.etBrand = null;
    target.llCustomBrand = null;

    // Each listener holds the fragment as target, so clearing them keeps a click on a detached
    // view from reaching the fragment.
    llTimeView.setOnClickListener(null);
    llTimeView = null;
    tvSaveView.setOnClickListener(null);
    tvSaveView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    llBrandView.setOnClickListener(null);
    llBrandView = null;
  }
}
