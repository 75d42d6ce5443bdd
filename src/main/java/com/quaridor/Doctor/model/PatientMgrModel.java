/*
 * Fetches the patient management list by passing the caller's parameter map to the inherited
 * getApiService(). It returns that Flowable as is and leaves threading to the subscriber.
 */
package com.quaridor.Doctor.model;

import com.quaridor.Doctor.base.BaseEntity;
import com.quaridor.Doctor.base.BaseModel;
import com.quaridor.Doctor.model.entity.PatientMgrEntity;

import io.reactivex.Flowable;

import java.util.HashMap;

public class PatientMgrModel extends BaseModel {
    public Flowable<BaseEntity<PatientMgrEntity>> getPatientMgrList(HashMap<String,String> params){
        return getApiService().getPatientMgrList(params);
    }
}
