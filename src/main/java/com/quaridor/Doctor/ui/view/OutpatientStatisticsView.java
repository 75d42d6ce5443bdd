/*
 * Declares callbacks for child organisations, Mem records, organisation directs, an
 * OutpatientTotalEntity total and a DoctorRecordEntity list.
 */
package com.quaridor.Doctor.ui.view;

import com.quaridor.Doctor.base.BaseView;
import com.quaridor.Doctor.model.entity.ChildrenOrgEntity;
import com.quaridor.Doctor.model.entity.DoctorRecordEntity;
import com.quaridor.Doctor.model.entity.MemEntity;
import com.quaridor.Doctor.model.entity.OrgDirectEntity;
import com.quaridor.Doctor.model.entity.OutpatientTotalEntity;

import java.util.List;

public interface OutpatientStatisticsView extends BaseView {
    void getChildrenOrgs(ChildrenOrgEntity result);
    void getMemInfo(List<MemEntity> result);
    /**
     * Unlike its neighbours, this callback takes two arguments: the direct list and an int orgId.
     */
    void getOrgDirect(List<OrgDirectEntity> result, int orgId);
    void outpatientTotal(OutpatientTotalEntity result);
    void doctorRecord(List<DoctorRecordEntity> result);
}
