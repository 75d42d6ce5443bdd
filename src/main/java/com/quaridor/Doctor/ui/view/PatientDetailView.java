/*
 * Declares one callback that receives a PatientCardEntity result.
 */
package com.quaridor.Doctor.ui.view;

import com.quaridor.Doctor.base.BaseView;
import com.quaridor.Doctor.model.entity.PatientCardEntity;

public interface PatientDetailView extends BaseView {
    void getPatientCard(PatientCardEntity result);
}
