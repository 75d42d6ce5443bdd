/*
 * Forwards two API service calls for a device code, fetching chart data and stopping monitoring,
 * and returns the Flowables with no schedulers, so the caller chooses the threads.
 */
package com.quaridor.Doctor.model;

import com.quaridor.Doctor.base.BaseEntity;
import com.quaridor.Doctor.base.BaseModel;
import com.quaridor.Doctor.model.entity.AbpmChartEntity;

import io.reactivex.Flowable;

public class AbpmChartModel extends BaseModel {

    public Flowable<BaseEntity<AbpmChartEntity>> getAbpmChartData(String dicCode) {
        return getApiService().getAbpmChartData(dicCode);
    }

    public Flowable<BaseEntity> stopAbpmMonitor(String dicCode) {
        return getApiService().stopAbpmMonitor(dicCode);
    }
}
