/*
 * Binds AbpmSettingActivity's patient-info view, device-number view and four value inputs into its
 * fields. Clicks on the save and stop-measure views are routed to its onViewClicked through
 * debouncing listeners. unbind nulls those fields, removes both listeners and can succeed only
 * once.
 */
package com.quaridor.Doctor.ui.activity.abpm;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaridor.Doctor.R;

public class AbpmSettingActivity_ViewBinding implements Unbinder {
  private AbpmSettingActivity target;

  private View tvSaveSettingView;

  private View tvStopMeasureView;

  /**
   * Searches from the window's decor view, so the content view must already be in place.
   */
  public AbpmSettingActivity_ViewBinding(AbpmSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AbpmSettingActivity_ViewBinding(final AbpmSettingActivity target, View source) {
    this.target = target;

    // A missing id or a wrong view class throws here, and the message names the field.
    target.tvPatientInfo = Utils.findRequiredViewAsType(source, R.id.tv_patient_info, "field 'tvPatientInfo'", TextView.class);
    target.tvSnNo = Utils.findRequiredViewAsType(source, R.id.tv_sn_no, "field 'tvSnNo'", TextView.class);
    target.etDaytimeGaoya = Utils.findRequiredViewAsType(source, R.id.et_daytime_gaoya, "field 'etDaytimeGaoya'", EditText.class);
    target.etDaytimeDiya = Utils.findRequiredViewAsType(source, R.id.et_daytime_diya, "field 'etDaytimeDiya'", EditText.class);
    target.etNightGaoya = Utils.findRequiredViewAsType(source, R.id.et_night_gaoya, "field 'etNightGaoya'", EditText.class);
    target.etNightDiya = Utils.findRequiredViewAsType(source, R.id.et_night_diya, "field 'etNightDiya'", EditText.class);
    View view;
    // Both views share onViewClicked, which distinguishes them by id.
    view = Utils.findRequiredView(source, R.id.tv_save_setting, "method 'onViewClicked'");
    tvSaveSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_stop_measure, "method 'onViewClicked'");
    tvStopMeasureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AbpmSettingActivity target = this.target;
    // Rejects a second unbind, since the target reference is cleared right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPatientInfo = null;
    target.tvSnNo = null;
    target.etDaytimeGaoya = null;
    target.etDaytimeDiya = null;
    target.etNightGaoya = null;
    target.etNightDiya = null;

    // Detaching the listeners drops the references the views hold back to the activity.
    tvSaveSettingView.setOnClickListener(null);
    tvSaveSettingView = null;
    tvStopMeasureView.setOnClickListener(null);
    tvStopMeasureView = null;
  }
}
