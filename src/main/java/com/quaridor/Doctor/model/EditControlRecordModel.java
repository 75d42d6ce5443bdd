/*
 * Deletes a record by id string or updates one from a map. Both calls are scheduled on io with
 * results on the Android main thread, and both return a raw BaseEntity.
 */
package com.quaridor.Doctor.model;

import com.quaridor.Doctor.base.BaseEntity;
import com.quaridor.Doctor.base.BaseModel;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

public class EditControlRecordModel extends BaseModel {
    public Flowable<BaseEntity> deleteRecord(String id){
        return getApiService().deleteRecord(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Flowable<BaseEntity> updateRecord(HashMap<String, String> data){
        return getApiService().updateRecord(data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
