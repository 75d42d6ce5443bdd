/*
 * Loads the workbench grid and list through the static ApiClient.getMuService() and sends
 * attention requests through the inherited getApiService(). Each Flowable is returned unchanged
 * with no schedulers applied.
 */
package com.quaridor.Doctor.model;

import com.quaridor.Doctor.base.BaseEntity;
import com.quaridor.Doctor.base.BaseModel;
import com.quaridor.Doctor.http.ApiClient;
import com.quaridor.Doctor.model.entity.WorkbenchContainerEntity;
import com.quaridor.Doctor.model.entity.WorkbenchGridEntity;

import io.reactivex.Flowable;

import java.util.HashMap;
import java.util.List;

public class WorkbenchModel extends BaseModel {
    /**
     * Calls getWorkbenchGrid2 on the service, passing the map unchanged.
     */
    public Flowable<BaseEntity<List<WorkbenchGridEntity>>> getWorkbenchGrid(HashMap<String, String> nameIdMap) {
        return ApiClient.getMuService().getWorkbenchGrid2(nameIdMap);
    }

    public Flowable<BaseEntity<WorkbenchContainerEntity>> getWorkbenchList(HashMap<String, String> nameIdMap) {
        return ApiClient.getMuService().getWorkbenchList(nameIdMap);
    }

    /**
     * Same call as WorkbenchABPMModel.attention.
     */
    public Flowable<BaseEntity> attention(HashMap<String, String> params) {
        return getApiService().attention(params);
    }
}
