/*
 * One callback delivering the HealthListContainerEntity with the list data.
 */
package com.quaridor.Doctor.ui.view;

import com.quaridor.Doctor.base.BaseView;
import com.quaridor.Doctor.model.entity.HealthListContainerEntity;

public interface HealthListView  extends BaseView {
    void getBloodSugarLeaveData(HealthListContainerEntity healthListContainerEntity);
}
