/*
 * Reads and updates the pre-meal and post-meal check times. The read takes a string map, while the
 * update takes a typed UpDateMealTimeParams object. Both run on the IO scheduler and deliver on
 * the Android main thread.
 */
package com.quaridor.Doctor.model;

import com.quaridor.Doctor.base.BaseEntity;
import com.quaridor.Doctor.base.BaseModel;
import com.quaridor.Doctor.model.entity.MealTimeEntity;
import com.quaridor.Doctor.model.requestParms.UpDateMealTimeParams;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

public class MealTimeModel extends BaseModel {

    /**
     * 获取餐前餐后时间
     */
    public Flowable<BaseEntity<MealTimeEntity>> getCheckTime(HashMap<String, String> params) {
        return getApiService().getCheckTime(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 更新 餐前餐后
     */
    public Flowable<BaseEntity> upDateCheckTime(UpDateMealTimeParams params) {
        // Returns only an untyped BaseEntity, so the updated times have to be read back with
        // getCheckTime.
        return getApiService().updateCheckTime(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

}
