/*
 * Connects a BldPressureManualFragment to the views of its layout. The constructor looks up each
 * required view by id, stores it in the matching fragment field, and sends clicks on the date
 * text, the date icon and the save button to the fragment's onViewClicked. unbind clears those
 * fields and detaches the three listeners. The constructor must run before unbind, and unbind can
 * succeed only once.
 */
package com.quaridor.Doctor.ui.fragment.pressure;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaridor.Doctor.R;
import com.quaridor.Doctor.ui.widget.NoEmjEditText;

public class BldPressureManualFragment_ViewBinding implements Unbinder {
  private BldPressureManualFragment target;

  /**
   * Each of these three fields keeps one clickable view so unbind can later remove its click
   * listener.
   */
  private View view7f09057c;

  private View view7f0901cd;

  private View view7f09060e;

  public BldPressureManualFragment_ViewBinding(final BldPressureManualFragment target, View source
  ) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from source; the description string names the
    // field and method in that error. All three clickable views share onViewClicked, so that
    // method must tell them apart by the view it receives.
    view = Utils.findRequiredView(source, R.id.tv_manual_date, "field 'tvManualDate' and method 'onViewClicked'");
    target.tvManualDate = Utils.castView(view, R.id.tv_manual_date, "field 'tvManualDate'", TextView.class);
    view7f09057c = view;
    // The debouncing listener drops a click that arrives while an earlier click is still pending,
    // so a quick double tap triggers onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_manual_date, "field 'ivManualDate' and method 'onViewClicked'");
    target.ivManualDate = Utils.castView(view, R.id.iv_manual_date, "field 'ivManualDate'", ImageView.class);
    view7f0901cd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without click handling are looked up and cast in one step, and no reference to them is
    // kept here.
    target.llDateContainer = Utils.findRequiredViewAsType(source, R.id.ll_date_container, "field 'llDateContainer'", LinearLayout.class);
    target.etHighValue = Utils.findRequiredViewAsType(source, R.id.et_high_value, "field 'etHighValue'", EditText.class);
    target.etLowValue = Utils.findRequiredViewAsType(source, R.id.et_low_value, "field 'etLowValue'", EditText.class);
    target.etHeartRate = Utils.findRequiredViewAsType(source, R.id.et_heart_rate, "field 'etHeartRate'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onViewClicked'");
    target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
    view7f09060e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etMark = Utils.findRequiredViewAsType(source, R.id.et_mark, "field 'etMark'", NoEmjEditText.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
  }

  @Override
  public void unbind() {
    BldPressureManualFragment target = this.target;
    // The first call sets target to null, so a second call throws instead of clearing fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvManualDate = null;
    target.ivManualDate = null;
    target.llDateContainer = null;
    target.etHighValue = null;
    target.etLowValue = null;
    target.etHeartRate = null;
    target.tvSave = null;
    target.etMark = null;
    target.tvCount = null;

    // Removing the listeners stops the views from holding the anonymous classes, which reference
    // the fragment.
    view7f09057c.setOnClickListener(null);
    view7f09057c = null;
    view7f0901cd.setOnClickListener(null);
    view7f0901cd = null;
    view7f09060e.setOnClickListener(null);
    view7f09060e = null;
  }
}
