/*
 * Connects EarlyWarningOutsideFragment to its layout. The constructor looks up each required view
 * in source by id and writes it into the matching fragment field. It also attaches a click
 * listener to the save button that calls the fragment's save. unbind clears all eighteen fields
 * and the button's listener. It can run only once per binding: a second call throws.
 */
package com.quaridor.Doctor.ui.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaridor.Doctor.R;

public class EarlyWarningOutsideFragment_ViewBinding implements Unbinder {
    /**
     * Held only until unbind, which nulls it to mark the binding as cleared.
     */
    private EarlyWarningOutsideFragment target;

    /**
     * Keeps the save button itself so unbind can still remove its listener after the fragment's
     * tvSave field has been nulled.
     */
    private View view2131297806;

    public EarlyWarningOutsideFragment_ViewBinding(final EarlyWarningOutsideFragment target, View source) {
        this.target = target;

        View view;
        // Each lookup fails when the id is missing from source or the view is not the given class.
        // The quoted text names the field in that failure.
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
        // The save button is found once as a plain View because it serves both as a field and as
        // the click source. It is then cast separately for the field.
        view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'save'");
        target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
        view2131297806 = view;
        // The debouncing listener drops taps that arrive too close together, so a fast double tap
        // does not run save twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.save(p0);
            }
        });
        target.tv_doctor_name = Utils.findRequiredViewAsType(source, R.id.tv_doctor_name, "field 'tv_doctor_name'", TextView.class);
    }

    @Override
    public void unbind() {
        EarlyWarningOutsideFragment target = this.target;
        // Guards against a second unbind, since target is nulled on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any later call hit the guard above.
        this.target = null;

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
        target.tvSave = null;
        target.tv_doctor_name = null;

        // The anonymous listener holds the fragment, so removing it lets the button stop
        // referencing the fragment once the view is released.
        view2131297806.setOnClickListener(null);
        view2131297806 = null;
    }
}
