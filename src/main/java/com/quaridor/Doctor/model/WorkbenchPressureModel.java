/*
 * Wraps three remote service calls as Flowable streams of BaseEntity responses. The grid query
 * goes through ApiClient.getMuService(), and the other two go through the service returned by
 * BaseModel.getApiService().
 */
package com.quaridor.Doctor.model;

import com.quaridor.Doctor.base.BaseEntity;
import com.quaridor.Doctor.base.BaseModel;
import com.quaridor.Doctor.http.ApiClient;
import com.quaridor.Doctor.model.entity.NotifyCountEntity;
import com.quaridor.Doctor.model.entity.WorkbenchPressureEntity;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;

public class WorkbenchPressureModel extends BaseModel {
    public Flowable<BaseEntity<List<WorkbenchPressureEntity>>> getWorkbenchGridBp(HashMap<String, String> map) {
        // Runs the request on the io scheduler and delivers results on the Android main thread, so
        // subscribers may update views directly.
        return ApiClient.getMuService().getWorkbenchGridBp(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Flowable<BaseEntity<NotifyCountEntity>> getWorkBenchBPCount() {
        return getApiService().getWorkBenchBPCount().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Flowable<BaseEntity> attention(HashMap<String, String> map) {
        // Unlike the two calls above, no schedulers are applied here, so the caller must choose
        // the threads.
        return getApiService().attention(map);
    }
}
