/*
 * Callbacks for creating a patient: categories, disease types, the SMS send reply, a long timer
 * value, the register check reply, and the create reply.
 */
package com.quaridor.Doctor.ui.view;

import com.quaridor.Doctor.base.BaseEntity;
import com.quaridor.Doctor.base.BaseView;
import com.quaridor.Doctor.model.entity.DiseaseTypeListEntity;
import com.quaridor.Doctor.model.entity.PatientCategoryEntity;
import com.quaridor.Doctor.model.entity.SmsEntity;

import java.util.List;

public interface CreatePatientView  extends BaseView {
    void getPatientCategory(List<PatientCategoryEntity> list);

    void sendSms(SmsEntity mEntity);

    /**
     * The doctorId comes back in the same call as the register check reply.
     */
    void validatorRegister(BaseEntity mEntity, int doctorId);

    void createPatient(BaseEntity mEntity);

    void setSmsTime(long l);

    void getDiseaseTypeList(List<DiseaseTypeListEntity> list);
}
