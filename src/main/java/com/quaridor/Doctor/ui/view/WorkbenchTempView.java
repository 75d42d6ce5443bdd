/*
 * Declares callbacks for a NotifyCountEntity, a single-patient add outcome and an attention
 * BaseEntity.
 */
package com.quaridor.Doctor.ui.view;

import com.quaridor.Doctor.base.BaseEntity;
import com.quaridor.Doctor.base.BaseView;
import com.quaridor.Doctor.event.AddPatientEvent;
import com.quaridor.Doctor.model.entity.NotifyCountEntity;
import com.quaridor.Doctor.model.entity.WorkbenchTempEntity;

public interface WorkbenchTempView extends BaseView {
    void getInfo(NotifyCountEntity data);
    /**
     * Carries a cacheId, an AddPatientEvent, name and sfzType strings, and a WorkbenchTempEntity
     * together.
     */
    void addSinglePatientSuccess(int cacheId, AddPatientEvent event, String name, String sfzType, WorkbenchTempEntity data);
    void attention(BaseEntity result);
}
