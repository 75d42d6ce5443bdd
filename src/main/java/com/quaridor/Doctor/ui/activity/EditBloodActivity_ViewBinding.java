/*
 * Connects EditBloodActivity's views from the layout to its fields and routes taps on the delete
 * action, the check-time text, its icon and the slot label to onViewClicked, which switches on the
 * view id. The one-argument constructor binds against the activity's decor view. unbind clears
 * every field and listener and may be called only once.
 */
package com.quaridor.Doctor.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaridor.Doctor.R;
import com.quaridor.Doctor.ui.widget.NoEmjEditText;

public class EditBloodActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a second unbind finds null here and throws.
   */
  private EditBloodActivity target;

  /**
   * Kept only so that unbind can detach the click listeners.
   */
  private View toolbarRightView;
  private View tvManualDateView;
  private View tvManualDateShowView;
  private View ivManualDateView;

  public EditBloodActivity_ViewBinding(EditBloodActivity target) {
    // Uses the whole window, so every id in the activity's layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  public EditBloodActivity_ViewBinding(final EditBloodActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception naming the field and method when the id is absent, so a
    // layout without this view fails at bind time rather than later.
    view = Utils.findRequiredView(source, R.id.toolbar_right, "field 'toolbarRight' and method 'onViewClicked'");
    target.toolbarRight = Utils.castView(view, R.id.toolbar_right, "field 'toolbarRight'", TextView.class);
    toolbarRightView = view;
    // DebouncingOnClickListener lets one tap through and drops further taps until the next
    // main-thread pass, then forwards the tap to the shared handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_manual_date, "field 'tvManualDate' and method 'onViewClicked'");
    target.tvManualDate = Utils.castView(view, R.id.tv_manual_date, "field 'tvManualDate'", TextView.class);
    tvManualDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_manual_date_show, "field 'tvManualDateShow' and method 'onViewClicked'");
    target.tvManualDateShow = Utils.castView(view, R.id.tv_manual_date_show, "field 'tvManualDateShow'", TextView.class);
    tvManualDateShowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views that need no click handling are only found and cast.
    target.tvSpecialDateShow = Utils.findRequiredViewAsType(source, R.id.tv_special_date_show, "field 'tvSpecialDateShow'", TextView.class);
    target.etInput = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'etInput'", NoEmjEditText.class);
    target.etMark = Utils.findRequiredViewAsType(source, R.id.et_mark, "field 'etMark'", NoEmjEditText.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.tvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tvSave'", TextView.class);
    target.tvRejection = Utils.findRequiredViewAsType(source, R.id.tv_rejection, "field 'tvRejection'", TextView.class);
    target.flInput = Utils.findRequiredViewAsType(source, R.id.fl_input, "field 'flInput'", FrameLayout.class);
    // The icon is bound only for its click; the activity keeps no field for it, and its id shares
    // a case with tv_manual_date.
    view = Utils.findRequiredView(source, R.id.iv_manual_date, "method 'onViewClicked'");
    ivManualDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    EditBloodActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarRight = null;
    target.tvManualDate = null;
    target.tvManualDateShow = null;
    target.tvSpecialDateShow = null;
    target.etInput = null;
    target.etMark = null;
    target.tvCount = null;
    target.rvList = null;
    target.tvSave = null;
    target.tvRejection = null;
    target.flInput = null;

    // Removing the listeners stops the views from holding the activity through the anonymous
    // listener classes.
    toolbarRightView.setOnClickListener(null);
    toolbarRightView = null;
    tvManualDateView.setOnClickListener(null);
    tvManualDateView = null;
    tvManualDateShowView.setOnClickListener(null);
    tvManualDateShowView = null;
    ivManualDateView.setOnClickListener(null);
    ivManualDateView = null;
  }
}
