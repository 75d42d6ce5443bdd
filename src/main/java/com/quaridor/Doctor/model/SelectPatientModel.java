/*
 * Fetches the patient list through the static ApiClient.getMuService() instead of the inherited
 * getApiService(). It uses the same getWorkbenchList call as WorkbenchModel.getWorkbenchList and
 * passes the map through unchanged.
 */
package com.quaridor.Doctor.model;

import com.quaridor.Doctor.base.BaseEntity;
import com.quaridor.Doctor.base.BaseModel;
import com.quaridor.Doctor.http.ApiClient;
import com.quaridor.Doctor.model.entity.WorkbenchContainerEntity;

import io.reactivex.Flowable;

import java.util.HashMap;

public class SelectPatientModel extends BaseModel {
    public Flowable<BaseEntity<WorkbenchContainerEntity>> getPatientList(HashMap<String, String> nameIdMap){
        return ApiClient.getMuService().getWorkbenchList(nameIdMap);
    }
}
