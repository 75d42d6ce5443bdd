/*
 * Drives the add-patient and edit-patient screens for AddPatientView. It validates the form
 * parameters, checks a new patient against the cached workbench list for duplicates, and submits
 * through AddPatientModel. It also loads lookup data such as patient categories, memberships,
 * organisations, beds and hospital details. Network calls run on the io scheduler, deliver on the
 * Android main thread and are bound to the view lifecycle before subscribing. On a network failure
 * addPatient writes the response and reason into the same AddPatientParams object and hands it
 * back to the view; getIdCardInfo makes no network call and reports card-reader results through
 * status codes.
 */
package com.quaridor.Doctor.presenter;

import com.quaridor.Doctor.MainApplication;
import com.quaridor.Doctor.R;
import com.quaridor.Doctor.base.BaseEntity;
import com.quaridor.Doctor.base.BaseNetSubscriber;
import com.quaridor.Doctor.base.BasePresenter;
import com.quaridor.Doctor.db.AddPatientTab;
import com.quaridor.Doctor.db.AddPatientTab_Table;
import com.quaridor.Doctor.model.AddPatientModel;
import com.quaridor.Doctor.model.entity.BedEntity;
import com.quaridor.Doctor.model.entity.ByIdCardEntity;
import com.quaridor.Doctor.model.entity.ChildrenOrgEntity;
import com.quaridor.Doctor.model.entity.MemEntity;
import com.quaridor.Doctor.model.entity.OrgDirectEntity;
import com.quaridor.Doctor.model.entity.PatientCategoryEntity;
import com.quaridor.Doctor.model.entity.PatientDetailIDEntity;
import com.quaridor.Doctor.model.entity.WorkbenchGridEntity;
import com.quaridor.Doctor.model.requestParms.AddPatientParams;
import com.quaridor.Doctor.model.requestParms.UpdatePatientParams;
import com.quaridor.Doctor.ui.dialog.ZToast;
import com.quaridor.Doctor.ui.view.AddPatientView;
import com.quaridor.Doctor.utils.InvsBase64;
import com.quaridor.Doctor.utils.ZDataTool;
import com.quaridor.Doctor.utils.ZLog;
import com.quaridor.Doctor.utils.ZRegTool;
import com.quaridor.Doctor.utils.ZSPTool;
import com.quaridor.Doctor.utils.ZUiUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.telvetor.InvsDes3;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AddPatientPresenter extends BasePresenter<AddPatientModel, AddPatientView> {
    public AddPatientPresenter(AddPatientModel model, AddPatientView rootView) {
        super(model, rootView);
    }

    /**
     * 添加新患者
     *
     * @param addPatientParams
     */
    public void addPatient(final AddPatientParams addPatientParams) {
        // Validation runs in a fixed order: id card, name, mobile (present, then
        // ZRegTool.isMobileSimple), admission time, sector, bed, doctor and birthday. The first
        // failure shows a toast and returns without a request.
        String name = addPatientParams.getName();
        if (ZDataTool.isNullString(addPatientParams.getIdCard())) {
            ZToast.show(ZUiUtils.getString(R.string.pls_input) + ZUiUtils.getString(R.string.id_card));
            return;
        }
        if (ZDataTool.isNullString(name)) {
            ZToast.show(ZUiUtils.getString(R.string.pls_input) + ZUiUtils.getString(R.string.name));
            return;
        }
        String mobile = addPatientParams.getMobile();
        if (ZDataTool.isNullString(mobile)) {
            ZToast.show(ZUiUtils.getString(R.string.pls_input) + ZUiUtils.getString(R.string.phone));
            return;
        }
        if (!ZRegTool.isMobileSimple(mobile)) {
            ZToast.show(ZUiUtils.getString(R.string.pls_enter_real_phone_number));
            return;
        }
        if (ZDataTool.isNullString(addPatientParams.getHospitalTime())) {
            ZToast.show(ZUiUtils.getString(R.string.in_date) + ZUiUtils.getString(R.string.cannot_empty));
            return;
        }
        if (ZDataTool.isNullString(addPatientParams.getSectorId())) {
            ZToast.show(ZUiUtils.getString(R.string.keshi) + ZUiUtils.getString(R.string.cannot_empty));
            return;
        }
        if (ZDataTool.isNullString(addPatientParams.getBedId())) {
            ZToast.show(ZUiUtils.getString(R.string.pls_select) + ZUiUtils.getString(R.string.bed_no));
            return;
        }
        if (ZDataTool.isNullString(addPatientParams.getDoctorId())) {
            ZToast.show(ZUiUtils.getString(R.string.primary_care_doctor) + ZUiUtils.getString(R.string.cannot_empty));
            return;
        }
        String birthdayTime = addPatientParams.getBirthdayTime();
        if (ZDataTool.isNullString(birthdayTime)) {
            ZToast.show(ZUiUtils.getString(R.string.pls_select) + ZUiUtils.getString(R.string.birth_date));
            return;
        }
        // A birthday equal to the select prompt and the birth-date label joined together counts as
        // not chosen, and gets the same toast as an empty one.
        if (birthdayTime.equals(ZUiUtils.getString(R.string.pls_select) + ZUiUtils.getString(R.string.birth_date))) {
            ZToast.show(ZUiUtils.getString(R.string.pls_select) + ZUiUtils.getString(R.string.birth_date));
            return;
        }
        getModel().addPatient(addPatientParams)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle(mRootView))
                .subscribe(new BaseNetSubscriber<BaseEntity>(this) {
                    @Override
                    protected void onStart() {
                        super.onStart();
                        // The duplicate check runs when the subscription starts. When it fails,
                        // cancel() stops this subscriber, the loading view is hidden and the
                        // not-discharged toast is shown. Example: the cached grid holds a patient
                        // with mobile M and id card X2; a new entry with mobile M and id card X
                        // still fails here.
                        boolean enableSubmit = isEnableSubmit(addPatientParams);
                        if (!enableSubmit) {
                            cancel();
                            getView().hideLoading();
                            ZToast.show(ZUiUtils.getString(R.string.the_patient_has_not_been_discharged_from_hospital));
                            return;
                        }
                    }

                    @Override
                    protected void onSuccess(BaseEntity baseEntity) {
                    }

                    @Override
                    public void onNext(BaseEntity baseEntity) {
                        // Only status 200 reaches onAddSuccess with true. Any other status shows
                        // the server message, and the view is not called.
                        super.onNext(baseEntity);
                        int status = baseEntity.getStatus();
                        if (status == 200) {
                            //添加成功
                            getView().onAddSuccess(addPatientParams, baseEntity, true);
                        } else {
                            ZToast.showToast(baseEntity.getMessage());
                        }
                    }

                    @Override
                    protected void onNetError(String response) {
                        // The response text and the network-error reason are stored on the
                        // caller's params object. That object goes back to the view with a null
                        // entity and false, which separates this case from a success.
                        super.onNetError(response);
                        addPatientParams.setResponse(response);
                        addPatientParams.setFailureReason(ZUiUtils.getString(R.string.network_error));
                        getView().onAddSuccess(addPatientParams, null, false);

                    }
                });
    }

    /**
     * return 默认是true,成功则可以提交或者保存
     */
    private boolean isEnableSubmit(final AddPatientParams addPatientParams) {
        // Returns false only when a cached workbench entry shares either the id card or the mobile
        // with the new patient. No cache, an empty list, null entries and entries where either
        // side lacks an id card or phone never block. Example: new X/M against cached X2/M gives
        // false; cached X with an empty phone is skipped, giving true.
        List<WorkbenchGridEntity> gridEntities = getGridList();
        if (gridEntities == null || gridEntities.size() == 0) {
            return true;
        }
        String addIDCard = addPatientParams.getIdCard();
        String addPhone = addPatientParams.getMobile();
        for (WorkbenchGridEntity gridItem : gridEntities) {
            if (gridItem == null) {
                continue;
            }
            String idCard = gridItem.getIdCard();
            String phone = gridItem.getMobile();
            if (ZDataTool.isNullString(addIDCard) || ZDataTool.isNullString(addPhone) || ZDataTool.isNullString(idCard) || ZDataTool.isNullString(phone)) {
                continue;
            }
            if (addIDCard.equals(idCard) || phone.equals(addPhone)) {
                return false;
            }
        }
        return true;
    }

    private boolean isEnableSaveDb(final AddPatientParams addPatientParams) {
        String addIDCard = addPatientParams.getIdCard();
        String addPhone = addPatientParams.getMobile();
        List<AddPatientTab> queryList = SQLite.select().from(AddPatientTab.class).where(AddPatientTab_Table.idCard.isNotNull()).queryList();
        if (queryList == null || queryList.size() == 0) {
            return true;
        }
        for (AddPatientTab addPatientTab : queryList) {
            String idCard = addPatientTab.idCard;
            String phone = addPatientTab.mobile;
            if (ZDataTool.isNullString(addIDCard) || ZDataTool.isNullString(addPhone) || ZDataTool.isNullString(idCard) || ZDataTool.isNullString(phone)) {
                return true;
            }
            if (addIDCard.equals(idCard) || phone.equals(addPhone)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Reads the JSON stored under "workbenchGrid" plus the doctor id and parses it with Gson. Gson
     * returns null for null or empty text, which isEnableSubmit accepts as no duplicates.
     */
    private List<WorkbenchGridEntity> getGridList() {
        // 工作台缓存全量数据(用于判断是否重复)
        String jsonCache = ZSPTool.readJSONCache("workbenchGrid" + MainApplication.getInstance().getDoctorId());
        List<WorkbenchGridEntity> gridEntities = new Gson().fromJson(jsonCache,
                new TypeToken<List<WorkbenchGridEntity>>() {
                }.getType());
        return gridEntities;
    }

    /**
     * 更新患者信息
     *
     * @param params
     */
    public void updatePatient(UpdatePatientParams params) {
        // Only the mobile number is checked here, and no duplicate check runs; all other fields go
        // to the server unchecked.
        if (ZDataTool.isNullString(params.getMobile())) {
            ZToast.show(ZUiUtils.getString(R.string.pls_input) + ZUiUtils.getString(R.string.phone));
            return;
        }
        if (!ZRegTool.isMobileSimple(params.getMobile())) {
            ZToast.show(ZUiUtils.getString(R.string.pls_enter_real_phone_number));
            return;
        }
        getModel().updatePatient(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle(mRootView))
                .subscribe(new BaseNetSubscriber<BaseEntity>(this) {
                    @Override
                    protected void onSuccess(BaseEntity baseEntity) {
                        // The server message is shown before the view is notified, so every
                        // successful update shows a toast.
                        ZToast.show(baseEntity.getMessage());
                        getView().onUpDateSuccess(baseEntity);
                    }
                });
    }

    /**
     * 获取患者分类
     */
    public void getPatientCategory() {
        getModel().getPatientCategory()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle(mRootView))
                .subscribe(new BaseNetSubscriber<BaseEntity<List<PatientCategoryEntity>>>(this) {
                    @Override
                    protected void onSuccess(BaseEntity<List<PatientCategoryEntity>> baseEntity) {
                        // A success with null data leaves the view uncalled; the same rule applies
                        // in getMem, getChildrenOrgs, getOrgDirect and getHospitalDetails.
                        if (baseEntity.getData() != null) {
                            getView().getPatientCategory(baseEntity.getData());
                        }
                    }
                });
    }

    /**
     * 获取患者的所有归属
     */
    public void getMem() {
        getModel().getBelong().subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                compose(bindToLifecycle(mRootView)).
                subscribe(new BaseNetSubscriber<BaseEntity<List<MemEntity>>>(this) {
                    @Override
                    protected void onSuccess(BaseEntity<List<MemEntity>> listBaseEntity) {
                        if (listBaseEntity.getData() != null) {
                            getView().getMemInfo(listBaseEntity.getData());
                        }
                    }
                });
    }

    /**
     * 通过身份证号查询患者信息,用于回显
     */
    public void byIdcard(String idCard) {
        HashMap<String, String> map = new HashMap<>();
        map.put("idcard", idCard);
        getModel().byIdcard(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle(mRootView))
                .subscribe(new BaseNetSubscriber<BaseEntity<ByIdCardEntity>>(null) {
                    @Override
                    public void onNext(BaseEntity<ByIdCardEntity> byIdCardEntityBaseEntity) {
                        if (byIdCardEntityBaseEntity.getStatus() == 200 && byIdCardEntityBaseEntity.getData() != null) {
                            getView().getByIdCardData(byIdCardEntityBaseEntity.getData());
                        }
                    }

                    @Override
                    protected void onSuccess(BaseEntity<ByIdCardEntity> byIdCardEntityBaseEntity) {
                    }
                });
    }

    /**
     * 查询归属组织
     *
     * @param debarOrgType 组织类型
     * @param hospitalId   上一级组织ID
     */
    public void getChildrenOrgs(String debarOrgType, String hospitalId) {
        // hospitalId is sent as parentOrgId, so the call lists organisations under that id.
        // debarOrgType is passed through as given.
        HashMap<String, String> map = new HashMap<>();
        map.put("debarOrgType", debarOrgType);
        map.put("parentOrgId", hospitalId);
        getModel().getChildrenOrgs(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle(mRootView))
                .subscribe(new BaseNetSubscriber<BaseEntity<ChildrenOrgEntity>>(this, false) {
                    @Override
                    protected void onSuccess(BaseEntity<ChildrenOrgEntity> childrenOrgBaseEntity) {
                        if (childrenOrgBaseEntity.getData() != null) {
                            getView().getChildrenOrgs(childrenOrgBaseEntity.getData());
                        }
                    }
                });
    }

    /**
     * 获取床号列表
     *
     * @param sectorId 科室id
     */
    public void getBedList(String sectorId) {
        // distinct() drops any emission equal to an earlier one. The view gets a call either way:
        // the data from onNext, which may be null, or null from onError.
        getModel().getBedList(sectorId)
                .distinct()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle(mRootView))
                .subscribe(new BaseNetSubscriber<BaseEntity<ArrayList<BedEntity>>>(this) {
                    @Override
                    protected void onSuccess(BaseEntity<ArrayList<BedEntity>> baseEntity) {

                    }

                    @Override
                    public void onNext(BaseEntity<ArrayList<BedEntity>> arrayListBaseEntity) {
                        super.onNext(arrayListBaseEntity);
                        getView().getBedList(arrayListBaseEntity.getData());
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        getView().getBedList(null);
                    }
                });
    }

    /**
     * 获取直属归属
     *
     * @param orgId
     * @param type
     */
    public void getOrgDirect(String orgId, final int type) {
        // type is echoed to the view together with the result, so the view can tell which request
        // the list answers.
        getModel().getOrgDirect(orgId, type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle(mRootView))
                .subscribe(new BaseNetSubscriber<BaseEntity<List<OrgDirectEntity>>>(this) {
                    @Override
                    protected void onSuccess(BaseEntity<List<OrgDirectEntity>> baseEntity) {
                        if (baseEntity.getData() != null) {
                            getView().getOrgDirect(baseEntity.getData(), type);
                        }
                    }
                });
    }

    public void getHospitalDetails(String id) {
        getModel().getHospitalDetails(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle(mRootView))
                .subscribe(new BaseNetSubscriber<BaseEntity<PatientDetailIDEntity>>(this) {
                    @Override
                    protected void onSuccess(BaseEntity<PatientDetailIDEntity> patientDetailIDEntityBase) {
                        if (patientDetailIDEntityBase.getData() != null) {
                            getView().getHospitalDetails(patientDetailIDEntityBase.getData());
                        }
                    }
                });
    }

    /**
     * return 获取身份证信息
     */
    public void getIdCardInfo(Map map) {
        // Reports progress through getIdCardStatus: 0 first, then -1 when resultFlag is not 0,
        // otherwise 1 with the parsed list. The map must hold an Integer under resultFlag; a
        // missing value fails on unboxing and any other type fails on the cast.
        getView().getIdCardStatus(0, null);
        int resultFlag = (int) map.get("resultFlag");
        String mac = (String) map.get("mac");
        if (resultFlag != 0) {
            getView().getIdCardStatus(-1, null);
            return;
        }
        String resultContent = (String) map.get("resultContent");
        // 解密失败时保持为空数组,避免后续构造字符串时崩溃
        byte[] des3DecodeCBC = new byte[0];
        new InvsDes3();
        try {
            // resultContent is Base64-decoded before it is passed to des3DecodeCBC.
            byte[] decode = InvsBase64.decode(resultContent);
            des3DecodeCBC = InvsDes3.des3DecodeCBC("YOUR_DES3_KEY_HEX", null, decode);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String s = "";
        try {
            // Builds the mac line, the errorMsg line and the decrypted body, separated by CRLF.
            // "UTF8" is a charset name Java accepts; if the exception does occur, s stays empty.
            s = "mac:" + mac + "\r\n" + "errorMsg:" + map.get("errorMsg") + "\r\n" + new String(des3DecodeCBC, "UTF8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        ZLog.e("zdw", "xml===" + s);
        // The list from ZRegTool.getXmlContentList goes to the view with status 1 whenever
        // resultFlag was 0, including when decryption gave an empty body.
        List<String> infoList = ZRegTool.getXmlContentList(s);
        getView().getIdCardStatus(1, infoList);
    }


}
