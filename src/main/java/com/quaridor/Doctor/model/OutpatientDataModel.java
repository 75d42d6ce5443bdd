/*
 * Gathers outpatient data queries: the blood-sugar and blood-pressure lists, the outpatient
 * patient list, and organization lookups for direct organizations, members and child
 * organizations. Every method forwards its arguments unchanged to the API service and applies no
 * scheduler. getBelong makes the same service call as MemModel.getBelong, so both return the same
 * List of MemEntity.
 */
package com.quaridor.Doctor.model;

import com.quaridor.Doctor.base.BaseEntity;
import com.quaridor.Doctor.base.BaseModel;
import com.quaridor.Doctor.model.entity.ChildrenOrgEntity;
import com.quaridor.Doctor.model.entity.MemEntity;
import com.quaridor.Doctor.model.entity.OrgDirectEntity;
import com.quaridor.Doctor.model.entity.OutPatientPatientEntity;
import com.quaridor.Doctor.model.entity.OutpatientBpEntity;
import com.quaridor.Doctor.model.entity.OutpatientBsEntity;

import io.reactivex.Flowable;

import java.util.HashMap;
import java.util.List;

/**
 * Desc 门诊  血糖，血压 model
 */
public class OutpatientDataModel extends BaseModel {
    /**
     * 血糖
     */
    public Flowable<BaseEntity<OutpatientBsEntity>> outpatientBsList(HashMap<String, String> params) {
        return getApiService().outpatientBsList(params);
    }

    /**
     * 血压
     */
    public Flowable<BaseEntity<OutpatientBpEntity>> outpatientBpList(HashMap<String, String> params) {
        return getApiService().outpatientBpList(params);
    }

    /**
     * 门诊病患
     */
    public Flowable<BaseEntity<OutPatientPatientEntity>> outpatientPatientList(HashMap<String, String> params) {
        return getApiService().outpatientPatientList(params);
    }

    /**
     * 获取直属机构
     */
    public Flowable<BaseEntity<List<OrgDirectEntity>>> getOrgDirect(String id, int hisOrgId) {
        // Takes two arguments rather than a map, a string id and a numeric hisOrgId, and passes
        // them to the service in that order.
        return getApiService().getOrgDirect(id, hisOrgId);
    }

    /**
     * 获取机构下的成员
     */
    public Flowable<BaseEntity<List<MemEntity>>> getBelong() {
        return getApiService().getBelong();
    }


    /**
     * 获取下级机构
     */
    public Flowable<BaseEntity<ChildrenOrgEntity>> getChildrenOrgs(HashMap<String, String> params) {
        return getApiService().getChildrenOrgs(params);
    }

}
