/*
 * Fetches blood-sugar monitoring detail for the given parameters and returns the API service's
 * Flowable directly, with no subscribeOn or observeOn, so the caller picks the threads.
 */
package com.quaridor.Doctor.model;

import com.quaridor.Doctor.base.BaseEntity;
import com.quaridor.Doctor.base.BaseModel;
import com.quaridor.Doctor.model.entity.HealthDetailContainerEntity;

import io.reactivex.Flowable;

import java.util.HashMap;

public class HealthDetailModel extends BaseModel {

    /**
     * 血糖监测详情
     */
    public Flowable<BaseEntity<HealthDetailContainerEntity>> getBldSugarLeaveDetails(HashMap<String, String> params) {
        return getApiService().getBldSugarLeaveDetails(params);
    }

}
