/*
 * Declares callbacks that deliver Mem records, organisation directs, patient categories, IdCard
 * status and data, and outpatient info, plus a no-argument outpatientAdd signal.
 */
package com.quaridor.Doctor.ui.view;

import com.quaridor.Doctor.base.BaseView;
import com.quaridor.Doctor.model.entity.ByIdCardEntity;
import com.quaridor.Doctor.model.entity.MemEntity;
import com.quaridor.Doctor.model.entity.OrgDirectEntity;
import com.quaridor.Doctor.model.entity.OutpatientInfoEntity;
import com.quaridor.Doctor.model.entity.PatientCategoryEntity;

import java.util.List;

public interface OutpatientView extends BaseView {
    void getMemInfo(List<MemEntity> result);
    void getOrgDirect(List<OrgDirectEntity> result, int orgId);
    void getPatientCategory(List<PatientCategoryEntity> result);
    /**
     * Delivers an int status and a List of String together in one call; this interface does not
     * fix which status values occur.
     */
    void getIdCardStatus(int status, List<String> result);
    void getByIdCardData(ByIdCardEntity result);
    void getOutpatientInfo(OutpatientInfoEntity result);
    void outpatientAdd();
}
