/*
 * Declares callbacks for patient statistics, a SectorPatientEntity list, and line-chart input.
 */
package com.quaridor.Doctor.ui.view;

import com.quaridor.Doctor.base.BaseView;
import com.quaridor.Doctor.model.entity.PatientStatisticsEntity;
import com.quaridor.Doctor.model.entity.SectorPatientEntity;
import com.linheimx.app.library.data.Entry;

import java.util.ArrayList;
import java.util.List;

public interface PatientStatisticsView extends BaseView {
    void getPatientStatistics(PatientStatisticsEntity result);
    void getSectorPatient(List<SectorPatientEntity> result);
    /**
     * Takes two ArrayList series of Entry, a String list named xVals and an int type together.
     */
    void getPatientStatisticsLineChart(ArrayList<Entry> yVals1, ArrayList<Entry> yVals2, List<String> xVals, int type);
}
