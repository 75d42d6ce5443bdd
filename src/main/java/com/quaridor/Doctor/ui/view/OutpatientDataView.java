/*
 * Declares callbacks for child organisations, Mem records, organisation directs, and patient, Bs
 * and Bp list entities. Every callback takes one result, except getOrgDirect, which also takes an
 * orgId.
 */
package com.quaridor.Doctor.ui.view;

import com.quaridor.Doctor.base.BaseView;
import com.quaridor.Doctor.model.entity.ChildrenOrgEntity;
import com.quaridor.Doctor.model.entity.MemEntity;
import com.quaridor.Doctor.model.entity.OrgDirectEntity;
import com.quaridor.Doctor.model.entity.OutPatientPatientEntity;
import com.quaridor.Doctor.model.entity.OutpatientBpEntity;
import com.quaridor.Doctor.model.entity.OutpatientBsEntity;

import java.util.List;

public interface OutpatientDataView extends BaseView {
    void getChildrenOrgs(ChildrenOrgEntity result);
    void getMemInfo(List<MemEntity> result);
    /**
     * Pairs the OrgDirectEntity list with an int orgId passed beside the result rather than inside
     * it.
     */
    void getOrgDirect(List<OrgDirectEntity> result, int orgId);
    void outpatientPatientList(OutPatientPatientEntity result);
    void outpatientBsList(OutpatientBsEntity result);
    void outpatientBpList(OutpatientBpEntity result);
}
