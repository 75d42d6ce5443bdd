/*
 * Fetches a patient card by forwarding the caller's parameter map to the inherited getApiService()
 * and returning its Flowable unchanged, without applying schedulers.
 */
package com.quaridor.Doctor.model;

import com.quaridor.Doctor.base.BaseEntity;
import com.quaridor.Doctor.base.BaseModel;
import com.quaridor.Doctor.model.entity.PatientCardEntity;

import io.reactivex.Flowable;

import java.util.HashMap;

public class PatientDetailModel extends BaseModel {
    public Flowable<BaseEntity<PatientCardEntity>> getPatientCard(HashMap<String,String> params){
        return getApiService().getPatientCard(params);
    }
}
