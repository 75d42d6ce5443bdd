/*
 * Forwards a settings update from a map, a settings fetch and a stop-monitoring request to the API
 * service; getAbpmSettingData calls getAbpmSetting. The returned Flowables carry no scheduler.
 */
package com.quaridor.Doctor.model;

import com.quaridor.Doctor.base.BaseEntity;
import com.quaridor.Doctor.base.BaseModel;
import com.quaridor.Doctor.model.entity.BindAbpmEntity;

import io.reactivex.Flowable;

import java.util.HashMap;

public class AbpmSettingModel extends BaseModel {

    public Flowable<BaseEntity> updateAbpmSetting(HashMap<String, String> map) {
        return getApiService().updateAbpmSetting(map);
    }

    public Flowable<BaseEntity<BindAbpmEntity>> getAbpmSettingData(String dicCode) {
        return getApiService().getAbpmSetting(dicCode);
    }

    public Flowable<BaseEntity> stopAbpmMonitor(String dicCode) {
        return getApiService().stopAbpmMonitor(dicCode);
    }
}
