/*
 * Binds the settings screen's views to SettingFragment fields through ButterKnife and routes their
 * clicks to a single handler. The constructor looks up each view by resource id in the given root
 * and assigns it to the fragment. For clickable views it also installs a debouncing listener that
 * calls target.onViewClicked with the clicked view, so that handler must branch on the view id.
 * Each clickable view is also kept in a private field here. After nulling the fragment's fields,
 * unbind uses those private fields to detach the listeners, and unbind may succeed only once per
 * binding.
 */
package com.quaridor.Doctor.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaridor.Doctor.R;
import com.quaridor.Doctor.ui.widget.CircleImageView;
import com.quaridor.Doctor.ui.widget.ExpandableTextView;

/**
 * Keeps its own references to the clickable views, apart from the fragment's fields, because two
 * of them have no fragment field and all of them need their listener removed on unbind.
 */
public class SettingFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; null marks this binding as already released.
   */
  private SettingFragment target;

  /**
   * Each of these fields holds a view that got a click listener, so unbind can still reach it
   * after the fragment's fields have been nulled.
   */
  private View exGoodAtView;
  private View exIntroductionView;
  private View llChangePwdView;
  private View llMsgNotifyView;
  private View llAboutView;
  private View llServicesView;
  private View llLogoutView;
  private View llMealTimeView;
  private View llGoodAtView;
  private View llIntroductionView;
  private View llEarlyWarningView;
  private View llAlarmView;
  private View llTempAlarmView;
  private View llSettingsView;
  private View llDataView;
  private View aloneAgreementView;
  private View topContainerView;

  /**
   * Must run on the main thread with the inflated fragment root as source. A missing id or a view
   * of the wrong class makes the ButterKnife lookup throw, with the quoted field text in the
   * message, so the layout and the fragment's fields must stay in step.
   */
  @UiThread
  public SettingFragment_ViewBinding(final SettingFragment target, View source) {
    this.target = target;

    // Reused for every clickable lookup: the view is cast into the fragment field, saved in the
    // matching private field, and then given its listener, in that order.
    View view;
    // Plain lookups with no listener only fill the fragment field and leave nothing to detach
    // later.
    target.cirImg = Utils.findRequiredViewAsType(source, R.id.cir_img, "field 'cirImg'", CircleImageView.class);
    target.tvMedicalInstitutions = Utils.findRequiredViewAsType(source, R.id.tv_medical_institutions, "field 'tvMedicalInstitutions'", TextView.class);
    target.tvHospitalName = Utils.findRequiredViewAsType(source, R.id.tv_hospital_name, "field 'tvHospitalName'", TextView.class);
    target.tvJobTitle = Utils.findRequiredViewAsType(source, R.id.tv_job_title, "field 'tvJobTitle'", TextView.class);
    // The combined lookup first fetches a plain View for the click binding, then casts it to
    // ExpandableTextView for the field; each message names what requires the view.
    view = Utils.findRequiredView(source, R.id.ex_good_at, "field 'exGoodAt' and method 'onViewClicked'");
    target.exGoodAt = Utils.castView(view, R.id.ex_good_at, "field 'exGoodAt'", ExpandableTextView.class);
    exGoodAtView = view;
    // The debouncing base class drops further clicks until the main thread has moved on, so a fast
    // double tap reaches onViewClicked once. The anonymous listener captures target, which is why
    // unbind removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every click bound in this constructor lands in this same method, so p0 is the only way
        // the fragment tells the sources apart.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ex_introduction, "field 'exIntroduction' and method 'onViewClicked'");
    target.exIntroduction = Utils.castView(view, R.id.ex_introduction, "field 'exIntroduction'", ExpandableTextView.class);
    exIntroductionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivGoodAt = Utils.findRequiredViewAsType(source, R.id.iv_good_at, "field 'ivGoodAt'", ImageView.class);
    target.ivIntroduction = Utils.findRequiredViewAsType(source, R.id.iv_introduction, "field 'ivIntroduction'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_change_pwd, "field 'llChangePwd' and method 'onViewClicked'");
    target.llChangePwd = Utils.castView(view, R.id.ll_change_pwd, "field 'llChangePwd'", LinearLayout.class);
    llChangePwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_msg_notify, "field 'llMsgNotify' and method 'onViewClicked'");
    target.llMsgNotify = Utils.castView(view, R.id.ll_msg_notify, "field 'llMsgNotify'", LinearLayout.class);
    llMsgNotifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_about, "field 'llAbout' and method 'onViewClicked'");
    target.llAbout = Utils.castView(view, R.id.ll_about, "field 'llAbout'", LinearLayout.class);
    llAboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCurrentCode = Utils.findRequiredViewAsType(source, R.id.tv_current_code, "field 'tvCurrentCode'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_services, "field 'llServices' and method 'onViewClicked'");
    target.llServices = Utils.castView(view, R.id.ll_services, "field 'llServices'", LinearLayout.class);
    llServicesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_logout, "field 'llLogout' and method 'onViewClicked'");
    target.llLogout = Utils.castView(view, R.id.ll_logout, "field 'llLogout'", LinearLayout.class);
    llLogoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_meal_time, "field 'llMealTime' and method 'onViewClicked'");
    target.llMealTime = Utils.castView(view, R.id.ll_meal_time, "field 'llMealTime'", LinearLayout.class);
    llMealTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_good_at, "field 'llGoodAt' and method 'onViewClicked'");
    target.llGoodAt = Utils.castView(view, R.id.ll_good_at, "field 'llGoodAt'", LinearLayout.class);
    llGoodAtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_introduction, "field 'llIntroduction' and method 'onViewClicked'");
    target.llIntroduction = Utils.castView(view, R.id.ll_introduction, "field 'llIntroduction'", LinearLayout.class);
    llIntroductionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_early_warning, "field 'llEarlyWarning' and method 'onViewClicked'");
    target.llEarlyWarning = Utils.castView(view, R.id.ll_early_warning, "field 'llEarlyWarning'", LinearLayout.class);
    llEarlyWarningView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_alarm, "field 'llAlarm' and method 'onViewClicked'");
    target.llAlarm = Utils.castView(view, R.id.ll_alarm, "field 'llAlarm'", LinearLayout.class);
    llAlarmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_temp_alarm, "field 'llTempAlarm' and method 'onViewClicked'");
    target.llTempAlarm = Utils.castView(view, R.id.ll_temp_alarm, "field 'llTempAlarm'", LinearLayout.class);
    llTempAlarmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound as a plain View with no cast, so any widget class under that id is accepted.
    target.viewTempAlarm = Utils.findRequiredView(source, R.id.view_temp_alarm, "field 'viewTempAlarm'");
    target.llYd = Utils.findRequiredViewAsType(source, R.id.ll_yidong, "field 'llYd'", LinearLayout.class);
    target.ivApn = Utils.findRequiredViewAsType(source, R.id.iv_apn, "field 'ivApn'", ImageView.class);
    target.viewMealTime = Utils.findRequiredView(source, R.id.view_meal_time, "field 'viewMealTime'");
    target.viewWarning = Utils.findRequiredView(source, R.id.view_early_warning, "field 'viewWarning'");
    target.viewAlarm = Utils.findRequiredView(source, R.id.view_alarm, "field 'viewAlarm'");
    // The fragment field keeps the underscore name ll_settings, while the saved reference here is
    // llSettingsView; both point to the same view.
    view = Utils.findRequiredView(source, R.id.ll_settings, "field 'll_settings' and method 'onViewClicked'");
    target.ll_settings = Utils.castView(view, R.id.ll_settings, "field 'll_settings'", LinearLayout.class);
    llSettingsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_data, "field 'llData' and method 'onViewClicked'");
    target.llData = Utils.castView(view, R.id.ll_data, "field 'llData'", LinearLayout.class);
    llDataView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // A click target only: the fragment has no field for it, so aloneAgreementView is the only
    // reference used later to clear its listener.
    view = Utils.findRequiredView(source, R.id.ll_alone_agreement, "method 'onViewClicked'");
    aloneAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Same click-only pattern for the top container: the click is routed to onViewClicked, but no
    // fragment field is set.
    view = Utils.findRequiredView(source, R.id.ll_top_container, "method 'onViewClicked'");
    topContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * A subclass overriding unbind must call super so the fields and listeners below are released.
   */
  @Override
  @CallSuper
  public void unbind() {
    SettingFragment target = this.target;
    // A second call fails here, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any repeated call hit the check above.
    this.target = null;

    // Nulls every fragment field the constructor assigned, so the fragment no longer holds views
    // from a destroyed layout.
    target.cirImg = null;
    target.tvMedicalInstitutions = null;
    target.tvHospitalName = null;
    target.tvJobTitle = null;
    target.exGoodAt = null;
    target.exIntroduction = null;
    target.ivGoodAt = null;
    target.ivIntroduction = null;
    target.llChangePwd = null;
    target.llMsgNotify = null;
    target.llAbout = null;
    target.tvCurrentCode = null;
    target.llServices = null;
    target.llLogout = null;
    target.llMealTime = null;
    target.llGoodAt = null;
    target.llIntroduction = null;
    target.llEarlyWarning = null;
    target.llAlarm = null;
    target.llTempAlarm = null;
    target.viewTempAlarm = null;
    target.llYd = null;
    target.ivApn = null;
    target.viewMealTime = null;
    target.viewWarning = null;
    target.viewAlarm = null;
    target.ll_settings = null;
    target.llData = null;

    // Removing each listener drops the captured fragment reference from its view; the two
    // click-only views are cleared the same way at the end.
    exGoodAtView.setOnClickListener(null);
    exGoodAtView = null;
    exIntroductionView.setOnClickListener(null);
    exIntroductionView = null;
    llChangePwdView.setOnClickListener(null);
    llChangePwdView = null;
    llMsgNotifyView.setOnClickListener(null);
    llMsgNotifyView = null;
    llAboutView.setOnClickListener(null);
    llAboutView = null;
    llServicesView.setOnClickListener(null);
    llServicesView = null;
    llLogoutView.setOnClickListener(null);
    llLogoutView = null;
    llMealTimeView.setOnClickListener(null);
    llMealTimeView = null;
    llGoodAtView.setOnClickListener(null);
    llGoodAtView = null;
    llIntroductionView.setOnClickListener(null);
    llIntroductionView = null;
    llEarlyWarningView.setOnClickListener(null);
    llEarlyWarningView = null;
    llAlarmView.setOnClickListener(null);
    llAlarmView = null;
    llTempAlarmView.setOnClickListener(null);
    llTempAlarmView = null;
    llSettingsView.setOnClickListener(null);
    llSettingsView = null;
    llDataView.setOnClickListener(null);
    llDataView = null;
    aloneAgreementView.setOnClickListener(null);
    aloneAgreementView = null;
    topContainerView.setOnClickListener(null);
    topContainerView = null;
  }
}
