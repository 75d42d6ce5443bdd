/*
 * Wires the fourteen statistic text views of HealthBpDataStatisticsFragment to views in an
 * inflated layout, and clears them again. The constructor assigns each field from source by id.
 * unbind releases the fragment and nulls every field, and it may be called only once.
 */
package com.quaridor.Doctor.ui.fragment.outside;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaridor.Doctor.R;

public class HealthBpDataStatisticsFragment_ViewBinding implements Unbinder {

    /**
     * Held until unbind and null afterwards, which is how a second unbind is detected.
     */
    private HealthBpDataStatisticsFragment target;

    public HealthBpDataStatisticsFragment_ViewBinding(HealthBpDataStatisticsFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws an exception naming the quoted field if the id is absent
        // from source or the view is not a TextView. The layout and this field list must therefore
        // stay in step.
        target.tvMaxSp = Utils.findRequiredViewAsType(source, R.id.tv_max_sp, "field 'tvMaxSp'", TextView.class);
        target.tvMaxDp = Utils.findRequiredViewAsType(source, R.id.tv_max_dp, "field 'tvMaxDp'", TextView.class);
        target.tvMaxHr = Utils.findRequiredViewAsType(source, R.id.tv_max_hr, "field 'tvMaxHr'", TextView.class);
        target.tvMinSp = Utils.findRequiredViewAsType(source, R.id.tv_min_sp, "field 'tvMinSp'", TextView.class);
        target.tvMinDp = Utils.findRequiredViewAsType(source, R.id.tv_min_dp, "field 'tvMinDp'", TextView.class);
        target.tvMinHr = Utils.findRequiredViewAsType(source, R.id.tv_min_hr, "field 'tvMinHr'", TextView.class);
        target.tvAvgSp = Utils.findRequiredViewAsType(source, R.id.tv_avg_sp, "field 'tvAvgSp'", TextView.class);
        target.tvAvgDp = Utils.findRequiredViewAsType(source, R.id.tv_avg_dp, "field 'tvAvgDp'", TextView.class);
        target.tvAvgHr = Utils.findRequiredViewAsType(source, R.id.tv_avg_hr, "field 'tvAvgHr'", TextView.class);
        target.tvNormalNum =
            Utils.findRequiredViewAsType(source, R.id.tv_normal_num, "field 'tvNormalNum'", TextView.class);
        target.tvDpNum = Utils.findRequiredViewAsType(source, R.id.tv_dp_num, "field 'tvDpNum'", TextView.class);
        target.tvLhpNum = Utils.findRequiredViewAsType(source, R.id.tv_lhp_num, "field 'tvLhpNum'", TextView.class);
        target.tvMhpNum = Utils.findRequiredViewAsType(source, R.id.tv_mhp_num, "field 'tvMhpNum'", TextView.class);
        target.tvShpNum = Utils.findRequiredViewAsType(source, R.id.tv_shp_num, "field 'tvShpNum'", TextView.class);
    }

    @Override
    public void unbind() {
        // The target is copied to a local first so the field can be cleared before the fragment's
        // views are released.
        HealthBpDataStatisticsFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the fragment's references to the views of the destroyed layout.
        target.tvMaxSp = null;
        target.tvMaxDp = null;
        target.tvMaxHr = null;
        target.tvMinSp = null;
        target.tvMinDp = null;
        target.tvMinHr = null;
        target.tvAvgSp = null;
        target.tvAvgDp = null;
        target.tvAvgHr = null;
        target.tvNormalNum = null;
        target.tvDpNum = null;
        target.tvLhpNum = null;
        target.tvMhpNum = null;
        target.tvShpNum = null;
    }
}
