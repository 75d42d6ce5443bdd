/*
 * Fetches data for a single id string through the API service and sets the threading itself.
 * subscribeOn(Schedulers.io()) runs the request off the main thread, and
 * observeOn(AndroidSchedulers.mainThread()) delivers results on the main thread.
 */
package com.quaridor.Doctor.model;

import com.quaridor.Doctor.base.BaseEntity;
import com.quaridor.Doctor.base.BaseModel;
import com.quaridor.Doctor.model.entity.BldSugarByTimeEntity;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class BloodAllModel extends BaseModel {
    public Flowable<BaseEntity<BldSugarByTimeEntity>> getAllBldByTime(String id) {
        return getApiService().getAllBldByTime(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
