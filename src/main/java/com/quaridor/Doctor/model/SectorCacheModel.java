/*
 * Loads the sector list through the inherited getApiService() and sets its threading before
 * returning.
 */
package com.quaridor.Doctor.model;

import com.quaridor.Doctor.base.BaseEntity;
import com.quaridor.Doctor.base.BaseModel;
import com.quaridor.Doctor.model.entity.AddPatientCacheEntity;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class SectorCacheModel extends BaseModel {
    public Flowable<BaseEntity<AddPatientCacheEntity>> getSectorList() {
        // subscribeOn(Schedulers.io()) runs the request off the main thread, and observeOn
        // delivers results on the Android main thread, so subscribers may update views directly.
        return getApiService().getSectorList().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
