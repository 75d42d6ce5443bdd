/*
 * One callback delivering the detail container together with a HealthDetailEntity list in the same
 * call.
 */
package com.quaridor.Doctor.ui.view;

import com.quaridor.Doctor.base.BaseView;
import com.quaridor.Doctor.model.entity.HealthDetailContainerEntity;
import com.quaridor.Doctor.model.entity.HealthDetailEntity;

import java.util.List;

public interface HealthDetailView  extends BaseView {
    void getBldSugarLeaveDetails(HealthDetailContainerEntity healthDetailContainerEntity, List<HealthDetailEntity> s);
}
