/*
 * Fetches the statistics behind the handheld blood-glucose meter pie chart as a BloodPieEntity. It
 * passes the parameter map unchanged, runs the request on the IO scheduler and emits on the
 * Android main thread.
 */
package com.quaridor.Doctor.model;

import com.quaridor.Doctor.base.BaseEntity;
import com.quaridor.Doctor.base.BaseModel;
import com.quaridor.Doctor.model.entity.BloodPieEntity;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

public class LineBloodModel extends BaseModel {

    /**
     * 获取掌上血糖仪统计数据信息
     */
    public Flowable<BaseEntity<BloodPieEntity>> getBloodSugarPieData(HashMap<String, String> params) {
        return getApiService().getBloodSugarPieData(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

}
