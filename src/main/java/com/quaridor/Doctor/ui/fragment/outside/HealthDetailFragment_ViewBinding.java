/*
 * Binds the fragment's single RecyclerView field from the inflated layout by id and clears it on
 * unbind. A second unbind throws IllegalStateException because the target is already null.
 */
package com.quaridor.Doctor.ui.fragment.outside;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaridor.Doctor.R;

public class HealthDetailFragment_ViewBinding implements Unbinder {

    private HealthDetailFragment target;

    public HealthDetailFragment_ViewBinding(HealthDetailFragment target, View source) {
        this.target = target;

        // Throws if rv_list is missing or is not a RecyclerView.
        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        HealthDetailFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvList = null;
    }
}
