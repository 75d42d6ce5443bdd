/*
 * Declares two callbacks over WorkbenchTempEntity lists: one for workbench list data and one that
 * loads cached list data.
 */
package com.quaridor.Doctor.ui.view;

import com.quaridor.Doctor.base.BaseView;
import com.quaridor.Doctor.model.entity.WorkbenchTempEntity;

import java.util.List;

public interface WorkbenchTempListDataView extends BaseView {
    void getWorkbenchTempListData(List<WorkbenchTempEntity> data);
    void loadListDataCache(List<WorkbenchTempEntity> data);
}
