/*
 * Connects an AddPatientFragment to the views of its inflated layout and later undoes that link.
 * The constructor looks up each required view by resource id in source, casts it and stores it in
 * the matching field of target. Twelve of those views also get a debouncing click listener that
 * forwards to target.onViewClicked, which must tell them apart by view id, and those twelve are
 * kept in this object's own fields. unbind runs once after construction: it nulls every target
 * field that was filled and detaches the twelve listeners.
 */
package com.quaridor.Doctor.ui.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaridor.Doctor.R;

public class AddPatientFragment_ViewBinding implements Unbinder {
    /**
     * Holds the fragment until unbind runs; a null value here means the bindings were already
     * cleared, and unbind checks for that.
     */
    private AddPatientFragment target;

    /**
     * This field and the view fields that follow each keep one view that received a click listener
     * in the constructor, so unbind can remove that listener later. Views that only fill target
     * fields are not kept here.
     */
    private View view2131297582;

    private View view2131296889;

    private View view2131296864;

    private View view2131296933;

    private View view2131296934;

    private View view2131296879;

    private View view2131296856;

    private View view2131296821;

    private View view2131296822;

    private View view2131296963;

    private View view2131297400;

    private View view2131296737;

    /**
     * Every lookup is required. findRequiredView throws IllegalStateException, naming the quoted
     * field, when source has no view with that id, and castView throws when the view is of another
     * class. A layout missing any of these ids therefore fails during construction. The local view
     * is reused by each clickable view in turn, across its lookup, cast and listener registration.
     */
    public AddPatientFragment_ViewBinding(final AddPatientFragment target, View source) {
        this.target = target;

        View view;
        // The quoted description only appears in the exception message when the lookup or cast
        // fails; it does not affect which view is found.
        target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
        target.etIdCard = Utils.findRequiredViewAsType(source, R.id.et_id_card, "field 'etIdCard'", EditText.class);
        target.etAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'etAddress'", EditText.class);
        target.tvConnectStatus = Utils.findRequiredViewAsType(source, R.id.tv_connect_status, "field 'tvConnectStatus'", TextView.class);
        target.ivStatus = Utils.findRequiredViewAsType(source, R.id.iv_status, "field 'ivStatus'", ImageView.class);
        // tvGetIdCard is both a field and a click source, so it is found untyped first, then cast
        // for the field, then kept in its own field and given a listener. The same four steps
        // repeat for each clickable view below.
        view = Utils.findRequiredView(source, R.id.tv_get_id_card, "field 'tvGetIdCard' and method 'onViewClicked'");
        target.tvGetIdCard = Utils.castView(view, R.id.tv_get_id_card, "field 'tvGetIdCard'", TextView.class);
        view2131297582 = view;
        // DebouncingOnClickListener drops a click that arrives while an earlier click is still
        // being handled in the same main-thread pass, so a fast double tap calls onViewClicked
        // once. p0 is the tapped view, and onViewClicked tells the views apart by its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.llIdCard = Utils.findRequiredViewAsType(source, R.id.ll_id_card, "field 'llIdCard'", LinearLayout.class);
        target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", TextView.class);
        // The field named tvAge is filled from R.id.et_age and typed as EditText, so the
        // fragment's field must be able to hold an EditText.
        target.tvAge = Utils.findRequiredViewAsType(source, R.id.et_age, "field 'tvAge'", EditText.class);
        target.etHeight = Utils.findRequiredViewAsType(source, R.id.et_height, "field 'etHeight'", EditText.class);
        target.etWeight = Utils.findRequiredViewAsType(source, R.id.et_weight, "field 'etWeight'", EditText.class);
        target.tvBmi = Utils.findRequiredViewAsType(source, R.id.tv_bmi, "field 'tvBmi'", TextView.class);
        target.etHospitalNumber = Utils.findRequiredViewAsType(source, R.id.et_hospital_number, "field 'etHospitalNumber'", EditText.class);
        target.tvInDate = Utils.findRequiredViewAsType(source, R.id.tv_in_date, "field 'tvInDate'", TextView.class);
        // The ll_in_date container, not the tvInDate text inside it, is the click source, so a tap
        // anywhere on the row reaches onViewClicked.
        view = Utils.findRequiredView(source, R.id.ll_in_date, "field 'llInDate' and method 'onViewClicked'");
        target.llInDate = Utils.castView(view, R.id.ll_in_date, "field 'llInDate'", LinearLayout.class);
        view2131296889 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvDoctor = Utils.findRequiredViewAsType(source, R.id.tv_doctor, "field 'tvDoctor'", TextView.class);
        // The doctor, nurse, nursing-level, group, department and bed rows below follow the same
        // pattern: the TextView is bound plainly, and its LinearLayout row carries the listener.
        view = Utils.findRequiredView(source, R.id.ll_doctor, "field 'llDoctor' and method 'onViewClicked'");
        target.llDoctor = Utils.castView(view, R.id.ll_doctor, "field 'llDoctor'", LinearLayout.class);
        view2131296864 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvNurse = Utils.findRequiredViewAsType(source, R.id.tv_nurse, "field 'tvNurse'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_nurse, "field 'llNurse' and method 'onViewClicked'");
        target.llNurse = Utils.castView(view, R.id.ll_nurse, "field 'llNurse'", LinearLayout.class);
        view2131296933 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvNursingLevel = Utils.findRequiredViewAsType(source, R.id.tv_nursing_level, "field 'tvNursingLevel'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_nursing_level, "field 'llNursingLevel' and method 'onViewClicked'");
        target.llNursingLevel = Utils.castView(view, R.id.ll_nursing_level, "field 'llNursingLevel'", LinearLayout.class);
        view2131296934 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvGroup = Utils.findRequiredViewAsType(source, R.id.tv_group, "field 'tvGroup'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_group, "field 'llGroup' and method 'onViewClicked'");
        target.llGroup = Utils.castView(view, R.id.ll_group, "field 'llGroup'", LinearLayout.class);
        view2131296879 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvDepartment = Utils.findRequiredViewAsType(source, R.id.tv_department, "field 'tvDepartment'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_department, "field 'llDepartment' and method 'onViewClicked'");
        target.llDepartment = Utils.castView(view, R.id.ll_department, "field 'llDepartment'", LinearLayout.class);
        view2131296856 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvBedNo = Utils.findRequiredViewAsType(source, R.id.tv_bed_no, "field 'tvBedNo'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_bed_no, "field 'llBedNo' and method 'onViewClicked'");
        target.llBedNo = Utils.castView(view, R.id.ll_bed_no, "field 'llBedNo'", LinearLayout.class);
        view2131296821 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.etComplication = Utils.findRequiredViewAsType(source, R.id.et_complication, "field 'etComplication'", EditText.class);
        target.etInAssess = Utils.findRequiredViewAsType(source, R.id.et_in_assess, "field 'etInAssess'", EditText.class);
        target.etAllergyHistory = Utils.findRequiredViewAsType(source, R.id.et_allergy_history, "field 'etAllergyHistory'", EditText.class);
        // tvSave is bound as a plain field and gets no listener from this binding.
        target.tvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tvSave'", TextView.class);
        target.ivInDate = Utils.findRequiredViewAsType(source, R.id.iv_in_date, "field 'ivInDate'", ImageView.class);
        target.tvBirthdayTime = Utils.findRequiredViewAsType(source, R.id.tv_birthday_time, "field 'tvBirthdayTime'", TextView.class);
        target.tvIdCardShow = Utils.findRequiredViewAsType(source, R.id.tv_id_card_show, "field 'tvIdCardShow'", TextView.class);
        target.tvNameShow = Utils.findRequiredViewAsType(source, R.id.tv_name_show, "field 'tvNameShow'", TextView.class);
        target.tvPhoneShow = Utils.findRequiredViewAsType(source, R.id.tv_phone_show, "field 'tvPhoneShow'", TextView.class);
        target.tvBirthdayTimeShow = Utils.findRequiredViewAsType(source, R.id.tv_birthday_time_show, "field 'tvBirthdayTimeShow'", TextView.class);
        // The birthday row is registered after the display-only *Show text views. Only the
        // container gets a listener; tvBirthdayTime does not.
        view = Utils.findRequiredView(source, R.id.ll_birthday_time, "field 'llBirthdayTime' and method 'onViewClicked'");
        target.llBirthdayTime = Utils.castView(view, R.id.ll_birthday_time, "field 'llBirthdayTime'", LinearLayout.class);
        view2131296822 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvDepartmentShow = Utils.findRequiredViewAsType(source, R.id.tv_department_show, "field 'tvDepartmentShow'", TextView.class);
        target.tvBedShow = Utils.findRequiredViewAsType(source, R.id.tv_bed_show, "field 'tvBedShow'", TextView.class);
        target.tvInDateShow = Utils.findRequiredViewAsType(source, R.id.tv_in_date_show, "field 'tvInDateShow'", TextView.class);
        target.tvDoctorShow = Utils.findRequiredViewAsType(source, R.id.tv_doctor_show, "field 'tvDoctorShow'", TextView.class);
        target.tvNurseShow = Utils.findRequiredViewAsType(source, R.id.tv_nurse_show, "field 'tvNurseShow'", TextView.class);
        target.tvGroupShow = Utils.findRequiredViewAsType(source, R.id.tv_group_show, "field 'tvGroupShow'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_sex, "field 'llSex' and method 'onViewClicked'");
        target.llSex = Utils.castView(view, R.id.ll_sex, "field 'llSex'", LinearLayout.class);
        view2131296963 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The field is named tvAuto while its id is tv_auto_create_id_card. The quoted description
        // uses the field name, so a failure message names tvAuto.
        view = Utils.findRequiredView(source, R.id.tv_auto_create_id_card, "field 'tvAuto' and method 'onViewClicked'");
        target.tvAuto = Utils.castView(view, R.id.tv_auto_create_id_card, "field 'tvAuto'", TextView.class);
        view2131297400 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // iv_scan keeps its underscore name as both field and description. It is the last of the
        // twelve views given a listener.
        view = Utils.findRequiredView(source, R.id.iv_scan, "field 'iv_scan' and method 'onViewClicked'");
        target.iv_scan = Utils.castView(view, R.id.iv_scan, "field 'iv_scan'", ImageView.class);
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
        // Reads target into a local and clears the field before any other work. A second call then
        // hits the null check and throws IllegalStateException instead of touching a released
        // fragment.
        AddPatientFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fragment's view fields drops its references to the old view tree, so the
        // fragment must not read them after unbind until a new binding fills them again.
        target.etName = null;
        target.etPhone = null;
        target.etIdCard = null;
        target.etAddress = null;
        target.tvConnectStatus = null;
        target.ivStatus = null;
        target.tvGetIdCard = null;
        target.llIdCard = null;
        target.tvSex = null;
        target.tvAge = null;
        target.etHeight = null;
        target.etWeight = null;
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
        target.llGroup = null;
        target.tvDepartment = null;
        target.llDepartment = null;
        target.tvBedNo = null;
        target.llBedNo = null;
        target.etComplication = null;
        target.etInAssess = null;
        target.etAllergyHistory = null;
        target.tvSave = null;
        target.ivInDate = null;
        target.tvBirthdayTime = null;
        target.tvIdCardShow = null;
        target.tvNameShow = null;
        target.tvPhoneShow = null;
        target.tvBirthdayTimeShow = null;
        target.llBirthdayTime = null;
        target.tvDepartmentShow = null;
        target.tvBedShow = null;
        target.tvInDateShow = null;
        target.tvDoctorShow = null;
        target.tvNurseShow = null;
        target.tvGroupShow = null;
        target.llSex = null;
        target.tvAuto = null;
        target.iv_scan = null;

        // Each kept view has its listener set to null before its field is cleared. The anonymous
        // listeners capture target, so this removes the path from the views back to the fragment.
        view2131297582.setOnClickListener(null);
        view2131297582 = null;
        view2131296889.setOnClickListener(null);
        view2131296889 = null;
        view2131296864.setOnClickListener(null);
        view2131296864 = null;
        view2131296933.setOnClickListener(null);
        view2131296933 = null;
        view2131296934.setOnClickListener(null);
        view2131296934 = null;
        view2131296879.setOnClickListener(null);
        view2131296879 = null;
        view2131296856.setOnClickListener(null);
        view2131296856 = null;
        view2131296821.setOnClickListener(null);
        view2131296821 = null;
        view2131296822.setOnClickListener(null);
        view2131296822 = null;
        view2131296963.setOnClickListener(null);
        view2131296963 = null;
        view2131297400.setOnClickListener(null);
        view2131297400 = null;
        view2131296737.setOnClickListener(null);
        view2131296737 = null;
    }
}
