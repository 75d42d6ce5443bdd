/*
 * Queries the leave status for one numeric id, subscribing on the IO scheduler and delivering the
 * untyped response on the Android main thread.
 */
package com.quaridor.Doctor.model;

import com.quaridor.Doctor.base.BaseEntity;
import com.quaridor.Doctor.base.BaseModel;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class LeaveModel extends BaseModel {

    public Flowable<BaseEntity> isLeave(int id) {
        return getApiService().isLeave(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
