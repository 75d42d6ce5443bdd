/*
 * Callbacks for the add-patient screen. To fill its form, it receives member lists, organisation
 * levels, patient categories, beds and child organisations, each through its own call. It then
 * receives the result of adding or updating a patient. It also takes the ID card read status,
 * patient data found by ID card, and visit details.
 */
package com.quaridor.Doctor.ui.view;

import com.quaridor.Doctor.base.BaseEntity;
import com.quaridor.Doctor.base.BaseView;
import com.quaridor.Doctor.model.entity.BedEntity;
import com.quaridor.Doctor.model.entity.ByIdCardEntity;
import com.quaridor.Doctor.model.entity.ChildrenOrgEntity;
import com.quaridor.Doctor.model.entity.MemEntity;
import com.quaridor.Doctor.model.entity.OrgDirectEntity;
import com.quaridor.Doctor.model.entity.PatientCategoryEntity;
import com.quaridor.Doctor.model.entity.PatientDetailIDEntity;
import com.quaridor.Doctor.model.requestParms.AddPatientParams;

import java.util.ArrayList;
import java.util.List;

public interface AddPatientView extends BaseView {
    void getMemInfo(List<MemEntity> list);

    /**
     * The pid arrives in the same call as the organisation list it goes with.
     */
    void getOrgDirect(List<OrgDirectEntity> orgList, int pid);

    void getPatientCategory(List<PatientCategoryEntity> list);

    void getBedList(ArrayList<BedEntity> bedList);

    void getChildrenOrgs(ChildrenOrgEntity entity);

    /**
     * The AddPatientParams of the request come back with the reply and a success flag, so the
     * submitted values are at hand whether or not the add worked.
     */
    void onAddSuccess(AddPatientParams params, BaseEntity entity, boolean isSuccess);

    /**
     * An update returns only the BaseEntity reply, with no params or flag, unlike onAddSuccess.
     */
    void onUpDateSuccess(BaseEntity params);
    //获取身份证信息
    void getIdCardStatus(int status, List<String> txtMsg);
    //通过身份证获取患者信息
    void getByIdCardData(ByIdCardEntity byIdCardEntity);
    //获取就诊信息
    void getHospitalDetails(PatientDetailIDEntity byIdCardEntity);
}
