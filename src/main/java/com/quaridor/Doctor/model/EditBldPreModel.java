/*
 * Loads, updates and deletes one record through the service's bp methods. The details and delete
 * calls take an id string and update takes a map, all scheduled on io with delivery on the Android
 * main thread.
 */
package com.quaridor.Doctor.model;

import com.quaridor.Doctor.base.BaseEntity;
import com.quaridor.Doctor.base.BaseModel;
import com.quaridor.Doctor.model.entity.BpDetailEntity;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

public class EditBldPreModel extends BaseModel {
    /**
     * Despite the method name, it calls the service's getbpDetail and yields a BpDetailEntity.
     */
    public Flowable<BaseEntity<BpDetailEntity>> getBloodDetails(String id) {
        return getApiService().getbpDetail(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Flowable<BaseEntity> updateBp(HashMap<String, String> data) {
        return getApiService().updateBp(data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Flowable<BaseEntity> deleteBp(String id) {
        return getApiService().deleteBp(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
