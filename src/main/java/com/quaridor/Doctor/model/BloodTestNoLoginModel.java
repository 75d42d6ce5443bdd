/*
 * Passes a string map to the service's getF call and returns its Flowable, whose BaseEntity is raw
 * with no typed payload.
 */
package com.quaridor.Doctor.model;

import com.quaridor.Doctor.base.BaseEntity;
import com.quaridor.Doctor.base.BaseModel;

import io.reactivex.Flowable;

import java.util.HashMap;

public class BloodTestNoLoginModel extends BaseModel {
    public Flowable<BaseEntity> getF(HashMap<String, String> data) {
        return getApiService().getF(data);
    }
}
