/*
 * Wraps outpatient-related API calls: each method forwards its arguments unchanged to the
 * inherited getApiService() and returns that Flowable. No schedulers, error handling or state are
 * added, so threading and result handling stay with the subscriber.
 */
package com.quaridor.Doctor.model;

import com.quaridor.Doctor.base.BaseEntity;
import com.quaridor.Doctor.base.BaseModel;
import com.quaridor.Doctor.model.entity.ByIdCardEntity;
import com.quaridor.Doctor.model.entity.MemEntity;
import com.quaridor.Doctor.model.entity.OrgDirectEntity;
import com.quaridor.Doctor.model.entity.OutpatientInfoEntity;
import com.quaridor.Doctor.model.entity.PatientCategoryEntity;
import com.quaridor.Doctor.model.requestParms.AddOutpatientParams;

import io.reactivex.Flowable;

import java.util.List;

public class OutpatientModel extends BaseModel {
    public Flowable<BaseEntity<List<PatientCategoryEntity>>> getPatientCategory() {
        return getApiService().getPatientCategory();
    }

    /**
     * Passes the ID card number to getOutpatientInfoById, which is a different service call from
     * getOutpatientInfo below even though both take the same string.
     */
    public Flowable<BaseEntity<ByIdCardEntity>> byIdcard(String idcard) {
        return getApiService().getOutpatientInfoById(idcard);
    }

    public Flowable<BaseEntity<OutpatientInfoEntity>> getOutpatientInfo(String idcard){
        return getApiService().getOutpatientInfo(idcard);
    }

    public Flowable<BaseEntity> outpatientAdd(AddOutpatientParams params){
        return getApiService().outpatientAdd(params);
    }

    /**
     * orgCode goes first and the int second in the getOrgDirect call; the same delegation appears
     * in two other models in this package.
     */
    public Flowable<BaseEntity<List<OrgDirectEntity>>> getOrgDirect(String orgCode, int params) {
        return getApiService().getOrgDirect(orgCode, params);
    }

    public Flowable<BaseEntity<List<MemEntity>>> getBelong() {
        return getApiService().getBelong();
    }
}
