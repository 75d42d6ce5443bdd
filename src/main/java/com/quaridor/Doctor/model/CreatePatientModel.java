/*
 * Offers five calls: sendSms, validatorRegister and createPatient forward string maps, and two
 * parameterless lookups return lists. The class keeps no state and imposes no order between calls,
 * and none of them sets schedulers.
 */
package com.quaridor.Doctor.model;

import com.quaridor.Doctor.base.BaseEntity;
import com.quaridor.Doctor.base.BaseModel;
import com.quaridor.Doctor.model.entity.DiseaseTypeListEntity;
import com.quaridor.Doctor.model.entity.PatientCategoryEntity;
import com.quaridor.Doctor.model.entity.SmsEntity;

import io.reactivex.Flowable;

import java.util.HashMap;
import java.util.List;

public class CreatePatientModel extends BaseModel {
    public Flowable<BaseEntity<SmsEntity>> sendSms(HashMap<String, String> data) {
        return getApiService().sendSms(data);
    }

    /**
     * Returns a raw BaseEntity, so no created record is handed back as a typed payload.
     */
    public Flowable<BaseEntity> createPatient(HashMap<String, String> data) {
        return getApiService().createPatient(data);
    }

    public Flowable<BaseEntity> validatorRegister(HashMap<String, String> data) {
        return getApiService().validatorRegister(data);
    }

    public Flowable<BaseEntity<List<PatientCategoryEntity>>> getPatientCategory() {
        return getApiService().getPatientCategory();
    }

    /**
     * Calls the service's getDiseaseList.
     */
    public Flowable<BaseEntity<List<DiseaseTypeListEntity>>> getDiseaseTypeList() {
        return getApiService().getDiseaseList();
    }
}
