/*
 * Requests analysis data for one id via getBloodSugarDataHorizontalAnalyse. The request is
 * subscribed on the io scheduler and results are observed on the Android main thread, so a
 * subscriber can update views directly.
 */
package com.quaridor.Doctor.model;

import com.quaridor.Doctor.base.BaseEntity;
import com.quaridor.Doctor.base.BaseModel;
import com.quaridor.Doctor.model.entity.BloodReportsEntity;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class BloodReportsModel extends BaseModel {
    public Flowable<BaseEntity<BloodReportsEntity>> getBloodSugarDataHorizontalAnalyse(String id) {
        return getApiService().getBloodSugarDataHorizontalAnalyse(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
