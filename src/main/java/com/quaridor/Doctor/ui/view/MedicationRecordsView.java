/*
 * Declares callbacks for drug plans: a container for the list, a DrugPlanDetail for one plan, and
 * a BaseEntity for executing a plan.
 */
package com.quaridor.Doctor.ui.view;

import com.quaridor.Doctor.base.BaseEntity;
import com.quaridor.Doctor.base.BaseView;
import com.quaridor.Doctor.model.entity.DrugPlanContainerEntity;
import com.quaridor.Doctor.model.entity.DrugPlanDetail;

public interface MedicationRecordsView extends BaseView {
    void getDrugPlanList(DrugPlanContainerEntity result);
    void getDrugPlanDetail(DrugPlanDetail result);
    void executePlan(BaseEntity result);
}
