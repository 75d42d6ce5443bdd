/*
 * Issues the parameterless getOutsideBs request and returns its Flowable as is. No input is sent
 * and no scheduler is applied.
 */
package com.quaridor.Doctor.model;

import com.quaridor.Doctor.base.BaseEntity;
import com.quaridor.Doctor.base.BaseModel;
import com.quaridor.Doctor.model.entity.BsOutsideEntity;

import io.reactivex.Flowable;

public class BsOutsideModel extends BaseModel {
    public Flowable<BaseEntity<BsOutsideEntity>> getOutsideBs() {
        return getApiService().getOutsideBs();
    }
}
