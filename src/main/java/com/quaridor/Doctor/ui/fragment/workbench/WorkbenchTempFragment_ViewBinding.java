/*
 * Binds the temperature fragment's views from source and sends every clickable one to the single
 * onViewClicked handler through debouncing listeners. The private copies of the five clickable
 * views outlive the nulling of target's fields in unbind, which uses them to detach the listeners.
 * Lookups throw if an id is missing or has the wrong class, and unbind throws on a second call.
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
 * Binds the temperature workbench views; clear, scan, cancel, type switch and the cache count go
 * to onViewClicked.
 */
public class WorkbenchTempFragment_ViewBinding implements Unbinder {
    private WorkbenchTempFragment target;

    /**
     * Kept apart from target's fields because those are nulled before the listeners are removed.
     */
    private View ivClearView;
    private View tvCancelView;
    private View tvCacheCountView;
    private View ivScanView;
    private View ivTypeView;

    /**
     * With all five clicks going to onViewClicked, that method must tell clear, cancel, cache
     * count, scan and type apart by the view's id.
     */
    public WorkbenchTempFragment_ViewBinding(final WorkbenchTempFragment target, View source) {
        this.target = target;
        View viewRequired;
        // findRequiredView fails with this description in its message when iv_clear is not in
        // source.
        viewRequired = Utils.findRequiredView(source, R.id.iv_clear, "field 'ivClear' and method 'onViewClicked'");
        target.ivClear = Utils.castView(viewRequired, R.id.iv_clear, "field 'ivClear'", ImageView.class);
        ivClearView = viewRequired;
        // The debouncing base class ignores this click while another debounced click's re-enable
        // post is still pending.
        viewRequired.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The search field and icon have no listeners in this binding.
        target.etSearchInput = Utils.findRequiredViewAsType(source, R.id.et_search_input, "field 'etSearchInput'", NoEmjEditText.class);
        target.ivSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'ivSearch'", ImageView.class);
        viewRequired = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
        target.tvCancel = Utils.castView(viewRequired, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
        tvCancelView = viewRequired;
        viewRequired.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        viewRequired = Utils.findRequiredView(source, R.id.tv_cache_count, "field 'tvCacheCount' and method 'onViewClicked'");
        target.tvCacheCount = Utils.castView(viewRequired, R.id.tv_cache_count, "field 'tvCacheCount'", TextView.class);
        tvCacheCountView = viewRequired;
        viewRequired.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Scan, like the rest here, shares the debounce flag with every other debounced listener.
        viewRequired = Utils.findRequiredView(source, R.id.iv_scan, "field 'ivScan' and method 'onViewClicked'");
        target.ivScan = Utils.castView(viewRequired, R.id.iv_scan, "field 'ivScan'", ImageView.class);
        ivScanView = viewRequired;
        viewRequired.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // iv_type is the last clickable view; ivTypeView holds it for unbind.
        viewRequired = Utils.findRequiredView(source, R.id.iv_type, "field 'ivType' and method 'onViewClicked'");
        target.ivType = Utils.castView(viewRequired, R.id.iv_type, "field 'ivType'", ImageView.class);
        ivTypeView = viewRequired;
        viewRequired.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The remaining fields (count text, search row, list, its container and grid) need only a
        // lookup and a cast.
        target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
        target.llSearch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
        target.llListContainer = Utils.findRequiredViewAsType(source, R.id.ll_list_container, "field 'llListContainer'", LinearLayout.class);
        target.rvGrid = Utils.findRequiredViewAsType(source, R.id.rv_grid, "field 'rvGrid'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        WorkbenchTempFragment target = this.target;
        // Setting target to null marks the binding cleared, so unbind cannot be repeated.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Fields are nulled in constructor order; keep both lists in step when adding a view.
        target.ivClear = null;
        target.etSearchInput = null;
        target.ivSearch = null;
        target.tvCancel = null;
        target.tvCacheCount = null;
        target.ivScan = null;
        target.ivType = null;
        target.tvCount = null;
        target.llSearch = null;
        target.rvList = null;
        target.llListContainer = null;
        target.rvGrid = null;

        // Detaching the listeners drops each view's hold on target through the anonymous
        // listeners.
        ivClearView.setOnClickListener(null);
        ivClearView = null;
        tvCancelView.setOnClickListener(null);
        tvCancelView = null;
        tvCacheCountView.setOnClickListener(null);
        tvCacheCountView = null;
        ivScanView.setOnClickListener(null);
        ivScanView = null;
        ivTypeView.setOnClickListener(null);
        ivTypeView = null;
    }
}
