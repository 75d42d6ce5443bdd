/*
 * Forwards binding a device from a map, fetching the binding for a device code and stopping
 * monitoring. The fetch returns an untyped BaseEntity, and no schedulers are set.
 */
package com.quaridor.Doctor.model;

import com.quaridor.Doctor.base.BaseEntity;
import com.quaridor.Doctor.base.BaseModel;
import com.quaridor.Doctor.model.entity.BindAbpmEntity;

import io.reactivex.Flowable;

import java.util.HashMap;

public class BindAbpmModel extends BaseModel {
    public Flowable<BaseEntity<BindAbpmEntity>> bindDynBpDev(HashMap<String, String> map) {
        return getApiService().bindDynBpDev(map);
    }

    public Flowable<BaseEntity> getBindDynBpDev(String dicCode) {
        return getApiService().getBindDynBpDev(dicCode);
    }

    public Flowable<BaseEntity> stopAbpmMonitor(String dicCode) {
        return getApiService().stopAbpmMonitor(dicCode);
    }
}
