/*
 * Reads and updates alarm settings through the API service. Both calls subscribe on the io
 * scheduler and observe on the Android main thread, so a subscriber can apply the fetched entity
 * or the update result to views directly.
 */
package com.quaridor.Doctor.model;

import com.quaridor.Doctor.base.BaseEntity;
import com.quaridor.Doctor.base.BaseModel;
import com.quaridor.Doctor.model.entity.BldAlarmInsideEntity;
import com.quaridor.Doctor.model.requestParms.BldAlarmInsideParams;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class BldAlarmInsideModel extends BaseModel {
    public Flowable<BaseEntity<BldAlarmInsideEntity>> getBldAlarmInside() {
        return getApiService().getBldAlarmInside()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Flowable<BaseEntity> updateBldAlarmInside(BldAlarmInsideParams params) {
        return getApiService().updateBldAlarmInside(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
