/*
 * Fills nine ControlSolutionFragment view fields from the inflated layout. Taps on the time row,
 * save, cancel, brand and type views all go to the fragment's single onViewClicked, which tells
 * them apart by view id. Each clickable view is held in its own field so unbind() can detach its
 * listener; unbind() then clears the target's fields and refuses to run twice.
 */
package com.quaridor.Doctor.ui.fragment;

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

public class ControlSolutionFragment_ViewBinding implements Unbinder {
  private ControlSolutionFragment target;

  /**
   * These five view fields exist only for listener removal in unbind(); save, cancel, brand and
   * type have no fragment field, so these are their only references.
   */
  private View view7f0800dd;

  private View view7f0802b6;

  private View view7f080242;

  private View view7f0800e1;

  private View view7f0802b7;

  public ControlSolutionFragment_ViewBinding(final ControlSolutionFragment target, View source) {
    this.target = target;

    View view;
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.etPihao = Utils.findRequiredViewAsType(source, R.id.et_pihao, "field 'etPihao'", EditText.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    // ll_time is looked up once as a View and cast into the fragment's llTime field, and the same
    // instance gets the listener, so the field and the click source cannot diverge.
    view = Utils.findRequiredView(source, R.id.ll_time, "field 'llTime' and method 'onViewClicked'");
    target.llTime = Utils.castView(view, R.id.ll_time, "field 'llTime'", LinearLayout.class);
    view7f0800dd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click method, such as the scroll view and the custom brand input, are only
    // assigned; a missing id or a wrong type throws during binding.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", ScrollView.class);
    target.etBrand = Utils.findRequiredViewAsType(source, R.id.et_brand, "field 'etBrand'", EditText.class);
    target.llCustomBrand = Utils.findRequiredViewAsType(source, R.id.ll_custom_brand, "field 'llCustomBrand'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_save, "method 'onViewClicked'");
    view7f0802b6 = view;
    // The debounced listener ignores a tap that arrives before the main thread re-enables clicks,
    // so a quick double tap on save reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
    view7f080242 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_brand, "method 'onViewClicked'");
    view7f0800e1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_type, "method 'onViewClicked'");
    view7f0802b7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ControlSolutionFragment target = this.target;
    // Target is cleared before the fields, so a repeated call stops at the check above.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
    target.tvName = null;
    target.tvType = null;
    target.etPihao = null;
    target.tvTime = null;
    target.llTime = null;
    target.scrollView = null;
    target.etBrand = null;
    target.llCustomBrand = null;

    view7f0800dd.setOnClickListener(null);
    view7f0800dd = null;
    view7f0802b6.setOnClickListener(null);
    view7f0802b6 = null;
    view7f080242.setOnClickListener(null);
    view7f080242 = null;
    view7f0800e1.setOnClickListener(null);
    view7f0800e1 = null;
    view7f0802b7.setOnClickListener(null);
    view7f0802b7 = null;
  }
}
