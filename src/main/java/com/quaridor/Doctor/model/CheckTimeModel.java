/*
 * Makes three time-related requests, all subscribed on Schedulers.io() and observed on the Android
 * main thread, so results can update views directly. checkTimeIndex and checkTime take the same
 * map input, return the same CheckTimeEntity payload and differ only in the endpoint; getTime
 * takes no arguments.
 */
package com.quaridor.Doctor.model;

import com.quaridor.Doctor.base.BaseEntity;
import com.quaridor.Doctor.base.BaseModel;
import com.quaridor.Doctor.model.entity.CheckTimeEntity;
import com.quaridor.Doctor.model.entity.TimeEntity;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

public class CheckTimeModel extends BaseModel {
    /**
     * The parameter is named id but holds a whole key/value map, which is sent unchanged.
     */
    public Flowable<BaseEntity<CheckTimeEntity>> checkTimeIndex(HashMap<String, String> id) {
        return getApiService().checkTimeIndex(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Flowable<BaseEntity<CheckTimeEntity>> checkTime(HashMap<String, String> id) {
        return getApiService().checkTime(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Flowable<BaseEntity<TimeEntity>> getTime() {
        return getApiService().getTime()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

}
