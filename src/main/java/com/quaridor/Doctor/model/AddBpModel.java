/*
 * Posts a blood-pressure parameter map, subscribing on the io scheduler and delivering results on
 * the Android main thread, so a subscriber can update views directly.
 */
package com.quaridor.Doctor.model;

import com.quaridor.Doctor.base.BaseEntity;
import com.quaridor.Doctor.base.BaseModel;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

public class AddBpModel extends BaseModel {

    public Flowable<BaseEntity> addBp(HashMap<String, String> bpParams) {
        return getApiService().addBp(bpParams)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
