/*
 * Connects OutsideUserInfoActivity's annotated fields to the views found under a root view, and
 * sends clicks on the edit, phone, bind and scan views to its onViewClicked. The one-argument
 * constructor uses the window's decor view as that root. Every lookup is required, so a missing id
 * or a view of the wrong type throws while the binding is being built. unbind reverses the work:
 * it nulls the activity's view fields and detaches the four click listeners, and it may run only
 * once.
 */
package com.quaridor.Doctor.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaridor.Doctor.R;
import com.quaridor.Doctor.ui.widget.CircleImageView;

public class OutsideUserInfoActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value means the bindings are already gone.
   */
  private OutsideUserInfoActivity target;

  /**
   * These four views are kept only so unbind can remove their click listeners.
   */
  private View toolbarRightView;
  private View ivPhoneView;
  private View tvBindView;
  private View ivScanView;

  @UiThread
  public OutsideUserInfoActivity_ViewBinding(OutsideUserInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OutsideUserInfoActivity_ViewBinding(final OutsideUserInfoActivity target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the method, so a lookup failure message says which
    // binding needed the view.
    view = Utils.findRequiredView(source, R.id.toolbar_right, "field 'toolbarRight' and method 'onViewClicked'");
    target.toolbarRight = Utils.castView(view, R.id.toolbar_right, "field 'toolbarRight'", ImageView.class);
    toolbarRightView = view;
    // DebouncingOnClickListener ignores taps that arrive again before its posted reset runs, so a
    // quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.cirImg = Utils.findRequiredViewAsType(source, R.id.cir_img, "field 'cirImg'", CircleImageView.class);
    target.tvSexAge = Utils.findRequiredViewAsType(source, R.id.tv_sex_age, "field 'tvSexAge'", TextView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvMemoName = Utils.findRequiredViewAsType(source, R.id.tv_memo_name, "field 'tvMemoName'", TextView.class);
    target.tvMedicationType = Utils.findRequiredViewAsType(source, R.id.tv_medication_type, "field 'tvMedicationType'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvIdCard = Utils.findRequiredViewAsType(source, R.id.tv_id_card, "field 'tvIdCard'", TextView.class);
    target.tvHeight = Utils.findRequiredViewAsType(source, R.id.tv_height, "field 'tvHeight'", TextView.class);
    target.tvWeight = Utils.findRequiredViewAsType(source, R.id.tv_weight, "field 'tvWeight'", TextView.class);
    target.tvBmi = Utils.findRequiredViewAsType(source, R.id.tv_bmi, "field 'tvBmi'", TextView.class);
    target.tvPastMedicalHistory = Utils.findRequiredViewAsType(source, R.id.tv_past_medical_history, "field 'tvPastMedicalHistory'", TextView.class);
    target.etSnInput = Utils.findRequiredViewAsType(source, R.id.et_sn_input, "field 'etSnInput'", EditText.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_phone, "field 'ivPhone' and method 'onViewClicked'");
    target.ivPhone = Utils.castView(view, R.id.iv_phone, "field 'ivPhone'", ImageView.class);
    ivPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvDiseaseType = Utils.findRequiredViewAsType(source, R.id.tv_disease_type, "field 'tvDiseaseType'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    // tv_bind and iv_scan have click handlers but no fields, so only the View reference is kept.
    view = Utils.findRequiredView(source, R.id.tv_bind, "method 'onViewClicked'");
    tvBindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_scan, "method 'onViewClicked'");
    ivScanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OutsideUserInfoActivity target = this.target;
    // A second call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarRight = null;
    target.cirImg = null;
    target.tvSexAge = null;
    target.tvUserName = null;
    target.tvMemoName = null;
    target.tvMedicationType = null;
    target.tvPhone = null;
    target.tvIdCard = null;
    target.tvHeight = null;
    target.tvWeight = null;
    target.tvBmi = null;
    target.tvPastMedicalHistory = null;
    target.etSnInput = null;
    target.rvList = null;
    target.ivPhone = null;
    target.tvDiseaseType = null;
    target.tvAddress = null;

    // Listeners are removed through the kept View references, which do not depend on the target
    // that has just been cleared.
    toolbarRightView.setOnClickListener(null);
    toolbarRightView = null;
    ivPhoneView.setOnClickListener(null);
    ivPhoneView = null;
    tvBindView.setOnClickListener(null);
    tvBindView = null;
    ivScanView.setOnClickListener(null);
    ivScanView = null;
  }
}
