/*
 * Submits a leave-hospital request with the caller's parameter map, running it on the IO scheduler
 * and delivering the untyped BaseEntity result on the Android main thread.
 */
package com.quaridor.Doctor.model;

import com.quaridor.Doctor.base.BaseEntity;
import com.quaridor.Doctor.base.BaseModel;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

public class LeaveHospitalModel extends BaseModel {

    public Flowable<BaseEntity> leaveHospital(HashMap<String, String> params){
        return getApiService().leaveHospital(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
