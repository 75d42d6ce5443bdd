/*
 * Finds the fragment's list and empty-state views by id in the inflated root and assigns them to
 * its fields, and unbind later sets those fields back to null.
 */
package com.quaridor.Doctor.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaridor.Doctor.R;

public class BloodSpecFragment_ViewBinding implements Unbinder {
    private BloodSpecFragment target;

    @UiThread
    public BloodSpecFragment_ViewBinding(BloodSpecFragment target, View source) {
        this.target = target;

        // Utils.findRequiredViewAsType throws when the id is missing or the view has another type.
        target.rvListSpec = Utils.findRequiredViewAsType(source, R.id.rv_list_spec, "field 'rvListSpec'", RecyclerView.class);
        target.view_empty = Utils.findRequiredViewAsType(source,R.id.view_empty,"field 'view_empty'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BloodSpecFragment target = this.target;
        // Clearing target below makes a second unbind call throw instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvListSpec = null;
        target.view_empty = null;
    }
}
