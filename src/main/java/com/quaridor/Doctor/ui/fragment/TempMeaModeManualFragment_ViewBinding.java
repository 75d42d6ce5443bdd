/*
 * Connects TempMeaModeManualFragment to its layout. The constructor looks up each view by id,
 * stores the four widgets in the fragment's fields, and routes clicks on the date label, the date
 * icon and the save button to onViewClicked through debouncing listeners. unbind reverses this by
 * nulling the fields and removing the listeners. It may be called only once.
 */
package com.quaridor.Doctor.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaridor.Doctor.R;
import com.quaridor.Doctor.ui.widget.NoEmjEditText;

public class TempMeaModeManualFragment_ViewBinding implements Unbinder {
  private TempMeaModeManualFragment target;

  /**
   * The clickable views are kept here, separate from the fragment fields, so unbind can remove
   * their listeners; the date icon has no fragment field.
   */
  private View tvManualDateView;
  private View ivManualDateView;
  private View tvSaveView;

  @UiThread
  public TempMeaModeManualFragment_ViewBinding(final TempMeaModeManualFragment target,
      View source) {
    this.target = target;

    View view;
    // The date label is used twice: as the tvManualDate field and as a click target that opens the
    // time picker.
    view = Utils.findRequiredView(source, R.id.tv_manual_date, "field 'tvManualDate' and method 'onViewClicked'");
    target.tvManualDate = Utils.castView(view, R.id.tv_manual_date, "field 'tvManualDate'", TextView.class);
    tvManualDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etVal = Utils.findRequiredViewAsType(source, R.id.et_val, "field 'etVal'", EditText.class);
    target.etMark = Utils.findRequiredViewAsType(source, R.id.et_mark, "field 'etMark'", NoEmjEditText.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_manual_date, "method 'onViewClicked'");
    ivManualDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save, "method 'onViewClicked'");
    tvSaveView = view;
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
    TempMeaModeManualFragment target = this.target;
    // A second call finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvManualDate = null;
    target.etVal = null;
    target.etMark = null;
    target.tvCount = null;

    // Removing the listeners stops the views from calling back into a fragment whose fields are
    // now null.
    tvManualDateView.setOnClickListener(null);
    tvManualDateView = null;
    ivManualDateView.setOnClickListener(null);
    ivManualDateView = null;
    tvSaveView.setOnClickListener(null);
    tvSaveView = null;
  }
}
