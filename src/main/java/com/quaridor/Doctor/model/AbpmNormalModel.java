/*
 * Passes three requests straight to the API service: the monitor device list by type, a list query
 * built from a caller-filled parameter map, and ignoring monitoring for a device code. No
 * schedulers are applied, so subscribers decide the threads.
 */
package com.quaridor.Doctor.model;

import com.quaridor.Doctor.base.BaseEntity;
import com.quaridor.Doctor.base.BaseModel;
import com.quaridor.Doctor.model.entity.AbpmListEntity;
import com.quaridor.Doctor.model.entity.MonitorDeviceEntity;

import io.reactivex.Flowable;

import java.util.HashMap;
import java.util.List;

public class AbpmNormalModel extends BaseModel {

    public Flowable<BaseEntity<List<MonitorDeviceEntity>>> getMonitorDeviceList(String type) {
        return getApiService().getMonitorDeviceList(type);
    }

    public Flowable<BaseEntity<AbpmListEntity>> getAbpmList(HashMap<String,String> params) {
        return getApiService().getAbpmList(params);
    }

    public Flowable<BaseEntity> ignoreAbpmMonitor(String dicCode) {
        return getApiService().ignoreAbpmMonitor(dicCode);
    }

}
