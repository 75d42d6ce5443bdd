/*
 * Callbacks for a health line chart: linheimx Entry points with their label list, and a
 * BsStaticsEntity of statistics.
 */
package com.quaridor.Doctor.ui.view;

import com.quaridor.Doctor.base.BaseView;
import com.quaridor.Doctor.model.entity.BsStaticsEntity;
import com.linheimx.app.library.data.Entry;

import java.util.ArrayList;
import java.util.List;

public interface HealthLineChartView  extends BaseView {
    void getBldSugarLeaveDataForCharLine(ArrayList<Entry> list1, List<String> list);

    void getBsStaticd(BsStaticsEntity bsStaticsEntity);
}
