/*
 * Butter Knife binding that fills MedicationDataFragment's rvList from source and nulls it in
 * unbind, which throws if run twice.
 */
package com.quaridor.Doctor.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaridor.Doctor.R;

public class MedicationDataFragment_ViewBinding implements Unbinder {
    private MedicationDataFragment target;

    public MedicationDataFragment_ViewBinding(MedicationDataFragment target, View source) {
        this.target = target;


        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        MedicationDataFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvList = null;

    }
}
