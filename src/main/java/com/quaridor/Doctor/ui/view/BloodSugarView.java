/*
 * Callbacks for a blood sugar screen: chart points, then paged lists of normal, special and
 * deleted records.
 */
package com.quaridor.Doctor.ui.view;

import com.quaridor.Doctor.base.BaseView;
import com.quaridor.Doctor.model.entity.BldDeleteDataEntity;
import com.quaridor.Doctor.model.entity.BloodNomEntity;
import com.quaridor.Doctor.model.entity.BloodSectionSpecEntity;
import com.linheimx.app.library.data.Entry;

import java.util.ArrayList;
import java.util.List;

public interface BloodSugarView extends BaseView {
    /**
     * Entry here comes from the linheimx chart library, not MPAndroidChart, and dateList travels
     * with the points.
     */
    void getBloodSugarLineChart(ArrayList<Entry> list1, List<String> dateList);
    /**
     * Each of the three list callbacks carries its page number alongside the items.
     */
    void getBloodSugarNom(List<BloodNomEntity> list,int page);
    void getBloodSugarSpecial(List<BloodSectionSpecEntity> mList,int page);
    void getBloodSugarDeleted(List<BldDeleteDataEntity.ListBean> data,int page);

}
