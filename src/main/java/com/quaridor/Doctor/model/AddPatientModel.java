/*
 * Groups patient API calls: adding and updating a patient, fetching members and patient
 * categories, looking up by identity card, child organisations, beds, a paged organisation list
 * and hospital details. Each method returns the API service's Flowable with no schedulers applied,
 * so every subscriber must choose its own threads.
 */
package com.quaridor.Doctor.model;

import com.quaridor.Doctor.base.BaseEntity;
import com.quaridor.Doctor.base.BaseModel;
import com.quaridor.Doctor.model.entity.BedEntity;
import com.quaridor.Doctor.model.entity.ByIdCardEntity;
import com.quaridor.Doctor.model.entity.ChildrenOrgEntity;
import com.quaridor.Doctor.model.entity.MemEntity;
import com.quaridor.Doctor.model.entity.OrgDirectEntity;
import com.quaridor.Doctor.model.entity.PatientCategoryEntity;
import com.quaridor.Doctor.model.entity.PatientDetailIDEntity;
import com.quaridor.Doctor.model.requestParms.AddPatientParams;
import com.quaridor.Doctor.model.requestParms.UpdatePatientParams;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AddPatientModel extends BaseModel {

    public Flowable<BaseEntity> addPatient(AddPatientParams addPatientParams) {
      return getApiService().addPatient(addPatientParams);
    }

    public Flowable<BaseEntity<List<MemEntity>>> getBelong() {
      return getApiService().getBelong();
    }

    public Flowable<BaseEntity> updatePatient(UpdatePatientParams params) {
      return getApiService().updatePatient(params);
    }

  public Flowable<BaseEntity<List<PatientCategoryEntity>>> getPatientCategory() {
    return getApiService().getPatientCategory();
  }

  /**
   * The map goes to the service as is, so the caller decides its keys and values.
   */
  public Flowable<BaseEntity<ByIdCardEntity>> byIdcard(HashMap<String, String> params) {
    return getApiService().byIdcard(params);
  }

  public Flowable<BaseEntity<ChildrenOrgEntity>> getChildrenOrgs(HashMap<String, String> params) {
    return getApiService().getChildrenOrgs(params);
  }

  public Flowable<BaseEntity<ArrayList<BedEntity>>> getBedList(String deptCode) {
    return getApiService().getBedList(deptCode);
  }

  /**
   * deptCode and page are forwarded unchanged, so paging follows whatever numbering the service
   * uses.
   */
  public Flowable<BaseEntity<List<OrgDirectEntity>>> getOrgDirect(String deptCode, int page) {
    return getApiService().getOrgDirect(deptCode,page);
  }

  public Flowable<BaseEntity<PatientDetailIDEntity>> getHospitalDetails(String deptCode) {
    return getApiService().getHospitalDetails(deptCode);
  }
}
