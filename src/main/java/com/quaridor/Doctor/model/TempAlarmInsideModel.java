/*
 * Reads and updates TempAlarmInside data through the inherited getApiService(), returning each
 * Flowable unchanged.
 */
package com.quaridor.Doctor.model;

import com.quaridor.Doctor.base.BaseEntity;
import com.quaridor.Doctor.base.BaseModel;
import com.quaridor.Doctor.model.entity.TempAlarmInsideEntity;

import io.reactivex.Flowable;

import java.util.HashMap;

public class TempAlarmInsideModel extends BaseModel {
    /**
     * Takes a single string passed straight through as the service argument, whereas the update
     * takes a parameter map.
     */
    public Flowable<BaseEntity<TempAlarmInsideEntity>> getTempAlarmInside(String body){
        return getApiService().getTempAlarmInside(body);
    }

    public Flowable<BaseEntity> updateTempAlarmInside(HashMap<String,String> params){
        return getApiService().updateTempAlarmInside(params);
    }
}
