/*
 * Drives an outpatient screen where a patient's details are filled in and a blood glucose or blood
 * pressure reading is submitted for them. Details come from typed input, a Bluetooth ID card
 * reader, a camera OCR scan of an ID card, or a lookup of an existing patient. The presenter calls
 * results back through the OutpatientView methods. A child fragment in fl_container1 takes the
 * reading, and it depends on two flags: bldType selects glucose (1) or pressure (2), and inputType
 * selects manual (1) or device (2). The card reader and the measuring device take turns on
 * Bluetooth: connecting one disconnects the other, and a finished card read reconnects the
 * measuring device.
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
import android.widget.FrameLayout;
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
import com.quaridor.Doctor.base.BaseFragment;
import com.quaridor.Doctor.event.Event;
import com.quaridor.Doctor.model.OutpatientModel;
import com.quaridor.Doctor.model.entity.AddPatientCacheEntity;
import com.quaridor.Doctor.model.entity.ByIdCardEntity;
import com.quaridor.Doctor.model.entity.ChildrenEntity;
import com.quaridor.Doctor.model.entity.IdCardNoEntity;
import com.quaridor.Doctor.model.entity.MemEntity;
import com.quaridor.Doctor.model.entity.NomListDialogEntity;
import com.quaridor.Doctor.model.entity.OrgDirectEntity;
import com.quaridor.Doctor.model.entity.OutpatientInfoEntity;
import com.quaridor.Doctor.model.entity.PatientCategoryEntity;
import com.quaridor.Doctor.model.entity.UserInfo;
import com.quaridor.Doctor.model.requestParms.AddOutpatientParams;
import com.quaridor.Doctor.presenter.OutpatientPresenter;
import com.quaridor.Doctor.ui.Interface.IBleScanListener;
import com.quaridor.Doctor.ui.Interface.IBleStateListener;
import com.quaridor.Doctor.ui.Interface.IDataListener;
import com.quaridor.Doctor.ui.Interface.IOnBtnClickListener;
import com.quaridor.Doctor.ui.Interface.IPermissionsListener;
import com.quaridor.Doctor.ui.dialog.NomLandListDialog;
import com.quaridor.Doctor.ui.dialog.SelectDepartmentDialog;
import com.quaridor.Doctor.ui.dialog.SimpleDialog;
import com.quaridor.Doctor.ui.dialog.ZToast;
import com.quaridor.Doctor.ui.fragment.pressure.BldPressureAutoFragment;
import com.quaridor.Doctor.ui.fragment.pressure.BldPressureManualFragment;
import com.quaridor.Doctor.ui.view.OutpatientView;
import com.quaridor.Doctor.utils.ZBleManager;
import com.quaridor.Doctor.utils.ZDataTool;
import com.quaridor.Doctor.utils.ZDialogTool;
import com.quaridor.Doctor.utils.ZFileTool;
import com.quaridor.Doctor.utils.ZFragmentTool;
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

import butterknife.BindView;
import butterknife.OnClick;
import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The implemented interfaces are the callback channels. OutpatientView receives presenter results,
 * IDataListener receives the department picked in SelectDepartmentDialog, IPermissionsListener
 * receives permission outcomes, IClientCallBack receives card reader connection state, and
 * IBleStateListener reports when Bluetooth has been switched on.
 */
public class OutpatientManageFragment extends BaseFragment<OutpatientPresenter> implements OutpatientView, IDataListener<MemEntity>, IPermissionsListener, IClientCallBack, IBleStateListener {
    @BindView(R.id.fl_container)
    FrameLayout flContainer;
    @BindView(R.id.tv_device)
    TextView tvDevice;
    @BindView(R.id.tv_bld_g)
    TextView tvBldG;
    @BindView(R.id.tv_bld_p)
    TextView tvBldP;
    @BindView(R.id.tv_get_id_card)
    TextView tvGetIdCard;
    @BindView(R.id.iv_status)
    ImageView ivStatus;
    @BindView(R.id.tv_connect_status)
    TextView tvConnectStatus;
    @BindView(R.id.et_id_card)
    EditText etIdCard;
    @BindView(R.id.tv_get_clear_patient)
    TextView tvGetClearPatient;
    @BindView(R.id.iv_scan)
    ImageView ivScan;
    @BindView(R.id.tv_auto_create_id_card)
    TextView tvAutoCreateIdCard;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.tv_sex)
    TextView tvSex;
    @BindView(R.id.et_age)
    EditText etAge;
    @BindView(R.id.tv_birthday_time_show)
    TextView tvBirthdayTimeShow;
    @BindView(R.id.tv_birthday_time)
    TextView tvBirthdayTime;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.tv_diagnosis)
    TextView tvDiagnosis;
    @BindView(R.id.et_height)
    EditText etHeight;
    @BindView(R.id.et_weight)
    EditText etWeight;
    @BindView(R.id.tv_phone_show)
    TextView tvPhoneShow;
    /**
     * Kind of reading: 1 is glucose, 2 is pressure. It starts at 1 so that it matches the glucose
     * device fragment that initView shows first.
     */
    private int bldType = 1;
    /**
     * Input mode: 1 is manual entry, 2 is a device. It starts at 2, the device mode, to match the
     * initial ControlFragment.
     */
    private int inputType = 2;
    private AlertDialog.Builder alertDialog;
    /**
     * Request code for the OCR camera activity; onActivityResult compares against it.
     */
    private static final int REQUEST_CODE_CAMERA = 102;
    private ZBleManager mBleManager;
    /**
     * True while the card reader is connected. It is set by connectBle and onBtState, and it gates
     * both reading a card and making a new connection attempt.
     */
    private boolean isConnectIdCard = false;
    private boolean isBirthdaySelect = false;
    /**
     * Bluetooth address of the last card reader found by scanning or passed in by a child;
     * readIdCard reuses it to reconnect.
     */
    private String mIdCardMac;
    private boolean isNeedData = true;
    private BldPressureAutoFragment mAutoFragment;
    private BldSerialPortFragment mBldSerialPortFragment;
    private BldPressureManualFragment mManualFragment;
    private BldSerialPortG35Fragment mSerialPortG35Fragment;
    private BtReaderClient mClient;
    private ControlFragment mControlFragment;
    private BgManualFragment mBgManualFragment;
    private UserInfo mUserInfo;
    private List<PatientCategoryEntity> mCategoryList;
    /**
     * Set in onPause and cleared in onStart and setPatientData. onResume resets the form only
     * while it is still true.
     */
    private boolean canClear;
    /**
     * Marks that the pending permission request was for the camera, so that only a camera denial
     * shows a toast.
     */
    private boolean takePhoto;
    private ByIdCardEntity mByIdCardEntity;
    /**
     * Becomes 1 once setPatientData loads an existing patient. From then on, ID lookups no longer
     * prompt to copy the name and phone.
     */
    private int mType = 0;
    private ChildrenEntity mChildrenEntity;
    private List<OrgDirectEntity> mDoctors;
    private String mCategoryId;
    /**
     * Sector id sent with submissions. mDepartmentNetID, by contrast, is the org id used to open
     * the department dialog and to load doctors.
     */
    private String mDepartmentID;
    /**
     * Category code passed to getOrgDirect and compared in its callback, so that only doctor lists
     * replace mDoctors.
     */
    private final int DOCTOR = 2;
    private String mDoctorID;
    private String mDepartmentNetID;
    private AddPatientCacheEntity mPatientCacheEntity;
    /**
     * Flat index of the org tree built by initMap, keyed by node id. It is used to find an org's
     * parent when building the department label.
     */
    Map<String, MemEntity> entityMap = new HashMap<>();
    @BindView(R.id.ll_department)
    LinearLayout llDepartment;
    @BindView(R.id.tv_department)
    TextView tvDepartment;
    @BindView(R.id.tv_department_show)
    TextView tvDepartmentShow;
    @BindView(R.id.ll_birthday_time)
    LinearLayout llBirthdayTime;
    @BindView(R.id.tv_doctor)
    TextView tvDoctor;
    @BindView(R.id.tv_doctor_show)
    TextView tvDoctorShow;
    @BindView(R.id.ll_doctor)
    LinearLayout llDoctor;
    @BindView(R.id.ll_sex)
    LinearLayout llSex;
    @BindView(R.id.tv_name_show)
    TextView tvNameShow;
    @BindView(R.id.tv_id_card_show)
    TextView tvIdCardShow;
    @BindView(R.id.ll_id_card)
    LinearLayout llIdCard;
    @BindView(R.id.view1)
    View view1;
    @BindView(R.id.ll_diagnosis)
    LinearLayout llDiagnosis;
    @BindView(R.id.tv_input)
    TextView tvInput;
    @BindView(R.id.ll_bld_g)
    LinearLayout llBldG;
    @BindView(R.id.ll_bld_p)
    LinearLayout llBldP;
    @BindView(R.id.fl_id_card)
    FrameLayout flIdcard;
    @BindView(R.id.iv_in_date)
    ImageView ivInDate;
    private SelectDepartmentDialog mSelectPermissionsDialog;

    public static OutpatientManageFragment newInstance() {
        return new OutpatientManageFragment();
    }

    /**
     * Posts to the UI thread, so it can be called from any thread, such as the OCR error callback.
     * It reuses the one builder created in initView, so it must not run before initView.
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

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_outpatient_manage;
    }

    @Override
    protected void initView(View view) {
        // The presenter must be set first, because the very next call and initData both go through
        // mPresenter.
        setPresenter(new OutpatientPresenter(new OutpatientModel(), this));
        mPresenter.getPatientCategory();
        mUserInfo = MainApplication.getInstance().getUserInfo();
        ivScan.setVisibility(View.VISIBLE);
        // Shows the glucose device fragment to match the default bldType 1 and inputType 2.
        initBgFragment();
        initListener();
        //初始化
        alertDialog = new AlertDialog.Builder(mActivity);
        // 初始化本地质量控制模型,释放代码在onDestory中
        // 调用身份证扫描必须加上 intent.putExtra(CameraActivity.KEY_NATIVE_MANUAL, true); 关闭自动初始化和释放本地模型
        CameraNativeHelper.init(mActivity, OCR.getInstance(mActivity).getLicense(),
                new CameraNativeHelper.CameraNativeInitCallback() {
                    @Override
                    public void onError(int errorCode, Throwable e) {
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
        // Checks location permission and then sets up Bluetooth and starts scanning for the card
        // reader.
        requestPermission();
        llIdCard.setVisibility(View.VISIBLE);
        tvAutoCreateIdCard.setVisibility(View.VISIBLE);
        ZTimeTool.getCurrentDateTime("yyyy-MM-dd HH:mm");
        initData();
    }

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

                // Runs on every edit. An empty field brings back the button that generates an ID
                // number from sex and birthday.
                final String idCardNo = etIdCard.getText().toString();
                if (ZDataTool.isNullString(idCardNo)) {
                    tvAutoCreateIdCard.setVisibility(View.VISIBLE);
                } else {
                    tvAutoCreateIdCard.setVisibility(View.GONE);
                }

                // Each edit schedules its own parse 200 ms later on the main thread. The timer is
                // tied to the fragment lifecycle, so it is dropped if the fragment ends first.
                Flowable.timer(200, TimeUnit.MILLISECONDS)
                        .distinct()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .compose(bindToLifecycle())
                        .subscribe(l -> {
                            // A null result means the text is not a parseable ID number yet, so
                            // partial input does nothing.
                            IdCardNoEntity idCardNoEntity = ZIdCardUtil.parseCertificateNo(idCardNo);
                            if (idCardNoEntity == null) {
                                return;
                            }
                            // Looks up an existing patient by this number; the answer comes back
                            // in getByIdCardData. Sex, birthday and age are then filled from the
                            // number itself.
                            mPresenter.byIdcard(idCardNo);
                            String sex = idCardNoEntity.getSex();
                            if (!ZDataTool.isNullString(sex)) {
                                tvSex.setText(sex);
                            }
                            String birthdayTime = idCardNoEntity.getBirthdayTime();
                            if (!ZDataTool.isNullString(birthdayTime)) {
                                tvBirthdayTime.setText(birthdayTime);
                            }

                            etAge.setText(String.valueOf(idCardNoEntity.getAge()));
                        });

            }
        });
        // Validates only when focus leaves a non-empty field. An invalid number shows a message
        // but stays in the field, and a validator exception is only logged.
        etIdCard.setOnFocusChangeListener((v, hasFocus) -> {
            if (!hasFocus) {
                if (etIdCard == null) {
                    return;
                }
                String s = etIdCard.getText().toString();
                if (ZDataTool.isNullString(s)) {
                    return;
                }
                try {
                    if (!ZRegTool.validateIdCard(s)) {
                        showMessage(getString(R.string.invalid_id_card));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void initBgFragment() {
        // Creates a new device-mode glucose fragment each time it is called and places it in
        // fl_container1.
        mControlFragment = ControlFragment.newInstance(2, "", "", "", false, 0);
        ZFragmentTool.showChildFragment(this, mControlFragment, R.id.fl_container1);
    }

    private void initBpFragment() {
        // Device-mode blood pressure counterpart of initBgFragment, using the same container.
        mAutoFragment = new BldPressureAutoFragment();
        ZFragmentTool.showChildFragment(this, mAutoFragment, R.id.fl_container1);
    }

    //隐藏血糖
    private void hideBgFragment() {
        ZFragmentTool.removeChildFragment(this, mControlFragment);
    }

    //隐藏血压
    private void hideBpFragment() {
        ZFragmentTool.removeChildFragment(this, mAutoFragment);
    }

    /**
     * 请求定位权限
     */
    private void requestPermission() {
        String[] permissions = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
        if (ZPermissionUtil.getInstance().isPermissions(mActivity, permissions[0]) && ZPermissionUtil.getInstance().isPermissions(mActivity, permissions[1])) {
            initBleSetting();
        } else {
            ZPermissionUtil.getInstance().requestPermissions(mActivity, this, permissions);
        }
    }

    private void initBleSetting() {
        // A new reader client is created on every call, and this fragment is registered to receive
        // its connection state.
        mClient = new BtReaderClient(mActivity);
        mClient.setCallBack(this);

        mBleManager = ZBleManager.getInstance();
        mBleManager.initBle(mActivity);
        if (mBleManager.isSupportBle()) {
            if (!mBleManager.isBlueOpen()) {
                // If Bluetooth is off, it asks to switch it on. onBleOpen then calls
                // requestPermission again, which comes back here and starts the scan.
                mBleManager.openBluetooth(this);
            } else {
                bleScan();
            }
        } else {
            showMessage(getString(R.string.no_zhichi_bluetooth));
        }
    }

    private void bleScan() {
        // Every time a scan stops, onScanStop starts a new one, so scanning runs until onPause
        // calls cancelScan.
        mBleManager.scan(new IBleScanListener() {
            @Override
            public void onScanStarted() {
                ZLog.e("zdw", "onScanStarted-------");
            }

            @Override
            public void onScanStop() {
                //循环扫描
                bleScan();
            }

            @Override
            public void onDeviceFounded(SearchResult result) {
                if (result == null) {
                    return;
                }
                String name = result.getName();
                if (ZDataTool.isNullString(name)) {
                    return;
                }
                // Only devices whose name contains INVS300, in upper or lower case, count as the
                // card reader. The measuring device is disconnected before the reader is
                // connected.
                if (name.contains("INVS300") || name.contains("invs300")) {
                    mIdCardMac = result.getAddress();
                    ZLog.e("zdw", "result=" + name + mIdCardMac);
                    if (!isConnectIdCard) {
                        disconnectBsBp();
                        connectBle(mIdCardMac);
                    }
                }
            }

            @Override
            public void onScanCanceled() {

            }
        });
    }

    /**
     * Entry for child fragments that already know the reader's address. It follows the same rule
     * as a scan hit: it does nothing while connected, and otherwise it frees the measuring device
     * and then connects.
     */
    public void connectFromChild(String address) {
        this.mIdCardMac = address;
        ZLog.e(isConnectIdCard);
        if (!isConnectIdCard) {
            disconnectBsBp();
            connectBle(mIdCardMac);
        }
    }

    private void connectBle(String address) {
        // Waits one second and then calls connectBt on the main thread. The boolean result sets
        // isConnectIdCard and the status text; a failure also shows a message.
        Flowable.timer(1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(
                        aa -> {
                            boolean re = mClient.connectBt(address);
                            if (!re) {
                                isConnectIdCard = false;
                                showMessage(getString(R.string.connect_id_card_failure));
                                ZLog.e();
                                tvConnectStatus.setText(R.string.no_connect);
                                tvConnectStatus.setTextColor(ZUiUtils.getColor(R.color.color_cccccc));
                            } else {
                                isConnectIdCard = true;
                                showMessage(getString(R.string.connect_id_card_success));
                                tvConnectStatus.setText(R.string.connected_put_id_card);
                            }
                        }
                );
    }

    /**
     * Acts only in device mode, and only for the current reading kind. A missing fragment ends the
     * method without touching the other kind.
     */
    private void disconnectBsBp() {
        //停止血糖
        if (bldType == 1 && inputType == 2) {
            if (mControlFragment == null) {
                return;
            }
            mControlFragment.disConnectDevice();
        }

        //停止血压
        if (bldType == 2 && inputType == 2) {
            if (mAutoFragment == null) {
                return;
            }
            mAutoFragment.disConnectDevice();
        }

    }

    /**
     * Mirror of disconnectBsBp. It reconnects the current device fragment after the card reader is
     * released or lost.
     */
    private void initBleSettingBsBp() {
        //连接血糖
        if (bldType == 1 && inputType == 2) {
            if (mControlFragment == null) {
                return;
            }
            mControlFragment.initConnectDevice();
        }

        //连接血压
        if (bldType == 2 && inputType == 2) {
            if (mAutoFragment == null) {
                return;
            }
            mAutoFragment.initConnectDevice();
        }

    }

    private void initData() {
        if (mUserInfo == null) {
            return;
        }
        String sdf2 = MainApplication.getInstance().getDoctorId();
        // The org tree is cached as JSON under "mem" plus the doctor id. When that cache is empty,
        // the tree is fetched instead and handled in getMemInfo.
        String mems = ZCacheUtil.get("mem" + sdf2);
        if (!ZDataTool.isNullString(mems)) {
            try {
                Gson gson = new Gson();
                List<MemEntity> memEntities = gson.fromJson(mems, new TypeToken<List<MemEntity>>() {
                }.getType());
                if (memEntities != null) {
                    initMap(memEntities);
                    if (entityMap.size() > 0) {
                        String s;
                        // Builds the department label. If the user's org has a parent of type "3",
                        // the label becomes "parent name > org name"; for example, parent "Ward"
                        // and org "Bed 2" give "Ward > Bed 2". Otherwise only the org name is
                        // shown. Any exception skips setting the label.
                        if (entityMap.get(mUserInfo.getBizOrgId()) != null) {
                            if (!TextUtils.isEmpty(entityMap.get(entityMap.get(mUserInfo.getBizOrgId()).getParentId()).getType()) && entityMap.get(entityMap.get(mUserInfo.getBizOrgId()).getParentId()).getType().equals("3")) {
                                String name = entityMap.get(entityMap.get(mUserInfo.getBizOrgId()).getParentId()).getName();
                                s = String.format("%s > %s", name, mUserInfo.getBizOrgName());
                            } else {
                                s = mUserInfo.getBizOrgName();
                            }
                        } else {
                            s = mUserInfo.getBizOrgName();
                        }
                        tvDepartment.setText(s);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            mPresenter.getMem();
        }

        // These run whether or not the cache was present. They set default department ids, apply
        // cached defaults, and request the doctor list.
        mDepartmentNetID = mUserInfo.getBizOrgId();
        mDepartmentID = mUserInfo.getSectorId();
        readCache();
        mPresenter.getOrgDirect(mDepartmentNetID, DOCTOR);
        showLoading();
    }

    /**
     * Depth-first walk that adds every node and its descendants to entityMap. A node whose id is
     * already there replaces the earlier entry, and a null child list ends that branch.
     */
    private void initMap(List<MemEntity> mems) {
        if (mems == null) {
            return;
        }
        for (int i = 0; i < mems.size(); i++) {
            entityMap.put(mems.get(i).getId(), mems.get(i));
            List<MemEntity> children = mems.get(i).getChildren();
            initMap(children);
        }
    }

    private void readCache() {
        // Cached defaults are stored per doctor under "childrenEntity" plus the doctor id. They
        // give the category list and the sector tree used to choose the default doctor list.
        mPatientCacheEntity = ZCacheUtil.get("childrenEntity" + mUserInfo.getDoctorId(), AddPatientCacheEntity.class);
        if (mPatientCacheEntity == null) {
            return;
        }
        mCategoryList = mPatientCacheEntity.getCategoryList();
        setCategoryInfo(mCategoryList);

        mChildrenEntity = mPatientCacheEntity.getSectorList();
        if (mChildrenEntity == null) {
            return;
        }
        UserInfo.UserBean user = mUserInfo.getUser();
        if (user == null) {
            return;
        }
        String username = user.getRealName();

        List<ChildrenEntity> children = mChildrenEntity.getChildren();
        if (children == null) {
            return;
        }
        // A sector with no children supplies its own doctor list. Otherwise each child whose text
        // equals the user's real name supplies it, so if several match, the last one wins.
        int size = children.size();
        if (size == 0) {
            getCacheOtherList(mChildrenEntity);
        }
        for (int i = 0; i < children.size(); i++) {
            ChildrenEntity entity = children.get(i);
            if (entity == null) {
                continue;
            }
            String text = entity.getText();
            if (ZDataTool.isNullString(text)) {
                continue;
            }
            if (username.equals(text)) {
                getCacheOtherList(entity);
            }
        }
    }

    /**
     * Stores the entity's doctor list. If the entity is the user's own sector, the user is
     * preselected as doctor; otherwise the first listed doctor is. A null list leaves the
     * selection unchanged.
     */
    private void getCacheOtherList(ChildrenEntity entity) {
        mDoctors = entity.getDoctorList();
        if (mDoctors == null) {
            return;
        }
        if (mUserInfo.getSectorOrgId().equals(entity.getId())) {
            mDoctorID = mUserInfo.getDoctorId();
            tvDoctor.setText(mUserInfo.getUser().getRealName());

        } else if (!mDoctors.isEmpty()) {
            mDoctorID = mDoctors.get(0).getId();
            tvDoctor.setText(mDoctors.get(0).getName());
        }
    }

    //设置适应症信息
    private void setCategoryInfo(List<PatientCategoryEntity> list) {
        if (list == null) {
            return;
        }
        // The default category is the second entry, so a list with fewer than two entries sets
        // nothing. For example, [A, B, C] selects B.
        if (list.size() <= 1) {
            return;
        }
        PatientCategoryEntity patientCategoryEntity = list.get(1);
        tvDiagnosis.setText(patientCategoryEntity.getName());
        mCategoryId = patientCategoryEntity.getId();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Marks the form for reset if the fragment resumes. Scanning is cancelled here, which also
        // stops the restart loop in onScanStop.
        canClear = true;
        //取消扫描
        if (mBleManager != null) {
            mBleManager.cancelScan();
        }
    }

    @OnClick({R.id.tv_get_clear_patient, R.id.iv_scan, R.id.tv_auto_create_id_card, R.id.tv_get_id_card, R.id.tv_bld_g, R.id.tv_bld_p, R.id.ll_birthday_time, R.id.ll_department, R.id.ll_doctor, R.id.ll_sex, R.id.tv_device, R.id.ll_diagnosis, R.id.ll_bld_g, R.id.ll_bld_p, R.id.tv_input})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.tv_input:
                changeInput(1);
                break;
            case R.id.tv_get_clear_patient:
                ZUiUtils.showDialogWithMethod(getString(R.string.clear_patient_info), mActivity, (dialog, which) -> clearPatientInfo());
                break;
            case R.id.ll_bld_g:
                changeBleBP(1);
                break;
            case R.id.ll_bld_p:
                changeBleBP(2);
                break;
            case R.id.iv_scan:
                // The camera is used only when permission is already granted and the device has a
                // camera. A missing permission is requested and marked with takePhoto, so that a
                // denial can show a toast.
                if (ZPermissionUtil.getInstance().isPermissions(getActivity(), Manifest.permission.CAMERA)) {
                    if (!MainApplication.getInstance().hasACamera()) {
                        ZToast.show(getString(R.string.no_camera));
                        return;
                    }
                    Intent intent = new Intent(getActivity(), CameraActivity.class);
                    intent.putExtra("outputFilePath",
                            ZFileTool.getSaveFile(getActivity().getApplication()).getAbsolutePath());
                    intent.putExtra("nativeEnable",
                            true);
                    // KEY_NATIVE_MANUAL设置了之后CameraActivity中不再自动初始化和释放模型
                    // 请手动使用CameraNativeHelper初始化和释放模型
                    intent.putExtra("nativeEnableManual",
                            true);
                    intent.putExtra("contentType", "IDCardFront");
                    // The result comes back in onActivityResult, which reads the image from the
                    // same ZFileTool path.
                    startActivityForResult(intent, REQUEST_CODE_CAMERA);
                } else {
                    takePhoto = true;
                    ZPermissionUtil.getInstance().requestPermissions(getActivity(), this, Manifest.permission.CAMERA);
                }
                break;
            case R.id.ll_birthday_time:
                ZDialogTool.showTimeYMD(mActivity, tvBirthdayTime, true, 999, tvBirthdayTime.getText().toString());
                break;
            case R.id.tv_device:
                changeInput(2);
                break;
            case R.id.tv_auto_create_id_card:
                // Generating an ID number needs both sex and age to be filled in first. The
                // birthday text is read inside enableIdCard.
                String sex = tvSex.getText().toString();
                if (ZDataTool.isNullString(sex)) {
                    showMessage(getString(R.string.pls_select_sex));
                    return;
                }
                String age = etAge.getText().toString();
                if (ZDataTool.isNullString(age)) {
                    showMessage(getString(R.string.pls_enter_age));
                    return;
                }
                enableIdCard(sex);
                break;
            case R.id.tv_get_id_card:
                readIdCard();
                break;
            case R.id.ll_department:
                // The dialog opens on the current org id. The picked department comes back through
                // getData.
                mSelectPermissionsDialog = SelectDepartmentDialog.newInstance(mDepartmentNetID);
                mSelectPermissionsDialog.show(this);
                mSelectPermissionsDialog.addIDataListener(this);
                break;
            case R.id.ll_doctor:
                // Doctor choice needs a department id and a loaded doctor list.
                if (mDepartmentNetID == null) {
                    showMessage(getString(R.string.pls_select_keshi));
                    return;
                }
                if (mDoctors == null) {
                    showMessage(getString(R.string.no_doctor));
                    return;
                }
                showDoctorOrNurse(DOCTOR);
                break;
            case R.id.ll_diagnosis:
                showGroup(mCategoryList);
                break;
            case R.id.ll_sex:
                showSex();
                break;
        }
    }

    /**
     * Converts the shown birthday from yyyy-MM-dd to yyyyMMdd, for example 1990-01-02 to 19900102,
     * and builds a number from that and the sex. It only fills an empty field; the fill then fires
     * the TextWatcher lookup.
     */
    private void enableIdCard(String mSex) {
        String birthdayTime = tvBirthdayTime.getText().toString();
        birthdayTime = ZTimeTool.stringFormat(birthdayTime, "yyyy-MM-dd", "yyyyMMdd");
        if (ZDataTool.isNullString(birthdayTime)) {
            return;
        }
        String idCard = ZIdCardUtil.getBirthID(birthdayTime, mSex);
        if (!ZDataTool.isNullString(idCard)) {
            if (ZDataTool.isNullString(etIdCard.getText().toString())) {
                etIdCard.setText(idCard);
            }
        }

    }

    /**
     * bldType为1是血糖
     *
     * @param type 1手动输入，2设备输入
     */
    private void changeInput(int type) {
        // Choosing the mode that is already active does nothing. This check also makes the
        // changeInput(2) that follows changeBleBP a no-op.
        if (inputType == type) {
            return;
        }
        inputType = type;
        //蓝牙血糖
        if (bldType == 1) {
            if (type == 1) {
                tvInput.setBackgroundColor(ZUiUtils.getColor(R.color.white));
                tvDevice.setBackgroundColor(ZUiUtils.getColor(R.color.color_f4f4f4));
                // Manual mode removes the device fragment, restarts the card reader scan, and
                // shows a new manual fragment in the same container.
                hideBgFragment();
                if (mBleManager != null) {
                    bleScan();
                }
                mBgManualFragment = new BgManualFragment();
                ZFragmentTool.showChildFragment(this, mBgManualFragment, R.id.fl_container1);
            } else {
                tvInput.setBackgroundColor(ZUiUtils.getColor(R.color.color_f4f4f4));
                tvDevice.setBackgroundColor(ZUiUtils.getColor(R.color.white));
                initBgFragment();
            }
        } else {
            //蓝牙血压
            if (type == 1) {
                tvInput.setBackgroundColor(ZUiUtils.getColor(R.color.white));
                tvDevice.setBackgroundColor(ZUiUtils.getColor(R.color.color_f4f4f4));
                if (mBleManager != null) {
                    bleScan();
                }
                hideBpFragment();
                mManualFragment = new BldPressureManualFragment();
                ZFragmentTool.showChildFragment(this, mManualFragment, R.id.fl_container1);
            } else {
                tvInput.setBackgroundColor(ZUiUtils.getColor(R.color.color_f4f4f4));
                tvDevice.setBackgroundColor(ZUiUtils.getColor(R.color.white));
                initBpFragment();
            }
        }
    }

    /**
     * @param type 1表示血糖，2血压
     */
    private void changeBleBP(int type) {
        // Switching to another reading kind always goes back to device mode: it resets inputType
        // and the tab colours, then shows a new device fragment for that kind.
        if (bldType == type) {
            return;
        }
        bldType = type;
        inputType = 2;
        tvInput.setBackgroundColor(ZUiUtils.getColor(R.color.color_f4f4f4));
        tvDevice.setBackgroundColor(ZUiUtils.getColor(R.color.white));
        //蓝牙血糖
        if (bldType == 1) {
            llBldG.setBackgroundColor(ZUiUtils.getColor(R.color.colorPrimary));

            tvBldG.setTextColor(ZUiUtils.getColor(R.color.white));
            llBldP.setBackgroundColor(ZUiUtils.getColor(R.color.color_f4f4f4));

            tvBldP.setTextColor(ZUiUtils.getColor(R.color.color_333333));
            initBgFragment();
        } else {
            llBldG.setBackgroundColor(ZUiUtils.getColor(R.color.color_f4f4f4));

            tvBldG.setTextColor(ZUiUtils.getColor(R.color.color_333333));
            llBldP.setBackgroundColor(ZUiUtils.getColor(R.color.colorPrimary));

            tvBldP.setTextColor(ZUiUtils.getColor(R.color.white));
            initBpFragment();
        }
    }

    /**
     * Offers two options, each with an id, in a dialog of type 6. Only the picked name is written
     * to the sex field; the ids are not kept.
     */
    private void showSex() {
        ArrayList<NomListDialogEntity> list = new ArrayList<>();

        NomListDialogEntity male = new NomListDialogEntity();
        male.setName(getString(R.string.man));
        male.setId("2");
        list.add(male);

        NomListDialogEntity female = new NomListDialogEntity();
        female.setName(getString(R.string.women));
        female.setId("1");
        list.add(female);

        NomLandListDialog mNomLandListDialog = NomLandListDialog.newInstance(getString(R.string.sex), list, 6, tvSex.getText().toString());
        mNomLandListDialog.show(this);
        mNomLandListDialog.addIDataListener(nomListDialogEntity -> {
            if (nomListDialogEntity == null) {
                return;
            }
            String sex = nomListDialogEntity.getName();
            if (ZDataTool.isNullString(sex)) {
                return;
            }
            tvSex.setText(sex);
        });
    }

    /**
     * Resets only the patient fields, with the birthday set back to 1970-01-01. Diagnosis,
     * department and doctor stay as they are. Clearing the ID field also fires the TextWatcher,
     * which shows the generate button again.
     */
    private void clearPatientInfo() {
        etAge.setText("");
        etIdCard.setText("");
        etName.setText("");
        etPhone.setText("");
        etHeight.setText("");
        etWeight.setText("");
        tvBirthdayTime.setText("1970-01-01");
        tvSex.setText("");
    }

    private void readIdCard() {
        // When not connected, it tries again with the last known reader address and restarts
        // scanning, but it does not read.
        if (!isConnectIdCard) {
            showMessage(getString(R.string.pls_connect_scanner));
            if (mIdCardMac != null) {
                connectBle(mIdCardMac);
            }
            if (mBleManager != null) {
                mBleManager.cancelScan();
                bleScan();
            }
            return;
        }
        tvGetIdCard.setText(R.string.scaning);
        // readCert runs on an io thread and its result is handled on the main thread. The
        // presenter reports the outcome through getIdCardStatus.
        Flowable.just(0)
                .map(a -> {
                    List<Map> read = new ArrayList<>();
                    read.add(mClient.readCert());
                    return read;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(read -> {
                    Map m = read.get(0);
                    if (m != null) {
                        try {
                            if (mPresenter != null) {
                                mPresenter.getIdCardInfo(m);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        showMessage(getString(R.string.read_card_error));
                    }
                });
    }

    /**
     * Lists the loaded doctors in a dialog of type 12 (DOCTOR plus 10), with the current name
     * preselected. A pick always sets mDoctorID, and the shown name changes only if the picked
     * name is non-empty.
     */
    private void showDoctorOrNurse(int type) {
        ArrayList<NomListDialogEntity> list = new ArrayList<>();
        List<OrgDirectEntity> userBeans = mDoctors;
        String s = tvDoctor.getText().toString();
        for (OrgDirectEntity bean : userBeans) {
            if (bean == null) {
                continue;
            }
            NomListDialogEntity nomListDialogEntity = new NomListDialogEntity();
            nomListDialogEntity.setName(bean.getName());
            nomListDialogEntity.setId(bean.getId());
            list.add(nomListDialogEntity);
        }
        NomLandListDialog mNomLandListDialog = NomLandListDialog.newInstance(getString(R.string.primary_care_doctor), list, type + 10, s);
        mNomLandListDialog.addIDataListener((IDataListener<NomListDialogEntity>) nomListDialogEntity -> {
            if (nomListDialogEntity == null) {
                return;
            }
            String name = nomListDialogEntity.getName();
            mDoctorID = nomListDialogEntity.getId();
            if (!ZDataTool.isNullString(name)) {
                tvDoctor.setText(name);
            }
        });
        mNomLandListDialog.show(this);
    }


    @Override
    public void getPatientCategory(List<PatientCategoryEntity> list) {
        // An empty or null result keeps the previous list. The diagnosis text is not changed here.
        if (list == null || list.size() == 0) {
            return;
        }
        mCategoryList = list;
    }

    @Override
    public void outpatientAdd() {
        ZToast.showToast(getString(R.string.submit_success));
        if (bldType == 1 && inputType == 2) {
            mControlFragment.showHeadType(0);
        }
        if (inputType == 1) {
            if (bldType == 1) {
                mBgManualFragment.cleartext();
            } else {
                mManualFragment.cleartext();
            }
        }
    }

    @Override
    public void getOrgDirect(List<OrgDirectEntity> data, int type) {
        // Only a non-empty doctor list replaces the selection. If its first id equals the current
        // first id, the list is treated as unchanged, so a user's pick or the cached default is
        // kept.
        if (data.size() > 0 && type == DOCTOR) {
            if (mDoctors != null && !mDoctors.isEmpty() && mDoctors.get(0).getId().equals(data.get(0).getId())) {
                return;
            }
            mDoctors = data;
            mDoctorID = data.get(0).getId();
            tvDoctor.setText(mDoctors.get(0).getName());
        }
    }

    @Override
    public void getMemInfo(List<MemEntity> data) {
        // Same labelling rule as in initData. Here a failed parent lookup falls back to the plain
        // org name.
        initMap(data);
        if (entityMap.size() > 0) {
            String s = "";
            if (entityMap.get(mUserInfo.getBizOrgId()) != null) {
                try {
                    if (!TextUtils.isEmpty(entityMap.get(entityMap.get(mUserInfo.getBizOrgId()).getParentId()).getType()) && entityMap.get(entityMap.get(mUserInfo.getBizOrgId()).getParentId()).getType().equals("3")) {
                        String name = entityMap.get(entityMap.get(mUserInfo.getBizOrgId()).getParentId()).getName();
                        s = String.format("%s > %s", name, mUserInfo.getBizOrgName());
                    } else {
                        s = mUserInfo.getBizOrgName();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    s = mUserInfo.getBizOrgName();
                }

            } else {
                s = mUserInfo.getBizOrgName();
            }
            tvDepartment.setText(s);
        }
    }

    @Override
    public void getOutpatientInfo(OutpatientInfoEntity data) {
        // Fills the form from an existing patient record. Setting the ID field fires the
        // TextWatcher lookup, which mType 1 keeps from prompting.
        etName.setText(data.getName());
        mCategoryId = data.getCategoryId();
        tvDiagnosis.setText(data.getCategoryName());
        etAge.setText(data.getAge());
        etPhone.setText(data.getMobile());
        etIdCard.setText(data.getIdcard());
        tvSex.setText(data.getSex());

        etWeight.setText(data.getWeight());
        etHeight.setText(data.getHeight());
        mDoctorID = data.getDoctorId();
        tvDoctor.setText(data.getDoctorName());
        mDepartmentID = data.getSectorId();

    }

    @Override
    public void getIdCardStatus(int status, List<String> result) {
        // Status 0 shows the status icon, -1 marks a failed scan, and any other value means
        // success with the card fields in the result.
        if (status == 0) {
            ivStatus.setVisibility(View.VISIBLE);
        } else if (status == -1) {
            tvConnectStatus.setText(R.string.scan_failure);
            tvGetIdCard.setText(R.string.rescan);
            ivStatus.setImageResource(R.drawable.connect_fail);
            isBirthdaySelect = false;
        } else {
            if (result == null) {
                return;
            }
            int size = result.size();
            // The name is at index 1 and the ID number at index 6, so for example a seven-entry
            // list fills both. Shorter lists fill only what is present.
            if (size > 2) {
                String name = result.get(1);
                if (!ZDataTool.isNullString(name)) {
                    etName.setText(name);
                }
            }
            if (size >= 7) {
                String idCardNo = result.get(6);
                if (!ZDataTool.isNullString(idCardNo)) {
                    etIdCard.setText(idCardNo);
                }
            }
            tvConnectStatus.setText(R.string.scan_success);
            tvGetIdCard.setText(R.string.rescan);
            ivStatus.setImageResource(R.drawable.connect_success);
            // After a successful read, the reader is disconnected and the measuring device for the
            // current mode is reconnected.
            mBleManager.disConnectDevice(mIdCardMac);
            initBleSettingBsBp();
        }
    }

    private void showGroup(List<PatientCategoryEntity> ids) {
        if (ids == null) {
            return;
        }
        if (ids.size() == 0) {
            return;
        }
        ArrayList<NomListDialogEntity> list = new ArrayList<>();
        for (PatientCategoryEntity entity : ids) {
            if (entity == null) {
                continue;
            }
            NomListDialogEntity nomListDialogEntity = new NomListDialogEntity();
            nomListDialogEntity.setName(entity.getName());
            nomListDialogEntity.setId(entity.getId());
            list.add(nomListDialogEntity);
        }
        // Dialog type 0 has no listener here. Its selection arrives as a NomListDialogEvent and is
        // handled in onDialogSelect.
        NomLandListDialog nomLandListDialog = NomLandListDialog.newInstance(ZUiUtils.getString(R.string.group), list, 0, tvDiagnosis.getText().toString());
        nomLandListDialog.show(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDialogSelect(Event.NomListDialogEvent event) {
        // Only type 0, the category dialog, is handled. Other dialog types use their own
        // listeners.
        if (event.type == 0) {
            tvDiagnosis.setText(event.content);
            mCategoryId = event.id;

        }
    }

    @Override
    public void getData(MemEntity memEntity) {
        if (memEntity == null) {
            return;
        }
        // Both department ids take the picked node's id. The doctor list is then reloaded for it.
        mDepartmentNetID = memEntity.getId();
        mDepartmentID = memEntity.getId();
        tvDepartment.setText(memEntity.getName());
        mPresenter.getOrgDirect(mDepartmentNetID, DOCTOR);
    }

    @Override
    public void onPermissionsSuccess() {

    }

    @Override
    public void onPermissionsFail() {
        // Denials of location permission also land here; only a pending camera request shows the
        // toast.
        if (takePhoto) {
            ZToast.show(getString(R.string.no_camera_permission));
        }
        takePhoto = false;
    }

    @Override
    public void onBleOpen() {
        // Bluetooth is now on, so setup is run again to start scanning.
        requestPermission();
    }

    @Override
    public void onBtState(boolean re) {
        // Reader connection state from the client. A lost reader puts the measuring device back on
        // Bluetooth and resets the scan button.
        isConnectIdCard = re;
        if (re) {
            showMessage(getString(R.string.connect_id_card_success));
            tvConnectStatus.setText(R.string.connect_success);
            tvConnectStatus.setTextColor(ZUiUtils.getColor(R.color.color_1ABC9C));
        } else {
            ZLog.e();
            initBleSettingBsBp();
            tvConnectStatus.setText(R.string.no_connect);
            tvGetIdCard.setText(R.string.scan_id_card);
            tvConnectStatus.setTextColor(ZUiUtils.getColor(R.color.color_cccccc));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ZLog.e();
        // Releases the native model initialised in initView.
        CameraNativeHelper.release();
    }

    private void recIDCard(String idCardSide, String filePath) {
        IDCardParams param = new IDCardParams();
        param.setImageFile(new File(filePath));
        // 设置身份证正反面
        param.setIdCardSide(idCardSide);
        // 设置方向检测
        param.setDetectDirection(true);
        // 设置图像压缩质量
        param.setImageQuality(20);
        OCR.getInstance(mActivity).recognizeIDCard(param, new OnResultListener<IDCardResult>() {
            @Override
            public void onResult(IDCardResult result) {
                if (result != null) {
                    try {
                        // Filling the ID field fires the TextWatcher lookup.
                        etIdCard.setText("" + result.getIdNumber());
                        etName.setText("" + result.getName());
                        tvSex.setText("" + result.getGender());
                        String birthday = "" + result.getBirthday();
                        if (TextUtils.isEmpty(birthday)) {
                            return;
                        }
                        // OCR gives the birthday as yyyyMMdd, for example 19900102, which becomes
                        // 1990-01-02; the age is then computed from it. A shorter value throws,
                        // and the catch leaves the fields filled so far in place.
                        birthday = birthday.substring(0, 4) + "-" + birthday.substring(4, 6) + "-" + birthday.substring(6, 8);
                        tvBirthdayTime.setText(birthday);
                        int i = ZIdCardUtil.getAgeFromBirthTime(birthday);
                        etAge.setText(String.valueOf(i));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                }
            }

            @Override
            public void onError(OCRError error) {
                alertText("", error.getMessage());
            }

        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only true when the fragment resumes from pause without being stopped, since onStart
        // clears the flag. The form then goes back to device-mode glucose.
        if (canClear) {
            clearPatientInfo();
            changeBleBP(1);
            changeInput(2);
        }
        ZLog.e();
    }

    @Override
    public void onStart() {
        super.onStart();
        canClear = false;
        ZLog.e();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // 识别成功回调，身份证识别
        if (requestCode == REQUEST_CODE_CAMERA && resultCode == Activity.RESULT_OK && intent != null) {
            String contentType = intent.getStringExtra("contentType");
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

    /**
     * Called by the glucose child fragments. The ID number, name, phone and age are required, and
     * they are checked in that order; the first one missing shows a toast and stops the
     * submission.
     */
    public void submitbg(String result, String added, String remark) {
        String idCard = etIdCard.getText().toString();
        String name = etName.getText().toString();
        String phone = etPhone.getText().toString();
        String age = etAge.getText().toString();
        if (ZDataTool.isNullString(idCard)) {
            ZToast.show(getString(R.string.pls_enter_id_card));
            return;
        }
        if (ZDataTool.isNullString(name)) {
            ZToast.show(getString(R.string.pls_enter_name));
            return;
        }

        if (ZDataTool.isNullString(phone)) {
            ZToast.show(getString(R.string.pls_enter_real_phone_number));
            return;
        }
        if (ZDataTool.isNullString(age)) {
            ZToast.show(getString(R.string.pls_enter_age));
            return;
        }
        String birthdayTime = tvBirthdayTime.getText().toString();
        AddOutpatientParams params = new AddOutpatientParams();
        AddOutpatientParams.DaBloodSugar daBloodSugar = new AddOutpatientParams.DaBloodSugar();
        AddOutpatientParams.Patient patient = new AddOutpatientParams.Patient();
        if (!ZDataTool.isNullString(age)) {
            // The age must parse as an int.
            patient.setAge(Integer.parseInt(age));
        }

        if (!ZDataTool.isNullString(birthdayTime)) {
            patient.setBirthdayTime(birthdayTime);
        }
        if (!ZDataTool.isNullString(mCategoryId)) {
            patient.setCategoryId(mCategoryId);
        }
        String categoryName = tvDiagnosis.getText().toString();
        if (!ZDataTool.isNullString(categoryName)) {
            patient.setCategoryName(categoryName);
        }
        if (!ZDataTool.isNullString(mDoctorID)) {
            patient.setDoctorId(mDoctorID);
        }
        String doctorName = tvDoctor.getText().toString();
        if (!ZDataTool.isNullString(doctorName)) {
            patient.setDoctorName(doctorName);
        }
        String height = etHeight.getText().toString();
        if (!ZDataTool.isNullString(height)) {
            patient.setHeight(height);
        }
        if (!ZDataTool.isNullString(idCard)) {
            patient.setIdcard(idCard);
        }
        if (!ZDataTool.isNullString(phone)) {
            patient.setMobile(phone);
        }
        if (!ZDataTool.isNullString(name)) {
            patient.setName(name);
        }
        if (!ZDataTool.isNullString(mDepartmentID)) {
            patient.setSectorId(mDepartmentID);
        }
        String sex = tvSex.getText().toString();
        if (!ZDataTool.isNullString(sex)) {
            patient.setSex(sex);
        }
        String weight = etWeight.getText().toString();
        if (!ZDataTool.isNullString(weight)) {
            patient.setWeight(weight);
        }
        params.setPatient(patient);

        // checkTime comes from the caller, and measureTime is the current time. inputWay and
        // dataType record the active mode and reading kind.
        daBloodSugar.setCheckTime(added);
        if (!ZDataTool.isNullString(mDoctorID)) {
            daBloodSugar.setDoctorId(mDoctorID);
        }

        if (!ZDataTool.isNullString(mDepartmentID)) {
            daBloodSugar.setSectorId(mDepartmentID);
        }
        if (!ZDataTool.isNullString(doctorName)) {
            daBloodSugar.setDoctorName(doctorName);
        }
        daBloodSugar.setInputWay(inputType);
        daBloodSugar.setMeasureTime(ZTimeTool.getCurrentDateTime("yyyy-MM-dd HH:mm:ss"));
        daBloodSugar.setRemarks(remark);
        daBloodSugar.setVal(result);
        params.setDaBloodSugar(daBloodSugar);

        params.setDataType(bldType);
        mPresenter.outpatientAdd(params);
    }

    /**
     * Called by the blood pressure child fragments. It uses the same required fields as submitbg,
     * and the phone must also be exactly 11 characters.
     */
    public void submitbp(String diastolicPressure, String systolicPressure, String result, String remark) {
        String idCard = etIdCard.getText().toString();
        String name = etName.getText().toString();
        String phone = etPhone.getText().toString();
        String age = etAge.getText().toString();
        if (ZDataTool.isNullString(idCard)) {
            ZToast.show(getString(R.string.pls_enter_id_card));
            return;
        }
        if (ZDataTool.isNullString(name)) {
            ZToast.show(getString(R.string.pls_enter_name));
            return;
        }

        if (ZDataTool.isNullString(phone)) {
            ZToast.show(getString(R.string.pls_enter_real_phone_number));
            return;
        }
        if (phone.length() != 11) {
            ZToast.show(getString(R.string.pls_enter_real_phone_number));
            return;
        }
        if (ZDataTool.isNullString(age)) {
            ZToast.show(getString(R.string.pls_enter_age));
            return;
        }
        String birthdayTime = tvBirthdayTime.getText().toString();
        AddOutpatientParams params = new AddOutpatientParams();
        AddOutpatientParams.DaBloodPressure daBloodSugar = new AddOutpatientParams.DaBloodPressure();
        AddOutpatientParams.Patient patient = new AddOutpatientParams.Patient();
        if (!ZDataTool.isNullString(age)) {
            patient.setAge(Integer.parseInt(age));
        }

        if (!ZDataTool.isNullString(birthdayTime)) {
            patient.setBirthdayTime(birthdayTime);
        }
        if (!ZDataTool.isNullString(mCategoryId)) {
            patient.setCategoryId(mCategoryId);
        }
        String categoryName = tvDiagnosis.getText().toString();
        if (!ZDataTool.isNullString(categoryName)) {
            patient.setCategoryName(categoryName);
        }
        if (!ZDataTool.isNullString(mDoctorID)) {
            patient.setDoctorId(mDoctorID);
        }
        String doctorName = tvDoctor.getText().toString();
        if (!ZDataTool.isNullString(doctorName)) {
            patient.setDoctorName(doctorName);
        }
        String height = etHeight.getText().toString();
        if (!ZDataTool.isNullString(height)) {
            patient.setHeight(height);
        }
        if (!ZDataTool.isNullString(idCard)) {
            patient.setIdcard(idCard);
        }
        if (!ZDataTool.isNullString(phone)) {
            patient.setMobile(phone);
        }
        if (!ZDataTool.isNullString(name)) {
            patient.setName(name);
        }
        if (!ZDataTool.isNullString(mDepartmentID)) {
            patient.setSectorId(mDepartmentID);
        }
        String sex = tvSex.getText().toString();
        if (!ZDataTool.isNullString(sex)) {
            patient.setSex(sex);
        }
        String weight = etWeight.getText().toString();
        if (!ZDataTool.isNullString(weight)) {
            patient.setWeight(weight);
        }
        params.setPatient(patient);
        daBloodSugar.setDiastolicPressure(diastolicPressure);
        daBloodSugar.setSystolicPressure(systolicPressure);
        // The result argument is stored as heart rate. Doctor and sector are set even when null,
        // unlike the glucose path.
        daBloodSugar.setHeartRate(result);
        daBloodSugar.setDoctorId(mDoctorID);
        daBloodSugar.setDoctorName(doctorName);
        daBloodSugar.setInputWay(inputType);
        daBloodSugar.setRemarks(remark);
        daBloodSugar.setSectorId(mDepartmentID);
        daBloodSugar.setMeasureTime(ZTimeTool.getCurrentDateTime("yyyy-MM-dd HH:mm:ss"));
        params.setDaBloodPressure(daBloodSugar);
        params.setDataType(bldType);
        mPresenter.outpatientAdd(params);
    }

    /**
     * Loads an existing patient for editing. It cancels a pending reset, stops ID lookups from
     * prompting, and switches to device input for the given reading kind.
     */
    public void setPatientData(String patientId, int bldType) {
        ZLog.e();
        canClear = false;
        mType = 1;
        mPresenter.getOutpatientInfo(patientId);
        changeBleBP(bldType);
        changeInput(2);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registration lets onDialogSelect receive dialog events. It is checked first so that the
        // view can be recreated without registering twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void getByIdCardData(ByIdCardEntity data) {
        // The fetched record is kept for the dialog. Editing an existing patient (mType 1) skips
        // the prompt.
        this.mByIdCardEntity = data;
        if (mType != 1) {
            showSimpleDialog();

        }
    }

    /**
     * Asks whether to fill the form from the matching record. On confirm, only a non-empty name
     * and phone overwrite the fields.
     */
    private void showSimpleDialog() {
        SimpleDialog simpleDialog = SimpleDialog.newInstance(getString(R.string.tip), getString(R.string.tip_id_card_patient));
        simpleDialog.show(this);
        simpleDialog.setOnBtnClickListener(new IOnBtnClickListener() {

            @Override
            public void onSureClick() {
                if (mByIdCardEntity == null) {
                    return;
                }
                String name = mByIdCardEntity.getName();
                String moble = mByIdCardEntity.getMobile();
                if (!ZDataTool.isNullString(name)) {
                    etName.setText(name);
                }
                if (!ZDataTool.isNullString(moble)) {
                    etPhone.setText(moble);
                }
            }
        });
    }
}
