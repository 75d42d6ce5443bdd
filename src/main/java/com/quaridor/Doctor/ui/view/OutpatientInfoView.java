/*
 * Declares callbacks for one outpatient record: its OutpatientInfoEntity, its Bs and Bp list
 * entities, and the BaseEntity outcome of an update.
 */
package com.quaridor.Doctor.ui.view;

import com.quaridor.Doctor.base.BaseEntity;
import com.quaridor.Doctor.base.BaseView;
import com.quaridor.Doctor.model.entity.OutpatientInfoEntity;
import com.quaridor.Doctor.model.entity.OutpatientPatientBpListEntity;
import com.quaridor.Doctor.model.entity.OutpatientPatientBsListEntity;

public interface OutpatientInfoView extends BaseView {
    void getOutpatientInfo(OutpatientInfoEntity result);
    void outpatientPatientBsList(OutpatientPatientBsListEntity result);
    void outpatientPatientBpList(OutpatientPatientBpListEntity result);
    /**
     * The update result is a raw BaseEntity with no type argument.
     */
    void outpatientPatientUpdate(BaseEntity result);
}
