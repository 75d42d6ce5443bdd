/*
 * Callbacks for cached measurements held as BldMeasureTab rows: the rows, their count, and
 * no-argument notices for adding a patient and submitting the cache.
 */
package com.quaridor.Doctor.ui.view;

import com.quaridor.Doctor.base.BaseView;
import com.quaridor.Doctor.db.BldMeasureTab;

import java.util.List;

public interface BldCacheView extends BaseView {
    void getBldCacheList(List<BldMeasureTab> dataList);

    void getBldCacheCount(int size);

    void addPatientSuccess();

    void submitCacheSuccess();
}
