/*
 * Connects OutpatientStatisticsActivity's fields to layout views and routes clicks. The
 * constructor looks up each required view in the source view and stores it in the activity. It
 * also gives the department, doctor and two date rows a debouncing listener that calls
 * onViewClicked with the tapped view. The binder keeps those four rows so unbind can detach their
 * listeners after clearing the activity's fields. The one-argument constructor uses the window's
 * decor view as the source, so the content view must be set before it runs.
 */
package com.quaridor.Doctor.ui.activity.outpatient;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaridor.Doctor.R;
import com.quaridor.Doctor.ui.widget.CustomScrollView;

/**
 * Binds the outpatient statistics views; the date, doctor and department rows go to onViewClicked.
 */
public class OutpatientStatisticsActivity_ViewBinding implements Unbinder {
    private OutpatientStatisticsActivity target;

    /**
     * Each clickable row is kept here so unbind can remove its listener; the two date rows exist
     * only here, not as activity fields.
     */
    private View llDepartmentView;
    private View llDoctorView;
    private View llDateStartView;
    private View llDateEndView;

    public OutpatientStatisticsActivity_ViewBinding(OutpatientStatisticsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public OutpatientStatisticsActivity_ViewBinding(final OutpatientStatisticsActivity target, View source) {
        this.target = target;
        // Reused for each clickable row in turn; each row is copied to its own field before
        // viewRequired is reassigned.
        View viewRequired;
        target.tvDateStart = Utils.findRequiredViewAsType(source, R.id.tv_date_start, "field 'tvDateStart'", TextView.class);
        target.tvDateEnd = Utils.findRequiredViewAsType(source, R.id.tv_date_end, "field 'tvDateEnd'", TextView.class);
        target.tvDoctor = Utils.findRequiredViewAsType(source, R.id.tv_doctor, "field 'tvDoctor'", TextView.class);
        target.tvDayNum = Utils.findRequiredViewAsType(source, R.id.tv_day_num, "field 'tvDayNum'", TextView.class);
        target.tvPatientNum = Utils.findRequiredViewAsType(source, R.id.tv_patient_num, "field 'tvPatientNum'", TextView.class);
        target.tvBldGNum = Utils.findRequiredViewAsType(source, R.id.tv_bld_g_num, "field 'tvBldGNum'", TextView.class);
        target.tvBldPNum = Utils.findRequiredViewAsType(source, R.id.tv_bld_p_num, "field 'tvBldPNum'", TextView.class);
        target.rvOutpatientStatistics = Utils.findRequiredViewAsType(source, R.id.rv_outpatient_statistics, "field 'rvOutpatientStatistics'", RecyclerView.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", CustomScrollView.class);
        target.rlList = Utils.findRequiredViewAsType(source, R.id.rl_list, "field 'rlList'", RelativeLayout.class);
        target.llTitle1 = Utils.findRequiredViewAsType(source, R.id.ll_title_1, "field 'llTitle1'", LinearLayout.class);
        target.llTitle2 = Utils.findRequiredViewAsType(source, R.id.ll_title_2, "field 'llTitle2'", LinearLayout.class);
        // The description names both the field and the method, so the error raised for a missing
        // view mentions both.
        viewRequired = Utils.findRequiredView(source, R.id.ll_department, "field 'llDepartment' and method 'onViewClicked'");
        target.llDepartment = Utils.castView(viewRequired, R.id.ll_department, "field 'llDepartment'", LinearLayout.class);
        llDepartmentView = viewRequired;
        // The debouncing listener drops clicks that arrive before the previous one has been
        // cleared, so a quick double tap runs onViewClicked once.
        viewRequired.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvDepartment = Utils.findRequiredViewAsType(source, R.id.tv_department, "field 'tvDepartment'", TextView.class);
        viewRequired = Utils.findRequiredView(source, R.id.ll_doctor, "field 'llDoctor' and method 'onViewClicked'");
        target.llDoctor = Utils.castView(viewRequired, R.id.ll_doctor, "field 'llDoctor'", LinearLayout.class);
        llDoctorView = viewRequired;
        viewRequired.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The date rows are looked up only to attach the click listener; the activity gets no
        // field for them.
        viewRequired = Utils.findRequiredView(source, R.id.ll_date_start, "method 'onViewClicked'");
        llDateStartView = viewRequired;
        viewRequired.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        viewRequired = Utils.findRequiredView(source, R.id.ll_date_end, "method 'onViewClicked'");
        llDateEndView = viewRequired;
        viewRequired.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        OutpatientStatisticsActivity target = this.target;
        // Unbinding twice throws, because the first call sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvDateStart = null;
        target.tvDateEnd = null;
        target.tvDoctor = null;
        target.tvDayNum = null;
        target.tvPatientNum = null;
        target.tvBldGNum = null;
        target.tvBldPNum = null;
        target.rvOutpatientStatistics = null;
        target.scrollView = null;
        target.rlList = null;
        target.llTitle1 = null;
        target.llTitle2 = null;
        target.llDepartment = null;
        target.tvDepartment = null;
        target.llDoctor = null;

        // Listeners are detached after the fields are cleared; until this runs, the views kept
        // here still hold handlers that call into the activity.
        llDepartmentView.setOnClickListener(null);
        llDepartmentView = null;
        llDoctorView.setOnClickListener(null);
        llDoctorView = null;
        llDateStartView.setOnClickListener(null);
        llDateStartView = null;
        llDateEndView.setOnClickListener(null);
        llDateEndView = null;
    }
}
