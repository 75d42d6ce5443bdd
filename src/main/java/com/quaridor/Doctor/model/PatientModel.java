/*
 * Forwards two patient requests, a hospital detail lookup and a device bind, to the inherited
 * getApiService(), returning each Flowable unchanged.
 */
package com.quaridor.Doctor.model;

import com.quaridor.Doctor.base.BaseEntity;
import com.quaridor.Doctor.base.BaseModel;
import com.quaridor.Doctor.model.entity.PatientDetailEntity;

import io.reactivex.Flowable;

import java.util.HashMap;

public class PatientModel extends BaseModel {
    public Flowable<BaseEntity<PatientDetailEntity>> getPatientHospDetail(HashMap<String,String> params){
        return getApiService().getPatientHospDetail(params);
    }

    /**
     * Returns a raw BaseEntity, so callers get only the response wrapper and no typed payload.
     */
    public Flowable<BaseEntity> bindDevByDocApp(HashMap<String,String> params){
        return getApiService().bindDevByDocApp(params);
    }
}
