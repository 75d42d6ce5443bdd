/*
 * Sends a typed UpdateDoctorParams update and fetches child organisations from a string map.
 * Neither call sets schedulers, and the update returns a raw BaseEntity.
 */
package com.quaridor.Doctor.model;

import com.quaridor.Doctor.base.BaseEntity;
import com.quaridor.Doctor.base.BaseModel;
import com.quaridor.Doctor.model.entity.ChildrenOrgEntity;
import com.quaridor.Doctor.model.requestParms.UpdateDoctorParams;

import io.reactivex.Flowable;

import java.util.HashMap;

public class EditUserInfoModel extends BaseModel {
    public Flowable<BaseEntity> updateUserInfo(UpdateDoctorParams updateDoctorParams) {
        return getApiService().updateUserInfo(updateDoctorParams);
    }

    public Flowable<BaseEntity<ChildrenOrgEntity>> getChildrenOrgs(HashMap<String,String > map) {
        return getApiService().getChildrenOrgs(map);
    }
}
