/*
 * Reads and updates one set of warning settings: the read takes an id string and the update a
 * typed EarlyWarningInsideParams object. Both requests subscribe on Schedulers.io() and observe on
 * the Android main thread, and the update returns a raw BaseEntity with no payload.
 */
package com.quaridor.Doctor.model;

import com.quaridor.Doctor.base.BaseEntity;
import com.quaridor.Doctor.base.BaseModel;
import com.quaridor.Doctor.model.entity.EarlyWarningInsideEntity;
import com.quaridor.Doctor.model.requestParms.EarlyWarningInsideParams;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class EarlyWarningInsideModel extends BaseModel {
    public Flowable<BaseEntity<EarlyWarningInsideEntity>> getEarlyWarningInside(String id) {
        return getApiService().getEarlyWarningInside(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Flowable<BaseEntity> updateEarlyWarningInside(EarlyWarningInsideParams earlyWarningInsideParams) {
        return getApiService().updateEarlyWarningInside(earlyWarningInsideParams)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
