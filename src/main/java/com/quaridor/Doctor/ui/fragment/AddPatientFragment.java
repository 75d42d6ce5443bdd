/*
 * Runs one patient form in two modes, chosen by the "type" argument and by any sticky patient
 * detail: 0 adds a new patient and 1 edits an existing hospitalization. In add mode the fields are
 * filled from several sources: a Bluetooth ID card reader found by a BLE scan, camera OCR of the
 * card front, parsing the typed ID number, cached department data and the presenter's replies
 * through the AddPatientView callbacks. Picks made in list dialogs, date pickers and the
 * department dialog come back through EventBus handlers or listeners, and they update shared
 * fields such as mDepartmentNetID, mBedNoID and mBedIndex. initView must run before onResume,
 * because it builds the presenter that initType then uses. EventBus is registered only after
 * initType, so a sticky patient detail is applied on top of the defaults. Saving first checks the
 * ID number, then sends either an add or an update request.
 */
package com.quaridor.Doctor.ui.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.IDCardParams;
import com.baidu.ocr.sdk.model.IDCardResult;
import com.baidu.ocr.ui.camera.CameraActivity;
import com.baidu.ocr.ui.camera.CameraNativeHelper;
import com.quaridor.Doctor.MainApplication;
import com.quaridor.Doctor.R;
import com.quaridor.Doctor.base.BaseEntity;
import com.quaridor.Doctor.base.BaseFragment;
import com.quaridor.Doctor.event.AddPatientEvent;
import com.quaridor.Doctor.event.Event;
import com.quaridor.Doctor.model.AddPatientModel;
import com.quaridor.Doctor.model.entity.AddPatientCacheEntity;
import com.quaridor.Doctor.model.entity.BedEntity;
import com.quaridor.Doctor.model.entity.ByIdCardEntity;
import com.quaridor.Doctor.model.entity.ChildrenEntity;
import com.quaridor.Doctor.model.entity.ChildrenOrgEntity;
import com.quaridor.Doctor.model.entity.IdCardNoEntity;
import com.quaridor.Doctor.model.entity.MemEntity;
import com.quaridor.Doctor.model.entity.NomListDialogEntity;
import com.quaridor.Doctor.model.entity.OrgDirectEntity;
import com.quaridor.Doctor.model.entity.PatientCategoryEntity;
import com.quaridor.Doctor.model.entity.PatientDetailEntity;
import com.quaridor.Doctor.model.entity.PatientDetailIDEntity;
import com.quaridor.Doctor.model.entity.UserInfo;
import com.quaridor.Doctor.model.requestParms.AddPatientParams;
import com.quaridor.Doctor.model.requestParms.UpdatePatientParams;
import com.quaridor.Doctor.presenter.AddPatientPresenter;
import com.quaridor.Doctor.ui.Interface.IBleScanListener;
import com.quaridor.Doctor.ui.Interface.IBleStateListener;
import com.quaridor.Doctor.ui.Interface.IDataListener;
import com.quaridor.Doctor.ui.Interface.IOnBtnClickListener;
import com.quaridor.Doctor.ui.Interface.IPermissionsListener;
import com.quaridor.Doctor.ui.dialog.Loading;
import com.quaridor.Doctor.ui.dialog.NomBedDialog;
import com.quaridor.Doctor.ui.dialog.NomLandListDialog;
import com.quaridor.Doctor.ui.dialog.SelectDepartmentDialog;
import com.quaridor.Doctor.ui.dialog.SimpleDialog;
import com.quaridor.Doctor.ui.dialog.ZToast;
import com.quaridor.Doctor.ui.view.AddPatientView;
import com.quaridor.Doctor.utils.ZBleManager;
import com.quaridor.Doctor.utils.ZDataTool;
import com.quaridor.Doctor.utils.ZDialogTool;
import com.quaridor.Doctor.utils.ZFileTool;
import com.quaridor.Doctor.utils.ZIdCardUtil;
import com.quaridor.Doctor.utils.ZLog;
import com.quaridor.Doctor.utils.ZPermissionUtil;
import com.quaridor.Doctor.utils.ZRegTool;
import com.quaridor.Doctor.utils.ZTimeTool;
import com.quaridor.Doctor.utils.ZUiUtils;
import com.quaridor.Doctor.utils.Zcache.ZCacheUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.inuker.bluetooth.library.search.SearchResult;
import com.telvetor.BtReaderClient;
import com.telvetor.IClientCallBack;
import com.jakewharton.rxbinding2.view.RxView;

import butterknife.BindView;
import butterknife.OnClick;
import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the presenter's view, as the listener for the reader client, Bluetooth state and
 * permission results, as the confirm listener of the ID-lookup dialog, and as the IDataListener
 * that receives the department picked in SelectDepartmentDialog (getData).
 */
public class AddPatientFragment extends BaseFragment<AddPatientPresenter> implements AddPatientView,
        IOnBtnClickListener, IClientCallBack, IBleStateListener, IPermissionsListener,IDataListener<MemEntity> {

    @BindView(R.id.iv_scan)
    ImageView iv_scan;
    @BindView(R.id.tv_get_id_card)
    TextView tvGetIdCard;
    @BindView(R.id.tv_name_show)
    TextView tvNameShow;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.tv_phone_show)
    TextView tvPhoneShow;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.ll_idCard)
    LinearLayout llIdCard;
    @BindView(R.id.tv_idCard_show)
    TextView tvIdCardShow;
    @BindView(R.id.et_idCard)
    EditText etIdCard;
    @BindView(R.id.ll_sex)
    LinearLayout llSex;
    @BindView(R.id.tv_sex)
    TextView tvSex;
    @BindView(R.id.tv_age)
    EditText tvAge;
    @BindView(R.id.et_height)
    EditText etHeight;
    @BindView(R.id.et_weight)
    EditText etWeight;
    @BindView(R.id.tv_bmi)
    TextView tvBmi;
    @BindView(R.id.et_hospital_number)
    EditText etHospitalNumber;
    @BindView(R.id.tv_inDate_show)
    TextView tvInDateShow;
    @BindView(R.id.tv_inDate)
    TextView tvInDate;
    @BindView(R.id.ll_in_date)
    LinearLayout llInDate;
    @BindView(R.id.iv_in_date)
    ImageView ivInDate;
    @BindView(R.id.ll_department)
    LinearLayout llDepartment;
    @BindView(R.id.tv_department_show)
    TextView tvDepartmentShow;
    @BindView(R.id.tv_department)
    TextView tvDepartment;
    @BindView(R.id.ll_doctor)
    LinearLayout llDoctor;
    @BindView(R.id.tv_doctor_show)
    TextView tvDoctorShow;
    @BindView(R.id.tv_doctor)
    TextView tvDoctor;
    @BindView(R.id.ll_nurse)
    LinearLayout llNurse;
    @BindView(R.id.tv_nurse_show)
    TextView tvNurseShow;
    @BindView(R.id.tv_nurse)
    TextView tvNurse;
    @BindView(R.id.tv_connect_status)
    TextView tvConnectStatus;
    @BindView(R.id.ll_group)
    LinearLayout llGroup;
    @BindView(R.id.tv_group_show)
    TextView tvGroupShow;
    @BindView(R.id.tv_group)
    TextView tvGroup;
    @BindView(R.id.et_in_assess)
    EditText etInAssess;
    @BindView(R.id.et_complication)
    EditText etComplication;
    @BindView(R.id.et_allergy_history)
    EditText etAllergyHistory;
    @BindView(R.id.et_address)
    EditText etAddress;
    @BindView(R.id.ll_birthday_time)
    LinearLayout llBirthdayTime;
    @BindView(R.id.tv_birthday_time_show)
    TextView tvBirthdayTimeShow;
    @BindView(R.id.tv_birthday_time)
    TextView tvBirthdayTime;
    @BindView(R.id.tv_bed_show)
    TextView tvBedShow;
    @BindView(R.id.ll_bed_no)
    LinearLayout llBedNo;
    @BindView(R.id.tv_bed_no)
    TextView tvBedNo;
    @BindView(R.id.tv_auto)
    TextView tvAuto;
    @BindView(R.id.iv_status)
    ImageView ivStatus;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.ll_nursing_level)
    LinearLayout llNursingLevel;
    @BindView(R.id.tv_nursing_level)
    TextView tvNursingLevel;

    /**
     * Position in mBedList of the chosen bed. It is -1 when add mode finds no free bed, it is set
     * by the bed dialog, and getData resets it to 0; saveChildrenEntityCache reads the entry at
     * this index after a successful add.
     */
    private int mBedIndex;

    /**
     * Result of the server lookup by ID number, kept until the user confirms the SimpleDialog;
     * onSureClick then copies its name and mobile into the form.
     */
    private ByIdCardEntity mByIdCardEntity;
    private ChildrenEntity mChildrenEntity;
    private UserInfo mUserInfo;
    /**
     * Set only when the scan icon has to ask for camera permission, so the shared permission
     * callbacks can tell that request apart from the location request; both callbacks clear it.
     */
    boolean takePhoto;
    /**
     * Server id of the chosen bed. An empty string means no bed, and both request builders send it
     * only when it is non-empty.
     */
    private String mBedNoID;
    /**
     * "1" matches nurse_level1, the label setNursingLevel shows, and it is sent unless another
     * level is picked or loaded from the patient detail.
     */
    private String mNursingLevelID = "1";
    /**
     * Default to the first doctor or nurse returned for the department, and are replaced by picks
     * from the type 12 and 13 dialogs.
     */
    private String mDoctorID;
    private String mNurseID;
    /**
     * Org id that the doctor, nurse and bed queries are made for. The add request sends it as the
     * sector id, and it is set from the user's org, the children-org reply, the department
     * drill-down and getData.
     */
    private String mDepartmentNetID;
    private String mDepartmentID;
    private String mBmi;
    private String mCategoryId;
    private String mHospitalizedId;
    private String mNursingLevel;
    /**
     * Request code that links the CameraActivity launch to onActivityResult.
     */
    private final static int REQUEST_CODE_CAMERA = 102;
    /**
     * Passed to the presenter so getOrgDirect knows which list came back, and raised by 10 to form
     * the dialog types 12 and 13 that onDialogSelect handles.
     */
    private final int DOCTOR = 2;
    private final int NURSE = 3;
    /**
     * 0 for add and 1 for edit. It is read from the arguments in initView, and a sticky patient
     * detail overwrites it.
     */
    private int mType = 0;
    /**
     * Both track the drill-down through nested department dialogs: the count is the depth reached
     * and the builder holds the joined names. Both are reset once a leaf department is picked.
     */
    private int mDepartmentCount = 0;
    private StringBuilder mDepartmentName = new StringBuilder();
    /**
     * Reader connection flag. readIdCard refuses to run while it is false, and the scan skips
     * connecting while it is true.
     */
    private boolean isConnect = false;
    /**
     * Cleared after the reader fills the ID field. The lookup that the ID watcher then starts
     * reaches getByIdCardData, which resets the flag and skips the confirm dialog exactly once.
     */
    private boolean isNeedData = true;
    /**
     * Tag for the admission date picker, so getTime can tell its event apart from the birthday
     * picker, which uses 999.
     */
    private final int TYPEINDATE = 666;
    /**
     * Admission time with seconds, sent by submitAddPatient; tvInDate shows the same time to the
     * minute only.
     */
    String mInDate;
    private AlertDialog.Builder alertDialog;
    /**
     * Set once a date picker event arrives in add mode, and from then on the age watcher stops
     * writing a birth year into the birthday field. A failed card read clears it again.
     */
    private boolean isBirthdaySelect;
    /**
     * Makes onResume call initType only on the first resume.
     */
    private boolean isTypeInit;
    private SelectDepartmentDialog mSelectPermissionsDialog;

    private BtReaderClient mClient;
    private ZBleManager mBleManager;

    private IdCardNoEntity mCardNoEntity;
    private List<OrgDirectEntity> mDoctors;
    private List<OrgDirectEntity> mNurses;
    private List<PatientCategoryEntity> mCategoryList;
    private ArrayList<BedEntity> mBedList;
    /**
     * Cached department, category and bed data read in readCache; saveChildrenEntityCache writes
     * this object back to the cache after a bed is taken.
     */
    private AddPatientCacheEntity mPatientCacheEntity;
    Loading mLoading;

    /**
     * The two arguments are read back by getBundle at the start of initView.
     */
    public static AddPatientFragment newInstance(String mHospitalizedId, int type) {
        AddPatientFragment fragment = new AddPatientFragment();
        Bundle bundle = new Bundle();
        bundle.putString("hospitalizedId", mHospitalizedId);
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_add_patient;
    }


    /**
     * Order matters: getBundle sets mType before showType styles the form, and initPresenter
     * creates mPresenter before the children-org query. The camera quality helper is set up here
     * with the OCR license and released in onDestroy, and its errors are only logged.
     */
    @Override
    protected void initView(View view) {
        getBundle();
        mUserInfo = MainApplication.getInstance().getUserInfo();
        tvSex.setText(getString(R.string.man));
        initPresenter();
        setNursingLevel();
        initListener();
        showType();
        if (mPresenter != null && mUserInfo != null)
            mPresenter.getChildrenOrgs("2,4,5,6", mUserInfo.getBizOrgId());
        iv_scan.setVisibility(View.VISIBLE);
        alertDialog = new AlertDialog.Builder(mActivity);
        CameraNativeHelper.init(mActivity, OCR.getInstance(mActivity).getLicense(),
                new CameraNativeHelper.CameraNativeInitCallback() {
                    @Override
                    public void onError(int errorCode, Throwable e) {
                        // Turns three helper error codes into fixed log texts and logs any other
                        // code as its number.
                        String msg;
                        switch (errorCode) {
                            case 10:
                                msg = "加载so失败，请确保apk中存在ui部分的so";
                                break;
                            case 11:
                                msg = "授权本地质量控制token获取失败";
                                break;
                            case 12:
                                msg = "本地质量控制";
                                break;
                            default:
                                msg = String.valueOf(errorCode);
                        }
                        ZLog.e("本地质量控制初始化错误，错误原因： " + msg);
                    }
                });
    }

    /**
     * Edit mode hides the reader row and the auto-ID button and loads nothing. Add mode requests
     * location permission, which starts the BLE reader setup, fills in the current admission time
     * and loads the department data.
     */
    private void initType() {
        if (mType == 1) {
            llIdCard.setVisibility(View.GONE);
            tvAuto.setVisibility(View.GONE);
        } else {
            requestPermission();
            llIdCard.setVisibility(View.VISIBLE);
            tvAuto.setVisibility(View.VISIBLE);
            // The shown value has minutes only, while mInDate keeps seconds for the add request.
            String hm = ZTimeTool.getCurrentDateTime("yyyy-MM-dd HH:mm");
            mInDate = ZTimeTool.getCurrentDateTime("yyyy-MM-dd HH:mm:ss");
            if (!ZDataTool.isNullString(hm))
                tvInDate.setText(hm);
            initData();
        }
    }

    /**
     * Shows the user's department from the org tree cached under "mem" plus the doctor id, or asks
     * the presenter for it when there is no cache (the reply arrives in getMemInfo). It then sets
     * the department ids, applies cached lists and requests fresh doctors, nurses and beds. The
     * loading dialog shown here is hidden in getBedList.
     */
    private void initData() {
        ZLog.e("AddPatientFragment", ">>>initData");
        if (mUserInfo == null)
            return;
        String jsonMem = ZCacheUtil.get("mem" + MainApplication.getInstance().getDoctorId());
        if (!ZDataTool.isNullString(jsonMem)) {
            try {
                List<MemEntity> res = new Gson().fromJson(jsonMem, new TypeToken<List<MemEntity>>() {
                }.getType());
                if (res != null) {
                    initMap(res);
                    if (entityMap.size() > 0) {
                        String departName = mUserInfo.getBizOrgName();
                        if (entityMap.get(mUserInfo.getBizOrgId()) != null) {
                            // Finds the user's org, then its parent. If the parent's type is "3"
                            // the label becomes "parent > org", for example parent "A" and org "B"
                            // give "A > B"; otherwise it is the org name alone. A missing parent
                            // throws, and the outer catch leaves the label unchanged.
                            departName = !TextUtils.isEmpty(entityMap.get(entityMap.get(mUserInfo.getBizOrgId()).getParentId()).getType())
                                    && entityMap.get(entityMap.get(mUserInfo.getBizOrgId()).getParentId()).getType().equals("3") ?
                                    String.format("%s > %s", entityMap.get(entityMap.get(mUserInfo.getBizOrgId()).getParentId()).getName(), mUserInfo.getBizOrgName()) : mUserInfo.getBizOrgName();
                        }
                        tvDepartment.setText(departName);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            mPresenter.getMem();
        }
        mDepartmentNetID = mUserInfo.getBizOrgId();
        mDepartmentID = mUserInfo.getSectorId();
        readCache();
        mPresenter.getOrgDirect(mDepartmentNetID, DOCTOR);
        mPresenter.getOrgDirect(mDepartmentNetID, NURSE);
        showLoading2();
        mPresenter.getBedList(mDepartmentNetID);
    }

    /**
     * Same label rule as initData for the tree fetched by getMem, but here a missing parent falls
     * back to the plain org name instead of leaving the label unset.
     */
    @Override
    public void getMemInfo(List<MemEntity> res) {
        initMap(res);
        if (entityMap.size() > 0) {
            String departName;
            if (entityMap.get(mUserInfo.getBizOrgId()) != null) {
                try {
                    departName = !TextUtils.isEmpty(entityMap.get(entityMap.get(mUserInfo.getBizOrgId()).getParentId()).getType())
                            && entityMap.get(entityMap.get(mUserInfo.getBizOrgId()).getParentId()).getType().equals("3") ?
                            String.format("%s > %s", entityMap.get(entityMap.get(mUserInfo.getBizOrgId()).getParentId()).getName(), mUserInfo.getBizOrgName())
                            : mUserInfo.getBizOrgName();
                } catch (Exception e) {
                    e.printStackTrace();
                    departName = mUserInfo.getBizOrgName();
                }
            } else {
                departName = mUserInfo.getBizOrgName();
            }
            tvDepartment.setText(departName);
        }
    }

    /**
     * Flattens the org tree depth-first into entityMap keyed by id. A null child list ends a
     * branch, a repeated id keeps the entry seen last, and the map is never cleared between calls.
     */
    private void initMap(List<MemEntity> res) {
        if (res == null)
            return;
        for (int i = 0; i < res.size(); i++) {
            entityMap.put(res.get(i).getId(), res.get(i));
            initMap(res.get(i).getChildren());
        }
    }

    /**
     * Applies the cached entity step by step and stops at the first missing part. Categories are
     * preselected only in add mode. In the cached sector tree, the child whose text equals the
     * user's real name supplies the doctor, nurse and bed lists; with zero children the root
     * itself supplies them.
     */
    private void readCache() {
        mPatientCacheEntity = ZCacheUtil.get("childrenEntity" + mUserInfo.getDoctorId(), AddPatientCacheEntity.class);
        if (mPatientCacheEntity == null)
            return;
        mCategoryList = mPatientCacheEntity.getCategoryList();
        if (mType == 0) {
            setCategoryInfo(mCategoryList);
        }
        ChildrenEntity sectorListEntity = mPatientCacheEntity.getSectorList();
        if (sectorListEntity == null)
            return;
        mChildrenEntity = sectorListEntity;
        UserInfo.UserBean userBean = mUserInfo.getUser();
        if (userBean == null)
            return;
        String realName = userBean.getRealName();
        List<ChildrenEntity> children = mChildrenEntity.getChildren();
        if (children == null)
            return;
        int size = children.size();
        if (size == 0)
            getCacheOtherList(mChildrenEntity);
        for (int i = 0; i < size; i++) {
            ChildrenEntity childrenEntity = children.get(i);
            if (childrenEntity == null)
                continue;
            String text = childrenEntity.getText();
            if (ZDataTool.isNullString(text))
                continue;
            if (realName.equals(text)) {
                getCacheOtherList(childrenEntity);
            }
        }
    }

    /**
     * The first doctor becomes the default. The nurse list is stored but no nurse id is set here.
     * The default bed is the first one whose isOccupy is not 1: occupancy [1, 1, 0, 1] gives index
     * 2, and all occupied gives -1 with an empty bed id and label. A null or empty bed list leaves
     * the previous choice as it was.
     */
    private void getCacheOtherList(ChildrenEntity childrenEntity) {
        ZLog.e("AddPatientFragment", ">>>getCacheOtherList");
        mDoctors = childrenEntity.getDoctorList();
        if (mDoctors != null && mDoctors.size() > 0) {
            mDoctorID = mDoctors.get(0).getId();
            tvDoctor.setText(mDoctors.get(0).getName());
        }
        mNurses = childrenEntity.getNurseList();
        mBedList = (ArrayList<BedEntity>) childrenEntity.getBedList();
        if (mBedList != null && mBedList.size() > 0) {
            mBedIndex = -1;
            for (int i = 0; i < mBedList.size(); i++) {
                if (1 != mBedList.get(i).getIsOccupy()) {
                    mBedIndex = i;
                    break;
                }
            }
            if (-1 != mBedIndex) {
                mBedNoID = mBedList.get(mBedIndex).getId();
                tvBedNo.setText(mBedList.get(mBedIndex).getName());
            } else {
                mBedNoID = "";
                tvBedNo.setText("");
            }
        }
    }

    /**
     * BLE scanning needs both location permissions. When both are granted the reader setup starts;
     * otherwise they are requested with this fragment as the result listener.
     */
    private void requestPermission() {
        String[] permissionsArray = new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
        boolean permission1 = ZPermissionUtil.getInstance().isPermissions(mActivity, permissionsArray[0]);
        boolean permission2 = ZPermissionUtil.getInstance().isPermissions(mActivity, permissionsArray[1]);
        if (permission1 && permission2) {
            initBleSetting();
        } else {
            ZPermissionUtil.getInstance().requestPermissions(mActivity, this, permissionsArray);
        }
    }

    /**
     * Every later mPresenter call depends on this running first; the category request returns
     * through getPatientCategory.
     */
    private void initPresenter() {
        setPresenter(new AddPatientPresenter(new AddPatientModel(), this));
        mPresenter.getPatientCategory();
    }

    /**
     * The reader client is created once, with this fragment as its callback. When Bluetooth is off
     * it is switched on, and onBleOpen then runs the permission check again, which leads back here
     * to start the scan.
     */
    private void initBleSetting() {
        if (mClient == null) {
            mClient = new BtReaderClient(mActivity);
            mClient.setCallBack(this);
        }
        mBleManager = ZBleManager.getInstance();
        mBleManager.initBle(mActivity);
        if (mBleManager.isSupportBle()) {
            if (!mBleManager.isBlueOpen())
                mBleManager.openBluetooth(this);
            else
                bleScan();
        } else {
            showMessage(getString(R.string.no_zhichi_bluetooth));
        }
    }

    @Override
    public void onBleOpen() {
        requestPermission();
    }

    /**
     * The scan restarts every time it stops, so it keeps running until a device whose name
     * contains INVS300, in either of the two casings checked, is found. It then connects, unless
     * already connected, and cancels the scan.
     */
    private void bleScan() {
        mBleManager.scan(new IBleScanListener() {
            @Override
            public void onScanStarted() {
                ZLog.e("zdw", "onScanStarted-------");
            }

            @Override
            public void onScanStop() {
                bleScan();
            }

            @Override
            public void onScanCanceled() {
            }

            @Override
            public void onDeviceFounded(SearchResult result) {
                if (result == null)
                    return;
                String name = result.getName();
                if (ZDataTool.isNullString(name))
                    return;
                if (name.contains("INVS300") || name.contains("invs300")) {
                    ZLog.e("zdw", "result=" + result);
                    String address = result.getAddress();
                    if (!isConnect) {
                        connectBle(address);
                    }
                    mBleManager.cancelScan();
                }
            }
        });
    }

    private void connectBle(String address) {
        // Waits one second, then connects from the main thread because the result is observed
        // there. bindToLifecycle drops the connection attempt if the fragment's lifecycle ends
        // first, and the result sets isConnect and the status label.
        Flowable.timer(1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())//指定下游在主线程接受
                .compose(bindToLifecycle()).subscribe(aLong -> {
            if (!mClient.connectBt(address)) {
                isConnect = false;
                showMessage(getString(R.string.connect_id_card_failure));
                tvConnectStatus.setText(R.string.no_connect);
                tvConnectStatus.setTextColor(ZUiUtils.getColor(R.color.color_cccccc));
            } else {
                isConnect = true;
                showMessage(getString(R.string.connect_id_card_success));
                tvConnectStatus.setText(R.string.connected_put_id_card);
            }
        });
    }

    /**
     * Shows the level-1 label, matching the default mNursingLevelID of "1".
     */
    private void setNursingLevel() {
        mNursingLevel = getString(R.string.nurse_level1);
        if (!ZDataTool.isNullString(mNursingLevel))
            tvNursingLevel.setText(mNursingLevel);
    }

    /**
     * Maps a shown level label to "1" to "4" by its position in the same order showNursingLevel
     * uses; for example nurse_level3 is at index 2 and gives "3". An unknown label gives null, and
     * updatePatient then leaves the nursing level out.
     */
    private String getNursingLevelId(String level) {
        String[] names = {getString(R.string.nurse_level1), getString(R.string.nurse_level2),
                getString(R.string.nurse_level3), getString(R.string.nurse_level_spe)};
        for (int i = 0; i < names.length; i++) {
            if (names[i].equals(level))
                return String.valueOf(i + 1);
        }
        return null;
    }

    /**
     * In edit mode only: hides the six "show" label views, stops the department, doctor and nurse
     * rows from responding, and tints the form fields with one color.
     */
    private void showType() {
        if (mType == 1) {
            tvBirthdayTimeShow.setVisibility(View.INVISIBLE);
            tvDepartmentShow.setVisibility(View.INVISIBLE);
            tvBedShow.setVisibility(View.INVISIBLE);
            tvDoctorShow.setVisibility(View.INVISIBLE);
            tvNurseShow.setVisibility(View.INVISIBLE);
            tvGroupShow.setVisibility(View.INVISIBLE);
            setEnable(llDepartment, false);
            setEnable(llDoctor, false);
            setEnable(llNurse, false);
            int colorNotEnable = ZUiUtils.getColor(R.color.color_1ABC9C);
            etAllergyHistory.setTextColor(colorNotEnable);
            tvAge.setTextColor(colorNotEnable);
            tvGroup.setTextColor(colorNotEnable);
            etComplication.setTextColor(colorNotEnable);
            etInAssess.setTextColor(colorNotEnable);
            etHeight.setTextColor(colorNotEnable);
            etWeight.setTextColor(colorNotEnable);
            etHospitalNumber.setTextColor(colorNotEnable);
            tvInDate.setTextColor(colorNotEnable);
            etName.setTextColor(colorNotEnable);
            etIdCard.setTextColor(colorNotEnable);
            etPhone.setTextColor(colorNotEnable);
            tvNursingLevel.setTextColor(colorNotEnable);
        }
    }

    /**
     * Clickable is always set false; only the two focus flags follow the enable argument.
     */
    private void setEnable(View impotentView, boolean enable) {
        impotentView.setClickable(false);
        impotentView.setFocusable(enable);
        impotentView.setFocusableInTouchMode(enable);
    }


    /**
     * Wires the field watchers and the save button. The ID, age and BMI watchers each wait on a
     * short timer before reading the field, so one keystroke starts one delayed job.
     */
    private void initListener() {
        etIdCard.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The auto-ID button is offered only while the ID field is empty.
                String card = etIdCard.getText().toString();
                if (ZDataTool.isNullString(card)) {
                    tvAuto.setVisibility(View.VISIBLE);
                } else {
                    tvAuto.setVisibility(View.GONE);
                }
                // After 200 ms the text captured at this change is parsed. Only a number that
                // ZIdCardUtil accepts starts the server lookup and fills sex, birthday and age; a
                // number that fails to parse changes nothing.
                Flowable.timer(200, TimeUnit.MILLISECONDS).distinct().subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()).compose(bindToLifecycle())
                        .subscribe(aLong -> {
                            mCardNoEntity = ZIdCardUtil.parseCertificateNo(card);
                            if (mCardNoEntity == null)
                                return;
                            mPresenter.byIdcard(card);
                            if (!ZDataTool.isNullString(mCardNoEntity.getSex())) {
                                tvSex.setText(mCardNoEntity.getSex());
                            }
                            String birthdayTime = mCardNoEntity.getBirthdayTime();
                            if (!ZDataTool.isNullString(birthdayTime)) {
                                tvBirthdayTime.setText(birthdayTime);
                            }
                            tvAge.setText(mCardNoEntity.getAge() + "");
                        });
            }
        });

        etHeight.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                getBMI();
            }
        });
        etWeight.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                getBMI();
            }
        });
        // Checks the ID number when the field loses focus. An invalid number only shows a warning,
        // and the text is kept.
        etIdCard.setOnFocusChangeListener((view, b) -> {
            if (!b) {
                if (etIdCard == null)
                    return;
                String strIdCard = etIdCard.getText().toString();
                if (ZDataTool.isNullString(strIdCard)) {
                    return;
                }
                try {
                    if (!(ZRegTool.validateIdCard(strIdCard))) {
                        showMessage(getString(R.string.invalid_id_card));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        tvAge.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // After 300 ms, and only if the age field still has focus, the age is turned into
                // a birth year for the birthday field. Text set by code while focus is elsewhere
                // is therefore ignored, a birthday picked by the user is never overwritten, and
                // text that is not a number is only logged.
                Flowable.timer(300, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(aLong -> {
                    try {
                        String strAge = tvAge.getText().toString();
                        if (!tvAge.hasFocus()) return;
                        int age = Integer.parseInt(strAge);
                        String year = ZTimeTool.getYearByAge(age);
                        if (!ZDataTool.isNullString(year) && !isBirthdaySelect)
                            tvBirthdayTime.setText(year);
                    } catch (Exception e) {
                        ZLog.e(e.toString());
                    }
                });
            }
        });
        // throttleFirst lets the first tap through and drops further taps for 3 seconds. Both
        // modes require a non-empty, valid ID number before submitWho runs.
        RxView.clicks(tvSave).throttleFirst(3, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle()).subscribe((Object obj) -> {
            if (etIdCard == null)
                return;
            String strIdCard = etIdCard.getText().toString();
            if (ZDataTool.isNullString(strIdCard)) {
                ZToast.show(ZUiUtils.getString(R.string.pls_input) + ZUiUtils.getString(R.string.id_card));
                return;
            }
            try {
                if (!(ZRegTool.validateIdCard(strIdCard))) {
                    showMessage(getString(R.string.enter_invalid_id_card));
                } else {
                    submitWho();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * Ids "2" and "1" are given to the two sex entries, but the choice is applied through the
     * listener and only its display name is kept; the requests send tvSex's text.
     */
    private void showSex() {
        ArrayList<NomListDialogEntity> data = new ArrayList<>();
        NomListDialogEntity man = new NomListDialogEntity(getString(R.string.man), "2");
        NomListDialogEntity women = new NomListDialogEntity(getString(R.string.women), "1");
        data.add(man);
        data.add(women);
        NomLandListDialog nomListDialog = NomLandListDialog.newInstance(getString(R.string.sex), data, 6,
                tvSex.getText().toString());
        nomListDialog.show(this);
        nomListDialog.addIDataListener((NomListDialogEntity entity) -> {
            if (entity == null)
                return;
            String content = entity.getName();
            if (ZDataTool.isNullString(content))
                return;
            tvSex.setText(content);
        });
    }

    /**
     * Used only in add mode. It reads the birthday as yyyy-MM-dd, turns it into yyyyMMdd and
     * builds an ID number from it and the sex, then writes that number only into an empty ID
     * field. The write starts the ID watcher, so the new number is parsed and looked up like typed
     * input.
     */
    private void enableIdCard(String sex) {
        if (mType == 1)
            return;
        String birthday = tvBirthdayTime.getText().toString();
        String strBirthday = ZTimeTool.stringFormat(birthday, "yyyy-MM-dd", "yyyyMMdd");
        if (ZDataTool.isNullString(strBirthday))
            return;
        String strIdCard = etIdCard.getText().toString();
        String sex1 = ZIdCardUtil.getBirthID(strBirthday, sex);
        if (ZDataTool.isNullString(strIdCard)) {
            if (!ZDataTool.isNullString(sex1)) {
                etIdCard.setText(sex1);
            }
        }
    }

    private void showBedNo() {
        // Add mode preselects the current bed index, while edit mode opens with no preselection;
        // the listener saves both the bed id and its index.
        NomBedDialog dialog = NomBedDialog.newInstance(getString(R.string.bed_no), mBedList, mType == 0 ? mBedIndex : -1);
        dialog.show(this);
        dialog.addIDataListener((BedEntity bedEntity, int bedIndex) -> {
            if (bedEntity == null) return;
            String content = bedEntity.getName();
            mBedNoID = bedEntity.getId();
            mBedIndex = bedIndex;
            if (!ZDataTool.isNullString(content))
                tvBedNo.setText(content);
        });
    }

    /**
     * Lists the doctors or nurses of the current department, skipping null entries. The dialog
     * type is type + 10, 12 or 13, which onDialogSelect uses to route the pick.
     */
    private void showDoctorOrNurse(int type) {
        ArrayList<NomListDialogEntity> data = new ArrayList<>();
        List<OrgDirectEntity> nurseOrDoctor;
        String title = "";
        TextView tv;
        if (type == DOCTOR) {
            nurseOrDoctor = mDoctors;
            title = getString(R.string.primary_care_doctor);
            tv = tvDoctor;
        } else {
            tv = tvNurse;
            nurseOrDoctor = mNurses;
            title = getString(R.string.zeren_nurse);
        }
        String content = tv.getText().toString();
        for (OrgDirectEntity users : nurseOrDoctor) {
            if (users == null)
                continue;
            NomListDialogEntity entity = new NomListDialogEntity(users.getName(), users.getId());
            data.add(entity);
        }
        NomLandListDialog nomListDialog = NomLandListDialog.newInstance(title, data, type + 10, content);
        nomListDialog.show(this);
    }

    /**
     * Dialog type 2. Each entry carries its ChildrenEntity so onDialogSelect can open the next
     * level down.
     */
    private void showDepartment(List<ChildrenEntity> data) {
        ArrayList<NomListDialogEntity> listData = new ArrayList<>();
        for (ChildrenEntity entity : data
        ) {
            NomListDialogEntity nomEntity = new NomListDialogEntity(entity.getText(), entity.getId(), entity);
            listData.add(nomEntity);
        }
        String content = tvDepartment.getText().toString();
        NomLandListDialog nomListDialog = NomLandListDialog.newInstance(
                getString(R.string.keshi), listData, 2, content);
        nomListDialog.show(this);
    }

    /**
     * Ids "1" to "4" follow the same label order as getNursingLevelId; the pick comes back to
     * onDialogSelect as type 1.
     */
    private void showNursingLevel() {
        ArrayList<NomListDialogEntity> data = new ArrayList<>();
        NomListDialogEntity class1Nguse = new NomListDialogEntity(getString(R.string.nurse_level1), "1");
        NomListDialogEntity class2Nguse = new NomListDialogEntity(getString(R.string.nurse_level2), "2");
        NomListDialogEntity class3Nguse = new NomListDialogEntity(getString(R.string.nurse_level3), "3");
        NomListDialogEntity classtSPeNguse = new NomListDialogEntity(getString(R.string.nurse_level_spe), "4");
        data.add(class1Nguse);
        data.add(class2Nguse);
        data.add(class3Nguse);
        data.add(classtSPeNguse);
        NomLandListDialog nomListDialog = NomLandListDialog.newInstance(getString(R.string.group), data, 1,
                tvNursingLevel.getText().toString());
        nomListDialog.show(this);
    }

    /**
     * Asks whether to take the details found for the ID number; the confirm button calls
     * onSureClick.
     */
    private void showSimpleDialog() {
        SimpleDialog dialog = SimpleDialog.newInstance(getString(R.string.tip), getString(R.string.tip_id_card_patient));
        dialog.show(this);
        dialog.setOnBtnClickListener(this);
    }

    /**
     * After 300 ms computes weight / (height in metres)², with height typed in centimetres: 170
     * and 65 give 65 / 2.89 ≈ 22.49 before format2Str. An empty or non-numeric field leaves the
     * previous BMI showing.
     */
    private void getBMI() {
        Flowable.timer(300, TimeUnit.MILLISECONDS).compose(bindToLifecycle()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Long>() {
            @Override
            public void accept(Long aLong) {
                String strWeight = etWeight.getText().toString();
                String strHeight = etHeight.getText().toString();
                if (ZDataTool.isNullString(strWeight) || ZDataTool.isNullString(strHeight))
                    return;
                double height;
                double weight;
                try {
                    height = Double.valueOf(strHeight) / 100;
                    weight = Double.valueOf(strWeight);
                } catch (NumberFormatException e) {
                    return;
                }
                double v = Math.pow(height, 2);
                mBmi = ZDataTool.format2Str(weight / v);
                if (!ZDataTool.isNullString(mBmi))
                    tvBmi.setText(mBmi);
            }
        });
    }

    /**
     * Sends the edit. categoryId, the hospitalization id and mobile are always set, and every
     * other field only when non-empty. Doctor, nurse and department are not part of this request.
     */
    private void updatePatient() {
        ZLog.e("AddPatientFragment", ">>>updatePatient");
        ZLog.e("AddPatientFragment", ">>>mBedNoID = " + mBedNoID);
        String strName = etName.getText().toString();
        String strHospitalNumber = etHospitalNumber.getText().toString();
        String strInDate = tvInDate.getText().toString();
        String strInDiagnosis = etInAssess.getText().toString();
        String strAddress = etAddress.getText().toString();
        UpdatePatientParams updatePatientParams = new UpdatePatientParams();
        if (!ZDataTool.isNullString(tvAge.getText().toString()))
            updatePatientParams.setAge(tvAge.getText().toString());
        if (!ZDataTool.isNullString(etAllergyHistory.getText().toString()))
            updatePatientParams.setAllergy(etAllergyHistory.getText().toString());
        updatePatientParams.setCategoryId(mCategoryId);
        if (!ZDataTool.isNullString(etComplication.getText().toString()))
            updatePatientParams.setComplication(etComplication.getText().toString());
        if (!ZDataTool.isNullString(strInDiagnosis))
            updatePatientParams.setDiagnosis(strInDiagnosis);
        if (!ZDataTool.isNullString(etHeight.getText().toString()))
            updatePatientParams.setHeight(etHeight.getText().toString());
        if (!ZDataTool.isNullString(strHospitalNumber))
            updatePatientParams.setHospitalNumber(strHospitalNumber);
        if (!ZDataTool.isNullString(strAddress))
            updatePatientParams.setAddress(strAddress);
        // ":00" adds seconds to the minute-precision time shown in the field.
        if (!ZDataTool.isNullString(strInDate))
            updatePatientParams.setHospitalTime(strInDate + ":00");
        updatePatientParams.setId(mHospitalizedId);
        updatePatientParams.setMobile(etPhone.getText().toString());
        if (!ZDataTool.isNullString(strName))
            updatePatientParams.setName(strName);
        if (!ZDataTool.isNullString(etWeight.getText().toString()))
            updatePatientParams.setWeight(etWeight.getText().toString());
        if (!ZDataTool.isNullString(mNursingLevelID))
            updatePatientParams.setNursingLevel(mNursingLevelID);
        if (!ZDataTool.isNullString(mBedNoID))
            updatePatientParams.setBedId(mBedNoID);
        if (!ZDataTool.isNullString(etIdCard.getText().toString()))
            updatePatientParams.setIdCard(etIdCard.getText().toString());
        if (!ZDataTool.isNullString(tvBirthdayTime.getText().toString()))
            updatePatientParams.setBirthdayTime(tvBirthdayTime.getText().toString());
        if (!ZDataTool.isNullString(tvSex.getText().toString()))
            updatePatientParams.setSex(tvSex.getText().toString());
        mPresenter.updatePatient(updatePatientParams);
    }

    /**
     * Builds the add request. Fresh random UUIDs become both the record id and the patient id, and
     * empty fields are left unset.
     */
    private void submitAddPatient() {
        String strIdCard = etIdCard.getText().toString();
        if (ZDataTool.isNullString(strIdCard)) {
            ZToast.show(getString(R.string.pls_enter_id_card));
            return;
        }
        String birthdayTime = tvBirthdayTime.getText().toString();
        String sectorId = String.valueOf(UUID.randomUUID());
        String patientId = String.valueOf(UUID.randomUUID());
        AddPatientParams patientParams = new AddPatientParams();
        patientParams.setId(sectorId);
        patientParams.setPatientId(patientId);
        String strAge = tvAge.getText().toString();
        if (!ZDataTool.isNullString(strAge))
            patientParams.setAge(strAge);
        String strAddress = etAddress.getText().toString();
        if (!ZDataTool.isNullString(strAddress)) {
            patientParams.setAddress(strAddress);
        }
        String strAllergy = etAllergyHistory.getText().toString();
        if (!ZDataTool.isNullString(strAllergy))
            patientParams.setAllergy(strAllergy);
        if (!ZDataTool.isNullString(mBedNoID))
            patientParams.setBedId(mBedNoID);
        if (!ZDataTool.isNullString(birthdayTime))
            patientParams.setBirthdayTime(birthdayTime);
        if (!ZDataTool.isNullString(mCategoryId))
            patientParams.setCategoryId(mCategoryId);
        String strComplication = etComplication.getText().toString();
        if (!ZDataTool.isNullString(strComplication))
            patientParams.setComplication(strComplication);
        String strInDiagnosis = etInAssess.getText().toString();
        if (!ZDataTool.isNullString(strInDiagnosis))
            patientParams.setDiagnosis(strInDiagnosis);
        if (!ZDataTool.isNullString(mDoctorID))
            patientParams.setDoctorId(mDoctorID);
        String strHeight = etHeight.getText().toString();
        if (!ZDataTool.isNullString(strHeight)) {
            patientParams.setHeight(strHeight);
        }
        String strHospitalNumber = etHospitalNumber.getText().toString();
        if (!ZDataTool.isNullString(strHospitalNumber))
            patientParams.setHospitalNumber(strHospitalNumber);
        // The field's text is only tested for emptiness; the value sent is mInDate, which has
        // seconds.
        if (!ZDataTool.isNullString(tvInDate.getText().toString()))
            patientParams.setHospitalTime(mInDate);
        if (!ZDataTool.isNullString(strIdCard))
            patientParams.setIdCard(strIdCard);
        String strPhone = etPhone.getText().toString();
        if (!ZDataTool.isNullString(strPhone))
            patientParams.setMobile(strPhone);
        String strName = etName.getText().toString();
        if (!ZDataTool.isNullString(strName))
            patientParams.setName(strName);
        if (!ZDataTool.isNullString(mNurseID))
            patientParams.setNurseId(mNurseID);
        if (!ZDataTool.isNullString(mNursingLevelID))
            patientParams.setNursingLevel(mNursingLevelID);
        if (!ZDataTool.isNullString(mDepartmentNetID)) {
            patientParams.setSectorId(mDepartmentNetID);
        }
        String strSex = tvSex.getText().toString();
        if (!ZDataTool.isNullString(strSex)) {
            patientParams.setSex(strSex);
        }
        String strWeight = etWeight.getText().toString();
        if (!ZDataTool.isNullString(strWeight)) {
            patientParams.setWeight(strWeight);
        }
        mPresenter.addPatient(patientParams);
    }

    /**
     * Acts only when the grant was for the camera (takePhoto). It then opens the same ID-front
     * capture as the scan icon, with quality models handled by CameraNativeHelper.
     */
    @Override
    public void onPermissionsSuccess() {
        if (takePhoto) {
            if (MainApplication.getInstance().hasACamera()) {
                Intent intent = new Intent(getActivity(), CameraActivity.class);
                intent.putExtra("outputFilePath",
                        ZFileTool.getSaveFile(getActivity().getApplication()).getAbsolutePath());
                intent.putExtra("nativeEnable", true);
                // 模型由CameraNativeHelper手动初始化和释放
                intent.putExtra("nativeEnableManual", true);
                intent.putExtra("contentType", "IDCardFront");
                startActivityForResult(intent, REQUEST_CODE_CAMERA);
            } else {
                ZToast.show(getString(R.string.no_camera));
            }
        }
        takePhoto = false;
    }

    @Override
    public void onPermissionsFail() {
        if (takePhoto) {
            ZToast.show(getString(R.string.no_camera_permission));
        }
        takePhoto = false;
    }

    /**
     * Dispatches the form's row clicks to pickers and dialogs, checking first that each one has
     * what it needs.
     */
    @OnClick({R.id.tv_get_id_card, R.id.ll_sex, R.id.ll_in_date, R.id.ll_department, R.id.ll_doctor, R.id.ll_nurse,
            R.id.tv_auto_create_id_card, R.id.ll_group, R.id.ll_bed_no, R.id.ll_birthday_time, R.id.ll_nursing_level, R.id.iv_scan})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_scan:
                // With camera permission the capture opens at once. Without it, takePhoto marks
                // the request so onPermissionsSuccess can open the camera after the grant.
                if (ZPermissionUtil.getInstance().isPermissions(getActivity(), Manifest.permission.CAMERA)) {
                    if (MainApplication.getInstance().hasACamera()) {
                        Intent intent = new Intent(getActivity(), CameraActivity.class);
                        intent.putExtra("outputFilePath",
                                ZFileTool.getSaveFile(getActivity().getApplication()).getAbsolutePath());
                        intent.putExtra("nativeEnable", true);
                        intent.putExtra("nativeEnableManual", true);
                        intent.putExtra("contentType", "IDCardFront");
                        startActivityForResult(intent, REQUEST_CODE_CAMERA);
                    } else {
                        ZToast.show(getString(R.string.no_camera));
                    }
                } else {
                    takePhoto = true;
                    ZPermissionUtil.getInstance().requestPermissions(getActivity(), this, Manifest.permission.CAMERA);
                }
                break;
            case R.id.tv_get_id_card://读取身份证
                readIdCard();
                break;
            case R.id.ll_bed_no:
                if (mBedList == null || mBedList.size() <= 0) {
                    ZToast.show(getString(R.string.keshi_no_bed));
                    return;
                }
                showBedNo();
                break;
            case R.id.ll_sex:
                showSex();
                break;
            case R.id.ll_group:
                showGroup(mCategoryList);
                break;
            // Requires sex and age text, but enableIdCard builds the number from the birthday
            // field, which the age watcher fills.
            case R.id.tv_auto_create_id_card:
                String sex = tvSex.getText().toString();
                if (ZDataTool.isNullString(sex)) {
                    showMessage(getString(R.string.pls_select_sex));
                    return;
                }
                String age = tvAge.getText().toString();
                if (ZDataTool.isNullString(age)) {
                    showMessage(getString(R.string.pls_enter_age));
                    return;
                }
                enableIdCard(sex);
                break;
            case R.id.ll_in_date:
                // Tagged TYPEINDATE so getTime stores the picked time in mInDate.
                ZDialogTool.showTimePicker2YMDhm(mActivity, tvInDate, TYPEINDATE, tvInDate.getText().toString());
                break;
            case R.id.ll_department:
                // The picked department arrives in getData because this fragment is the dialog's
                // data listener.
                mSelectPermissionsDialog = SelectDepartmentDialog.newInstance(mDepartmentNetID);
                mSelectPermissionsDialog.show(this);
                mSelectPermissionsDialog.addIDataListener(this);
                break;
            case R.id.ll_doctor:
                // Both the doctor and nurse rows need a department id and a loaded list before
                // their dialog can open.
                if(mDepartmentNetID == null){
                    showMessage(getString(R.string.pls_select_keshi));
                    return;
                }
                if (mDoctors == null) {
                    showMessage(getString(R.string.no_doctor));
                    return;
                }
                showDoctorOrNurse(DOCTOR);
                break;
            case R.id.ll_nurse:
                if(mDepartmentNetID == null){
                    showMessage(getString(R.string.pls_select_keshi));
                    return;
                }
                if (mNurses == null) {
                    showMessage(getString(R.string.no_nurse));
                    return;
                }
                showDoctorOrNurse(NURSE);
                break;
            case R.id.ll_birthday_time:
                // Any tag other than TYPEINDATE, here 999, makes getTime treat the event as a
                // birthday and recompute the age.
                ZDialogTool.showTimeYMD(mActivity, tvBirthdayTime, true, 999,
                        tvBirthdayTime.getText().toString());
                break;
            case R.id.ll_nursing_level:
                showNursingLevel();
                break;
            default:
                break;
        }
    }

    /**
     * Only a successful camera result with data is handled. The content type chooses the card
     * side, and the image is read from the file path given by ZFileTool.getSaveFile.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_CAMERA) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                String contentType = data.getStringExtra("contentType");
                String filePath = ZFileTool.getSaveFile(mActivity.getApplicationContext()).getAbsolutePath();
                if (!TextUtils.isEmpty(contentType)) {
                    if ("IDCardFront".equals(contentType)) {
                        recIDCard("front", filePath);
                    } else if ("IDCardBack".equals(contentType)) {
                        recIDCard("back", filePath);
                    }
                }
            }
        }
    }

    /**
     * Recognizes the card image with direction detection on and quality set to 20, then fills ID
     * number, address, name and sex. Setting the ID text starts the watcher's lookup, which here
     * can show the confirm dialog because isNeedData is still true.
     */
    private void recIDCard(String idCardSide, String filePath) {
        IDCardParams param = new IDCardParams();
        param.setImageFile(new File(filePath));
        param.setIdCardSide(idCardSide);
        param.setDetectDirection(true);
        param.setImageQuality(20);
        OCR.getInstance(mActivity).recognizeIDCard(param, new OnResultListener<IDCardResult>() {
            @Override
            public void onResult(IDCardResult result) {
                if (result != null) {
                    try {
                        etIdCard.setText("" + result.getIdNumber());
                        etAddress.setText("" + result.getAddress());
                        etName.setText("" + result.getName());
                        tvSex.setText("" + result.getGender());
                        String strBirthDay = "" + result.getBirthday();
                        if (TextUtils.isEmpty(strBirthDay))
                            return;
                        // Turns a YYYYMMDD birthday into YYYY-MM-DD; a shorter string throws and
                        // is caught below before the birthday and age are set.
                        String birthdayTime = strBirthDay.substring(0, 4) + "-" + strBirthDay.substring(4, 6)
                                + "-" + strBirthDay.substring(6, 8);
                        tvBirthdayTime.setText(birthdayTime);
                        int age = ZIdCardUtil.getAgeFromBirthTime(birthdayTime);
                        tvAge.setText(String.valueOf(age));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(OCRError error) {
                // Shows the OCR error message in an alert with an empty title.
                alertText("", error.getMessage());
            }
        });
    }

    /**
     * Reuses the single builder created in initView, setting title and message again each time,
     * and shows the alert through runOnUiThread.
     */
    private void alertText(final String title, final String message) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                alertDialog.setTitle(title)
                        .setMessage(message)
                        .setPositiveButton(getString(R.string.sure), null)
                        .show();
            }
        });
    }

    /**
     * 初始化重要数据
     */
    private void getBundle() {
        // Without arguments, mType stays 0 (add) and mHospitalizedId stays null.
        Bundle arguments = getArguments();
        if (arguments == null) return;
        mHospitalizedId = arguments.getString("hospitalizedId");
        mType = arguments.getInt("type");
    }

    /**
     * Mode 1 updates the existing record; any other mode adds a new one.
     */
    private void submitWho() {
        if (1 == mType) {
            updatePatient();
        } else {
            submitAddPatient();
        }
    }

    /**
     * Routes a list-dialog pick by its type: 0 category, 1 nursing level, 2 department, 12 doctor,
     * 13 nurse. Other types, such as the sex dialog's 6, are ignored here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDialogSelect(Event.NomListDialogEvent event) {
        switch (event.type) {
            case 0:
                String contentGroup = event.content;
                tvGroup.setText(contentGroup);
                mCategoryId = event.id;
                break;
            case 2:
                ChildrenEntity entity = event.entity;
                if (entity == null)
                    return;
                List<ChildrenEntity> children = entity.getChildren();
                String content = event.content;
                // The first pick is never appended. Picking A, then B, then leaf C gives "B" and
                // then "B-C" on the label while the user descends, and the leaf branch then
                // replaces the label with "C".
                if (mDepartmentCount > 0) {
                    if (mDepartmentCount == 1) {
                        mDepartmentName.append(content);
                    } else {
                        mDepartmentName.append("-").append(content);
                    }
                    if (!ZDataTool.isNullString(mDepartmentName.toString())) {
                        tvDepartment.setText(mDepartmentName.toString());
                    }
                }
                mDepartmentNetID = entity.getId();
                ChildrenEntity.AttributesBean attributes = entity.getAttributes();
                if (attributes != null) {
                    mDepartmentID = attributes.getInfoId();
                }
                mDepartmentCount++;
                // A department with children opens the next level. A leaf applies its cached
                // lists, requests fresh doctors, nurses and beds, and resets the drill-down state
                // for the next pick.
                if (children != null && children.size() > 0) {
                    showDepartment(children);
                } else {
                    if (!ZDataTool.isNullString(content)) {
                        tvDepartment.setText(content);
                    }
                    getCacheOtherList(entity);
                    getOrgAndBed();
                    mDepartmentCount = 0;
                    mDepartmentName = null;
                    mDepartmentName = new StringBuilder();
                }
                break;
            case 12:
                String doctorContent = event.content;
                mDoctorID = event.id;
                if (!ZDataTool.isNullString(doctorContent)) {
                    tvDoctor.setText(doctorContent);
                }
                break;
            case 13:
                String nurseContent = event.content;
                mNurseID = event.id;
                if (!ZDataTool.isNullString(nurseContent)) {
                    tvNurse.setText(nurseContent);
                }
                break;
            case 1:
                mNursingLevel = event.content;
                mNursingLevelID = event.id;
                if (!ZDataTool.isNullString(mNursingLevel)) {
                    tvNursingLevel.setText(mNursingLevel);
                }
                break;
        }
    }

    /**
     * Needs a connected reader. readCert runs in the subscriber, which is observed on the main
     * thread, and a non-null map is handed to the presenter to parse; a null map shows a read
     * error.
     */
    private void readIdCard() {
        if (!isConnect) {
            showMessage(getString(R.string.pls_connect_scanner));
            return;
        }
        tvGetIdCard.setText(R.string.scaning);
        Flowable.just(0).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())//指定下游在主线程接受
                .compose(bindToLifecycle()).subscribe(integer -> {
            Map<String, String> mapInfo = mClient.readCert();
            if (mapInfo != null) {
                try {
                    if (mPresenter != null)
                        mPresenter.getIdCardInfo(mapInfo);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                showMessage(getString(R.string.read_card_error));
            }
        });
    }

    /**
     * Code 0 shows the status icon, code -1 marks the read as failed and clears isBirthdaySelect,
     * and any other code fills the form. The name comes from index 1 only when the list has more
     * than two items, and the ID from index 6 only when it has at least seven; for example a
     * 7-item list fills both and a 2-item list fills neither.
     */
    @Override
    public void getIdCardStatus(int code, List<String> stringList) {
        if (code == 0) {
            ivStatus.setVisibility(View.VISIBLE);
        } else if (code == -1) {
            tvConnectStatus.setText(R.string.scan_failure);
            tvGetIdCard.setText(R.string.rescan);
            ivStatus.setImageResource(R.drawable.connect_fail);
            isBirthdaySelect = false;
        } else {
            if (stringList == null)
                return;
            int size = stringList.size();
            if (size > 2) {
                String name = stringList.get(1);
                if (!ZDataTool.isNullString(name))
                    etName.setText(name);
            }
            if (size >= 7) {
                String idCard = stringList.get(6);
                if (!ZDataTool.isNullString(idCard))
                    etIdCard.setText(idCard);
            }
            // Stops the lookup that the ID watcher is about to start from prompting the user.
            isNeedData = false;
            tvConnectStatus.setText(R.string.scan_success);
            tvGetIdCard.setText(R.string.rescan);
            ivStatus.setImageResource(R.drawable.connect_success);
        }
    }

    /**
     * Refreshes the doctors, nurses and beds for mDepartmentNetID; the loading dialog stays up
     * until getBedList runs.
     */
    private void getOrgAndBed() {
        ZLog.e("AddPatientFragment", ">>>getOrgAndBed");
        mPresenter.getOrgDirect(mDepartmentNetID, DOCTOR);
        mPresenter.getOrgDirect(mDepartmentNetID, NURSE);
        showLoading2();
        mPresenter.getBedList(mDepartmentNetID);
    }

    /**
     * Sticky, so a detail posted before this fragment registers in onResume is still delivered. It
     * sets mType from the event, requests the patient's department beds and copies each non-empty
     * field into the form. Setting the ID, height and weight texts fires their watchers, so BMI
     * may be recomputed from height and weight after 300 ms.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void getPatientDetailEntity(Event.PatientDetail entity) {
        ZLog.e("AddPatientFragment", ">>>getPatientDetailEntity");
        PatientDetailEntity bean = entity.entity;
        if (bean == null)
            return;
        String sectorOrgId = bean.getSectorOrgId();
        mCategoryId = bean.getCategoryId();
        mPresenter.getBedList(sectorOrgId);
        mType = entity.type;
        String realName = bean.getRealName();
        String mobile = bean.getMobile();
        String idcard = bean.getIdcard();
        String sex = bean.getSex();
        String age = bean.getAge();
        String height = bean.getHeight();
        String weight = bean.getWeight();
        String bmi = bean.getBmi();
        String hospitalNumber = bean.getHospitalNumber();
        String hospitalTime = bean.getHospitalTime();
        String doctorName = bean.getDoctorName();
        String nurseName = bean.getNurseName();
        String nursingLevel = bean.getNursingLevel();
        String categoryName = bean.getCategoryName();
        String sectorName = bean.getSectorName();
        String bedNo = bean.getBedNo();
        String bedId = bean.getBedId();
        ZLog.e("AddPatientFragment", ">>>bedId = " + bedId);
        String complication = bean.getComplication();
        String diagnosis = bean.getDiagnosis();
        String allergy = bean.getAllergy();
        String birthdayTime = bean.getBirthdayTime();
        String address = bean.getAddress();
        if (!ZDataTool.isNullString(address))
            etAddress.setText(address);
        if (!ZDataTool.isNullString(realName))
            etName.setText(realName);
        if (!ZDataTool.isNullString(mobile))
            etPhone.setText(mobile);
        if (!ZDataTool.isNullString(idcard)) {
            etIdCard.setText(idcard);
        }
        if (!ZDataTool.isNullString(sex)) {
            tvSex.setText(sex);
        }
        if (!ZDataTool.isNullString(age))
            tvAge.setText(age);
        if (!ZDataTool.isNullString(height))
            etHeight.setText(height);
        if (!ZDataTool.isNullString(bmi))
            tvBmi.setText(bmi);
        if (!ZDataTool.isNullString(hospitalNumber))
            etHospitalNumber.setText(hospitalNumber);
        if (!ZDataTool.isNullString(hospitalTime))
            tvInDate.setText(hospitalTime);
        if (!ZDataTool.isNullString(doctorName))
            tvDoctor.setText(doctorName);
        if (!ZDataTool.isNullString(nurseName))
            tvNurse.setText(nurseName);
        if (!ZDataTool.isNullString(nursingLevel)) {
            tvNursingLevel.setText(nursingLevel);
            // The id is derived from the label, so an unknown label leaves mNursingLevelID null.
            mNursingLevelID = getNursingLevelId(nursingLevel);
        }
        if (!ZDataTool.isNullString(categoryName)) {
            tvGroup.setText(categoryName);
        }
        if (!ZDataTool.isNullString(sectorName)) {
            tvDepartment.setText(sectorName);
        }
        // The bed is taken only when both its name and its id are present, so a half-filled bed
        // keeps the form's current choice.
        if (!ZDataTool.isNullString(bedNo) && !ZDataTool.isNullString(bedId)) {
            mBedNoID = bedId;
            tvBedNo.setText(bedNo);
        }
        if (!ZDataTool.isNullString(complication)) {
            etComplication.setText(complication);
        }
        if (!ZDataTool.isNullString(diagnosis)) {
            etInAssess.setText(diagnosis);
        }
        if (!ZDataTool.isNullString(allergy)) {
            etAllergyHistory.setText(allergy);
        }
        if (!ZDataTool.isNullString(weight)) {
            etWeight.setText(weight);
        }
        if (!ZDataTool.isNullString(birthdayTime))
            tvBirthdayTime.setText(birthdayTime);
    }

    /**
     * Reacts only outside edit mode. Focus moves to the birthday field, so the age field loses it
     * and the age watcher ignores the age set below. Any date event, including an admission date,
     * sets isBirthdaySelect.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getTime(Event.UpdateDate event) {
        if (mType != 1) {
            isBirthdaySelect = true;
            tvBirthdayTime.setFocusable(true);
            tvBirthdayTime.setFocusableInTouchMode(true);
            tvBirthdayTime.requestFocus();
            if (event.type == TYPEINDATE) {
                mInDate = event.time;
            } else {
                String birthdayTime = tvBirthdayTime.getText().toString();
                if (ZDataTool.isNullString(birthdayTime))
                    return;
                int age = ZIdCardUtil.getAgeFromBirthTime(birthdayTime);
                tvAge.setText(String.valueOf(age));
            }
        }
    }

    /**
     * Marks the bed as taken in the cache; a failure there is only logged. Then either asks the
     * workbench to refresh or posts the new patient's summary, with age 0 when empty, and closes
     * the activity in both cases.
     */
    @Override
    public void onAddSuccess(AddPatientParams params, BaseEntity entity, boolean b) {
        try {
            saveChildrenEntityCache(params);
        } catch (Exception e) {
            ZLog.e("zdw", e.toString());
        }
        if (b) {
            EventBus.getDefault().post(new Event.RefreshWorkbenchList());
        } else {
            EventBus.getDefault().
                    post(new AddPatientEvent(params.getName(), params.getSex(),
                            !TextUtils.isEmpty(params.getAge()) ? Integer.parseInt(params.getAge()) : 0,
                            tvBedNo.getText().toString(), params.getId(), params.getPatientId(), params));
        }
        mActivity.finish();
    }

    /**
     * Marks the bed at mBedIndex as occupied by the new patient, moves it to the slot from
     * getPosition and stores the cached entity again. The slot is computed before the bed is
     * marked, so the bed does not count itself.
     */
    private void saveChildrenEntityCache(AddPatientParams params) {
        BedEntity bedEntity = mBedList.get(mBedIndex);
        if (bedEntity == null)
            return;
        String bedName = bedEntity.getName();
        if (ZDataTool.isNullString(bedName))
            return;
        int size = mBedList.size();
        int position = getPosition(bedName, size);
        bedEntity.setIsOccupy(1);
        bedEntity.setPatientName(params.getName());
        mBedList.remove(mBedIndex);
        mBedList.add(position, bedEntity);
        ZCacheUtil.put("childrenEntity" + MainApplication.getInstance().getDoctorId(), mPatientCacheEntity);
    }

    /**
     * Returns the index of the last occupied bed whose number is lower than the new bed's number,
     * or 0 when there is none. Purely numeric names are compared as integers; other names are
     * compared by their first run of digits, so "A12" beats "A7". A name pair mixing the two kinds
     * is skipped. For example, with "3" at 0 and "5" at 1, "4" gives 0.
     */
    private int getPosition(String bedName, int size) {
        int position = 0;
        for (int i = 0; i < size; i++) {
            BedEntity bedEntity = mBedList.get(i);
            if (bedEntity == null)
                continue;
            if (bedEntity.getIsOccupy() == 1) {
                String currentBedName = bedEntity.getName();
                if (ZDataTool.isNullString(currentBedName))
                    continue;
                if (ZDataTool.isNumber(bedName)) {
                    if (ZDataTool.isNumber(currentBedName)) {
                        int currentBedNO = Integer.parseInt(bedName);
                        int bedNumber = Integer.parseInt(currentBedName);
                        if (currentBedNO > bedNumber) {
                            position = i;
                        }
                    }
                } else {
                    if (!ZDataTool.isNumber(currentBedName)) {
                        int currentBedNO = 0;
                        // 取床位名中间的数字部分进行比较
                        String regEx = "[^\\d]*([\\d]+)[^\\d]*.*";
                        Pattern pattern1 = Pattern.compile(regEx);
                        Matcher matcher1 = pattern1.matcher(bedName);
                        if (matcher1.find()) {
                            String group = matcher1.group(1);
                            currentBedNO = Integer.parseInt(group);
                        }
                        int bedNumber = 0;
                        Pattern pattern2 = Pattern.compile(regEx);
                        Matcher matcher2 = pattern2.matcher(currentBedName);
                        if (matcher2.find()) {
                            String group = matcher2.group(1);
                            bedNumber = Integer.parseInt(group);
                        }
                        if (currentBedNO > bedNumber) {
                            position = i;
                        }
                    }
                }
            }
        }
        return position;
    }

    @Override
    public void getHospitalDetails(PatientDetailIDEntity entity) {

    }

    /**
     * Asks the workbench to refresh and the patient view to change, without closing this screen.
     */
    @Override
    public void onUpDateSuccess(BaseEntity entity) {
        EventBus.getDefault().post(new Event.RefreshWorkbenchList());
        EventBus.getDefault().post(new Event.ChangePatient());
    }

    /**
     * An empty reply keeps the previous list. Only add mode preselects a category.
     */
    @Override
    public void getPatientCategory(List<PatientCategoryEntity> data) {
        if (data == null || data.size() == 0)
            return;
        mCategoryList = data;
        if (mType == 0) {
            setCategoryInfo(data);
        }
    }

    /**
     * Preselects the second category; with fewer than two categories nothing is chosen.
     */
    private void setCategoryInfo(List<PatientCategoryEntity> data) {
        if (data == null)
            return;
        if (data.size() > 1) {
            String content = data.get(1).getName();
            tvGroup.setText(content);
            mCategoryId = data.get(1).getId();
        }
    }

    /**
     * The pick returns to onDialogSelect as type 0.
     */
    private void showGroup(List<PatientCategoryEntity> data) {
        if (data == null || data.size() == 0)
            return;
        ArrayList<NomListDialogEntity> data1 = new ArrayList<>();
        for (PatientCategoryEntity entity : data) {
            if (entity == null)
                continue;
            NomListDialogEntity entity1 = new NomListDialogEntity();
            entity1.setName(entity.getName());
            entity1.setId(entity.getId());
            data1.add(entity1);
        }
        NomLandListDialog nomListDialog = NomLandListDialog.newInstance(ZUiUtils.getString(R.string.group), data1,
                0, tvGroup.getText().toString());
        nomListDialog.show(this);
    }

    /**
     * Skips the reply once after a reader fill (see isNeedData). In edit mode the entity is stored
     * but no dialog appears.
     */
    @Override
    public void getByIdCardData(ByIdCardEntity entity) {
        if (!isNeedData) {
            isNeedData = true;
            return;
        }
        mByIdCardEntity = entity;
        if (mType != 1) {
            showSimpleDialog();
        }
    }

    /**
     * Replaces the tree and the department id with the root returned for the org-type query made
     * in initView.
     */
    @Override
    public void getChildrenOrgs(ChildrenOrgEntity data) {
        mChildrenEntity = data.getChilrenOrg();
        mDepartmentNetID = mChildrenEntity.getId();
    }

    @Override
    public void getBedList(ArrayList<BedEntity> data) {
        ZLog.e("AddPatientFragment", ">>>getBedList");
        // Hides the loader before the empty check, so an empty reply still ends loading while the
        // previous list stays.
        hideLoading2();
        if (data == null || data.size() <= 0)
            return;
        mBedList = data;
        // Only add mode preselects the first free bed; the steps match getCacheOtherList.
        if (mType == 0) {
            mBedIndex = -1;
            for (int i = 0; i < mBedList.size(); i++) {
                if (1 != mBedList.get(i).getIsOccupy()) {
                    mBedIndex = i;
                    break;
                }
            }
            if (-1 != mBedIndex) {
                mBedNoID = mBedList.get(mBedIndex).getId();
                tvBedNo.setText(mBedList.get(mBedIndex).getName());
            } else {
                mBedNoID = "";
                tvBedNo.setText("");
            }
        }
    }

    /**
     * One Loading dialog is created lazily and reused for every request.
     */
    public void showLoading2() {
        if (mLoading == null) {
            mLoading = new Loading(getActivity());
        }
        mLoading.show();
    }

    public void hideLoading2() {
        if (mLoading != null && mLoading.isShowing()) {
            mLoading.dismiss();
        }
    }

    /**
     * An empty list keeps the previous one; otherwise its first entry becomes the default doctor
     * or nurse.
     */
    @Override
    public void getOrgDirect(List<OrgDirectEntity> data, int type) {
        if (data.size() > 0) {
            if (type == DOCTOR) {
                mDoctors = data;
                mDoctorID = mDoctors.get(0).getId();
                tvDoctor.setText(mDoctors.get(0).getName());
            } else if (type == NURSE) {
                mNurses = data;
                mNurseID = mNurses.get(0).getId();
                tvNurse.setText(mNurses.get(0).getName());
            }
        }
    }

    /**
     * Copies only the non-empty name and mobile from the lookup result.
     */
    @Override
    public void onSureClick() {
        if (mByIdCardEntity == null)
            return;
        String name = mByIdCardEntity.getName();
        String mobile = mByIdCardEntity.getMobile();
        if (!ZDataTool.isNullString(name))
            etName.setText(name);
        if (!ZDataTool.isNullString(mobile))
            etPhone.setText(mobile);
    }


    @Override
    public void onResume() {
        super.onResume();
        // initType runs on the first resume only, before the register below. Later resumes in add
        // mode only re-request permissions, which restarts the reader scan, so choices made on
        // screen are kept. Registering afterwards delivers the sticky patient detail on top of
        // what initType set.
        if (!isTypeInit) {
            isTypeInit = true;
            initType();
        } else if (mType != 1) {
            requestPermission();
        }
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Stops the scan and leaves the bus. Removing all sticky events means the patient detail is
     * not delivered again on the next resume, so edits made on screen are kept.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (mBleManager != null)
            mBleManager.cancelScan();
        EventBus.getDefault().unregister(this);
        EventBus.getDefault().removeAllStickyEvents();
    }

    /**
     * Disconnects the reader, destroys the BLE manager and releases the camera helper set up in
     * initView.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mClient != null)
            mClient.disconnectBt();
        if (mBleManager != null)
            mBleManager.destroy("");
        CameraNativeHelper.release();
    }

    /**
     * The reader's state sets isConnect, and with it whether readIdCard may run, and colors the
     * status label.
     */
    @Override
    public void onBtState(boolean state) {
        isConnect = state;
        if (state) {
            showMessage(getString(R.string.connect_id_card_success));
            tvConnectStatus.setText(R.string.connect_success);
            tvConnectStatus.setTextColor(ZUiUtils.getColor(R.color.color_1ABC9C));
        } else {
            showMessage(getString(R.string.connect_id_card_failure));
            tvConnectStatus.setText(R.string.no_connect);
            tvConnectStatus.setTextColor(ZUiUtils.getColor(R.color.color_cccccc));
        }
    }

    /**
     * Org id to tree node, filled by initMap and used to find a department's parent for its label.
     */
    Map<String, MemEntity> entityMap = new HashMap<>();

    /**
     * A department picked in SelectDepartmentDialog replaces the current one. The bed choice is
     * cleared, with index 0 and an empty id, until getBedList picks again, and doctors, nurses and
     * beds are fetched again.
     */
    @Override
    public void getData(MemEntity data) {
        if (data == null)
            return;
        mDepartmentNetID = data.getId();
        tvDepartment.setText(data.getName());
        mBedNoID = "";
        mBedIndex = 0;
        tvBedNo.setText("");
        getOrgAndBed();
    }
}
