/*
 * Binds BloodNomFragment's list field from the root view by id, and unbind clears that field
 * again.
 */
package com.quaridor.Doctor.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaridor.Doctor.R;

public class BloodNomFragment_ViewBinding implements Unbinder {
    private BloodNomFragment target;

    public BloodNomFragment_ViewBinding(BloodNomFragment target, View source) {
        this.target = target;

        target.rvListNom = Utils.findRequiredViewAsType(source, R.id.rv_list_nom, "field 'rvListNom'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        BloodNomFragment target = this.target;
        // A second unbind throws, because target is nulled on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvListNom = null;
    }
}
