/*
 * Sends a blood-sugar map through ApiClient.getMuService() instead of the inherited
 * getApiService(), with no schedulers applied, so threading is left to the subscriber.
 */
package com.quaridor.Doctor.model;

import com.quaridor.Doctor.base.BaseEntity;
import com.quaridor.Doctor.base.BaseModel;
import com.quaridor.Doctor.http.ApiClient;

import io.reactivex.Flowable;

import java.util.HashMap;

public class AddBldSugarModel extends BaseModel {
    public Flowable<BaseEntity> addBloodSugarData(HashMap<String, String> map) {
        return ApiClient.getMuService().addBloodSugarData(map);
    }
}
