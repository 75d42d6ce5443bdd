/*
 * Fetches a patient's blood-sugar analysis report through BloodReportsModel and shows it in
 * BloodReportsView, with the request bound to the view's lifecycle. Each non-null report is saved
 * as JSON under "patientDataBldAnalyze" plus the hospitalized id. A network error loads that saved
 * copy instead. The view is only ever called with a non-null report.
 */
package com.quaridor.Doctor.presenter;

import com.quaridor.Doctor.base.BaseEntity;
import com.quaridor.Doctor.base.BaseNetSubscriber;
import com.quaridor.Doctor.base.BasePresenter;
import com.quaridor.Doctor.model.BloodReportsModel;
import com.quaridor.Doctor.model.entity.BloodReportsEntity;
import com.quaridor.Doctor.ui.view.BloodReportsView;
import com.quaridor.Doctor.utils.ZSPTool;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

public class BloodReportsPresenter extends BasePresenter<BloodReportsModel, BloodReportsView> {

    public BloodReportsPresenter(BloodReportsModel model, BloodReportsView rootView) {
        super(model, rootView);
    }

    /**
     * 血糖不分餐报告
     */
    public void getBloodSugarDataHorizontalAnalyse(String hospitalizedId) {
        getModel().getBloodSugarDataHorizontalAnalyse(hospitalizedId)
                .compose(bindToLifecycle(mRootView))
                .subscribe(new BaseNetSubscriber<BaseEntity<BloodReportsEntity>>(this) {
                    @Override
                    protected void onSuccess(BaseEntity<BloodReportsEntity> bloodReportsEntityBaseEntity) {
                        BloodReportsEntity data = bloodReportsEntityBaseEntity.getData();
                        // Saving comes before the null check, but saveBloodSugarAnalyse skips
                        // null, so an empty response keeps the older cached report.
                        saveBloodSugarAnalyse(data, hospitalizedId);
                        if (null != data)
                            getView().getBloodSugarDataHorizontalAnalyse(data);
                    }

                    @Override
                    protected void onNetError(String string) {
                        // The report is not paged, so every failed call falls back to the cache.
                        super.onNetError(string);
                        //读取离线数据
                        BloodReportsEntity data = getBloodSugarAnalyse(hospitalizedId);
                        if (data != null)
                            getView().getBloodSugarDataHorizontalAnalyse(data);
                    }
                });
    }

    public void saveBloodSugarAnalyse(BloodReportsEntity bloodReportsEntity, String hospitalizedId) {
        if (null == bloodReportsEntity) return;
        Gson gson = new Gson();
        String jsonStr = gson.toJson(bloodReportsEntity);
        ZSPTool.putJSONCache("patientDataBldAnalyze" + hospitalizedId, jsonStr);
    }


    /**
     * Parses the cached JSON back into a report. A null result makes the error path leave the view
     * unchanged.
     */
    private BloodReportsEntity getBloodSugarAnalyse(String hospitalizedId) {
        String jsonStr = ZSPTool.readJSONCache("patientDataBldAnalyze" + hospitalizedId);
        Gson gson = new Gson();
        return gson.fromJson(jsonStr, new TypeToken<BloodReportsEntity>() {
        }.getType());
    }
}
