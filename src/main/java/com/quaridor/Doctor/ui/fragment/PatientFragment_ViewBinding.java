/*
 * Connects a PatientFragment to its inflated layout using Butter Knife helpers. The constructor
 * looks up each required view by id in source, casts it and stores it in the matching fragment
 * field. It also gives the scan icon, the bind button and the hospital title row a click listener
 * that calls target.onViewClicked. unbind undoes all of this by nulling every view field and
 * detaching the three listeners, and it may run only once per binding.
 */
package com.quaridor.Doctor.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaridor.Doctor.R;

public class PatientFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; unbind sets it to null, which makes a second unbind throw.
   */
  private PatientFragment target;

  /**
   * The three views that get click listeners are kept so unbind can detach them; llHosTitleView
   * has no matching fragment field.
   */
  private View ivScanView;

  private View tvBindView;

  private View llHosTitleView;

  @UiThread
  public PatientFragment_ViewBinding(final PatientFragment target, View source) {
    this.target = target;

    // Reused for the three clickable views, each of which is looked up, stored and given a
    // listener.
    View view;
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvIdCard = Utils.findRequiredViewAsType(source, R.id.tv_id_card, "field 'tvIdCard'", TextView.class);
    target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", TextView.class);
    target.tvAge = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tvAge'", TextView.class);
    target.tvHeight = Utils.findRequiredViewAsType(source, R.id.tv_height, "field 'tvHeight'", TextView.class);
    target.tvWeight = Utils.findRequiredViewAsType(source, R.id.tv_weight, "field 'tvWeight'", TextView.class);
    target.tvBmi = Utils.findRequiredViewAsType(source, R.id.tv_bmi, "field 'tvBmi'", TextView.class);
    target.etHospitalNumber = Utils.findRequiredViewAsType(source, R.id.et_hospital_number, "field 'etHospitalNumber'", TextView.class);
    target.tvInDate = Utils.findRequiredViewAsType(source, R.id.tv_in_date, "field 'tvInDate'", TextView.class);
    target.llInDate = Utils.findRequiredViewAsType(source, R.id.ll_in_date, "field 'llInDate'", LinearLayout.class);
    target.tvDoctor = Utils.findRequiredViewAsType(source, R.id.tv_doctor, "field 'tvDoctor'", TextView.class);
    target.llDoctor = Utils.findRequiredViewAsType(source, R.id.ll_doctor, "field 'llDoctor'", LinearLayout.class);
    target.tvNurse = Utils.findRequiredViewAsType(source, R.id.tv_nurse, "field 'tvNurse'", TextView.class);
    target.llNurse = Utils.findRequiredViewAsType(source, R.id.ll_nurse, "field 'llNurse'", LinearLayout.class);
    target.tvNursingLevel = Utils.findRequiredViewAsType(source, R.id.tv_nursing_level, "field 'tvNursingLevel'", TextView.class);
    target.llNursingLevel = Utils.findRequiredViewAsType(source, R.id.ll_nursing_level, "field 'llNursingLevel'", LinearLayout.class);
    target.tvGroup = Utils.findRequiredViewAsType(source, R.id.tv_group, "field 'tvGroup'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.llGroup = Utils.findRequiredViewAsType(source, R.id.ll_group, "field 'llGroup'", LinearLayout.class);
    target.tvDepartment = Utils.findRequiredViewAsType(source, R.id.tv_department, "field 'tvDepartment'", TextView.class);
    target.llDepartment = Utils.findRequiredViewAsType(source, R.id.ll_department, "field 'llDepartment'", LinearLayout.class);
    target.tvBedNo = Utils.findRequiredViewAsType(source, R.id.tv_bed_no, "field 'tvBedNo'", TextView.class);
    target.llBedNo = Utils.findRequiredViewAsType(source, R.id.ll_bed_no, "field 'llBedNo'", LinearLayout.class);
    target.tvComplication = Utils.findRequiredViewAsType(source, R.id.tv_complication, "field 'tvComplication'", TextView.class);
    target.tvInAssess = Utils.findRequiredViewAsType(source, R.id.tv_in_assess, "field 'tvInAssess'", TextView.class);
    target.tvAllergyHistory = Utils.findRequiredViewAsType(source, R.id.tv_allergy_history, "field 'tvAllergyHistory'", TextView.class);
    target.etSnInput = Utils.findRequiredViewAsType(source, R.id.et_sn_input, "field 'etSnInput'", EditText.class);
    // Found once and used both for the field and for the click listener, so the same view backs
    // both.
    view = Utils.findRequiredView(source, R.id.iv_scan, "field 'ivScan' and method 'onViewClicked'");
    target.ivScan = Utils.castView(view, R.id.iv_scan, "field 'ivScan'", ImageView.class);
    ivScanView = view;
    // The debouncing listener drops a click that comes in right after one it has just passed on,
    // so a quick double tap starts one scan rather than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bind, "field 'tvBind' and method 'onViewClicked'");
    target.tvBind = Utils.castView(view, R.id.tv_bind, "field 'tvBind'", TextView.class);
    tvBindView = view;
    // The same guard applies to the bind button, so a quick double tap sends one bind request
    // rather than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvBirthdayTime = Utils.findRequiredViewAsType(source, R.id.tv_birthday_time, "field 'tvBirthdayTime'", TextView.class);
    target.ivHosStatus = Utils.findRequiredViewAsType(source, R.id.iv_hos_status, "field 'ivHosStatus'", ImageView.class);
    target.llHosDetails = Utils.findRequiredViewAsType(source, R.id.ll_hos_details, "field 'llHosDetails'", LinearLayout.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    // The title row is bound only for its click and has no fragment field, so only llHosTitleView
    // keeps a reference to it.
    view = Utils.findRequiredView(source, R.id.ll_hos_title, "method 'onViewClicked'");
    llHosTitleView = view;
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
    PatientFragment target = this.target;
    // A second unbind throws instead of clearing everything twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so the check above trips on any later call.
    this.target = null;

    // After unbind the fragment must not touch any of these fields; each one is null until a new
    // binding sets it.
    target.tvName = null;
    target.tvPhone = null;
    target.tvIdCard = null;
    target.tvSex = null;
    target.tvAge = null;
    target.tvHeight = null;
    target.tvWeight = null;
    target.tvBmi = null;
    target.etHospitalNumber = null;
    target.tvInDate = null;
    target.llInDate = null;
    target.tvDoctor = null;
    target.llDoctor = null;
    target.tvNurse = null;
    target.llNurse = null;
    target.tvNursingLevel = null;
    target.llNursingLevel = null;
    target.tvGroup = null;
    target.tvAddress = null;
    target.llGroup = null;
    target.tvDepartment = null;
    target.llDepartment = null;
    target.tvBedNo = null;
    target.llBedNo = null;
    target.tvComplication = null;
    target.tvInAssess = null;
    target.tvAllergyHistory = null;
    target.etSnInput = null;
    target.ivScan = null;
    target.tvBind = null;
    target.tvBirthdayTime = null;
    target.ivHosStatus = null;
    target.llHosDetails = null;
    target.rvList = null;

    // Detaching the listeners ends their hold on target, since each one calls
    // target.onViewClicked.
    ivScanView.setOnClickListener(null);
    ivScanView = null;
    tvBindView.setOnClickListener(null);
    tvBindView = null;
    llHosTitleView.setOnClickListener(null);
    llHosTitleView = null;
  }
}
