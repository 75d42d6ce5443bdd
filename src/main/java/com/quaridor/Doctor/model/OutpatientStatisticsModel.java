/*
 * Forwards statistics queries to the inherited getApiService() and returns each Flowable as is,
 * with no threading or state added. Filters travel in HashMap<String,String> parameters whose keys
 * the callers set.
 */
package com.quaridor.Doctor.model;

import com.quaridor.Doctor.base.BaseEntity;
import com.quaridor.Doctor.base.BaseModel;
import com.quaridor.Doctor.model.entity.ChildrenOrgEntity;
import com.quaridor.Doctor.model.entity.DoctorRecordEntity;
import com.quaridor.Doctor.model.entity.MemEntity;
import com.quaridor.Doctor.model.entity.OrgDirectEntity;
import com.quaridor.Doctor.model.entity.OutpatientTotalEntity;

import io.reactivex.Flowable;

import java.util.HashMap;
import java.util.List;

public class OutpatientStatisticsModel extends BaseModel {
    public Flowable<BaseEntity<OutpatientTotalEntity>> outpatientTotal(HashMap<String,String> params){
        return getApiService().outpatientTotal(params);
    }

    public Flowable<BaseEntity<List<DoctorRecordEntity>>> doctorRecord(HashMap<String,String> params){
        return getApiService().doctorRecord(params);
    }

    /**
     * Same delegation as OutpatientModel.getOrgDirect and WorkbenchABPMModel.getOrgDirect, so a
     * change to the service signature touches all three.
     */
    public Flowable<BaseEntity<List<OrgDirectEntity>>> getOrgDirect(String orgCode, int params) {
        return getApiService().getOrgDirect(orgCode, params);
    }

    public Flowable<BaseEntity<List<MemEntity>>> getBelong() {
        return getApiService().getBelong();
    }

    /**
     * Also appears in WorkbenchABPMModel with the same shape: a map goes in and a
     * ChildrenOrgEntity comes out.
     */
    public Flowable<BaseEntity<ChildrenOrgEntity>> getChildrenOrgs(HashMap<String, String> params) {
        return getApiService().getChildrenOrgs(params);
    }


}
