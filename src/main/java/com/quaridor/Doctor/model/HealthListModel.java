/*
 * Loads the blood-sugar monitoring list for the given parameters, handing back the API service's
 * Flowable untouched, with no scheduler applied here.
 */
package com.quaridor.Doctor.model;

import com.quaridor.Doctor.base.BaseEntity;
import com.quaridor.Doctor.base.BaseModel;
import com.quaridor.Doctor.model.entity.HealthListContainerEntity;

import io.reactivex.Flowable;

import java.util.HashMap;

public class HealthListModel extends BaseModel {

    /**
     * 血糖监测list
     */
    public Flowable<BaseEntity<HealthListContainerEntity>> getBloodSugarLeaveData(HashMap<String, String> params) {
        return getApiService().getBloodSugarLeaveData(params);
    }

}
