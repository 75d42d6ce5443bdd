/*
 * Declares one callback that receives chart data as a list of TempDataChartEntity.
 */
package com.quaridor.Doctor.ui.view;

import com.quaridor.Doctor.base.BaseView;
import com.quaridor.Doctor.model.entity.TempDataChartEntity;

import java.util.List;

public interface TempCoordView extends BaseView {
    void getTempDataChart(List<TempDataChartEntity> result);
}
