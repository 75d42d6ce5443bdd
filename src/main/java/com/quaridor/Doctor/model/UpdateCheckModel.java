/*
 * Checks for an upgrade by forwarding the caller's map to the inherited getApiService(), returning
 * the UpgradeEntity Flowable unchanged.
 */
package com.quaridor.Doctor.model;

import com.quaridor.Doctor.base.BaseEntity;
import com.quaridor.Doctor.base.BaseModel;
import com.quaridor.Doctor.model.entity.UpgradeEntity;

import io.reactivex.Flowable;

import java.util.HashMap;

public class UpdateCheckModel extends BaseModel {
    public Flowable<BaseEntity<UpgradeEntity>> upgrade(HashMap<String,String> params){
        return getApiService().upgrade(params);
    }
}
