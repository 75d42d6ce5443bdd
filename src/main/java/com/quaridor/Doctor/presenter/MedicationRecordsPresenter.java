/*
 * Loads drug plans for a hospitalization and drug type, fetches a single plan detail and marks a
 * plan as executed. Successful plan lists are written as JSON to a ZSPTool cache keyed by drug
 * type and hospitalization. On a network error that cache is read back, so the view can still show
 * the last saved list. Every chain requests on an io thread and delivers on the main thread, bound
 * to the view's lifecycle.
 */
package com.quaridor.Doctor.presenter;

import com.quaridor.Doctor.base.BaseEntity;
import com.quaridor.Doctor.base.BaseNetSubscriber;
import com.quaridor.Doctor.base.BasePresenter;
import com.quaridor.Doctor.model.MedicationRecordsModel;
import com.quaridor.Doctor.model.entity.DrugPlanContainerEntity;
import com.quaridor.Doctor.model.entity.DrugPlanDetail;
import com.quaridor.Doctor.ui.view.MedicationRecordsView;
import com.quaridor.Doctor.utils.ZSPTool;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

public class MedicationRecordsPresenter extends BasePresenter<MedicationRecordsModel, MedicationRecordsView> {
    public MedicationRecordsPresenter(MedicationRecordsModel model, MedicationRecordsView rootView) {
        super(model, rootView);
    }

    public void getDrugPlanList(final String drugType, final String hospitalizedId, int pageIndex, int pageSize) {
        HashMap<String, String> params = new HashMap<>();
        params.put("drugType", drugType);
        params.put("hospitalizedId", hospitalizedId);
        params.put("pageNum", String.valueOf(pageIndex));
        params.put("pageSize", String.valueOf(pageSize));
        getModel().getDrugPlanList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle(mRootView))
                .subscribe(new BaseNetSubscriber<BaseEntity<DrugPlanContainerEntity>>(null) {
                    @Override
                    protected void onSuccess(BaseEntity<DrugPlanContainerEntity> entity) {
                        final DrugPlanContainerEntity data = entity.getData();
                        // Saving comes before the null check. saveDrugPlan itself returns on null
                        // data, so an empty response leaves the earlier cache untouched.
                        saveDrugPlan(data, drugType, hospitalizedId);
                        if (data != null) {
                            getView().getDrugPlanList(data);
                        }
                    }

                    @Override
                    protected void onNetError(String msg) {
                        super.onNetError(msg);
                        //如有网络错误,取出存储的数据给显示
                        final DrugPlanContainerEntity drugPlan = getDrugPlan(drugType, hospitalizedId);
                        if (drugPlan != null) {
                            getView().getDrugPlanList(drugPlan);
                        }
                    }
                });
    }

    /**
     * Builds the key by plain concatenation and stores the Gson JSON of the whole container:
     * drugType 1 and hospitalizedId 88 give the key patientDataDrugPlan188.
     */
    public void saveDrugPlan(DrugPlanContainerEntity data, String drugType, String hospitalizedId) {
        if (data == null) {
            return;
        }
        final String json = new Gson().toJson(data);
        ZSPTool.putJSONCache("patientDataDrugPlan" + drugType + hospitalizedId, json);
    }

    /**
     * Reads the same key saveDrugPlan writes and parses it back with Gson. Gson yields null for
     * null or empty JSON, and the caller checks for that before calling the view.
     */
    private DrugPlanContainerEntity getDrugPlan(String drugType, String hospitalizedId) {
        final String mem = ZSPTool.readJSONCache("patientDataDrugPlan" + drugType + hospitalizedId);
        final DrugPlanContainerEntity cacheEntity = new Gson().fromJson(mem, new TypeToken<DrugPlanContainerEntity>() {
        }.getType());
        return cacheEntity;
    }

    public void getDrugPlanDetail(String drugPlanDetailId) {
        getModel().getDrugPlanDetail(drugPlanDetailId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle(mRootView))
                .subscribe(new BaseNetSubscriber<BaseEntity<DrugPlanDetail>>(this) {
                    @Override
                    protected void onSuccess(BaseEntity<DrugPlanDetail> entity) {
                        if (entity.getData() != null) {
                            getView().getDrugPlanDetail(entity.getData());
                        }
                    }
                });
    }

    public void executePlan(String drugPlanDetailId, String remarks) {
        HashMap<String, String> params = new HashMap<>();
        params.put("drugPlanDetialId", drugPlanDetailId);
        params.put("remarks", remarks);
        getModel().executePlan(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle(mRootView))
                .subscribe(new BaseNetSubscriber<BaseEntity>(this) {
                    @Override
                    protected void onSuccess(BaseEntity entity) {
                        // The response entity goes to the view whole, and without a null check.
                        getView().executePlan(entity);
                    }
                });
    }
}
