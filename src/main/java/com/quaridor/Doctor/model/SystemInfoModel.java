/*
 * Fetches system information as a G35SystemEntity by forwarding the caller's map to the inherited
 * getApiService(), with no schedulers applied.
 */
package com.quaridor.Doctor.model;

import com.quaridor.Doctor.base.BaseEntity;
import com.quaridor.Doctor.base.BaseModel;
import com.quaridor.Doctor.model.entity.G35SystemEntity;

import io.reactivex.Flowable;

import java.util.HashMap;

public class SystemInfoModel extends BaseModel {

    public Flowable<BaseEntity<G35SystemEntity>> getSystem(HashMap<String,String> map){
        return getApiService().getSystem(map);
    }
}
