/*
 * Binds each view field of BloodReportsFragment from the root view by its resource id and checks
 * its type. findRequiredViewAsType fails at once if a view is missing or has the wrong class.
 * unbind reverses this by nulling every field, so the fragment holds no view references afterward.
 * Any field added to the fragment that needs a view must be assigned here and cleared in unbind.
 */
package com.quaridor.Doctor.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaridor.Doctor.R;

public class BloodReportsFragment_ViewBinding implements Unbinder {
    private BloodReportsFragment target;

    /**
     * The constructor sets target first, so unbind can later detect whether the bindings are still
     * live.
     */
    public BloodReportsFragment_ViewBinding(BloodReportsFragment target, View source) {
        this.target = target;

        // The string argument names the field in the error raised when the id is missing from the
        // layout or the view has another type.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvTotalAvg = Utils.findRequiredViewAsType(source, R.id.tv_total_avg, "field 'tvTotalAvg'", TextView.class);
        target.tvPT1 = Utils.findRequiredViewAsType(source, R.id.tv_pt1, "field 'tvPT1'", TextView.class);
        target.tvPT2 = Utils.findRequiredViewAsType(source, R.id.tv_pt2, "field 'tvPT2'", TextView.class);
        target.tvPT3 = Utils.findRequiredViewAsType(source, R.id.tv_pt3, "field 'tvPT3'", TextView.class);
        target.progress1 = Utils.findRequiredViewAsType(source, R.id.progress1, "field 'progress1'", ProgressBar.class);
        target.progress2 = Utils.findRequiredViewAsType(source, R.id.progress2, "field 'progress2'", ProgressBar.class);
        target.progress3 = Utils.findRequiredViewAsType(source, R.id.progress3, "field 'progress3'", ProgressBar.class);

        target.rvDayAvg = Utils.findRequiredViewAsType(source, R.id.rv_day_avg, "field 'rvDayAvg'", RecyclerView.class);

        target.tvFastingSdFpg = Utils.findRequiredViewAsType(source, R.id.tv_fasting_sd_fpg, "field 'tvFastingSdFpg'", TextView.class);
        target.tvFastingCvFpg = Utils.findRequiredViewAsType(source, R.id.tv_fasting_cv_fpg, "field 'tvFastingCvFpg'", TextView.class);

        target.tvMeal1 = Utils.findRequiredViewAsType(source, R.id.tv_meal1, "field 'tvMeal1'", TextView.class);
        target.tvMeal2 = Utils.findRequiredViewAsType(source, R.id.tv_meal2, "field 'tvMeal2'", TextView.class);
        target.tvMeal3 = Utils.findRequiredViewAsType(source, R.id.tv_meal3, "field 'tvMeal3'", TextView.class);
        target.tvMeal4 = Utils.findRequiredViewAsType(source, R.id.tv_meal4, "field 'tvMeal4'", TextView.class);
        target.tvMeal5 = Utils.findRequiredViewAsType(source, R.id.tv_meal5, "field 'tvMeal5'", TextView.class);
        target.tvMeal6 = Utils.findRequiredViewAsType(source, R.id.tv_meal6, "field 'tvMeal6'", TextView.class);

        target.rvFluctuation = Utils.findRequiredViewAsType(source, R.id.rv_fluctuation, "field 'rvFluctuation'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        BloodReportsFragment target = this.target;
        // A second call throws, because the first call nulls target before clearing the fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field assigned in the constructor is nulled here, so the fragment keeps no
        // references to detached views.
        target.tvTitle = null;
        target.tvTotalAvg = null;
        target.tvPT1 = null;
        target.tvPT2 = null;
        target.tvPT3 = null;
        target.progress1 = null;
        target.progress2 = null;
        target.progress3 = null;

        target.rvDayAvg = null;

        target.tvFastingSdFpg = null;
        target.tvFastingCvFpg = null;

        target.tvMeal1 = null;
        target.tvMeal2 = null;
        target.tvMeal3 = null;
        target.tvMeal4 = null;
        target.tvMeal5 = null;
        target.tvMeal6 = null;

        target.rvFluctuation = null;
    }
}
