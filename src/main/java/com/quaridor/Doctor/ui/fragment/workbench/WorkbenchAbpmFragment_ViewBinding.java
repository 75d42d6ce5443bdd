/*
 * Connects the ABPM fragment's fields to views in source when constructed, and clears them in
 * unbind. Each clickable view gets a debouncing listener that forwards to onViewClicked. The same
 * view is also kept in a private field, so unbind can remove the listener after the target's
 * fields are nulled. The search box, ward and doctor names, bed area, count text and grid are
 * bound without listeners, and unbind may run only once per binding.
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
 * Binds the ABPM workbench views; the scan, clear, ward, doctor and cancel controls go to
 * onViewClicked.
 */
public class WorkbenchAbpmFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a second unbind call finds it null and throws.
     */
    private WorkbenchAbpmFragment target;

    private View ivScanView;
    private View llTypeBingquView;
    private View llTypeDoctorView;
    private View ivClearView;
    private View tvCancelView;

    /**
     * target is final so the anonymous listeners can capture it; each one forwards the clicked
     * view, so onViewClicked must tell the controls apart by id.
     */
    public WorkbenchAbpmFragment_ViewBinding(final WorkbenchAbpmFragment target, View source) {
        this.target = target;
        View viewRequired;
        // findRequiredView throws an IllegalStateException naming this description if iv_scan is
        // missing from source.
        viewRequired = Utils.findRequiredView(source, R.id.iv_scan, "field 'ivScan' and method 'onViewClicked'");
        // castView throws with this description when the view is not an ImageView.
        target.ivScan = Utils.castView(viewRequired, R.id.iv_scan, "field 'ivScan'", ImageView.class);
        ivScanView = viewRequired;
        // Debouncing drops a click while any earlier debounced click is still pending, until a
        // post to the main thread enables clicks again.
        viewRequired.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // findRequiredViewAsType combines the lookup and the cast; fields bound this way get no
        // click handling.
        target.ivSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'ivSearch'", ImageView.class);
        target.etSearchInput = Utils.findRequiredViewAsType(source, R.id.et_search_input, "field 'etSearchInput'", NoEmjEditText.class);
        target.llSearch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
        // The ward row and the doctor row below share the same onViewClicked handler as the scan
        // icon.
        viewRequired = Utils.findRequiredView(source, R.id.ll_type_bingqu, "field 'llTypeBingqu' and method 'onViewClicked'");
        target.llTypeBingqu = Utils.castView(viewRequired, R.id.ll_type_bingqu, "field 'llTypeBingqu'", LinearLayout.class);
        llTypeBingquView = viewRequired;
        viewRequired.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        viewRequired = Utils.findRequiredView(source, R.id.ll_type_doctor, "field 'llTypeDoctor' and method 'onViewClicked'");
        target.llTypeDoctor = Utils.castView(viewRequired, R.id.ll_type_doctor, "field 'llTypeDoctor'", LinearLayout.class);
        llTypeDoctorView = viewRequired;
        viewRequired.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvBingquName = Utils.findRequiredViewAsType(source, R.id.tv_bingqu_name, "field 'tvBingquName'", TextView.class);
        target.tvDoctorName = Utils.findRequiredViewAsType(source, R.id.tv_doctor_name, "field 'tvDoctorName'", TextView.class);
        target.llBedInfo = Utils.findRequiredViewAsType(source, R.id.ll_bed_info, "field 'llBedInfo'", LinearLayout.class);
        target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
        target.rvGrid = Utils.findRequiredViewAsType(source, R.id.rv_grid, "field 'rvGrid'", RecyclerView.class);
        // iv_clear also goes to onViewClicked here, whereas the glucose binding sends clear to
        // onSearchClick.
        viewRequired = Utils.findRequiredView(source, R.id.iv_clear, "field 'ivClear' and method 'onViewClicked'");
        target.ivClear = Utils.castView(viewRequired, R.id.iv_clear, "field 'ivClear'", ImageView.class);
        ivClearView = viewRequired;
        viewRequired.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        viewRequired = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
        target.tvCancel = Utils.castView(viewRequired, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
        tvCancelView = viewRequired;
        viewRequired.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        WorkbenchAbpmFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling these fields first is fine, because the listeners are cleared below through the
        // private copies, not through target.
        target.ivScan = null;
        target.ivSearch = null;
        target.etSearchInput = null;
        target.llSearch = null;
        target.llTypeBingqu = null;
        target.llTypeDoctor = null;
        target.tvBingquName = null;
        target.tvDoctorName = null;
        target.llBedInfo = null;
        target.tvCount = null;
        target.rvGrid = null;
        target.ivClear = null;
        target.tvCancel = null;

        // Removing the listeners drops the views' references to target, so the views no longer
        // keep the fragment reachable.
        ivScanView.setOnClickListener(null);
        ivScanView = null;
        llTypeBingquView.setOnClickListener(null);
        llTypeBingquView = null;
        llTypeDoctorView.setOnClickListener(null);
        llTypeDoctorView = null;
        ivClearView.setOnClickListener(null);
        ivClearView = null;
        tvCancelView.setOnClickListener(null);
        tvCancelView = null;
    }
}
