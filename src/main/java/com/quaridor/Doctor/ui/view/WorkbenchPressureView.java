/*
 * Declares grid and list callbacks, each with a cache loader and a data callback over
 * WorkbenchPressureEntity, plus notify-count and attention results.
 */
package com.quaridor.Doctor.ui.view;

import com.quaridor.Doctor.base.BaseEntity;
import com.quaridor.Doctor.base.BaseView;
import com.quaridor.Doctor.event.AddPatientEvent;
import com.quaridor.Doctor.model.entity.NotifyCountEntity;
import com.quaridor.Doctor.model.entity.WorkbenchPressureEntity;

import java.util.List;

public interface WorkbenchPressureView extends BaseView {
    void loadGridDataCache(List<WorkbenchPressureEntity> datas);
    void loadListDataCache(List<WorkbenchPressureEntity> datas);
    void getInfo(NotifyCountEntity data);
    void getWorkbenchGridBp(List<WorkbenchPressureEntity> data);
    void getWorkbenchListBp(List<WorkbenchPressureEntity> data);
    /**
     * Receives an int cacheId, an AddPatientEvent, name and sfzType strings, and a
     * WorkbenchPressureEntity together.
     */
    void addSinglePatientSuccess(int cacheId, AddPatientEvent event, String name, String sfzType, WorkbenchPressureEntity data);
    void attention(BaseEntity result);
}
