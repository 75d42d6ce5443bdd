/*
 * Manages a patient's medical orders on the advice screen. These cover glucose check plans,
 * glucose management levels and drug plans, each sent through the model with a map, an object or a
 * single id. Results arrive on the Android main thread and are tied to the view's lifecycle. The
 * check-plan list is also saved as JSON in shared storage under a key per hospitalisation. When
 * the network fails, that saved copy is shown instead, so the list can still be seen offline after
 * one successful load.
 */
package com.quaridor.Doctor.presenter;

import com.quaridor.Doctor.base.BaseEntity;
import com.quaridor.Doctor.base.BaseNetSubscriber;
import com.quaridor.Doctor.base.BasePresenter;
import com.quaridor.Doctor.model.DoctorAdviceModel;
import com.quaridor.Doctor.model.entity.DoctorAdviceEntity;
import com.quaridor.Doctor.model.entity.DoctorAdviceLevelEntity;
import com.quaridor.Doctor.model.entity.DrugPlanEntity;
import com.quaridor.Doctor.model.entity.DrugsEntity;
import com.quaridor.Doctor.model.requestParms.AddBloodSugarLevelParams;
import com.quaridor.Doctor.ui.view.DoctorAdviceView;
import com.quaridor.Doctor.utils.ZSPTool;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;

/**
 * 医嘱
 */
public class DoctorAdvicePresenter extends BasePresenter<DoctorAdviceModel, DoctorAdviceView> {
    public DoctorAdvicePresenter(DoctorAdviceModel model, DoctorAdviceView rootView) {
        super(model, rootView);
    }

    /**
     * Loads the check plans for one patient and hospitalisation. Success refreshes both the view
     * and the local cache. A network error falls back to the cache for the same hospitalizedId.
     */
    public void getCheckPlanList(String patientId, String hospitalizedId) {
        HashMap<String, String> mQueryMap = new HashMap<>();
        mQueryMap.put("patientId", patientId);
        mQueryMap.put("hospitalizedId", hospitalizedId);
        getModel().getCheckPlanList(mQueryMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle(mRootView))
                .subscribe(new BaseNetSubscriber<BaseEntity<List<DoctorAdviceEntity>>>(this) {
                    @Override
                    protected void onSuccess(BaseEntity<List<DoctorAdviceEntity>> entity) {
                        List<DoctorAdviceEntity> data = entity.getData();
                        // The list is saved before the null check. saveCheckPlan ignores null
                        // itself, so a null response leaves the earlier cache in place.
                        saveCheckPlan(data, hospitalizedId);
                        if (data != null) {
                            getView().getCheckPlanList(data);
                        }
                    }


                    // super runs first so the base class can handle the error as it does for every
                    // request. Only then is the cached list shown.
                    @Override
                    protected void onNetError(String message) {
                        super.onNetError(message);
                        // 网络异常时使用缓存的检测计划
                        List<DoctorAdviceEntity> data = getCheckPlan(hospitalizedId);
                        if (data != null) {
                            getView().getCheckPlanList(data);
                        }
                    }
                });
    }

    /**
     * Public, so a caller can also seed the cache. A null list returns early and never erases what
     * is already stored.
     */
    public void saveCheckPlan(List<DoctorAdviceEntity> doctorAdviceEntities, String hospitalizedId) {
        if (doctorAdviceEntities == null) {
            return;
        }
        Gson gson = new Gson();
        String datas = gson.toJson(doctorAdviceEntities);
        // The key is the fixed prefix followed by hospitalizedId. For example, "7" gives
        // "patientDataCheckPlan7", and a null id gives "patientDataCheckPlannull", because string
        // concatenation writes null as "null".
        ZSPTool.putJSONCache("patientDataCheckPlan" + hospitalizedId, datas);
    }

    /**
     * Reads back what saveCheckPlan wrote under the same key. Gson returns null for a null input
     * string, and onNetError's null check then skips the view update.
     */
    private List<DoctorAdviceEntity> getCheckPlan(String hospitalizedId) {
        String datas = ZSPTool.readJSONCache("patientDataCheckPlan" + hospitalizedId);
        Gson gson = new Gson();
        // The anonymous TypeToken subclass keeps the List<DoctorAdviceEntity> element type.
        // Without it Gson would build maps instead of DoctorAdviceEntity objects.
        List<DoctorAdviceEntity> doctorAdviceEntities = gson.fromJson(datas, new TypeToken<List<DoctorAdviceEntity>>() {
        }.getType());
        return doctorAdviceEntities;
    }


    /**
     * 获取血糖管理水平列表
     *
     * @param patientId
     */
    public void getManageLevelList(String patientId, String hospitalizedId) {
        // Only a non-null list of management levels reaches the view. Unlike the check plans, this
        // list is not cached.
        HashMap<String, String> mQueryMap = new HashMap<>();
        mQueryMap.put("patientId", patientId);
        mQueryMap.put("hospitalizedId", hospitalizedId);
        getModel().getManageLevelList(mQueryMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle(mRootView))
                .subscribe(new BaseNetSubscriber<BaseEntity<List<DoctorAdviceLevelEntity>>>(this) {
                    @Override
                    protected void onSuccess(BaseEntity<List<DoctorAdviceLevelEntity>> entity) {
                        if (entity.getData() != null) {
                            getView().getManageLevelList(entity.getData());
                        }
                    }
                });
    }

    /**
     * 删除检测计划
     */
    public void deleteCheckPlan(String checkPlanId) {
        HashMap<String, String> mQueryMap = new HashMap<>();
        mQueryMap.put("checkPlanId", checkPlanId);
        // Deletes one check plan by its id. The view gets the raw BaseEntity and must reload the
        // list itself if needed.
        getModel().deleteCheckPlan(mQueryMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle(mRootView))
                .subscribe(new BaseNetSubscriber<BaseEntity>(this) {
                    @Override
                    protected void onSuccess(BaseEntity entity) {
                        getView().deleteCheckPlan(entity);
                    }
                });
    }

    /**
     * 添加检测计划
     *
     * @param checkModel
     * @param checkTimeSeg
     * @param startTime
     */
    public void addCheckPlan(String checkModel, String checkTimeSeg, String startTime, String patientId, String hospitalizedId) {
        // All five values are sent as strings without checks. checkModel and checkTimeSeg are
        // passed on exactly as the view gives them.
        HashMap<String, String> mQueryMap = new HashMap<>();
        mQueryMap.put("checkModel", checkModel);
        mQueryMap.put("checkTimeSeg", checkTimeSeg);
        mQueryMap.put("startTime", startTime);
        mQueryMap.put("patientId", patientId);
        mQueryMap.put("hospitalizedId", hospitalizedId);
        getModel().addCheckPlan(mQueryMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle(mRootView))
                .subscribe(new BaseNetSubscriber<BaseEntity>(this) {
                    @Override
                    protected void onSuccess(BaseEntity entity) {
                        getView().addCheckPlan(entity);
                    }
                });
    }

    /**
     * 设置血糖管理水平
     *
     * @param params
     */
    public void addBloodSugarLevelLimit(AddBloodSugarLevelParams params) {
        // The caller builds the AddBloodSugarLevelParams object, and it goes to the model as is,
        // without a map.
        getModel().addBloodSugarLevelLimit(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle(mRootView))
                .subscribe(new BaseNetSubscriber<BaseEntity>(this) {
                    @Override
                    protected void onSuccess(BaseEntity entity) {
                        getView().addBloodSugarLevel(entity);
                    }
                });
    }

    /**
     * 添加用药计划
     */
    public void addDrugPlan(String startTime, String drugType, String drugName, String dosage,
                            String drugTime, String cycle, String drugSpecifications, String patientId, String hospitalizedId) {
        // Nine values are sent unchecked. patientId and hospitalizedId tie the plan to the same
        // stay as the check plans.
        HashMap<String, String> mQueryMap = new HashMap<>();
        mQueryMap.put("cycle", cycle);
        mQueryMap.put("dosage", dosage);
        mQueryMap.put("drugName", drugName);
        mQueryMap.put("drugSpecifications", drugSpecifications);
        mQueryMap.put("drugTime", drugTime);
        mQueryMap.put("drugType", drugType);
        mQueryMap.put("startTime", startTime);
        mQueryMap.put("patientId", patientId);
        mQueryMap.put("hospitalizedId", hospitalizedId);

        getModel().addDrugPlan(mQueryMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle(mRootView))
                .subscribe(new BaseNetSubscriber<BaseEntity>(this) {
                    @Override
                    protected void onSuccess(BaseEntity entity) {
                        getView().addDrugPlan(entity);
                    }
                });
    }

    /**
     * 停止用药计划
     *
     * @param drugPlanId
     */
    public void stopDrugPlan(String drugPlanId) {
        // The id goes to the model as a plain argument rather than in a map.
        getModel().stopDrugPlan(drugPlanId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle(mRootView))
                .subscribe(new BaseNetSubscriber<BaseEntity>(this) {
                    @Override
                    protected void onSuccess(BaseEntity entity) {
                        getView().stopDrugPlan(entity);
                    }
                });
    }

    /**
     * 获取用药列表
     */
    public void drugPlanList(String hospitalizedId) {
        HashMap<String, String> mQueryMap = new HashMap<>();
        mQueryMap.put("hospitalizedId", hospitalizedId);
        getModel().drugPlanList(mQueryMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle(mRootView))
                .subscribe(new BaseNetSubscriber<BaseEntity<List<DrugPlanEntity>>>(this) {
                    @Override
                    protected void onSuccess(BaseEntity<List<DrugPlanEntity>> entity) {
                        // The list is passed on without a null check, so the view's drugPlanList
                        // may receive null.
                        getView().drugPlanList(entity.getData());
                    }
                });
    }

    /**
     * 获取胰岛素药物列表
     */
    public void getInsulinDrugs() {
        getModel().getInsulinDrugs()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle(mRootView))
                .subscribe(new BaseNetSubscriber<BaseEntity<List<DrugsEntity>>>(this) {
                    @Override
                    protected void onSuccess(BaseEntity<List<DrugsEntity>> entity) {
                        // As with drugPlanList, the data is forwarded even when it is null.
                        getView().getInsulinDrugs(entity.getData());

                    }
                });
    }

}
