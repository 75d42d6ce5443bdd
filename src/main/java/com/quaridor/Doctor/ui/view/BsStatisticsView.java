/*
 * Callbacks for Bs statistics: the summary entity, line chart points with their dates, and
 * SectorBldEntity items.
 */
package com.quaridor.Doctor.ui.view;

import com.quaridor.Doctor.base.BaseView;
import com.quaridor.Doctor.model.entity.BsStatisticsEntity;
import com.quaridor.Doctor.model.entity.SectorBldEntity;
import com.linheimx.app.library.data.Entry;

import java.util.ArrayList;
import java.util.List;

public interface BsStatisticsView extends BaseView {
    void getBsStatistics(BsStatisticsEntity bsStatisticsEntity);

    /**
     * A mode int arrives with the points and dates, and Entry is the linheimx chart type.
     */
    void getBsStatisticsLineChart(ArrayList<Entry> list, List<String> dateList, int mode);

    void getSectorBs(List<SectorBldEntity> list);
}
