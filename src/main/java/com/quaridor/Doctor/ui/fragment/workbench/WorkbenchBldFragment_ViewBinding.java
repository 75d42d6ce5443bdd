/*
 * Looks up the glucose workbench views in source when constructed, stores them in the fragment's
 * fields, and clears them again in unbind. Five views get debouncing click listeners, split
 * between two handlers by the bindings below. Each of these views is also remembered privately so
 * unbind can detach its listener. unbind throws if it is called after the bindings were already
 * cleared.
 */
package com.quaridor.Doctor.ui.fragment.workbench;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.quaridor.Doctor.ui.widget.NoEmjEditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaridor.Doctor.R;

/**
 * Binds the glucose workbench views; the type switch, scan and cache count go to onViewClicked, cancel and clear to onSearchClick.
 */
public class WorkbenchBldFragment_ViewBinding implements Unbinder {
    private WorkbenchBldFragment target;

    private View ivScanView;
    private View ivTypeView;
    private View tvCacheCountView;
    private View tvCancelView;
    private View ivClearView;

    /**
     * Each lookup is independent; any missing or mistyped required view makes the constructor
     * throw before binding is complete.
     */
    public WorkbenchBldFragment_ViewBinding(final WorkbenchBldFragment target, View source) {
        this.target = target;
        // Reused for each clickable lookup, with its value copied into a private field before the
        // next one.
        View view;
        // Plain field bindings like this one attach no listener.
        target.rvGrid = Utils.findRequiredViewAsType(source, R.id.rv_grid, "field 'rvGrid'", RecyclerView.class);
        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.iv_scan, "field 'ivScan' and method 'onViewClicked'");
        target.ivScan = Utils.castView(view, R.id.iv_scan, "field 'ivScan'", ImageView.class);
        ivScanView = view;
        // The listener calls onViewClicked with the clicked view, so that method receives iv_scan,
        // iv_type and tv_cache_count and must branch on the id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_type, "field 'ivType' and method 'onViewClicked'");
        target.ivType = Utils.castView(view, R.id.iv_type, "field 'ivType'", ImageView.class);
        ivTypeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.llListContainer = Utils.findRequiredViewAsType(source, R.id.ll_list_container, "field 'llListContainer'", LinearLayout.class);
        target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
        target.llBedInfo = Utils.findRequiredViewAsType(source, R.id.ll_bed_info, "field 'llBedInfo'", LinearLayout.class);
        target.llSearch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
        target.ivSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'ivSearch'", ImageView.class);
        target.etInput = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'etInput'", NoEmjEditText.class);
        // tv_cancel goes to onSearchClick, which therefore sees both tv_cancel and iv_clear.
        view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onSearchClick'");
        target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
        tvCancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSearchClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_cache_count, "field 'tvCacheCount' and method 'onViewClicked'");
        target.tvCacheCount = Utils.castView(view, R.id.tv_cache_count, "field 'tvCacheCount'", TextView.class);
        tvCacheCountView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // iv_clear has no field on the fragment: it is looked up only to attach its listener, so
        // its description names just the method and unbind has nothing to null for it.
        view = Utils.findRequiredView(source, R.id.iv_clear, "method 'onSearchClick'");
        ivClearView = view;
        // The debounce flag is shared by all such listeners, so a tap on clear right after another
        // debounced tap may be dropped.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSearchClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        WorkbenchBldFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first turns any later unbind call into the exception above.
        this.target = null;

        target.rvGrid = null;
        target.rvList = null;
        target.ivScan = null;
        target.ivType = null;
        target.llListContainer = null;
        target.tvCount = null;
        target.llBedInfo = null;
        target.llSearch = null;
        target.ivSearch = null;
        target.etInput = null;
        target.tvCancel = null;
        target.tvCacheCount = null;

        // ivClearView is detached here like the others, even though the fragment has no field for
        // it.
        ivScanView.setOnClickListener(null);
        ivScanView = null;
        ivTypeView.setOnClickListener(null);
        ivTypeView = null;
        tvCacheCountView.setOnClickListener(null);
        tvCacheCountView = null;
        tvCancelView.setOnClickListener(null);
        tvCancelView = null;
        ivClearView.setOnClickListener(null);
        ivClearView = null;
    }
}
