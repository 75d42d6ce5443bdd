/*
 * Serves the ABPM workbench view. It loads a doctor's patient grid for an area from the server,
 * and caches the adapter's grid as Gson JSON in ZSPTool under a key ending in the doctor id. When
 * the request fails, the view is given that cache instead, and whether the cache exists also
 * decides the connection timeout. The class also marks a patient for attention, loads direct and
 * child organisations, and opens a patient's detail screen from a grid position. Add-patient
 * requests, with their response, are recorded in AddPatientTab.
 */
package com.quaridor.Doctor.presenter;

import android.content.Intent;

import com.quaridor.Doctor.AppConfig;
import com.quaridor.Doctor.MainApplication;
import com.quaridor.Doctor.R;
import com.quaridor.Doctor.base.BaseActivity;
import com.quaridor.Doctor.base.BaseEntity;
import com.quaridor.Doctor.base.BaseNetSubscriber;
import com.quaridor.Doctor.base.BasePresenter;
import com.quaridor.Doctor.db.AddPatientTab;
import com.quaridor.Doctor.model.WorkbenchABPMModel;
import com.quaridor.Doctor.model.entity.ChildrenOrgEntity;
import com.quaridor.Doctor.model.entity.OrgDirectEntity;
import com.quaridor.Doctor.model.entity.UserInfo;
import com.quaridor.Doctor.model.entity.WorkbenchAbpmEntiey;
import com.quaridor.Doctor.model.requestParms.AddPatientParams;
import com.quaridor.Doctor.ui.activity.PatientTableActivity;
import com.quaridor.Doctor.ui.adapter.WorkbenchABPMGridAdapter;
import com.quaridor.Doctor.ui.dialog.ZToast;
import com.quaridor.Doctor.ui.view.WorkbenchABPMView;
import com.quaridor.Doctor.utils.ZLog;
import com.quaridor.Doctor.utils.ZSPTool;
import com.quaridor.Doctor.utils.ZTimeTool;
import com.quaridor.Doctor.utils.ZUiUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;

public class WorkbenchABPMPresenter extends BasePresenter<WorkbenchABPMModel, WorkbenchABPMView> {

    public WorkbenchABPMPresenter(WorkbenchABPMModel mModel, WorkbenchABPMView mView) {
        super(mModel, mView);
    }


    /**
     * select is sent as searchVal. showProgressDialog controls both the loading indicator and the
     * "updated" toast.
     */
    public void getWorkbenchGridABPM(String doctorId, String patientAreaId, String select, final boolean showProgressDialog) {
        HashMap<String, String> m = new HashMap<>();
        m.put("doctorId", doctorId);
        m.put("patientAreaId", patientAreaId);
        m.put("searchVal", select);
        // With a cached grid the shared timeout drops to 10, since a failure can fall back to the
        // cache; without one it is 30. Both outcomes reset it to 30.
        if (getGridList() != null) {
            AppConfig.CONNECTTIMEOUT = 10;
        } else {
            AppConfig.CONNECTTIMEOUT = 30;
        }
        ZLog.e("DEFAULTTIMEOUT", AppConfig.DEFAULTTIMEOUT + "");
        // Unlike the other calls here, no schedulers are set, so threading follows the model's
        // stream.
        getModel().getWorkbenchGridABPM(m)
                .compose(bindToLifecycle(mRootView))
                .subscribe(new BaseNetSubscriber<BaseEntity<List<WorkbenchAbpmEntiey>>>(this) {

                    @Override
                    protected boolean showLoading() {
                        return showProgressDialog;
                    }

                    @Override
                    protected void onSuccess(BaseEntity<List<WorkbenchAbpmEntiey>> data) {
                        AppConfig.CONNECTTIMEOUT = 30;
                        // A null list ends the call before the view is told, and the timeout has
                        // already been reset.
                        if (data.getData() == null)
                            return;
                        List<WorkbenchAbpmEntiey> gridData = data.getData();
                        if (gridData == null) return;
                        // The toast shows only when the caller asked for the loading dialog, so
                        // silent refreshes stay silent.
                        if (showProgressDialog)
                            ZToast.show(ZUiUtils.getString(R.string.updated));
                        getView().getWorkbenchGridBp(gridData);
                    }

                    @Override
                    protected void onNetError(String error) {
                        AppConfig.CONNECTTIMEOUT = 30;
                        // The cached grid, which may be null, is handed to the view on every
                        // failure before the error text is checked.
                        List<WorkbenchAbpmEntiey> list = getGridList();
                        getView().loadGridDataCache(list);
                        // The error toast is skipped when the text contains 601, 401 or 400. This
                        // is a substring match, so a message containing 4001 also matches.
                        if(error.contains("601")||error.contains("401")||error.contains("400"))return;
                        ZToast.show(ZUiUtils.getString(R.string.update_error));
                    }
                });
    }

    /**
     * Serialises the adapter's whole list under the same doctor-specific key that getGridList
     * reads. A null adapter saves nothing.
     */
    public void saveGrid(WorkbenchABPMGridAdapter adapter) {
        if (adapter == null) return;

        List<WorkbenchAbpmEntiey> gridData = adapter.getData();
        Gson gson = new Gson();
        String json = gson.toJson(gridData);
        ZSPTool.putJSONCache("workbenchAbpmGrid" + MainApplication.getInstance().getDoctorId(), json);
    }

    /**
     * A TypeToken is used so Gson builds WorkbenchAbpmEntiey elements, not generic maps.
     * UserInfoPresenter.clearCache resets other keys, not this one.
     */
    private List<WorkbenchAbpmEntiey> getGridList() {
        String cache = ZSPTool.readJSONCache("workbenchAbpmGrid" + MainApplication.getInstance().getDoctorId());
        Gson gson = new Gson();
        List<WorkbenchAbpmEntiey> gateWayEntityList = gson.fromJson(cache, new TypeToken<List<WorkbenchAbpmEntiey>>() {
        }.getType());
        return gateWayEntityList;
    }

    /**
     * Posts hospitalizedId and patientId. showLoading toggles the indicator, and the reply reaches
     * the view only through onSuccess.
     */
    public void attention(boolean showLoading, String hospitalizedId, String patientId) {
        HashMap<String, String> m = new HashMap<>();
        m.put("hospitalizedId", hospitalizedId);
        m.put("patientId", patientId);
        getModel().attention(m)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle(mRootView))
                .subscribe(new BaseNetSubscriber<BaseEntity>(this) {
                    @Override
                    protected boolean showLoading() {
                        return showLoading;
                    }

                    @Override
                    protected void onSuccess(BaseEntity data) {
                        getView().attention(data);
                    }
                });
    }

    private String getWarnStatus(String hbpMax, String lbpMax) {
        try {
            double hbp = Double.parseDouble(hbpMax);
            double lbp = Double.parseDouble(lbpMax);
            if (hbp > 179 || lbp > 109) {
                return "103";
            } else if ((hbp > 159 && hbp <= 179) || (lbp > 99 && lbp <= 109)) {
                return "102";
            } else if ((hbp > 139 && hbp <= 159) || (lbp > 89 && lbp <= 99)) {
                return "101";
            } else if (hbp <= 89 || lbp <= 59) {
                return "201";
            }
            return "0";
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return "0";
    }

    /**
     * position must be inside the adapter's list, or data.get throws. The summary line joins name,
     * sex, age followed directly by the sui string, then the bed name followed directly by the bed
     * string; for example, age 45 gives "45" plus the sui text.
     */
    public void skipDetail(BaseActivity baseActivity, WorkbenchABPMGridAdapter adapter, int position) {
        if (adapter == null) return;
        List<WorkbenchAbpmEntiey> data = adapter.getData();
        WorkbenchAbpmEntiey entiey = data.get(position);

        String name = entiey.getName();
        String sex = entiey.getSex();
        String age = entiey.getAge() + "";
        String moveinf = String.format("%s %s %s%s %s%s", name, sex, age, ZUiUtils.getString(R.string.sui),
                entiey.getBedName(), ZUiUtils.getString(R.string.bed));

        // PatientTableActivity receives the summary, ids and bed, with type always 2 from this
        // screen.
        Intent intent = new Intent(baseActivity, PatientTableActivity.class);
        intent.putExtra("moveinfo", moveinf);
        intent.putExtra("patientId", entiey.getPatientId());
        intent.putExtra("type", 2);
        intent.putExtra("bedNo", entiey.getBedName());
        intent.putExtra("realName", entiey.getName());
        intent.putExtra("hospitalizedId", entiey.getHospitalizedId());
        baseActivity.startActivity(intent);
    }


    /**
     * debarOrgType is sent to the model and handed back unchanged to the view with the list; a
     * null list produces no callback.
     */
    public void getOrgDirect(String orgId, final int debarOrgType) {
        getModel().getOrgDirect(orgId, debarOrgType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle(mRootView))
                .subscribe(new BaseNetSubscriber<BaseEntity<List<OrgDirectEntity>>>(this) {
                    @Override
                    protected void onSuccess(BaseEntity<List<OrgDirectEntity>> data) {
                        if (data.getData() != null)
                            getView().getOrgDirect(data.getData(), debarOrgType);
                    }

                    @Override
                    protected void onNetError(String error) {
                        super.onNetError(error);
                    }
                });
    }


    /**
     * The parent org id sent is parmActivityId and debarOrgType is the fixed string "5,6"; a null
     * body produces no view callback.
     */
    public void getChildrenOrgs(String orgId, String parmActivityId) {
        HashMap<String, String> m = new HashMap<>();
        m.put("debarOrgType", "5,6");
        m.put("parentOrgId", parmActivityId);
        getModel().getChildrenOrgs(m)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle(mRootView))
                .subscribe(new BaseNetSubscriber<BaseEntity<ChildrenOrgEntity>>(this) {
                    @Override
                    protected void onSuccess(BaseEntity<ChildrenOrgEntity> data) {
                        if (data.getData() != null)
                            getView().getChildrenOrgs(data.getData());
                    }

                    @Override
                    protected void onNetError(String error) {
                        super.onNetError(error);
                    }
                });

    }


    /**
     * Flowable.just(0) is only a trigger. The row is built and saved in the consumer after
     * observeOn, so on the main thread and subject to the view's lifecycle binding.
     */
    public void saveAddPatient(final AddPatientParams addParentParams, final String hospitalizedId, final String patientId) {
        Flowable.just(0)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle(mRootView))
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer integer) throws Exception {

                        AddPatientTab patientTab = new AddPatientTab();
                        // hospitalId comes from the app instance, patientId and hospitalizedId
                        // from the arguments, and the remaining columns are copied from the
                        // params.
                        patientTab.hospitalId = MainApplication.getInstance().getHospitalId();
                        patientTab.age = addParentParams.getAge();
                        patientTab.allergy = addParentParams.getAllergy();
                        patientTab.bedId = addParentParams.getBedId();
                        patientTab.birthdayTime = addParentParams.getBirthdayTime();
                        patientTab.categoryId = addParentParams.getCategoryId();
                        patientTab.complication = addParentParams.getComplication();
                        patientTab.diagnosis = addParentParams.getDiagnosis();
                        patientTab.doctorId = addParentParams.getDoctorId();
                        patientTab.height = addParentParams.getHeight();
                        patientTab.hospitalNumber = addParentParams.getHospitalNumber();
                        patientTab.hospitalTime = addParentParams.getHospitalTime();
                        patientTab.idCard = addParentParams.getIdCard();
                        patientTab.mobile = addParentParams.getMobile();
                        patientTab.name = addParentParams.getName();
                        patientTab.nurseId = addParentParams.getNurseId();
                        patientTab.nursingLevel = addParentParams.getNursingLevel();
                        patientTab.sectorId = addParentParams.getSectorId();
                        patientTab.sex = addParentParams.getSex();
                        patientTab.weight = addParentParams.getWeight();
                        patientTab.weight = addParentParams.getWeight();
                        patientTab.patientId = patientId;
                        patientTab.hospitalizedId = hospitalizedId;
                        // Local time, formatted with the pattern year-month-day
                        // hour:minute:second.
                        patientTab.createTime = ZTimeTool.getCurrentDateTime("yyyy-MM-dd HH:mm:ss");
                        Gson gson = new Gson();
                        // The full params object is stored as JSON in request, next to the server
                        // response and failure reason that the caller put into the params.
                        patientTab.request = gson.toJson(addParentParams);
                        patientTab.response = addParentParams.getResponse();
                        patientTab.failureReason = addParentParams.getFailureReason();
                        // measureId takes the logged-in user's doctor id and doctorName the user's
                        // real name. With no user info both stay unset, and with a null user bean
                        // only doctorName stays unset.
                        UserInfo userInfo = MainApplication.getInstance().getUserInfo();
                        if (userInfo != null) {

                            UserInfo.UserBean user = userInfo.getUser();
                            patientTab.measureId = userInfo.getDoctorId();
                            if (user != null) {
                                patientTab.doctorName = user.getRealName();
                            }
                        }
                        patientTab.save();

                    }
                });

    }
}
