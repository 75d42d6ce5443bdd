/*
 * Fetches deleted data as a TempDeletedContainerEntity by forwarding the caller's map to the
 * inherited getApiService(), returning the Flowable unchanged.
 */
package com.quaridor.Doctor.model;

import com.quaridor.Doctor.base.BaseEntity;
import com.quaridor.Doctor.base.BaseModel;
import com.quaridor.Doctor.model.entity.TempDeletedContainerEntity;

import io.reactivex.Flowable;

import java.util.HashMap;

public class TempDeletedModel extends BaseModel {
    public Flowable<BaseEntity<TempDeletedContainerEntity>> getTempDeletedData(HashMap<String, String> params){
        return getApiService().getTempDeletedData(params);
    }
}
