/*
 * Loads medication records as a MedicationContainerEntity from the given parameter map, returning
 * the service's Flowable without adding any scheduler.
 */
package com.quaridor.Doctor.model;

import com.quaridor.Doctor.base.BaseEntity;
import com.quaridor.Doctor.base.BaseModel;
import com.quaridor.Doctor.model.entity.MedicationContainerEntity;

import io.reactivex.Flowable;

import java.util.HashMap;

public class MedicationDataModel extends BaseModel {

    /**
     * 用药记录list
     */
    public Flowable<BaseEntity<MedicationContainerEntity>> getDrugLeaveRecords(HashMap<String, String> params) {
        return getApiService().getDrugLeaveRecords(params);
    }
}
