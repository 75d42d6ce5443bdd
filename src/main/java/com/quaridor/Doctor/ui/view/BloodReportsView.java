/*
 * One callback delivering the BloodReportsEntity behind a horizontal analysis of blood sugar data.
 */
package com.quaridor.Doctor.ui.view;

import com.quaridor.Doctor.base.BaseView;
import com.quaridor.Doctor.model.entity.BloodReportsEntity;

public interface BloodReportsView extends BaseView {
    void getBloodSugarDataHorizontalAnalyse(BloodReportsEntity bloodSugarDataHorizontalAnalyseEntity);
}
