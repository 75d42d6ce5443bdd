/*
 * Declares callbacks for a PatientLeaveDetailEntity and for the BaseEntity outcomes of unbinding
 * and binding a device.
 */
package com.quaridor.Doctor.ui.view;

import com.quaridor.Doctor.base.BaseEntity;
import com.quaridor.Doctor.base.BaseView;
import com.quaridor.Doctor.model.entity.PatientLeaveDetailEntity;

public interface OutsideUserInfoView extends BaseView {
    void getPatientLeaveDetail(PatientLeaveDetailEntity result);
    void unBindDevice(BaseEntity result);
    void bindDev(BaseEntity result);
}
