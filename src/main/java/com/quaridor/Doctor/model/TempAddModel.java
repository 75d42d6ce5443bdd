/*
 * Sends an addTemp request by passing the caller's map to the inherited getApiService(), returning
 * the untyped BaseEntity Flowable as is.
 */
package com.quaridor.Doctor.model;

import com.quaridor.Doctor.base.BaseEntity;
import com.quaridor.Doctor.base.BaseModel;

import io.reactivex.Flowable;

import java.util.HashMap;

public class TempAddModel extends BaseModel {
    public Flowable<BaseEntity> addTemp(HashMap<String,String>ar){
        return getApiService().addTemp(ar);
    }
}
