/*
 * Declares two callbacks over WorkbenchTempEntity lists: one that loads cached grid data and one
 * for workbench grid data.
 */
package com.quaridor.Doctor.ui.view;

import com.quaridor.Doctor.base.BaseView;
import com.quaridor.Doctor.model.entity.WorkbenchTempEntity;

import java.util.List;

public interface WorkbenchTempGridDataView extends BaseView {
    void loadTempGridCacheData(List<WorkbenchTempEntity> data);
    void getWorkbenchTempGridData(List<WorkbenchTempEntity> data);
}
