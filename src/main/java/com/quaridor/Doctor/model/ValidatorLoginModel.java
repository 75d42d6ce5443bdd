/*
 * Calls validatorLoginAvail and returns the raw retrofit2.Response with an Object body, so callers
 * judge the outcome by the HTTP status. The request runs on the IO scheduler and results arrive on
 * the Android main thread.
 */
package com.quaridor.Doctor.model;

import com.quaridor.Doctor.base.BaseModel;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Response;

public class ValidatorLoginModel extends BaseModel {
    public Flowable<Response<Object>> validatorLoginAvail() {
        return getApiService().validatorLoginAvail()
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
