/*
 * One callback handing the view MPAndroidChart LineData and a title list for a blood pressure line
 * chart.
 */
package com.quaridor.Doctor.ui.view;

import com.quaridor.Doctor.base.BaseView;
import com.github.mikephil.charting.data.LineData;

import java.util.List;

public interface HealthBpDataView  extends BaseView {
    void getBloodPreLineChart(LineData lineData, List<String> titleList);
}
