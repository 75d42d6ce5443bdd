/*
 * Binds LeaveHospitalActivity's ten text labels and its remark editor, and wires the save view to
 * the activity's no-argument onViewClicked through a debounced click listener. unbind clears every
 * field and that listener, and may run only once.
 */
package com.quaridor.Doctor.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaridor.Doctor.R;
import com.quaridor.Doctor.ui.widget.NoEmjEditText;

public class LeaveHospitalActivity_ViewBinding implements Unbinder {
  private LeaveHospitalActivity target;

  /**
   * Holds the save view so that unbind can remove its click listener.
   */
  private View view2131297806;

  public LeaveHospitalActivity_ViewBinding(LeaveHospitalActivity target) {
    // Views are found under the window's decor view, so the layout must be set before this binding
    // is created.
    this(target, target.getWindow().getDecorView());
  }

  public LeaveHospitalActivity_ViewBinding(final LeaveHospitalActivity target, View source) {
    this.target = target;

    View view;
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", TextView.class);
    target.tvAge = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tvAge'", TextView.class);
    target.tvIdCard = Utils.findRequiredViewAsType(source, R.id.tv_id_card, "field 'tvIdCard'", TextView.class);
    target.tvMobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'tvMobile'", TextView.class);
    target.tvInDate = Utils.findRequiredViewAsType(source, R.id.tv_in_date, "field 'tvInDate'", TextView.class);
    target.tvInNo = Utils.findRequiredViewAsType(source, R.id.tv_in_no, "field 'tvInNo'", TextView.class);
    target.tvBedNo = Utils.findRequiredViewAsType(source, R.id.tv_bed_no, "field 'tvBedNo'", TextView.class);
    target.tvKeshi = Utils.findRequiredViewAsType(source, R.id.tv_keshi, "field 'tvKeshi'", TextView.class);
    target.tvDisease = Utils.findRequiredViewAsType(source, R.id.tv_disease, "field 'tvDisease'", TextView.class);
    // The typed lookup fails if the layout's et_mark view is not a NoEmjEditText.
    target.etMark = Utils.findRequiredViewAsType(source, R.id.et_mark, "field 'etMark'", NoEmjEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_save, "method 'onViewClicked'");
    view2131297806 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is not passed on, because this activity's handler takes no arguments.
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    LeaveHospitalActivity target = this.target;
    // Calling unbind a second time throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releasing every view reference keeps the activity from holding views after unbinding.
    target.tvName = null;
    target.tvSex = null;
    target.tvAge = null;
    target.tvIdCard = null;
    target.tvMobile = null;
    target.tvInDate = null;
    target.tvInNo = null;
    target.tvBedNo = null;
    target.tvKeshi = null;
    target.tvDisease = null;
    target.etMark = null;

    view2131297806.setOnClickListener(null);
    view2131297806 = null;
  }
}
