/*
 * Shows and edits a set of alarm ranges, each a start and end value for one period such as before
 * breakfast, after lunch, sleep, early morning, random or special. initView creates the presenter
 * and asks it to load the current ranges. When the loaded record reaches getBldAlarmInside, that
 * method fills the twenty fields and remembers the record's id. The save click packs that id and
 * all twenty texts into one request for the presenter, and updateSuccess reports success and
 * closes the screen.
 */
package com.quaridor.Doctor.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.quaridor.Doctor.R;
import com.quaridor.Doctor.base.BaseActivity;
import com.quaridor.Doctor.base.BaseEntity;
import com.quaridor.Doctor.model.BldAlarmInsideModel;
import com.quaridor.Doctor.model.entity.BldAlarmInsideEntity;
import com.quaridor.Doctor.model.requestParms.BldAlarmInsideParams1;
import com.quaridor.Doctor.presenter.BldAlarmInsidePresenter;
import com.quaridor.Doctor.ui.view.BldAlarmInsideView;
import com.quaridor.Doctor.utils.ZDataTool;

public class BldAlarmInsideActivity extends BaseActivity<BldAlarmInsidePresenter> implements BldAlarmInsideView {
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
    EditText tvRandomStart;
    EditText tvRandomEnd;
    EditText tvSpecialStart;
    EditText tvSpecialEnd;
    TextView tvSave;

    /**
     * Id of the loaded record, which is sent back with every save. It stays null until
     * getBldAlarmInside has run.
     */
    private String mID;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bld_alarm_inside;
    }

    @Override
    protected void initView() {
        setUpTitle(R.string.suger_police);
        //让控制焦点的view获取焦点，防止editText获取光标

        requestOtherFocus();

        // The presenter must be set here, because getPresenter() is called on the very next line.
        initPresenter();
        getPresenter().getBldAlarmInside();
    }

    private void initPresenter() {
        setPresenter(new BldAlarmInsidePresenter(new BldAlarmInsideModel(), this));
    }

    /**
     * Both focusable flags are needed: on a touch screen, requestFocus does nothing for a view
     * that is not focusable in touch mode.
     */
    private void requestOtherFocus() {
        tvSave.setFocusable(true);
        tvSave.setFocusableInTouchMode(true);
        tvSave.requestFocus();
    }

    /**
     * Reads every field as raw text without checking it here, so empty or non-numeric values go to
     * the presenter unchanged. If this runs before the load result arrives, mID is still null.
     */
    public void save(View view) {

        // The arguments follow the same order used in getBldAlarmInside, each period given as min
        // then max: breakfast before and after, lunch before and after, dinner before and after,
        // sleep, midnight, random and special. Every argument is a String, so a swapped position
        // would still compile.
        BldAlarmInsideParams1 entity = new BldAlarmInsideParams1(
                mID,
                tvBeforeMealsStart.getText().toString(),
                tvBeforeMealsEnd.getText().toString(),
                tvAfterMealsStart.getText().toString(),
                tvAfterMealsEnd.getText().toString(),
                tvBeforeLunchStart.getText().toString(),
                tvBeforeLunchEnd.getText().toString(),
                tvAfterLunchStart.getText().toString(),
                tvAfterLunchEnd.getText().toString(),
                tvBeforeDinnerStart.getText().toString(),
                tvBeforeDinnerEnd.getText().toString(),
                tvAfterDinnerStart.getText().toString(),
                tvAfterDinnerEnd.getText().toString(),
                tvSleepStart.getText().toString(),
                tvSleepEnd.getText().toString(),
                tvEarlyMorningStart.getText().toString(),
                tvEarlyMorningEnd.getText().toString(),
                tvRandomStart.getText().toString(),
                tvRandomEnd.getText().toString(),
                tvSpecialStart.getText().toString(),
                tvSpecialEnd.getText().toString());
        if (mPresenter != null) {
            mPresenter.updateBldAlarmInside(entity);
        }
    }

    @Override
    public void updateSuccess(BaseEntity entity) {
        showMessage(getString(R.string.update_success));
        finish();
    }

    @Override
    public void getBldAlarmInside(BldAlarmInsideEntity entity) {

        // The id is stored even when it is empty. An empty id only triggers the
        // sugar_default_alarm message, and the fields are still filled from the entity below.
        mID = entity.getId();
        if (ZDataTool.isNullString(entity.getId())) {
            showMessage(getString(R.string.sugar_default_alarm));
        }

        tvBeforeMealsStart.setText(String.valueOf(entity.getBreakfastBeforeMin()));
        tvBeforeMealsEnd.setText(String.valueOf(entity.getBreakfastBeforeMax()));

        tvAfterMealsStart.setText(String.valueOf(entity.getBreakfastAfterMin()));
        tvAfterMealsEnd.setText(String.valueOf(entity.getBreakfastAfterMax()));

        tvBeforeLunchStart.setText(String.valueOf(entity.getLunchBeforeMin()));
        tvBeforeLunchEnd.setText(String.valueOf(entity.getLunchBeforeMax()));
        tvAfterLunchStart.setText(String.valueOf(entity.getLunchAfterMin()));
        tvAfterLunchEnd.setText(String.valueOf(entity.getLunchAfterMax()));

        tvBeforeDinnerStart.setText(String.valueOf(entity.getDinnerBeforeMin()));
        tvBeforeDinnerEnd.setText(String.valueOf(entity.getDinnerBeforeMax()));
        tvAfterDinnerStart.setText(String.valueOf(entity.getDinnerAfterMin()));
        tvAfterDinnerEnd.setText(String.valueOf(entity.getDinnerAfterMax()));

        tvSleepStart.setText(String.valueOf(entity.getSleepBeforeMin()));
        tvSleepEnd.setText(String.valueOf(entity.getSleepBeforeMax()));

        // The early-morning fields show the midnight values, and the sleep fields above show the
        // before-sleep values.
        tvEarlyMorningStart.setText(String.valueOf(entity.getMidNightMin()));
        tvEarlyMorningEnd.setText(String.valueOf(entity.getMidNightMax()));
        tvRandomStart.setText(String.valueOf(entity.getRandomMin()));
        tvRandomEnd.setText(String.valueOf(entity.getRandomMax()));
        tvSpecialStart.setText(String.valueOf(entity.getSpecialMin()));
        tvSpecialEnd.setText(String.valueOf(entity.getSpecialMax()));
    }
}
