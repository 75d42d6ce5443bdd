/*
 * Reads and updates warning data from string maps. Each call switches to io for the request and
 * back to the Android main thread for results.
 */
package com.quaridor.Doctor.model;

import com.quaridor.Doctor.base.BaseEntity;
import com.quaridor.Doctor.base.BaseModel;
import com.quaridor.Doctor.model.entity.EarlyWarningEntity;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

public class EarlyWarningModel extends BaseModel {
    /**
     * The parameter named id holds a full map, which is sent as is.
     */
    public Flowable<BaseEntity<EarlyWarningEntity>> getEarlyWarning(HashMap<String, String> id) {
        return getApiService().getEarlyWarning(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Flowable<BaseEntity> updateEarlyWarning(HashMap<String, String> data) {
        return getApiService().updateEarlyWarning(data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
