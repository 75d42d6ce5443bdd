/*
 * Edits warning ranges, each a min/max pair of text fields, for nine times of day. initView asks
 * the presenter to load the current ranges for the application's hospital id. The presenter
 * answers through getEarlyWarningInside, which fills the eighteen fields and keeps the record id
 * in mID. save reads every field back and sends the values with mID to the presenter.
 * updateSuccess then shows a message and closes the page.
 */
package com.quaridor.Doctor.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.quaridor.Doctor.MainApplication;
import com.quaridor.Doctor.R;
import com.quaridor.Doctor.base.BaseActivity;
import com.quaridor.Doctor.base.BaseEntity;
import com.quaridor.Doctor.model.EarlyWarningInsideModel;
import com.quaridor.Doctor.model.entity.EarlyWarningInsideEntity;
import com.quaridor.Doctor.model.requestParms.EarlyWarningInsideParams;
import com.quaridor.Doctor.presenter.EarlyWarningInsidePresenter;
import com.quaridor.Doctor.ui.view.EarlyWarningInsideView;

public class BldEarlyWarningInsideActivity extends BaseActivity<EarlyWarningInsidePresenter> implements EarlyWarningInsideView {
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
	TextView tvSave;

	/**
	 * Id of the loaded record. It stays null until getEarlyWarningInside runs, and save passes it
	 * along as it stands.
	 */
	private String mID;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_early_warning_inside;
	}

	@Override
	protected void initView() {
		setUpTitle(R.string.suger_police);
		requestOtherFocus();
		// Must come before the next line, which reaches the presenter through getPresenter().
		initPresenter();
		getPresenter().getEarlyWarningInside(MainApplication.getInstance().getHospitalId());
	}

	private void initPresenter() {
		setPresenter(new EarlyWarningInsidePresenter(new EarlyWarningInsideModel(), this));
	}
	/**
	 *     Moves focus to the save button so no input field holds it when the page opens
	 */
	private void requestOtherFocus() {
		tvSave.setFocusable(true);
		tvSave.setFocusableInTouchMode(true);
		tvSave.requestFocus();
	}

	/**
	 * Runs on a save click. Each field's text is passed raw, with no parsing or range check here,
	 * in the same pair order that getEarlyWarningInside uses to fill them. So the
	 * BeforeMeals/AfterMeals fields carry breakfast, and EarlyMorning carries midnight.
	 */
	public void save(View view) {
		EarlyWarningInsideParams params = new EarlyWarningInsideParams(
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
				tvRandomEnd.getText().toString());
		getPresenter().updateEarlyWarningInside(params);
	}

	@Override
	public void getEarlyWarningInside(EarlyWarningInsideEntity entity) {
		// The id is kept so that a later save updates this same record. Each limit is shown as
		// text through String.valueOf.
		mID = entity.getId();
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
		// The midnight limits go into the EarlyMorning fields, and the sleep limits into the Sleep
		// fields.
		tvEarlyMorningStart.setText(String.valueOf(entity.getMidNightMin()));
		tvEarlyMorningEnd.setText(String.valueOf(entity.getMidNightMax()));
		tvRandomStart.setText(String.valueOf(entity.getRandomMin()));
		tvRandomEnd.setText(String.valueOf(entity.getRandomMax()));
	}

	@Override
	public void updateSuccess(BaseEntity entity) {
		// The message is requested before finish, so it is raised while this activity is still
		// current.
		showMessage(getString(R.string.update_success));
		finish();
	}
}
