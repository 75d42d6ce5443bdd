/*
 * Binds the views of BldStatisticsFragment's layout to its fields and routes clicks, using Butter
 * Knife helpers. The constructor looks each view up by id in the given root and assigns it to the
 * matching field. The two date rows, both sector selectors and the hospital switch also get a
 * listener that calls the fragment's onViewClicked. unbind reverses all of this and can succeed
 * only once per binding.
 */
package com.quaridor.Doctor.ui.fragment.statistics;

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
import com.kyleduo.switchbutton.SwitchButton;
import com.linheimx.app.library.charts.LineChart;

public class BldStatisticsFragment_ViewBinding implements Unbinder {
    /**
     * Fragment being bound; unbind sets it to null, which marks the binding as cleared.
     */
    private BldStatisticsFragment target;

    /**
     * Clickable views are kept here so unbind can remove their listeners.
     */
    private View llDateStartView;
    private View llDateEndView;
    private View llKeshiSelectView;
    private View llKeshiSelect2View;
    private View sbtnTypeView;

    public BldStatisticsFragment_ViewBinding(final BldStatisticsFragment target, View source) {
        this.target = target;

        // The quoted field name appears in the error raised when the id is absent or the view has
        // a different type.
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", CustomScrollView.class);
        target.llShowMenuType = Utils.findRequiredViewAsType(source, R.id.ll_show_menu_type, "field 'llShowMenuType'", LinearLayout.class);
        target.tvDateStart = Utils.findRequiredViewAsType(source, R.id.tv_date_start, "field 'tvDateStart'", TextView.class);
        View view;
        // Clickable views are looked up first and then cast, so the error text can name both the
        // field and the onViewClicked method.
        view = Utils.findRequiredView(source, R.id.ll_date_start, "field 'llDateStart' and method 'onViewClicked'");
        target.llDateStart = Utils.castView(view, R.id.ll_date_start, "field 'llDateStart'", LinearLayout.class);
        llDateStartView = view;
        // The debouncing listener drops quick repeat clicks, so a double tap opens only one date
        // dialog.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvDateEnd = Utils.findRequiredViewAsType(source, R.id.tv_date_end, "field 'tvDateEnd'", TextView.class);
        // Uses the same lookup, cast and click forwarding as the start-date row; onViewClicked
        // tells the rows apart by view id.
        view = Utils.findRequiredView(source, R.id.ll_date_end, "field 'llDateEnd' and method 'onViewClicked'");
        target.llDateEnd = Utils.castView(view, R.id.ll_date_end, "field 'llDateEnd'", LinearLayout.class);
        llDateEndView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvKeshi = Utils.findRequiredViewAsType(source, R.id.tv_keshi, "field 'tvKeshi'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_keshi_select, "field 'llKeshiSelect' and method 'onViewClicked'");
        target.llKeshiSelect = Utils.castView(view, R.id.ll_keshi_select, "field 'llKeshiSelect'", LinearLayout.class);
        llKeshiSelectView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvKeshi2 = Utils.findRequiredViewAsType(source, R.id.tv_keshi2, "field 'tvKeshi2'", TextView.class);
        // ll_keshi_select2 is in the floating copy of the sector title; both selectors open the
        // same dialog.
        view = Utils.findRequiredView(source, R.id.ll_keshi_select2, "field 'llKeshiSelect2' and method 'onViewClicked'");
        target.llKeshiSelect2 = Utils.castView(view, R.id.ll_keshi_select2, "field 'llKeshiSelect2'", LinearLayout.class);
        llKeshiSelect2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.llKeshiSelectTitle = Utils.findRequiredViewAsType(source, R.id.ll_keshi_select_title, "field 'llKeshiSelectTitle'", LinearLayout.class);
        target.llKeshiSelectTitle2 = Utils.findRequiredViewAsType(source, R.id.ll_keshi_select_title2, "field 'llKeshiSelectTitle2'", LinearLayout.class);
        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
        target.rlList = Utils.findRequiredViewAsType(source, R.id.rl_list, "field 'rlList'", RelativeLayout.class);
        target.lineChart = Utils.findRequiredViewAsType(source, R.id.line_chart, "field 'lineChart'", LineChart.class);
        view = Utils.findRequiredView(source, R.id.sbtn_type, "field 'sbtnType' and method 'onViewClicked'");
        target.sbtnType = Utils.castView(view, R.id.sbtn_type, "field 'sbtnType'", SwitchButton.class);
        sbtnTypeView = view;
        // The click on the switch, not a checked-change listener, triggers the reload;
        // onViewClicked reads isChecked at that moment.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvSumAll = Utils.findRequiredViewAsType(source, R.id.tv_sum_all, "field 'tvSumAll'", TextView.class);
        target.tvSumHospital = Utils.findRequiredViewAsType(source, R.id.tv_sum_hospital, "field 'tvSumHospital'", TextView.class);
        target.tvSumToday = Utils.findRequiredViewAsType(source, R.id.tv_sum_today, "field 'tvSumToday'", TextView.class);
        target.tv_patient_today_checked = Utils.findRequiredViewAsType(source, R.id.tv_patient_today_checked, "field 'tv_patient_today_checked'", TextView.class);
    }

    @Override
    public void unbind() {
        BldStatisticsFragment target = this.target;
        // A second call to unbind throws, because target is already null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Fields are nulled so the fragment holds no views after its view is destroyed.
        target.scrollView = null;
        target.llShowMenuType = null;
        target.tvDateStart = null;
        target.llDateStart = null;
        target.tvDateEnd = null;
        target.llDateEnd = null;
        target.tvKeshi = null;
        target.llKeshiSelect = null;
        target.tvKeshi2 = null;
        target.llKeshiSelect2 = null;
        target.llKeshiSelectTitle = null;
        target.llKeshiSelectTitle2 = null;
        target.rvList = null;
        target.rlList = null;
        target.lineChart = null;
        target.sbtnType = null;
        target.tvSumAll = null;
        target.tvSumHospital = null;
        target.tvSumToday = null;
        target.tv_patient_today_checked = null;

        // Listeners are cleared so the views no longer reference the fragment through the click
        // callbacks.
        llDateStartView.setOnClickListener(null);
        llDateStartView = null;
        llDateEndView.setOnClickListener(null);
        llDateEndView = null;
        llKeshiSelectView.setOnClickListener(null);
        llKeshiSelectView = null;
        llKeshiSelect2View.setOnClickListener(null);
        llKeshiSelect2View = null;
        sbtnTypeView.setOnClickListener(null);
        sbtnTypeView = null;
    }
}
