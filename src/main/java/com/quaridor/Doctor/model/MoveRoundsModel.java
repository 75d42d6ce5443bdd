/*
 * Fetches MoveRoundsEntity data for a typed MoveRoundsParams request object, returning the API
 * service's Flowable as is, with no scheduler added.
 */
package com.quaridor.Doctor.model;

import com.quaridor.Doctor.base.BaseEntity;
import com.quaridor.Doctor.base.BaseModel;
import com.quaridor.Doctor.model.entity.MoveRoundsEntity;
import com.quaridor.Doctor.model.requestParms.MoveRoundsParams;

import io.reactivex.Flowable;

public class MoveRoundsModel extends BaseModel {

    public Flowable<BaseEntity<MoveRoundsEntity>> getMoveRoundsData(MoveRoundsParams params){
        return getApiService().getMoveRoundsData(params);
    }

}
