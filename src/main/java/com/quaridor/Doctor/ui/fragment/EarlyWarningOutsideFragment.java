/*
 * Loads and edits one patient's eight warning ranges, each a start and an end value, for the times
 * before and after breakfast, lunch and dinner, before sleep, and early morning. newInstance
 * stores the patient id in the arguments, and initView reads it, builds the presenter and asks it
 * for the current ranges. The presenter answers through getEarlyWarning, which splits each
 * "start-end" string into its pair of EditTexts and sets the doctor label. save, which the binding
 * class attaches to the save button, joins each pair back with "-" and sends all eight strings to
 * the presenter. updateSuccess then shows a message and moves focus onto the save button.
 */
package com.quaridor.Doctor.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.quaridor.Doctor.R;
import com.quaridor.Doctor.base.BaseEntity;
import com.quaridor.Doctor.base.BaseFragment;
import com.quaridor.Doctor.model.EarlyWarningModel;
import com.quaridor.Doctor.model.entity.EarlyWarningEntity;
import com.quaridor.Doctor.presenter.EarlyWarningPresenter;
import com.quaridor.Doctor.ui.view.EarlyWarningView;
import com.quaridor.Doctor.utils.ZDataTool;

public class EarlyWarningOutsideFragment extends BaseFragment<EarlyWarningPresenter> implements EarlyWarningView {

    /**
     * The sixteen EditTexts pair up as start and end of eight ranges, and the binding class in
     * this package assigns them. The "Meals" pair holds the breakfast range.
     */
    EditText tvBeforeMealsStart;
    EditText tvBeforeMealsEnd;
    EditText tvAfterMealsStart;
    EditText tvAfterMealsEnd;
    EditText tvBeforeLunchStart;
    EditText tvBeforeLunchEnd;
    EditText tvAfterLunchStart;
    EditText tvAfterLunchEnd;
    EditText tvBeforeDinnerStart;
    EditText tvBeforeDinnerEnd;
    EditText tvAfterDinnerStart;
    EditText tvAfterDinnerEnd;
    EditText tvSleepStart;
    EditText tvSleepEnd;
    EditText tvEarlyMorningStart;
    EditText tvEarlyMorningEnd;
    TextView tvSave;
    TextView tv_doctor_name;

    /**
     * Stays null when the fragment has no arguments, and is then passed unchanged to both
     * presenter calls.
     */
    private String mPatientId;

    /**
     * The "patientId" key must match the key getBundle reads back.
     */
    public static EarlyWarningOutsideFragment newInstance(String patientId) {
        EarlyWarningOutsideFragment fragment = new EarlyWarningOutsideFragment();
        Bundle bundle = new Bundle();
        bundle.putString("patientId", patientId);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Called from initView before any presenter call, so mPatientId is set by the time it is sent.
     */
    private void getBundle() {
        Bundle bundle = getArguments();
        if (bundle == null) {
            return;
        }
        mPatientId = bundle.getString("patientId");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_early_warning;
    }

    @Override
    protected void initView(View view) {
        // The order matters: the id must be read and the presenter created before getEarlyWarning
        // is requested, or mPresenter and mPatientId would not yet be set.
        getBundle();
        initPresenter();
        mPresenter.getEarlyWarning(mPatientId);
    }

    private void initPresenter() {
        // The fragment passes itself as the view, so the presenter's results come back through
        // getEarlyWarning and updateSuccess.
        setPresenter(new EarlyWarningPresenter(new EarlyWarningModel(), this));
    }

    /**
     * 请求布局界面的其它没焦点
     */
    private void requestOtherFocus() {
        // In touch mode a view takes focus from requestFocus only if it is focusable in touch
        // mode, so both flags are set before focus is taken away from the EditTexts.
        tvSave.setFocusable(true);
        tvSave.setFocusableInTouchMode(true);
        tvSave.requestFocus();
    }

    /**
     * Each range is sent as "start-end" exactly as typed, with no check. For example, "4.4" and
     * "7.0" give "4.4-7.0", and two empty fields give "-".
     */
    public void save(View view) {
        String beforeMealsWarn = String.format("%s-%s", tvBeforeMealsStart.getText().toString(), tvBeforeMealsEnd.getText().toString());
        String afterMealsWarn = String.format("%s-%s", tvAfterMealsStart.getText().toString(), tvAfterMealsEnd.getText().toString());
        String beforeLunchWarn = String.format("%s-%s", tvBeforeLunchStart.getText().toString(), tvBeforeLunchEnd.getText().toString());
        String afterLunchWarn = String.format("%s-%s", tvAfterLunchStart.getText().toString(), tvAfterLunchEnd.getText().toString());
        String beforeDinnerWarn = String.format("%s-%s", tvBeforeDinnerStart.getText().toString(), tvBeforeDinnerEnd.getText().toString());
        String afterDinnerWarn = String.format("%s-%s", tvAfterDinnerStart.getText().toString(), tvAfterDinnerEnd.getText().toString());
        String sleepWarn = String.format("%s-%s", tvSleepStart.getText().toString(), tvSleepEnd.getText().toString());
        String earlyMorningWarn = String.format("%s-%s", tvEarlyMorningStart.getText().toString(), tvEarlyMorningEnd.getText().toString());
        // The eight ranges go in the same order that getEarlyWarning reads them from the entity:
        // breakfast, lunch and dinner before and after, then sleep, then early morning.
        mPresenter.updateEarlyWarning(mPatientId, beforeMealsWarn, afterMealsWarn, beforeLunchWarn, afterLunchWarn,
                beforeDinnerWarn, afterDinnerWarn, sleepWarn, earlyMorningWarn);
    }

    @Override
    public void getEarlyWarning(EarlyWarningEntity entity) {
        String beforeBreakfast = entity.getBreakfastBefore();
        String afterBreakfast = entity.getBreakfastAfter();
        String beforeLunch = entity.getLunchBefore();
        String afterLunch = entity.getLunchAfter();
        String beforeDinner = entity.getDinnerBefore();
        String afterDinner = entity.getDinnerAfter();
        String sleep = entity.getSleepBefore();
        String earlyMorning = entity.getMidNight();
        String doctor_name = entity.getDoctorName();
        // With no doctor name the label shows the default text. Otherwise the name is placed into
        // the warn_doctor format string.
        if (TextUtils.isEmpty(doctor_name)) {
            doctor_name = getString(R.string.warn_default);
        } else {
            doctor_name = String.format(getString(R.string.warn_doctor), doctor_name);
        }
        tv_doctor_name.setText(doctor_name);
        // Fields are filled only when the value splits into exactly two parts; otherwise their
        // current text stays. split keeps trailing empty parts, so "4.4-" gives two parts with an
        // empty end. "-7.0" gives two parts with an empty start. "-1.0-5.0" gives three
        // parts and is skipped.
        String arrs[] = beforeBreakfast.split("-", -1);
        if (arrs.length == 2) {
            // Each part replaces a field's text only when ZDataTool.isNullString does not flag it.
            // A saved "-" from two empty fields splits into two empty parts, and both fields keep
            // their current text.
            if (!ZDataTool.isNullString(arrs[0])) {
                tvBeforeMealsStart.setText(arrs[0]);
            }
            if (!ZDataTool.isNullString(arrs[1])) {
                tvBeforeMealsEnd.setText(arrs[1]);
            }
        }
        String arrs1[] = afterBreakfast.split("-", -1);
        if (arrs1.length == 2) {
            if (!ZDataTool.isNullString(arrs1[0])) {
                tvAfterMealsStart.setText(arrs1[0]);
            }
            if (!ZDataTool.isNullString(arrs1[1])) {
                tvAfterMealsEnd.setText(arrs1[1]);
            }
        }
        String arrs2[] = beforeLunch.split("-", -1);
        if (arrs2.length == 2) {
            if (!ZDataTool.isNullString(arrs2[0])) {
                tvBeforeLunchStart.setText(arrs2[0]);
            }
            if (!ZDataTool.isNullString(arrs2[1])) {
                tvBeforeLunchEnd.setText(arrs2[1]);
            }
        }
        String arrs3[] = afterLunch.split("-", -1);
        if (arrs3.length == 2) {
            if (!ZDataTool.isNullString(arrs3[0])) {
                tvAfterLunchStart.setText(arrs3[0]);
            }
            if (!ZDataTool.isNullString(arrs3[1])) {
                tvAfterLunchEnd.setText(arrs3[1]);
            }
        }
        String arrs4[] = beforeDinner.split("-", -1);
        if (arrs4.length == 2) {
            if (!ZDataTool.isNullString(arrs4[0])) {
                tvBeforeDinnerStart.setText(arrs4[0]);
            }
            if (!ZDataTool.isNullString(arrs4[1])) {
                tvBeforeDinnerEnd.setText(arrs4[1]);
            }
        }
        String arrs5[] = afterDinner.split("-", -1);
        if (arrs5.length == 2) {
            if (!ZDataTool.isNullString(arrs5[0])) {
                tvAfterDinnerStart.setText(arrs5[0]);
            }
            if (!ZDataTool.isNullString(arrs5[1])) {
                tvAfterDinnerEnd.setText(arrs5[1]);
            }
        }
        // The sleep fields take the entity's sleep-before value.
        String arrs6[] = sleep.split("-", -1);
        if (arrs6.length == 2) {
            if (!ZDataTool.isNullString(arrs6[0])) {
                tvSleepStart.setText(arrs6[0]);
            }
            if (!ZDataTool.isNullString(arrs6[1])) {
                tvSleepEnd.setText(arrs6[1]);
            }
        }
        // The early-morning fields take the entity's midnight value.
        String arrs7[] = earlyMorning.split("-", -1);
        if (arrs7.length == 2) {
            if (!ZDataTool.isNullString(arrs7[0])) {
                tvEarlyMorningStart.setText(arrs7[0]);
            }
            if (!ZDataTool.isNullString(arrs7[1])) {
                tvEarlyMorningEnd.setText(arrs7[1]);
            }
        }
    }

    /**
     * Runs after the presenter reports that the eight ranges saved by save were stored.
     */
    @Override
    public void updateSuccess(BaseEntity entity) {
        showMessage(getString(R.string.update_success));
        // Moving focus onto the save button takes the cursor out of whichever range field was
        // being edited.
        requestOtherFocus();
    }

}
