/*
 * Makes five service calls: one adds a control record, two are parameterless lookups returning
 * lists, and two are map-based device calls. The three map-based calls return a raw BaseEntity
 * with no typed payload, and nothing is scheduled here.
 */
package com.quaridor.Doctor.model;

import com.quaridor.Doctor.base.BaseEntity;
import com.quaridor.Doctor.base.BaseModel;
import com.quaridor.Doctor.model.entity.ControlBrandEntity;
import com.quaridor.Doctor.model.entity.LotNumberEntity;

import io.reactivex.Flowable;

import java.util.HashMap;
import java.util.List;

public class ControlModel extends BaseModel {
    public Flowable<BaseEntity> addControlRecord(HashMap<String, String> data) {
        return getApiService().addControlRecord(data);
    }

    /**
     * Calls the service's getQcTestPaper; the returned list holds LotNumberEntity items.
     */
    public Flowable<BaseEntity<List<LotNumberEntity>>> getQcTestPaperLotNumber() {
        return getApiService().getQcTestPaper();
    }

    public Flowable<BaseEntity<List<ControlBrandEntity>>> getControlSolutionType() {
        return getApiService().getControlSolutionType();
    }

    public Flowable<BaseEntity> updateDeviceIdBySn(HashMap<String, String> data) {
        return getApiService().updateDeviceIdBySn(data);
    }

    /**
     * Like updateDeviceIdBySn, it yields a raw BaseEntity, so no device data is typed into the
     * result.
     */
    public Flowable<BaseEntity> getBleDevice(HashMap<String, String> data) {
        return getApiService().getBleDevice(data);
    }

}
