/*
 * Backs the ABPM workbench. The grid and count calls arrive already scheduled, subscribed on the
 * IO scheduler and observed on the Android main thread. attention, getOrgDirect and
 * getChildrenOrgs return the service Flowable as is, leaving threading to the caller.
 */
package com.quaridor.Doctor.model;

import com.quaridor.Doctor.base.BaseEntity;
import com.quaridor.Doctor.base.BaseModel;
import com.quaridor.Doctor.http.ApiClient;
import com.quaridor.Doctor.model.entity.ChildrenOrgEntity;
import com.quaridor.Doctor.model.entity.NotifyCountEntity;
import com.quaridor.Doctor.model.entity.OrgDirectEntity;
import com.quaridor.Doctor.model.entity.WorkbenchAbpmEntiey;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;

public class WorkbenchABPMModel extends BaseModel {
    /**
     * Reads through the static ApiClient.getMuService() rather than the inherited getApiService()
     * used by the other four methods.
     */
    public Flowable<BaseEntity<List<WorkbenchAbpmEntiey>>> getWorkbenchGridABPM(HashMap<String, String> nameIdMap) {
        return ApiClient.getMuService().getWorkbenchAbpm(nameIdMap)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Flowable<BaseEntity<NotifyCountEntity>> getWorkBenchABPMCount() {
        // The service call here is getWorkBenchBPCount, and it yields a single NotifyCountEntity.
        return getApiService().getWorkBenchBPCount()
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Flowable<BaseEntity> attention(HashMap<String, String> params) {
        return getApiService().attention(params);
    }

    public Flowable<BaseEntity<List<OrgDirectEntity>>> getOrgDirect(String orgCode, int params) {
        return getApiService().getOrgDirect(orgCode, params);
    }

    public Flowable<BaseEntity<ChildrenOrgEntity>> getChildrenOrgs(HashMap<String, String> params) {
        return getApiService().getChildrenOrgs(params);
    }
}
