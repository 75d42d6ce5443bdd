/*
 * Passes a map of string query parameters to the API service and returns its grid data stream
 * unchanged.
 */
package com.quaridor.Doctor.model;

import com.quaridor.Doctor.base.BaseEntity;
import com.quaridor.Doctor.base.BaseModel;
import com.quaridor.Doctor.model.entity.WorkbenchTempContainerEntity;

import io.reactivex.Flowable;

import java.util.HashMap;

public class WorkbenchTempGridDataModel extends BaseModel {
    public Flowable<BaseEntity<WorkbenchTempContainerEntity>> getWorkbenchTempGridData(HashMap<String, String> map) {
        // No schedulers are applied, so the subscriber must set the threads.
        return getApiService().getWorkbenchTempGridData(map);
    }
}
