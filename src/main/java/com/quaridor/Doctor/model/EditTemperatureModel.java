/*
 * Fetches details by id, updates from a map and deletes by id through the service's temperature
 * methods. Unlike the edit models that switch to io, it applies no schedulers.
 */
package com.quaridor.Doctor.model;

import com.quaridor.Doctor.base.BaseEntity;
import com.quaridor.Doctor.base.BaseModel;
import com.quaridor.Doctor.model.entity.TempDetailEntity;

import io.reactivex.Flowable;

import java.util.HashMap;

public class EditTemperatureModel extends BaseModel {
    /**
     * Calls the service's getTempDetail.
     */
    public Flowable<BaseEntity<TempDetailEntity>> getTempDetails(String id){
        return getApiService().getTempDetail(id);
    }

    public Flowable<BaseEntity> updateTemp(HashMap<String,String> data){
        return getApiService().updateTemp(data);
    }

    public Flowable<BaseEntity> deleteTemp(String id){
        return getApiService().deleteTemp(id);
    }
}
