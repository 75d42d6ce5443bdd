/*
 * Declares list and grid callbacks: cache loaders, a WorkbenchContainerEntity for list data,
 * WorkbenchGridEntity lists for grid data, plus single-patient add and attention results.
 */
package com.quaridor.Doctor.ui.view;

import com.quaridor.Doctor.base.BaseEntity;
import com.quaridor.Doctor.base.BaseView;
import com.quaridor.Doctor.event.AddPatientEvent;
import com.quaridor.Doctor.model.entity.WorkbenchContainerEntity;
import com.quaridor.Doctor.model.entity.WorkbenchEntity;
import com.quaridor.Doctor.model.entity.WorkbenchGridEntity;

import java.util.List;

public interface WorkbenchView extends BaseView {
    /**
     * Cached list data is a WorkbenchEntity list, not the container that getListData receives.
     */
    void loadListDataCache(List<WorkbenchEntity> datas);
    void loadGridDataCache(List<WorkbenchGridEntity> datas);
    void getListData(WorkbenchContainerEntity result);
    void getGridData(List<WorkbenchGridEntity> data);
    void addSinglePatientSuccess(int cacheId, AddPatientEvent event, String name, String sfzType, WorkbenchGridEntity data);
    void attention(BaseEntity result);
}
