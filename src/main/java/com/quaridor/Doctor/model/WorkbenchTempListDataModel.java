/*
 * Forwards a map of string parameters to the API service and returns its list data stream, with no
 * threading applied.
 */
package com.quaridor.Doctor.model;

import com.quaridor.Doctor.base.BaseEntity;
import com.quaridor.Doctor.base.BaseModel;
import com.quaridor.Doctor.model.entity.WorkbenchTempContainerEntity;

import io.reactivex.Flowable;

import java.util.HashMap;

public class WorkbenchTempListDataModel  extends BaseModel {
    public Flowable<BaseEntity<WorkbenchTempContainerEntity>> getWorkbenchTempListData(HashMap<String, String> map) {
        // The result uses the same container type as WorkbenchTempGridDataModel.
        return getApiService().getWorkbenchTempListData(map);
    }
}
