/*
 * Callbacks for a blood pressure screen: chart data, deleted records, and normal records delivered
 * in pages.
 */
package com.quaridor.Doctor.ui.view;

import com.quaridor.Doctor.base.BaseView;
import com.quaridor.Doctor.model.entity.BldDeleteDataEntity;
import com.quaridor.Doctor.model.entity.BldPreListEntity;
import com.github.mikephil.charting.data.LineData;

import java.util.List;

public interface BloodPreView extends BaseView {
    /**
     * MPAndroidChart LineData arrives with a title list and the BldPreListBean rows, all in a
     * single call.
     */
    void getBloodPreLineChart(LineData lineData,List<String> titleList, List<BldPreListEntity.BldPreListBean> listData);

    void getBloodPreDeleted(BldDeleteDataEntity data);

    /**
     * Normal records come with the page number they belong to.
     */
    void getBloodPrerNom(List<BldPreListEntity.BldPreListBean> list,int page);
}
