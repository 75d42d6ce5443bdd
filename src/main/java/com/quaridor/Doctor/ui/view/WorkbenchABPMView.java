/*
 * Declares workbench callbacks: cached and current grid lists of WorkbenchAbpmEntiey, child
 * organisations, organisation directs with an orgId, a NotifyCountEntity, and an attention
 * outcome.
 */
package com.quaridor.Doctor.ui.view;

import com.quaridor.Doctor.base.BaseEntity;
import com.quaridor.Doctor.base.BaseView;
import com.quaridor.Doctor.model.entity.ChildrenOrgEntity;
import com.quaridor.Doctor.model.entity.NotifyCountEntity;
import com.quaridor.Doctor.model.entity.OrgDirectEntity;
import com.quaridor.Doctor.model.entity.WorkbenchAbpmEntiey;

import java.util.List;

public interface WorkbenchABPMView extends BaseView {
    /**
     * Uses the same element type as getWorkbenchGridBp.
     */
    void loadGridDataCache(List<WorkbenchAbpmEntiey> datas);
    void getChildrenOrgs(ChildrenOrgEntity result);
    void getOrgDirect(List<OrgDirectEntity> result, int orgId);
    void getInfo(NotifyCountEntity data);
    void getWorkbenchGridBp(List<WorkbenchAbpmEntiey> data);
    void attention(BaseEntity result);
}
