/*
 * Forwards settings requests (detail lookup, password change and organisation info) to the
 * inherited getApiService(). Each Flowable is returned unchanged, with threading left to the
 * caller.
 */
package com.quaridor.Doctor.model;

import com.quaridor.Doctor.base.BaseEntity;
import com.quaridor.Doctor.base.BaseModel;
import com.quaridor.Doctor.model.entity.OrgTreeEntity;
import com.quaridor.Doctor.model.entity.SettingDetailEntity;

import io.reactivex.Flowable;

import java.util.HashMap;

public class SettingModel extends BaseModel {
    /**
     * getSettingDetails and getOrgInfo both key on the same orgId string but return different
     * entity types.
     */
    public Flowable<BaseEntity<SettingDetailEntity>> getSettingDetails(String orgId) {
        return getApiService().getSettingDetails(orgId);
    }

    public Flowable<BaseEntity> changePwd(HashMap<String,String> params){
        return getApiService().changePwd(params);
    }

    public Flowable<BaseEntity<OrgTreeEntity>> getOrgInfo(String orgId) {
        return getApiService().getOrgInfo(orgId);
    }
}
