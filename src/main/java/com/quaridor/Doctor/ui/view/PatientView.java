/*
 * Declares callbacks for the BaseEntity outcome of binding and for a PatientDetailEntity result.
 */
package com.quaridor.Doctor.ui.view;

import com.quaridor.Doctor.base.BaseEntity;
import com.quaridor.Doctor.base.BaseView;
import com.quaridor.Doctor.model.entity.PatientDetailEntity;

public interface PatientView extends BaseView {
    void bindSuccess(BaseEntity result);
    void getPatientHospDetail(PatientDetailEntity result);
}
