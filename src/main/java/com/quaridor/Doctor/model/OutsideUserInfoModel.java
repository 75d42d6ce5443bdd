/*
 * Forwards device binding, unbinding and leave-detail requests to the inherited getApiService(),
 * returning each Flowable unchanged with no threading added.
 */
package com.quaridor.Doctor.model;

import com.quaridor.Doctor.base.BaseEntity;
import com.quaridor.Doctor.base.BaseModel;
import com.quaridor.Doctor.model.entity.PatientLeaveDetailEntity;

import io.reactivex.Flowable;

import java.util.HashMap;

public class OutsideUserInfoModel extends BaseModel {
    public Flowable<BaseEntity> bindDev(HashMap<String,String> map){
        return getApiService().bindDev(map);
    }

    /**
     * Takes only the device id string, whereas binding takes a parameter map; both return an
     * untyped BaseEntity with no payload type.
     */
    public Flowable<BaseEntity> unBindDevice(String devId){
        return getApiService().unBindDevice(devId);
    }

    public Flowable<BaseEntity<PatientLeaveDetailEntity>> getPatientLeaveDetail(HashMap<String,String> params){
        return getApiService().getPatientLeaveDetail(params);
    }
}
