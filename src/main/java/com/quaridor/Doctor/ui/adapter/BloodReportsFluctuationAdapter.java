/*
 * Registers a head layout for item type 1 and a data layout for type 0, and binds no values to
 * either. Both kinds of row show exactly what their layouts contain, and the entities only choose
 * through getItemType() which layout a row inflates.
 */
package com.quaridor.Doctor.ui.adapter;

import com.quaridor.Doctor.R;
import com.quaridor.Doctor.model.entity.BloodReportsFluctuationEntity;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class BloodReportsFluctuationAdapter
        extends BaseMultiItemQuickAdapter<BloodReportsFluctuationEntity, BaseViewHolder> {

    public BloodReportsFluctuationAdapter(List<BloodReportsFluctuationEntity> data) {
        super(data);
        // item type 1: head row, 0: data row
        addItemType(1,
                R.layout.adapter_bld_reports_fluctuation_head);
        addItemType(0,
                R.layout.adapter_bld_reports_fluctuation_data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BloodReportsFluctuationEntity item) {
        // Both cases are empty and no per-item values are written, so rows of the same type look
        // alike whatever the entity holds.
        switch (item.getItemType()) {
            case 1:
                break;
            case 0:
                break;
        }
    }
}
