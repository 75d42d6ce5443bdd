/*
 * Connects an OutpatientManageFragment to the views of its inflated layout and hands every tap on
 * thirteen of those views to the fragment's single onViewClicked method. The constructor looks up
 * each id in the given root view. It stores the result in the fragment's field. For clickable
 * views it also keeps the view in one of this class's own fields and attaches a debouncing
 * listener. unbind undoes all of this in the reverse direction: it clears the fragment's fields,
 * then detaches and drops each listener. It must be called at most once per binding.
 */
package com.quaridor.Doctor.ui.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaridor.Doctor.R;

public class OutpatientManageFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled; unbind sets it to null, and that null is how a repeated
   * unbind call is detected.
   */
  private OutpatientManageFragment target;

  /**
   * Each of the thirteen view fields keeps one view that received a click listener, so that unbind
   * can detach that exact listener later.
   */
  private View view7f0904fc;

  private View view7f0906dc;

  private View view7f09046d;

  private View view7f090693;

  private View view7f090339;

  private View view7f09033c;

  private View view7f0902fe;

  private View view7f090306;

  private View view7f090304;

  private View view7f090302;

  private View view7f090305;

  private View view7f0903d4;

  private View view7f0905bb;

  /**
   * Runs once the layout exists, with source as the root searched for every id. Every lookup is
   * required, so a layout missing any listed id, or holding a view of another type, stops binding
   * with an exception whose message carries the quoted field description.
   */
  public OutpatientManageFragment_ViewBinding(final OutpatientManageFragment target, View source) {
    this.target = target;

    // Reused scratch variable: each clickable view is found once as a plain View, cast for the
    // fragment's field, kept for unbind, then given its listener.
    View view;
    target.ivStatus = Utils.findRequiredViewAsType(source, R.id.iv_status, "field 'ivStatus'", ImageView.class);
    target.flIdcard = Utils.findRequiredViewAsType(source, R.id.fl_idcard, "field 'flIdcard'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_get_id_card, "field 'tvGetIdCard' and method 'onViewClicked'");
    target.tvGetIdCard = Utils.castView(view, R.id.tv_get_id_card, "field 'tvGetIdCard'", TextView.class);
    view7f0904fc = view;
    // All thirteen listeners forward to the same target.onViewClicked with the tapped view, so the
    // fragment has to tell the sources apart from that view, for instance by its id. The
    // debouncing base class drops a tap that follows too closely on one it has just handled. Each
    // listener captures target, which keeps the fragment reachable from the view while the
    // listener is attached.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_get_clear_patient, "field 'tvGetClearPatient' and method 'onViewClicked'");
    target.tvGetClearPatient = Utils.castView(view, R.id.tv_get_clear_patient, "field 'tvGetClearPatient'", TextView.class);
    view7f0906dc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvConnectStatus = Utils.findRequiredViewAsType(source, R.id.tv_connect_status, "field 'tvConnectStatus'", TextView.class);
    target.llIdCard = Utils.findRequiredViewAsType(source, R.id.ll_id_card, "field 'llIdCard'", LinearLayout.class);
    target.tvIdCardShow = Utils.findRequiredViewAsType(source, R.id.tv_id_card_show, "field 'tvIdCardShow'", TextView.class);
    target.etIdCard = Utils.findRequiredViewAsType(source, R.id.et_id_card, "field 'etIdCard'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_scan, "field 'ivScan' and method 'onViewClicked'");
    target.ivScan = Utils.castView(view, R.id.iv_scan, "field 'ivScan'", ImageView.class);
    view7f09046d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_auto_create_id_card, "field 'tvAutoCreateIdCard' and method 'onViewClicked'");
    target.tvAutoCreateIdCard = Utils.castView(view, R.id.tv_auto_create_id_card, "field 'tvAutoCreateIdCard'", TextView.class);
    view7f090693 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // view1 is bound as a plain View, so no type cast or type check is applied to it.
    target.view1 = Utils.findRequiredView(source, R.id.view1, "field 'view1'");
    target.tvNameShow = Utils.findRequiredViewAsType(source, R.id.tv_name_show, "field 'tvNameShow'", TextView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.tvPhoneShow = Utils.findRequiredViewAsType(source, R.id.tv_phone_show, "field 'tvPhoneShow'", TextView.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.tvBirthdayTimeShow = Utils.findRequiredViewAsType(source, R.id.tv_birthday_time_show, "field 'tvBirthdayTimeShow'", TextView.class);
    target.tvBirthdayTime = Utils.findRequiredViewAsType(source, R.id.tv_birthday_time, "field 'tvBirthdayTime'", TextView.class);
    target.ivInDate = Utils.findRequiredViewAsType(source, R.id.iv_in_date, "field 'ivInDate'", ImageView.class);
    // For the birthday, sex, department, doctor, diagnosis and both bld rows, the listener sits on
    // the enclosing LinearLayout. The inner TextView is only bound for display, so a tap anywhere
    // in the row triggers onViewClicked with the row view, not the text.
    view = Utils.findRequiredView(source, R.id.ll_birthday_time, "field 'llBirthdayTime' and method 'onViewClicked'");
    target.llBirthdayTime = Utils.castView(view, R.id.ll_birthday_time, "field 'llBirthdayTime'", LinearLayout.class);
    view7f090339 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etAge = Utils.findRequiredViewAsType(source, R.id.et_age, "field 'etAge'", EditText.class);
    target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_sex, "field 'llSex' and method 'onViewClicked'");
    target.llSex = Utils.castView(view, R.id.ll_sex, "field 'llSex'", LinearLayout.class);
    view7f09033c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etHeight = Utils.findRequiredViewAsType(source, R.id.et_height, "field 'etHeight'", EditText.class);
    target.etWeight = Utils.findRequiredViewAsType(source, R.id.et_weight, "field 'etWeight'", EditText.class);
    target.tvDepartmentShow = Utils.findRequiredViewAsType(source, R.id.tv_department_show, "field 'tvDepartmentShow'", TextView.class);
    target.tvDepartment = Utils.findRequiredViewAsType(source, R.id.tv_department, "field 'tvDepartment'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_department, "field 'llDepartment' and method 'onViewClicked'");
    target.llDepartment = Utils.castView(view, R.id.ll_department, "field 'llDepartment'", LinearLayout.class);
    view7f0902fe = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvDoctorShow = Utils.findRequiredViewAsType(source, R.id.tv_doctor_show, "field 'tvDoctorShow'", TextView.class);
    target.tvDoctor = Utils.findRequiredViewAsType(source, R.id.tv_doctor, "field 'tvDoctor'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_doctor, "field 'llDoctor' and method 'onViewClicked'");
    target.llDoctor = Utils.castView(view, R.id.ll_doctor, "field 'llDoctor'", LinearLayout.class);
    view7f090306 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvDiagnosis = Utils.findRequiredViewAsType(source, R.id.tv_diagnosis, "field 'tvDiagnosis'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_diagnosis, "field 'llDiagnosis' and method 'onViewClicked'");
    target.llDiagnosis = Utils.castView(view, R.id.ll_diagnosis, "field 'llDiagnosis'", LinearLayout.class);
    view7f090304 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The field name and the layout id differ here: flContainer is filled from fl_container1.
    target.flContainer = Utils.findRequiredViewAsType(source, R.id.fl_container1, "field 'flContainer'", FrameLayout.class);
    target.tvBldG = Utils.findRequiredViewAsType(source, R.id.tv_bld_g, "field 'tvBldG'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_bld_g, "field 'llBldG' and method 'onViewClicked'");
    target.llBldG = Utils.castView(view, R.id.ll_bld_g, "field 'llBldG'", LinearLayout.class);
    view7f090302 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvBldP = Utils.findRequiredViewAsType(source, R.id.tv_bld_p, "field 'tvBldP'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_bld_p, "field 'llBldP' and method 'onViewClicked'");
    target.llBldP = Utils.castView(view, R.id.ll_bld_p, "field 'llBldP'", LinearLayout.class);
    view7f090305 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tvDevice and tvInput are TextViews that take the click themselves, unlike the row-style
    // entries above.
    view = Utils.findRequiredView(source, R.id.tv_device, "field 'tvDevice' and method 'onViewClicked'");
    target.tvDevice = Utils.castView(view, R.id.tv_device, "field 'tvDevice'", TextView.class);
    view7f0903d4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_input, "field 'tvInput' and method 'onViewClicked'");
    target.tvInput = Utils.castView(view, R.id.tv_input, "field 'tvInput'", TextView.class);
    view7f0905bb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OutpatientManageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field lets the views be garbage-collected even when the fragment object
    // outlives its view hierarchy. After this, the fragment must not read these fields until a new
    // binding is made.
    target.ivStatus = null;
    target.flIdcard = null;
    target.tvGetIdCard = null;
    target.tvGetClearPatient = null;
    target.tvConnectStatus = null;
    target.llIdCard = null;
    target.tvIdCardShow = null;
    target.etIdCard = null;
    target.ivScan = null;
    target.tvAutoCreateIdCard = null;
    target.view1 = null;
    target.tvNameShow = null;
    target.etName = null;
    target.tvPhoneShow = null;
    target.etPhone = null;
    target.tvBirthdayTimeShow = null;
    target.tvBirthdayTime = null;
    target.ivInDate = null;
    target.llBirthdayTime = null;
    target.etAge = null;
    target.tvSex = null;
    target.llSex = null;
    target.etHeight = null;
    target.etWeight = null;
    target.tvDepartmentShow = null;
    target.tvDepartment = null;
    target.llDepartment = null;
    target.tvDoctorShow = null;
    target.tvDoctor = null;
    target.llDoctor = null;
    target.tvDiagnosis = null;
    target.llDiagnosis = null;
    target.flContainer = null;
    target.tvBldG = null;
    target.llBldG = null;
    target.tvBldP = null;
    target.llBldP = null;
    target.tvDevice = null;
    target.tvInput = null;

    // Detaching matters because each anonymous listener holds the captured fragment; left in
    // place, the views would keep it alive. No null checks are needed, since the constructor
    // assigned all thirteen fields or threw.
    view7f0904fc.setOnClickListener(null);
    view7f0904fc = null;
    view7f0906dc.setOnClickListener(null);
    view7f0906dc = null;
    view7f09046d.setOnClickListener(null);
    view7f09046d = null;
    view7f090693.setOnClickListener(null);
    view7f090693 = null;
    view7f090339.setOnClickListener(null);
    view7f090339 = null;
    view7f09033c.setOnClickListener(null);
    view7f09033c = null;
    view7f0902fe.setOnClickListener(null);
    view7f0902fe = null;
    view7f090306.setOnClickListener(null);
    view7f090306 = null;
    view7f090304.setOnClickListener(null);
    view7f090304 = null;
    view7f090302.setOnClickListener(null);
    view7f090302 = null;
    view7f090305.setOnClickListener(null);
    view7f090305 = null;
    view7f0903d4.setOnClickListener(null);
    view7f0903d4 = null;
    view7f0905bb.setOnClickListener(null);
    view7f0905bb = null;
  }
}
