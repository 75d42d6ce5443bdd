/*
 * Loads hospitalization details for a patient and keeps an offline copy of them. Each successful
 * response is stored as JSON in the app's cache under a key that includes the hospitalization id.
 * If a later request fails at the network level, that stored copy is shown instead. The same
 * presenter also sends a device-binding request tied to the hospitalization.
 */
package com.quaridor.Doctor.presenter;

import com.quaridor.Doctor.base.BaseEntity;
import com.quaridor.Doctor.base.BaseNetSubscriber;
import com.quaridor.Doctor.base.BasePresenter;
import com.quaridor.Doctor.model.PatientModel;
import com.quaridor.Doctor.model.entity.PatientDetailEntity;
import com.quaridor.Doctor.ui.view.PatientView;
import com.quaridor.Doctor.utils.ZSPTool;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class PatientPresenter extends BasePresenter<PatientModel, PatientView> {
    public PatientPresenter(PatientModel mModel, PatientView mRootView) {
        super(mModel, mRootView);
    }

    public void getPatientHospDetail(String patientId, String hospId) {
        HashMap<String, String> map = new HashMap<>();
        map.put("hospitalizedId", hospId);
        map.put("patientId", patientId);
        getModel().getPatientHospDetail(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle(mRootView))
                .subscribe(new BaseNetSubscriber<BaseEntity<PatientDetailEntity>>(this) {
                    @Override
                    protected void onSuccess(BaseEntity<PatientDetailEntity> response) {
                        // The response is cached before the null check. A null payload leaves any
                        // older cached copy in place, because saveBloodSugarNom returns early on
                        // null.
                        PatientDetailEntity data = response.getData();
                        saveBloodSugarNom(data, hospId);
                        if (data != null) {
                            getView().getPatientHospDetail(data);
                        }
                    }

                    // Runs the base network-error handling first, then falls back to the cached
                    // entry for this hospId. When nothing was cached, the view is not called.
                    @Override
                    protected void onNetError(String msg) {
                        super.onNetError(msg);
                        PatientDetailEntity data = getBloodSugarNom(hospId);
                        if (data != null) {
                            getView().getPatientHospDetail(data);
                        }
                    }
                });
    }

    /**
     * 存储患者详情
     */
    public void saveBloodSugarNom(PatientDetailEntity bean, String hospId) {
        // Skipping null stops a missing payload from overwriting a good cached copy.
        if (bean == null) {
            return;
        }
        String s = new Gson().toJson(bean);
        // The key is "patientDataInfo" plus hospId, so each hospitalization has its own cached
        // detail and a new save replaces only that one.
        ZSPTool.putJSONCache("patientDataInfo"+hospId, s);
    }

    /**
     * 获取患者详情
     */
    private PatientDetailEntity getBloodSugarNom(String hospId) {
        // Reads the same key that saveBloodSugarNom writes. If the cache returns null, Gson's
        // fromJson gives back null, and the caller treats that as having no cached data.
        String s = ZSPTool.readJSONCache("patientDataInfo"+hospId);
        return new Gson().fromJson(s, new TypeToken<PatientDetailEntity>() {
        }.getType());
    }

    /**
     * Sends the hospitalization id, patient id and device serial together. The view's bindSuccess
     * gets the raw response without its data being checked.
     */
    public void bindDevByDocApp(String patientId, String deviceSN, String hospId) {
        HashMap<String, String> map = new HashMap<>();
        map.put("hospitalizedId", hospId);
        map.put("patientId", patientId);
        map.put("deviceSN", deviceSN);
        getModel().bindDevByDocApp(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle(mRootView))
                .subscribe(new BaseNetSubscriber<BaseEntity>(this) {
                    @Override
                    protected void onSuccess(BaseEntity response) {
                        getView().bindSuccess(response);
                    }
                });
    }
}
