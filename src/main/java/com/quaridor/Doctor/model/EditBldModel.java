/*
 * Loads, updates and deletes one record: the details and delete calls take an id string, and
 * update takes a map. Each call subscribes on io and observes on the main thread; update and
 * delete return a raw BaseEntity with no typed payload.
 */
package com.quaridor.Doctor.model;

import com.quaridor.Doctor.base.BaseEntity;
import com.quaridor.Doctor.base.BaseModel;
import com.quaridor.Doctor.model.entity.EditBldEntity;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

public class EditBldModel extends BaseModel {
    public Flowable<BaseEntity<EditBldEntity>> getBloodDetails(String id) {
        return getApiService().getBloodDetails(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Flowable<BaseEntity> updateBld(HashMap<String, String> data) {
        return getApiService().updateBld(data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Flowable<BaseEntity> deleteBld(String id) {
        return getApiService().deleteBld(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
