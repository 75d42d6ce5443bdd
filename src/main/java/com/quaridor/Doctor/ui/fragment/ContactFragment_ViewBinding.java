/*
 * Looks up each of ContactFragment's required views in the inflated source view and assigns them
 * to the fragment's fields. It also attaches debounced click listeners that forward to the
 * fragment's onViewClicked and skipAddFriendsActivity. The three clickable views are kept in
 * fields so that unbind() can detach their listeners later.
 */
package com.quaridor.Doctor.ui.fragment;

import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaridor.Doctor.R;
import com.quaridor.Doctor.libs.indexLib.IndexBar.widget.IndexBar;
import com.quaridor.Doctor.ui.widget.NoEmjEditText;

/**
 * Wires ContactFragment's views and its click handlers. A binding may be unbound only once;
 * unbind() undoes everything set here.
 */
public class ContactFragment_ViewBinding implements Unbinder {
  private ContactFragment target;

  /**
   * Holds the clear icon so unbind() can remove its listener. The other two view fields do the
   * same for the search text and the send-data view.
   */
  private View view7f0800f5;

  private View view7f080242;

  private View view7f080247;

  public ContactFragment_ViewBinding(final ContactFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an exception naming the field when the layout lacks the id or
    // the view has another type, so a layout change fails at bind time instead of leaving a null
    // field.
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tvSideBarHint, "field 'tvHint'", TextView.class);
    target.indexBar = Utils.findRequiredViewAsType(source, R.id.indexBar, "field 'indexBar'", IndexBar.class);
    target.etInput = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'etInput'", NoEmjEditText.class);
    // The clear icon is both a field and a click source, so it is looked up once as a plain View,
    // cast for the field, and that same instance is kept for listener removal.
    view = Utils.findRequiredView(source, R.id.iv_clear, "field 'ivClear' and method 'onViewClicked'");
    target.ivClear = Utils.castView(view, R.id.iv_clear, "field 'ivClear'", ImageView.class);
    view7f0800f5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onViewClicked'");
    target.tvSearch = Utils.castView(view, R.id.tv_search, "field 'tvSearch'", TextView.class);
    view7f080242 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llSearch = Utils.findRequiredViewAsType(source, R.id.cl_search, "field 'llSearch'", ConstraintLayout.class);
    // tv_send_data gets only a click handler and no fragment field, so its only reference is held
    // in this binding.
    view = Utils.findRequiredView(source, R.id.tv_send_data, "method 'skipAddFriendsActivity'");
    view7f080247 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.skipAddFriendsActivity();
      }
    });
  }

  @Override
  public void unbind() {
    ContactFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
    target.tvHint = null;
    target.indexBar = null;
    target.etInput = null;
    target.ivClear = null;
    target.tvSearch = null;
    target.llSearch = null;

    view7f0800f5.setOnClickListener(null);
    view7f0800f5 = null;
    view7f080242.setOnClickListener(null);
    view7f080242 = null;
    view7f080247.setOnClickListener(null);
    view7f080247 = null;
  }
}
