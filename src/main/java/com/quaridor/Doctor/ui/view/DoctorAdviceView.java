/*
 * Callbacks for a doctor's advice screen covering check plans, management levels and drug plans.
 * Each list arrives in its own call. Each add, delete or stop action returns a BaseEntity reply
 * through its own method, so the view can tell which action the reply answers.
 */
package com.quaridor.Doctor.ui.view;

import com.quaridor.Doctor.base.BaseEntity;
import com.quaridor.Doctor.base.BaseView;
import com.quaridor.Doctor.model.entity.DoctorAdviceEntity;
import com.quaridor.Doctor.model.entity.DoctorAdviceLevelEntity;
import com.quaridor.Doctor.model.entity.DrugPlanEntity;
import com.quaridor.Doctor.model.entity.DrugsEntity;

import java.util.List;

public interface DoctorAdviceView extends BaseView {
    void getCheckPlanList(List<DoctorAdviceEntity> list);

    void deleteCheckPlan(BaseEntity mEntity);

    void getManageLevelList(List<DoctorAdviceLevelEntity> mList);

    void addCheckPlan(BaseEntity mEntity);

    void addBloodSugarLevel(BaseEntity mEntity);

    void drugPlanList(List<DrugPlanEntity> mList);

    /**
     * Insulin drugs arrive as a DrugsEntity list, kept apart from the DrugPlanEntity items of
     * drugPlanList.
     */
    void getInsulinDrugs(List<DrugsEntity> mList);

    void addDrugPlan(BaseEntity mEntity);

    void stopDrugPlan(BaseEntity mEntity);
}
