/*
 * Declares callbacks for outside BloodPre data: a statistics entity, line-chart input, and an
 * OutsideBpListEntity list paired with an int.
 */
package com.quaridor.Doctor.ui.view;

import com.quaridor.Doctor.base.BaseView;
import com.quaridor.Doctor.model.entity.OutsideBpListEntity;
import com.quaridor.Doctor.model.entity.OutsideBpStatisticsEntity;
import com.github.mikephil.charting.data.LineData;

import java.util.List;

public interface OutsideBloodPreView extends BaseView {
    void getOutsideBpStatistics(OutsideBpStatisticsEntity result);
    /**
     * Gets the charting library's LineData, a String list named xVals and the TodayRecordsBean
     * list together.
     */
    void getBloodPreLineChart(LineData lineData, List<String> xVals, List<OutsideBpListEntity.TodayRecordsBean> data);
    void getBloodPrerNom(List<OutsideBpListEntity> result, int data);
}
