/*
 * Sends leave remarks by forwarding the caller's map to the inherited getApiService(); the untyped
 * BaseEntity result carries no payload type.
 */
package com.quaridor.Doctor.model;

import com.quaridor.Doctor.base.BaseEntity;
import com.quaridor.Doctor.base.BaseModel;

import io.reactivex.Flowable;

import java.util.HashMap;

public class PatientSettingModel extends BaseModel {
    public Flowable<BaseEntity> updatePatientLeaveRemarks(HashMap<String,String> params){
        return getApiService().updatePatientLeaveRemarks(params);
    }
}
