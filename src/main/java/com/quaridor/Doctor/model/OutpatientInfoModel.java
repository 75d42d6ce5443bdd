/*
 * Serves outpatient patient detail: the detail by id, the patient's blood-sugar and blood-pressure
 * lists, and an update. Each method is a direct pass-through to the API service with no scheduler,
 * so the subscriber chooses the threads.
 */
package com.quaridor.Doctor.model;

import com.quaridor.Doctor.base.BaseEntity;
import com.quaridor.Doctor.base.BaseModel;
import com.quaridor.Doctor.model.entity.OutpatientInfoEntity;
import com.quaridor.Doctor.model.entity.OutpatientPatientBpListEntity;
import com.quaridor.Doctor.model.entity.OutpatientPatientBsListEntity;

import io.reactivex.Flowable;

import java.util.HashMap;

/**
 * Desc 门诊病患详情 model
 */
public class OutpatientInfoModel extends BaseModel {
    /**
     * 门诊详情
     */
    public Flowable<BaseEntity<OutpatientInfoEntity>> getOutpatientInfo(String id) {
        return getApiService().getOutpatientInfo(id);
    }
    /**
     * 门诊病患血糖列表
     */
    public Flowable<BaseEntity<OutpatientPatientBsListEntity>> outpatientPatientBsList(HashMap<String, String> params) {
        return getApiService().outpatientPatientBsList(params);
    }
    /**
     * 门诊病患血压列表
     */
    public Flowable<BaseEntity<OutpatientPatientBpListEntity>> outpatientPatientBpList(HashMap<String, String> params) {
        return getApiService().outpatientPatientBpList(params);
    }

    /**
     * 门诊病患修改
     */
    public Flowable<BaseEntity> outpatientPatientUpdate(HashMap<String, String> params){
        // The update takes its fields as a string map and returns an untyped BaseEntity, so
        // changed data has to be read back, for example with getOutpatientInfo.
        return getApiService().outpatientPatientUpdate(params);
    }
}
