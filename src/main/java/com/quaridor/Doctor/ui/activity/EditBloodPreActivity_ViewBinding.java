/*
 * Connects EditBloodPreActivity to its layout: each required view is looked up under the source
 * view, cast, and assigned to the matching activity field. The date icon, the date label and the
 * toolbar's right text get debouncing click listeners, and all three call onViewClicked. unbind
 * reverses this by clearing the fields and detaching the listeners; calling it a second time
 * throws.
 */
package com.quaridor.Doctor.ui.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaridor.Doctor.R;
import com.quaridor.Doctor.ui.widget.NoEmjEditText;

public class EditBloodPreActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the bindings as cleared.
   */
  private EditBloodPreActivity target;

  /**
   * This field and the next two keep the clickable views so that unbind can remove their
   * listeners.
   */
  private View view2131297340;

  private View view2131297660;

  private View view2131296717;

  @UiThread
  public EditBloodPreActivity_ViewBinding(EditBloodPreActivity target) {
    // With no root view given, the window's decor view serves as the search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditBloodPreActivity_ViewBinding(final EditBloodPreActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout; the string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.toolbar_right, "field 'toolbarRight' and method 'onViewClicked'");
    target.toolbarRight = Utils.castView(view, R.id.toolbar_right, "field 'toolbarRight'", TextView.class);
    view2131297340 = view;
    // The debouncing listener drops rapid repeated clicks before forwarding to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_manual_date, "field 'tvManualDate' and method 'onViewClicked'");
    target.tvManualDate = Utils.castView(view, R.id.tv_manual_date, "field 'tvManualDate'", TextView.class);
    view2131297660 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etHighValue = Utils.findRequiredViewAsType(source, R.id.et_high_value, "field 'etHighValue'", EditText.class);
    target.etLowValue = Utils.findRequiredViewAsType(source, R.id.et_low_value, "field 'etLowValue'", EditText.class);
    target.etHeartRate = Utils.findRequiredViewAsType(source, R.id.et_heart_rate, "field 'etHeartRate'", EditText.class);
    target.tvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tvSave'", TextView.class);
    target.etMark = Utils.findRequiredViewAsType(source, R.id.et_mark, "field 'etMark'", NoEmjEditText.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    // The date icon has no field; it is only looked up to attach the click listener.
    view = Utils.findRequiredView(source, R.id.iv_manual_date, "method 'onViewClicked'");
    view2131296717 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    EditBloodPreActivity target = this.target;
    // Guards against a second unbind, since target is nulled on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarRight = null;
    target.tvManualDate = null;
    target.etHighValue = null;
    target.etLowValue = null;
    target.etHeartRate = null;
    target.tvSave = null;
    target.etMark = null;
    target.tvCount = null;
    target.rvList = null;

    view2131297340.setOnClickListener(null);
    view2131297340 = null;
    view2131297660.setOnClickListener(null);
    view2131297660 = null;
    view2131296717.setOnClickListener(null);
    view2131296717 = null;
  }
}
