/*
 * Declares one callback that receives the PatientMgrEntity result.
 */
package com.quaridor.Doctor.ui.view;

import com.quaridor.Doctor.base.BaseView;
import com.quaridor.Doctor.model.entity.PatientMgrEntity;

public interface PatientMgrView extends BaseView {
    void getPatientMgrList(PatientMgrEntity result);
}
