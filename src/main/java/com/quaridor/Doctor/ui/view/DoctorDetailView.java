/*
 * One callback which, despite being named getPatientCard, receives a DoctorDetailEntity.
 */
package com.quaridor.Doctor.ui.view;

import com.quaridor.Doctor.base.BaseView;
import com.quaridor.Doctor.model.entity.DoctorDetailEntity;

public interface DoctorDetailView extends BaseView {
    void getPatientCard(DoctorDetailEntity patientCardEntity);
}
