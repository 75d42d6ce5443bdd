/*
 * Wires BldAlarmInsideActivity to its layout by finding the twenty range EditTexts and the save
 * TextView by id and assigning each to the matching activity field. Clicks on the save view are
 * sent to the activity's save method. Unbind reverses this by clearing the activity's fields and
 * the save listener, and it throws if called a second time.
 */
package com.quaridor.Doctor.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaridor.Doctor.R;

public class BldAlarmInsideActivity_ViewBinding implements Unbinder {
  private BldAlarmInsideActivity target;

  private View tvSaveView;

  /**
   * Searches from the window's decor view, so the activity's layout must already be in place.
   * Every lookup below is required and throws an exception naming the field if its id is missing
   * or has the wrong view type.
   */
  public BldAlarmInsideActivity_ViewBinding(BldAlarmInsideActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BldAlarmInsideActivity_ViewBinding(final BldAlarmInsideActivity target, View source) {
    this.target = target;

    View view;
    // Ids and fields are paired by name, for example tv_before_meals_start goes to
    // tvBeforeMealsStart. The activity's save and getBldAlarmInside methods read all twenty
    // fields, so each one must be bound here.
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
    target.tvSpecialStart = Utils.findRequiredViewAsType(source, R.id.tv_special_start, "field 'tvSpecialStart'", EditText.class);
    target.tvSpecialEnd = Utils.findRequiredViewAsType(source, R.id.tv_special_end, "field 'tvSpecialEnd'", EditText.class);
    // The save view is found once and used twice. It is cast to TextView for the field that the
    // activity focuses in initView, and kept as a plain View so unbind can detach its click
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'save'");
    target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
    tvSaveView = view;
    // The debouncing listener ignores clicks that arrive before it is re-enabled after the
    // previous one, so rapid taps call save fewer times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.save(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BldAlarmInsideActivity target = this.target;
    // A second unbind throws here before anything is cleared, because the first call already set
    // target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting these fields to null lets the views be released with the layout. Activity code that
    // runs after unbind will find them null.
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
    target.tvSpecialStart = null;
    target.tvSpecialEnd = null;
    target.tvSave = null;

    // Removing the listener drops the anonymous class's captured reference to the activity.
    tvSaveView.setOnClickListener(null);
    tvSaveView = null;
  }
}
