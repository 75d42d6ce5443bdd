/*
 * Declares one callback receiving the BaseEntity outcome of updating leave remarks.
 */
package com.quaridor.Doctor.ui.view;

import com.quaridor.Doctor.base.BaseEntity;
import com.quaridor.Doctor.base.BaseView;

public interface PatientSettingView extends BaseView {
    void updatePatientLeaveRemarks(BaseEntity result);
}
