/*
 * Sends five requests through the API service: a batch blood-sugar upload, patient creation,
 * discharge, blood pressure and temperature. addPatient returns the raw Flowable, so its caller
 * must set schedulers itself. The other four subscribe on io and observe on the main thread.
 */
package com.quaridor.Doctor.model;

import com.quaridor.Doctor.base.BaseEntity;
import com.quaridor.Doctor.base.BaseModel;
import com.quaridor.Doctor.model.requestParms.AddPatientParams;
import com.quaridor.Doctor.model.requestParms.BatchAddBloodParams;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

public class BldCacheModel extends BaseModel {
    /**
     * 批量添加血糖数据（断网情况下缓存的数据
     *
     * @param params
     * @return
     */
    public Flowable<BaseEntity> batchAddBloodSugarData(BatchAddBloodParams params) {
        // The whole batch goes in one request, so one failure reports for all of its entries
        // together.
        return getApiService().batchAddBloodSugarData(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 添加病人（缓存添加病人的功能
     *
     * @param addPatientParams
     * @return
     */
    public Flowable<BaseEntity> addPatient(AddPatientParams addPatientParams) {
        return getApiService().addPatient(addPatientParams);
    }
    /**
     * 离院（缓存离院功能
     *
     * @param params
     * @return
     */
    public Flowable<BaseEntity> leaveHospital(HashMap<String, String> params) {
        return getApiService().leaveHospital(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
    /**
     * 添加血压
     *
     * @param bpParams
     * @return
     */
    public Flowable<BaseEntity> addBp(HashMap<String, String> bpParams) {
        return getApiService().addBp(bpParams)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
    /**
     * 添加体温数据(缓存功能
     *
     * @param fieldMap
     * @return
     */
    public Flowable<BaseEntity> addTemp(HashMap<String, String> fieldMap) {
        return getApiService().addTemp(fieldMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
