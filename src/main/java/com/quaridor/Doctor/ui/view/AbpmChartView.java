/*
 * Callbacks a view implements to take an AbpmChartEntity, a flag on whether to draw the line
 * chart, and a stop-monitor outcome.
 */
package com.quaridor.Doctor.ui.view;

import com.quaridor.Doctor.base.BaseView;
import com.quaridor.Doctor.model.entity.AbpmChartEntity;

public interface AbpmChartView extends BaseView {
    void showData(boolean isDrawLineChart);
    void getAbpmChartData(AbpmChartEntity mEntity);
    void stopAbpmMonitor(boolean b);

}
