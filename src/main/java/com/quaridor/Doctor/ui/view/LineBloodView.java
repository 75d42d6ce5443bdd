/*
 * One callback delivering the BloodPieEntity for a pie chart of blood data.
 */
package com.quaridor.Doctor.ui.view;

import com.quaridor.Doctor.base.BaseView;
import com.quaridor.Doctor.model.entity.BloodPieEntity;

public interface LineBloodView extends BaseView {
    void getPieData(BloodPieEntity bloodPieEntity);
}
