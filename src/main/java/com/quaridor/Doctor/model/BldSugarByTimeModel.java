/*
 * Forwards one key/value map unchanged to the API service's getBldSugarByTime call and returns its
 * Flowable. No scheduler is applied, so callers choose the threads.
 */
package com.quaridor.Doctor.model;

import com.quaridor.Doctor.base.BaseEntity;
import com.quaridor.Doctor.base.BaseModel;
import com.quaridor.Doctor.model.entity.BldSugarByTimeEntity;

import io.reactivex.Flowable;

import java.util.HashMap;

public class BldSugarByTimeModel extends BaseModel {
    public Flowable<BaseEntity<BldSugarByTimeEntity>> getBldSugarByTime(HashMap<String, String> data) {
        return getApiService().getBldSugarByTime(data);
    }
}
