/*
 * Wraps four API service calls and returns each Flowable untouched, with no thread switching. Two
 * calls take typed parameter objects and two take string maps.
 */
package com.quaridor.Doctor.model;

import com.quaridor.Doctor.base.BaseEntity;
import com.quaridor.Doctor.base.BaseModel;
import com.quaridor.Doctor.model.entity.BldDataEntity;
import com.quaridor.Doctor.model.entity.BldDeleteDataEntity;
import com.quaridor.Doctor.model.entity.BldSpecContainerEntity;
import com.quaridor.Doctor.model.requestParms.BloodSugarNomParams;
import com.quaridor.Doctor.model.requestParms.BloodSugarSpecParams;

import io.reactivex.Flowable;

import java.util.HashMap;
import java.util.Map;

public class BloodSugarModel extends BaseModel {

    /**
     * Empty constructor; creating the model sets no state of its own.
     */
    public BloodSugarModel() {

    }

    public Flowable<BaseEntity<BldDataEntity>> getBloodSugarNom(BloodSugarNomParams data) {
        return getApiService().getBloodSugarNom(data);
    }

    public Flowable<BaseEntity<BldSpecContainerEntity>> getBloodSugarSpecial(BloodSugarSpecParams specParams) {
        return getApiService().getBloodSugarSpecial(specParams);
    }

    /**
     * Calls the service's getBloodSugarLineChart. The payload is a raw two-dimensional String
     * array, so callers read cells by index rather than through entity fields.
     */
    public Flowable<BaseEntity<String[][]>> getBloodSugarLineChat(HashMap<String, String> data) {
        return getApiService().getBloodSugarLineChart(data);
    }

    /**
     * Accepts any Map, not only a HashMap as the other methods here do.
     */
    public Flowable<BaseEntity<BldDeleteDataEntity>> getBloodSugarDeleted(Map<String, String> data) {
        return getApiService().getBloodSugarDeleted(data);
    }
}
