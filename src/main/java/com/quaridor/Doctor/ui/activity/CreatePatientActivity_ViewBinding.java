/*
 * Connects CreatePatientActivity to its layout: the constructor looks up each view by id, stores
 * it in the matching activity field, and forwards clicks on five views to onViewClicked. It keeps
 * those five views so that unbind can later detach their listeners and clear every field it set.
 * unbind may run only once per instance.
 */
package com.quaridor.Doctor.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaridor.Doctor.R;

public class CreatePatientActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind, which is how a second unbind call is detected.
   */
  private CreatePatientActivity target;

  /**
   * Each of these view fields is held only so that unbind can remove the click listener added to
   * it.
   */
  private View view2131296992;

  private View view2131297482;

  private View view2131296963;

  private View view2131296671;

  private View view2131296737;

  /**
   * Uses the window's decor view as the root, so ids are looked up across the whole activity
   * window.
   */
  public CreatePatientActivity_ViewBinding(CreatePatientActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CreatePatientActivity_ViewBinding(final CreatePatientActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the field, when an id is missing or its view has
    // another type, so a layout that drops one of these ids fails during binding.
    target.etRealName = Utils.findRequiredViewAsType(source, R.id.et_real_name, "field 'etRealName'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etIdCard = Utils.findRequiredViewAsType(source, R.id.et_id_card, "field 'etIdCard'", EditText.class);
    target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", TextView.class);
    target.etAge = Utils.findRequiredViewAsType(source, R.id.et_age, "field 'etAge'", EditText.class);
    target.etHeight = Utils.findRequiredViewAsType(source, R.id.et_height, "field 'etHeight'", EditText.class);
    target.etWeight = Utils.findRequiredViewAsType(source, R.id.et_weight, "field 'etWeight'", EditText.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.etMedicalHistory = Utils.findRequiredViewAsType(source, R.id.et_medical_history, "field 'etMedicalHistory'", EditText.class);
    target.rvDiseaseType = Utils.findRequiredViewAsType(source, R.id.rv_disease_type, "field 'rvDiseaseType'", RecyclerView.class);
    target.etSnInput = Utils.findRequiredViewAsType(source, R.id.et_sn_input, "field 'etSnInput'", EditText.class);
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'etAddress'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ll_type, "method 'onViewClicked'");
    view2131296992 = view;
    // DebouncingOnClickListener filters rapid repeated clicks before forwarding them to
    // onViewClicked with the clicked view, which the activity switches on by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_create, "method 'onViewClicked'");
    view2131297482 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_sex, "method 'onViewClicked'");
    view2131296963 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_add, "method 'onViewClicked'");
    view2131296671 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_scan, "method 'onViewClicked'");
    view2131296737 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CreatePatientActivity target = this.target;
    // A second unbind throws IllegalStateException instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etRealName = null;
    target.etPhone = null;
    target.etIdCard = null;
    target.tvSex = null;
    target.etAge = null;
    target.etHeight = null;
    target.etWeight = null;
    target.tvType = null;
    target.etMedicalHistory = null;
    target.rvDiseaseType = null;
    target.etSnInput = null;
    target.etAddress = null;

    // Removing each listener drops the view's reference back to the activity before the stored
    // view field is cleared.
    view2131296992.setOnClickListener(null);
    view2131296992 = null;
    view2131297482.setOnClickListener(null);
    view2131297482 = null;
    view2131296963.setOnClickListener(null);
    view2131296963 = null;
    view2131296671.setOnClickListener(null);
    view2131296671 = null;
    view2131296737.setOnClickListener(null);
    view2131296737 = null;
  }
}
