/*
 * Finds the eighteen range fields and the save view under a root and assigns them to a
 * BldEarlyWarningInsideActivity. A click on the save view calls save with the clicked view. Every
 * lookup is required: ButterKnife's Utils throws when an id is absent or the view has the wrong
 * type, and the description string names the field in that error. unbind clears all of this and
 * may run only once.
 */
package com.quaridor.Doctor.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaridor.Doctor.R;

public class BldEarlyWarningInsideActivity_ViewBinding implements Unbinder {
	private BldEarlyWarningInsideActivity target;

	/**
	 * The save view is the only one given a listener, so it is the only reference that unbind
	 * needs to keep.
	 */
	private View tvSaveView;

	public BldEarlyWarningInsideActivity_ViewBinding(BldEarlyWarningInsideActivity target) {
		// The window's decor view serves as root, so the activity's content view must already be
		// inflated.
		this(target, target.getWindow().getDecorView());
	}

	public BldEarlyWarningInsideActivity_ViewBinding(final BldEarlyWarningInsideActivity target, View source) {
		this.target = target;

		// Each id must be present in the layout under source and must be an EditText. Otherwise
		// the constructor fails here and none of the later fields are set.
		target.tvBeforeMealsStart = Utils.findRequiredViewAsType(source, R.id.tv_before_meals_start, "field 'tvBeforeMealsStart'", EditText.class);
		target.tvBeforeMealsEnd = Utils.findRequiredViewAsType(source, R.id.tv_before_meals_end, "field 'tvBeforeMealsEnd'", EditText.class);
		target.tvAfterMealsStart = Utils.findRequiredViewAsType(source, R.id.tv_after_meals_start, "field 'tvAfterMealsStart'", EditText.class);
		target.tvAfterMealsEnd = Utils.findRequiredViewAsType(source, R.id.tv_after_meals_end, "field 'tvAfterMealsEnd'", EditText.class);
		target.tvBeforeLunchStart = Utils.findRequiredViewAsType(source, R.id.tv_before_lunch_start, "field 'tvBeforeLunchStart'", EditText.class);
		target.tvBeforeLunchEnd = Utils.findRequiredViewAsType(source, R.id.tv_before_lunch_end, "field 'tvBeforeLunchEnd'", EditText.class);
		target.tvAfterLunchStart = Utils.findRequiredViewAsType(source, R.id.tv_after_lunch_start, "field 'tvAfterLunchStart'", EditText.class);
		target.tvAfterLunchEnd = Utils.findRequiredViewAsType(source, R.id.tv_after_lunch_end, "field 'tvAfterLunchEnd'", EditText.class);
		target.tvBeforeDinnerStart = Utils.findRequiredViewAsType(source, R.id.tv_before_dinner_start, "field 'tvBeforeDinnerStart'", EditText.class);
		target.tvBeforeDinnerEnd = Utils.findRequiredViewAsType(source, R.id.tv_before_dinner_end, "field 'tvBeforeDinnerEnd'", EditText.class);
		target.tvAfterDinnerStart = Utils.findRequiredViewAsType(source, R.id.tv_after_dinner_start, "field 'tvAfterDinnerStart'", EditText.class);
		target.tvAfterDinnerEnd = Utils.findRequiredViewAsType(source, R.id.tv_after_dinner_end, "field 'tvAfterDinnerEnd'", EditText.class);
		target.tvSleepStart = Utils.findRequiredViewAsType(source, R.id.tv_sleep_start, "field 'tvSleepStart'", EditText.class);
		target.tvSleepEnd = Utils.findRequiredViewAsType(source, R.id.tv_sleep_end, "field 'tvSleepEnd'", EditText.class);
		target.tvEarlyMorningStart = Utils.findRequiredViewAsType(source, R.id.tv_early_morning_start, "field 'tvEarlyMorningStart'", EditText.class);
		target.tvEarlyMorningEnd = Utils.findRequiredViewAsType(source, R.id.tv_early_morning_end, "field 'tvEarlyMorningEnd'", EditText.class);
		target.tvRandomStart = Utils.findRequiredViewAsType(source, R.id.tv_random_start, "field 'tvRandomStart'", EditText.class);
		target.tvRandomEnd = Utils.findRequiredViewAsType(source, R.id.tv_random_end, "field 'tvRandomEnd'", EditText.class);
		View view;
		// The view is fetched once as a plain View, so the same reference can fill tvSave and
		// receive the listener. The description names both uses so an error message points to
		// either one.
		view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'save'");
		target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
		tvSaveView = view;
		// DebouncingOnClickListener ignores repeat clicks until it re-enables itself on the main
		// thread. A quick double tap therefore tends to produce a single save.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.save(p0);
			}
		});
	}

	@Override
	public void unbind() {
		BldEarlyWarningInsideActivity target = this.target;
		// A second unbind throws here instead of running on an activity that is already cleared.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		// After this the activity's view fields are null, so calling save or getEarlyWarningInside
		// on it would throw a NullPointerException.
		target.tvBeforeMealsStart = null;
		target.tvBeforeMealsEnd = null;
		target.tvAfterMealsStart = null;
		target.tvAfterMealsEnd = null;
		target.tvBeforeLunchStart = null;
		target.tvBeforeLunchEnd = null;
		target.tvAfterLunchStart = null;
		target.tvAfterLunchEnd = null;
		target.tvBeforeDinnerStart = null;
		target.tvBeforeDinnerEnd = null;
		target.tvAfterDinnerStart = null;
		target.tvAfterDinnerEnd = null;
		target.tvSleepStart = null;
		target.tvSleepEnd = null;
		target.tvEarlyMorningStart = null;
		target.tvEarlyMorningEnd = null;
		target.tvRandomStart = null;
		target.tvRandomEnd = null;
		target.tvSave = null;

		// The listener is removed through the kept reference, because target.tvSave was already
		// nulled above.
		tvSaveView.setOnClickListener(null);
		tvSaveView = null;
	}
}
