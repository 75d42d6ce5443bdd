/*
 * Binds the blood-pressure fragment's view fields from source and hooks five clickable views to
 * two handlers through debouncing listeners. Every clickable view is both assigned to its target
 * field and kept in a private field, so unbind can first null the target's fields and then detach
 * the listeners. A missing or mistyped view makes the constructor throw, and a second unbind
 * throws too.
 */
package com.quaridor.Doctor.ui.fragment.workbench;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaridor.Doctor.R;
import com.quaridor.Doctor.ui.widget.NoEmjEditText;

/**
 * Binds the blood-pressure workbench views; scan and type switch go to onViewClicked, the cache
 * count, cancel and clear go to onSearchClick.
 */
public class WorkbenchPressureFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until the first unbind.
     */
    private WorkbenchPressureFragment target;

    private View tvCacheCountView;
    private View tvCancelView;
    private View ivClearView;
    private View ivScanView;
    private View ivTypeView;

    /**
     * source must be the inflated layout that contains every id looked up below; none of them is
     * optional.
     */
    public WorkbenchPressureFragment_ViewBinding(final WorkbenchPressureFragment target, View source) {
        this.target = target;
        View viewRequired;
        // The search input is bound as NoEmjEditText; a different view class at this id makes the
        // cast fail.
        target.etSearchInput = Utils.findRequiredViewAsType(source, R.id.et_search_input, "field 'etSearchInput'", NoEmjEditText.class);
        target.rvGrid = Utils.findRequiredViewAsType(source, R.id.rv_grid, "field 'rvGrid'", RecyclerView.class);
        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
        target.llListContainer = Utils.findRequiredViewAsType(source, R.id.ll_list_container, "field 'llListContainer'", LinearLayout.class);
        target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
        viewRequired = Utils.findRequiredView(source, R.id.tv_cache_count, "field 'tvCacheCount' and method 'onSearchClick'");
        target.tvCacheCount = Utils.castView(viewRequired, R.id.tv_cache_count, "field 'tvCacheCount'", TextView.class);
        tvCacheCountView = viewRequired;
        // Here tv_cache_count goes to onSearchClick, so that method must handle the cache count as
        // well as cancel and clear.
        viewRequired.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSearchClick(v);
            }
        });
        viewRequired = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onSearchClick'");
        target.tvCancel = Utils.castView(viewRequired, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
        tvCancelView = viewRequired;
        // Clicks reach the fragment through target, captured as the final constructor parameter.
        viewRequired.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSearchClick(v);
            }
        });
        viewRequired = Utils.findRequiredView(source, R.id.iv_clear, "field 'ivClear' and method 'onSearchClick'");
        target.ivClear = Utils.castView(viewRequired, R.id.iv_clear, "field 'ivClear'", ImageView.class);
        ivClearView = viewRequired;
        // A quick second tap on clear, or on any other debounced view, is ignored until the
        // re-enable post has run.
        viewRequired.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSearchClick(v);
            }
        });
        target.llSearch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
        target.llBedInfo = Utils.findRequiredViewAsType(source, R.id.ll_bed_info, "field 'llBedInfo'", LinearLayout.class);
        // Scan and the type icon below are the only views routed to onViewClicked in this binding.
        viewRequired = Utils.findRequiredView(source, R.id.iv_scan, "field 'ivScan' and method 'onViewClicked'");
        target.ivScan = Utils.castView(viewRequired, R.id.iv_scan, "field 'ivScan'", ImageView.class);
        ivScanView = viewRequired;
        viewRequired.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        viewRequired = Utils.findRequiredView(source, R.id.iv_type, "field 'ivType' and method 'onViewClicked'");
        target.ivType = Utils.castView(viewRequired, R.id.iv_type, "field 'ivType'", ImageView.class);
        ivTypeView = viewRequired;
        viewRequired.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // ivSearch is a plain field binding with no listener, bound last.
        target.ivSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    }

    @Override
    public void unbind() {
        WorkbenchPressureFragment target = this.target;
        // The null check makes unbind a one-time call per binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field assigned in the constructor is nulled here in the same order; a field added
        // above must be added here too.
        target.etSearchInput = null;
        target.rvGrid = null;
        target.rvList = null;
        target.llListContainer = null;
        target.tvCount = null;
        target.tvCacheCount = null;
        target.tvCancel = null;
        target.ivClear = null;
        target.llSearch = null;
        target.llBedInfo = null;
        target.ivScan = null;
        target.ivType = null;
        target.ivSearch = null;

        // Listeners are removed through the private copies, since the target's matching fields are
        // already null.
        tvCacheCountView.setOnClickListener(null);
        tvCacheCountView = null;
        tvCancelView.setOnClickListener(null);
        tvCancelView = null;
        ivClearView.setOnClickListener(null);
        ivClearView = null;
        ivScanView.setOnClickListener(null);
        ivScanView = null;
        ivTypeView.setOnClickListener(null);
        ivTypeView = null;
    }
}
