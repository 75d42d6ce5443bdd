/*
 * Queries the monitoring-hospital flag as an Integer, with no parameters, subscribing on the IO
 * scheduler and emitting the response on the Android main thread.
 */
package com.quaridor.Doctor.model;

import com.quaridor.Doctor.base.BaseEntity;
import com.quaridor.Doctor.base.BaseModel;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Desc 监测医院相关
 */

public class HisModel extends BaseModel {

    /**
     * 是否是监测医院
     */
    public Flowable<BaseEntity<Integer>> isHis() {
        return getApiService().isHis()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

}
