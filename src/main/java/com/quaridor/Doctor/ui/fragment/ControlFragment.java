/*
 * Runs a Bluetooth LE glucose meter session inside a fragment and submits the result in one of
 * three ways chosen by the "type" argument: 0 sends a quality-control record, 1 saves and then
 * posts a patient glucose record, and any other value hands the value to the parent
 * OutpatientManageFragment. Runtime location permission starts initBleSetting, which restores the
 * last saved connection and then starts a scan that restarts itself each time it stops. Matching
 * devices go through the presenter into selectBle and autoConnect, and a successful connection
 * enables notifications and writes a start command. Each notification packet goes to getBleInfo,
 * setBldData and getBleMeasuring, which share the flags isConnect, isNeedSend, isEnableGetValue
 * and isEnableSubmit. initView must finish first, because addHead creates every header view that
 * the BLE callbacks later change.
 */
package com.quaridor.Doctor.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quaridor.Doctor.Constant;
import com.quaridor.Doctor.R;
import com.quaridor.Doctor.base.BaseEntity;
import com.quaridor.Doctor.base.BaseFragment;
import com.quaridor.Doctor.db.BleConnectTab;
import com.quaridor.Doctor.event.Event;
import com.quaridor.Doctor.model.AddBldSugarModel;
import com.quaridor.Doctor.model.CheckTimeModel;
import com.quaridor.Doctor.model.ControlModel;
import com.quaridor.Doctor.model.entity.BleScanEntity;
import com.quaridor.Doctor.model.entity.ControlBrandEntity;
import com.quaridor.Doctor.model.entity.LotNumberEntity;
import com.quaridor.Doctor.model.entity.NomListDialogEntity;
import com.quaridor.Doctor.model.entity.NomPopupEntity;
import com.quaridor.Doctor.presenter.AddBldSugarPresenter;
import com.quaridor.Doctor.presenter.CheckTimePresenter;
import com.quaridor.Doctor.presenter.ControlPresenter;
import com.quaridor.Doctor.ui.Interface.IBleConnectStatusListener;
import com.quaridor.Doctor.ui.Interface.IBleIndicateListener;
import com.quaridor.Doctor.ui.Interface.IBleScanListener;
import com.quaridor.Doctor.ui.Interface.IBleStateListener;
import com.quaridor.Doctor.ui.Interface.IBleWriteListener;
import com.quaridor.Doctor.ui.Interface.IOnItemSelectListener;
import com.quaridor.Doctor.ui.Interface.IPermissionsListener;
import com.quaridor.Doctor.ui.Interface.ITimeChangeListener;
import com.quaridor.Doctor.ui.adapter.BleScanAdapter;
import com.quaridor.Doctor.ui.view.AddBldSugarView;
import com.quaridor.Doctor.ui.view.CheckTimeView;
import com.quaridor.Doctor.ui.view.ControlView;
import com.quaridor.Doctor.ui.widget.loading.AVLoadingIndicatorView;
import com.quaridor.Doctor.ui.widget.loading.BallBeatIndicator;
import com.quaridor.Doctor.ui.widget.loadingView.CircularProgressView;
import com.quaridor.Doctor.utils.ZActivityTool;
import com.quaridor.Doctor.utils.ZBleManager;
import com.quaridor.Doctor.utils.ZDataTool;
import com.quaridor.Doctor.utils.ZDialogTool;
import com.quaridor.Doctor.utils.ZDigitalTransTool;
import com.quaridor.Doctor.utils.ZHexUtil;
import com.quaridor.Doctor.utils.ZLog;
import com.quaridor.Doctor.utils.ZPermissionUtil;
import com.quaridor.Doctor.utils.ZSPTool;
import com.quaridor.Doctor.utils.ZTimeTool;
import com.quaridor.Doctor.utils.ZUiUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.inuker.bluetooth.library.model.BleGattProfile;
import com.inuker.bluetooth.library.search.SearchResult;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subscribers.DisposableSubscriber;
import io.reactivex.subscribers.SafeSubscriber;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

/**
 * 描述：质控
 */
public class ControlFragment extends BaseFragment<ControlPresenter> implements ControlView, IPermissionsListener, View.OnClickListener, IOnItemSelectListener, AddBldSugarView, CheckTimeView, ITimeChangeListener, IBleStateListener {
    /**
     * Header states passed to showHeadType, which tests the literal 0 for this constant, so these
     * values must stay as they are.
     */
    private final int CONNECTSUCCESSTYPE = 0;
    private final int INITTYPE = 1;
    private final int VALUETYPE = 2;
    private final int CONNECTING = 3;
    /**
     * The same field is also compared with VALUETYPE (2) in showViewType and onDestroy, which
     * means the parent-submit mode.
     */
    private int mType = 0;// 0：质控 1：血糖测量 2：由父Fragment提交
    /**
     * Filled only by the presenter callbacks getTestPaper and getControlSolutionType; while null,
     * the matching picker dialog does nothing.
     */
    private List<LotNumberEntity> mTestPaperList;
    private List<ControlBrandEntity> mControlList;
    private ZBleManager mBleManager;
    private LinearLayout llSelectContainer, llTestRepeat;
    private LinearLayout llDateContainer, llSure;
    private LinearLayout llInitContainer, llConnectContainer;
    private FrameLayout flValueContainer;
    private CircularProgressView progress;
    private BleScanAdapter mAdapter;
    private BleScanEntity mDevice;
    private AddBldSugarPresenter mAddBldPresenter;
    private String[] mTimeArr;
    /**
     * mControlFluidType is the second ":"-separated field of the chosen liquid id. submitWho reads
     * it as "low", "normal" or, for any other value, high.
     */
    private String mControlFluidType, mCurrentTimeShow, mTimeYHDShow;
    /**
     * mBloodSugarType is forced to "0" when isSpec is set; otherwise setBldType fills it from the
     * time slots or the user picks it.
     */
    private String mHospitalizedId, mPatientID, mName, mBloodSugarType = null;
    private ImageView ivBle;
    private TextView tvCurrentDateShowSpec;
    private TextView tvCurrentDateText;
    private TextView tvCurrentDateShow, tvTestPaperBatch, tvControlFluidType;
    private TextView tvConnecting, tvCountdown;
    private AVLoadingIndicatorView progressConnect;
    private TextView tvValue, tvTip;
    private ImageView ivManualDate;
    public String mBldId;
    /**
     * isEnableGetValue lets setBldData accept one completed measurement. Only a successful
     * connection or a "measuring" packet sets it back to true.
     */
    private boolean isNeedSend = true, isEnableGetValue = true;
    private boolean isAutoConnect = false;
    private String mSnNumber, mMac, mBrand, mTypeName;
    private String mSendHex, mMeasureValue, mLiquidId, mLiquidTypeName;
    private String mCurrentTime;
    private int mIndicateCount;
    /**
     * Set to true at the start of a connection attempt as well as on success, so it means
     * "connecting or connected" and stops autoConnect from starting a second attempt.
     */
    private boolean isConnect = false;
    private String mTpID;
    private String mLowVal, mNomVal, mHighVal, mTpLotNumber;
    /**
     * Last state passed to showHeadType; onDisConnected reads it so that a value already on screen
     * stays visible.
     */
    private int mCurrentType;
    private boolean isSpec = false;
    private int mCacheStatus;
    private boolean isScanning = false;
    /**
     * Raised when a value is parsed, cleared by onPause and by "test again". submitBld does
     * nothing while it is false.
     */
    private boolean isEnableSubmit = false;
    private boolean isGetMeasureValue = false;
    RecyclerView rvList;
    LinearLayout llTime;
    LinearLayout llTimeContainer;
    TextView tvTime;

    /**
     * The argument keys here must match the keys that getBundle reads.
     */
    public static ControlFragment newInstance(int type, String hospitalizedId, String patientID, String name, boolean isSpec, int cacheStatus) {
        ControlFragment fragment = new ControlFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        args.putString("hospitalizedId", hospitalizedId);
        args.putString("patientID", patientID);
        args.putString("name", name);
        args.putInt("cacheStatus", cacheStatus);
        args.putBoolean("isSpec", isSpec);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Without arguments the fields keep their defaults: mType 0 (quality control) and isSpec
     * false.
     */
    private void getBundle() {
        Bundle bundle = getArguments();
        if (bundle == null) return;
        this.mType = bundle.getInt("type");
        this.mHospitalizedId = bundle.getString("hospitalizedId");
        this.mPatientID = bundle.getString("patientID");
        this.mName = bundle.getString("name");
        this.isSpec = bundle.getBoolean("isSpec");
        this.mCacheStatus = bundle.getInt("cacheStatus");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_control;
    }

    @Override
    protected void initView(View view) {
        // The order matters. getBundle must run first because later steps read mType and isSpec.
        // initList creates mAdapter, which addHead needs for its header. getCurrentTime must come
        // before initTime, which returns early while mCurrentTime is empty. requestPermission runs
        // last because it can start BLE work that touches the header views.
        getBundle();
        initList();
        addHead();
        getCurrentTime();
        initTime();
        initListener();
        initPresenter();
        showHeadType(INITTYPE);
        showViewType();
        requestPermission();
    }

    /**
     * 根据页面类型显示不同的view
     */
    private void showViewType() {
        // The time row shows only in quality-control mode, and the manual date controls are hidden
        // in parent-submit mode.
        llTimeContainer.setVisibility(mType == 0 ? View.VISIBLE : View.GONE);
        if (mType == VALUETYPE) {
            tvCurrentDateText.setVisibility(View.GONE);
            ivManualDate.setVisibility(View.GONE);
        }
        if (isSpec) {
            tvCurrentDateShow.setVisibility(View.GONE);
            tvCurrentDateShowSpec.setVisibility(View.VISIBLE);
            // setBldType returns early when isSpec is set, so this "0" stays unless the user picks
            // a type.
            mBloodSugarType = "0";
        } else {
            tvCurrentDateShow.setVisibility(View.VISIBLE);
            tvCurrentDateShowSpec.setVisibility(View.GONE);
        }
    }

    /**
     * 初始化业务相关
     */
    private void initPresenter() {
        // Two presenters: the main one for quality-control data and device info, and
        // mAddBldPresenter for saving, posting and deleting glucose records.
        setPresenter(new ControlPresenter(new ControlModel(), this));
        mAddBldPresenter = new AddBldSugarPresenter(new AddBldSugarModel(), this);
        // Test-paper lots and control liquids are needed only by the quality-control pickers.
        if (mType == 0) {
            getTestPaper();
            getSolutionType();
        }
        // In non-special mode the time slots are fetched first; both getTime and getTimeError end
        // by calling initTime.
        if (!isSpec) {
            CheckTimePresenter presenter = new CheckTimePresenter(new CheckTimeModel(), this);
            presenter.getTime();
        } else {
            initTime();
        }
    }

    /**
     * 获取质控液列表
     */
    public void getSolutionType() {
        mPresenter.getControlSolutionType();
    }

    /**
     * 获取试纸批号
     */
    public void getTestPaper() {
        mPresenter.getQcTestPaperLotNumber();
    }

    /**
     * 开蓝牙
     */
    @Override
    public void onBleOpen() {
        // Waits 500 ms after Bluetooth is switched on before scanning. bindToLifecycle drops the
        // callback if the fragment is gone by then.
        Flowable.timer(500, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle()).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                bleScan();
            }
        });
    }

    /**
     * 蓝牙搜索
     */
    private void bleScan() {
        // isScanning becomes true only in onScanStarted, so calls made after a scan has begun
        // return here.
        if (isScanning) return;
        Flowable.timer(500, TimeUnit.MILLISECONDS)
                .distinct()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        mBleManager.scan(new IBleScanListener() {
                            @Override
                            public void onScanStarted() {
                                ZLog.e("zdw", "Scan---onScanStarted-------");
                                isScanning = true;
                            }

                            @Override
                            public void onScanCanceled() {
                                ZLog.e("zdw", "Scan---onScanCanceled-------");
                                isScanning = false;
                            }

                            // A scan that ends on its own restarts at once, which keeps scanning
                            // going. A cancelled scan, as connect does in onStartConnect, does not
                            // restart, and onConnectSuccess calls bleScan again itself.
                            @Override
                            public void onScanStop() {
                                ZLog.e("zdw", "Scan---onScanStop-------");
                                isScanning = false;
                                bleScan();
                            }

                            @Override
                            public void onDeviceFounded(SearchResult searchResult) {
                                // Results with no name are dropped before any name matching.
                                if (searchResult == null) return;
                                String name = searchResult.getName();
                                if (ZDataTool.isNullString(name)) return;
                                // Devices with this name are handed to the parent, which must be
                                // an OutpatientManageFragment. Other devices are kept only if
                                // their name contains "Quaridor-BGM".
                                if (name.contains("INVS300") || name.contains("invs300")) {
                                    ((OutpatientManageFragment) getParentFragment()).connectFromChild(searchResult.getAddress());
                                } else {
                                    if (!searchResult.getName().contains("Quaridor-BGM")) return;
                                    // The progress spinner is hidden once a matching meter is
                                    // seen, and the SearchResult is passed to the presenter.
                                    // selectBle is the view callback that takes the same kind of
                                    // result.
                                    progress.setVisibility(View.GONE);
                                    if (mPresenter != null) {
                                        ((ControlPresenter) mPresenter).selectBleInfo(searchResult);
                                    }
                                }
                            }
                        });
                    }
                });
    }

    /**
     * 选中一个ble
     *
     * @param table
     * @param device
     */
    @Override
    public void selectBle(BleConnectTab table, SearchResult device) {
        // table may be null, and then only the scan result's address fills the row. With a table
        // row, the stored SN, brand and model are copied, and the stored mac replaces the address.
        // autoConnect runs before the duplicate check, so a device already listed can still start
        // a connection when nothing is connected. Example: a second result with the same address
        // as an existing row returns without adding a row.
        ZLog.e("zdw", "get ble device-----" + mAdapter.getData().size() + "---name=" + device.getName() + "---mac=" + device.getAddress());
        BleScanEntity bleInfo = new BleScanEntity();
        bleInfo.setDevice(device);
        bleInfo.setMac(device.getAddress());
        if (table != null) {
            mSnNumber = table.sn;
            bleInfo.setBrand(table.brand);
            bleInfo.setSn(table.sn);
            bleInfo.setXinghao(table.xinghao);
            bleInfo.setMac(table.mac);
        }
        autoConnect(bleInfo);
        List<BleScanEntity> data = mAdapter.getData();
        for (BleScanEntity entity : data) {
            if (entity != null && entity.getMac().equals(device.getAddress())) return;
        }
        mAdapter.addData(bleInfo);
    }

    /**
     * 连接蓝牙
     *
     * @param mac
     */
    private void connect(String mac) {
        // All header changes during a connection happen in these callbacks. onStartConnect cancels
        // the scan so the scan does not compete with the connection.
        mBleManager.connect(mac, new IBleConnectStatusListener() {
            @Override
            public void onStartConnect() {
                isConnect = true;
                mBleManager.cancelScan();
                showHeadType(CONNECTING);//正在连接
            }

            @Override
            public void onConnectFail() {
                // isConnect is reset so the next matching device found can start autoConnect
                // again. The header is not changed here.
                ZLog.e("zdw", "Connect---onConnectFail");
                showMessage(getString(R.string.ble_connect_failure));
                isConnect = false;
            }

            @Override
            public void onConnectSuccess(int status, BleGattProfile data, String mac) {
                ZLog.e("zdw", "Connect---onConnectSuccess");
                mMac = mac;
                showHeadType(CONNECTSUCCESSTYPE);
                isConnect = true;
                isNeedSend = true;
                isEnableGetValue = true;
                // An automatic connection marks row 0 as bound and selected. A user-chosen
                // connection calls mAdapter.swap() instead. In both cases the list then scrolls to
                // the top.
                if (isAutoConnect) {
                    isAutoConnect = false;
                    mAdapter.setBindAndSelect(0, mac);
                } else {
                    mAdapter.swap();
                }
                if (rvList != null) rvList.smoothScrollToPosition(0);
                // Waits one second on the callback thread before turning on notifications, then
                // resumes scanning for other meters.
                try {
                    Thread.sleep(1000);
                    indicate(mac);//开启notify
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                bleScan();
            }

            @Override
            public void onDisConnected(String mac) {
                ZLog.e("zdw", "Connect---onDisConnected");
                isNeedSend = false;
                isConnect = false;
                // Returns to the initial header unless a measured value is on screen, so the
                // result stays visible after the meter disconnects.
                if (mCurrentType != VALUETYPE) showHeadType(INITTYPE);
                ZBleManager.getInstance().setConnected(false);
            }
        });
    }

    /**
     * write 指令
     *
     * @param address
     */
    private void write(String address, byte[] dbyte) {
        // Writes to the writable characteristic of the primary service. A failure shows a "no data
        // received" message, and a success is only logged.
        mBleManager.write(address, Constant.GATT_SERVICE_PRIMARY, Constant.CHARACTERISTIC_WRITEABLE, dbyte, new IBleWriteListener() {
            @Override
            public void onWriteSuccess() {
                ZLog.e("zdw", "onWriteSuccess");
            }

            @Override
            public void onWriteFailure(int code) {
                ZLog.e("zdw", "onWriteFailure");
                showMessage(getString(R.string.no_receive_data));
            }
        });
    }

    /**
     * 开启notify
     *
     * @param address
     */
    private void indicate(String address) {
        // On success the retry counter is reset. After a 500 ms pause, the command from
        // ZDataTool.getSendHex(0) is written to mMac, not to the address argument.
        mBleManager.indicate(address, Constant.GATT_SERVICE_PRIMARY, Constant.CHARACTERISTIC_READABLE, new IBleIndicateListener() {
            @Override
            public void onIndicateSuccess() {
                ZLog.e("zdw", "onIndicateSuccess-----------");
                mIndicateCount = 0;
                try {
                    Thread.sleep(500);
                    mSendHex = ZDataTool.getSendHex(0);
                    ZLog.e("zdw", isNeedSend + "--isNeedSend------mSendHex=" + mSendHex);
                    write(mMac, ZHexUtil.hexStringToBytes(mSendHex));
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onIndicateFailure(int code) {
                // Retries after one second while the link is still marked connected. Failures 1 to
                // 3 call indicate again, and the 4th gives up, resets the header and rescans, so
                // there are four attempts in all. If the link is already down, it gives up at
                // once.
                ZLog.e("zdw", "onIndicateFailure-----------");
                try {
                    Thread.sleep(1000);
                    if (isConnect) {
                        mIndicateCount++;
                        if (mIndicateCount >= 4) {
                            showHeadType(INITTYPE);
                            bleScan();
                        } else if (mIndicateCount < 4) {
                            indicate(address);
                        }
                    } else {
                        showHeadType(INITTYPE);
                        bleScan();
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onCharacteristicChanged(byte[] data) {
                ZLog.e("zdwdata", Arrays.toString(data));
                getBleInfo(data);//获取ble基础信息
                setBldData(data);//得到血糖数据
                getBleMeasuring(data);//血糖测量中
            }
        });
    }

    /**
     * 血糖测量提示
     *
     * @param data
     */
    private void getBleMeasuring(byte[] data) {
        // Only 6-byte packets count. Setting isEnableGetValue to true here is what lets setBldData
        // accept the result that follows.
        if (data == null) return;
        if (data.length != 6) return;
        if (data[2] == 0x02) {//血糖测量中
            isNeedSend = false;
            isEnableGetValue = true;
        }
    }

    /**
     * 初始化设置
     */
    public void initBleSetting() {
        // Without BLE support only a message is shown. If the adapter is off, openBluetooth is
        // given this fragment as listener, and onBleOpen starts a scan without restoring the last
        // connection. If the adapter is on, initConnectDevice restores that connection.
        mBleManager = ZBleManager.getInstance();
        mBleManager.initBle(mActivity);
        if (mBleManager.isSupportBle()) {
            if (!mBleManager.isBlueOpen()) {
                mBleManager.openBluetooth(this);
            } else {
                initConnectDevice();//初始化上次的配对连接
            }
        } else {
            showMessage(getString(R.string.device_cannot_zhichi));
        }
    }

    /**
     * 销毁蓝牙连接MAC
     */
    public void destroyMac() {
        mBleManager.destroy(mMac);
    }

    /**
     * 断开蓝牙
     */
    public void disConnectDevice() {
        // isScanning is cleared first so that a later bleScan is not blocked by the guard.
        isScanning = false;
        mBleManager.disConnectDevice(mMac);
        mBleManager.cancelScan();
    }

    /**
     * 初始化配对连接，开启一次indicate
     */
    public void initConnectDevice() {
        // Reads the mac that saveConnectInfo stored. The link is treated as live only when
        // getConnectStatus returns 2; for any other status it is disconnected.
        mMac = ZSPTool.getString("connectMac");
        if (!ZDataTool.isNullString(mMac)) {
            if (mBleManager.getConnectStatus(mMac) == 2) {
                showHeadType(CONNECTSUCCESSTYPE);
                // Removes the earlier notification subscription before indicate subscribes again
                // with this fragment's listener.
                mBleManager.unIndicate(mMac, Constant.GATT_SERVICE_PRIMARY, Constant.CHARACTERISTIC_READABLE);
                indicate(mMac);
                String connectDevice = ZSPTool.readJSONCache("connectDevice");
                // Rebuilds the saved device from the JSON cache and puts it in as row 0, bound and
                // selected. If nothing is cached, Gson yields null and the list is left alone.
                BleScanEntity bleScanEntity = new Gson().fromJson(connectDevice, BleScanEntity.class);
                if (bleScanEntity != null) {
                    mDevice = bleScanEntity;
                    isConnect = true;
                    mBleManager.addDeviceFounded(bleScanEntity.getDevice());
                    progress.setVisibility(View.GONE);
                    mAdapter.addData(bleScanEntity);
                    mAdapter.setBindAndSelect(0, mMac);
                }
            } else {
                isConnect = false;
                mBleManager.disConnectDevice(mMac);
            }
        }
        // Scanning starts whether or not a saved connection was restored.
        bleScan();
    }

    private void initListener() {
        tvCurrentDateText.setOnClickListener(this);
        ivManualDate.setOnClickListener(this);
        ivBle.setOnClickListener(this);
        llTestRepeat.setOnClickListener(this);
        tvCurrentDateShow.setOnClickListener(this);
        tvTestPaperBatch.setOnClickListener(this);
        tvControlFluidType.setOnClickListener(this);
        // throttleFirst ignores further taps for 3 seconds after the first one. Example: taps at 0
        // s and 2 s submit once, and a tap at 3.5 s submits again.
        RxView.clicks(llSure).throttleFirst(3, TimeUnit.SECONDS)
                .compose(bindToLifecycle()).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                submitWho();
            }
        });
        //单击Item
        rvList.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping the row that is already selected does nothing. Any other row is selected
                // and connected, and the current link is dropped first.
                if (mAdapter.getSelectIndex() == position) return;
                BleScanEntity bleScanEntity = mAdapter.getItem(position);
                if (bleScanEntity == null) return;
                mAdapter.select(position);
                connectOther(bleScanEntity);
            }
        });
        //单击子控件
        rvList.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The bind button toggles. Binding stores the row's mac under "bleMac" and
                // connects unless the row is already selected. Unbinding stores an empty string
                // and clears the row's status.
                if (view.getId() == R.id.tv_bind) {
                    BleScanEntity receiveSmsEntity = (BleScanEntity) adapter.getData().get(position);
                    if (receiveSmsEntity == null) return;
                    if (!receiveSmsEntity.isBind()) {
                        ZSPTool.putString("bleMac", receiveSmsEntity.getMac());
                        mAdapter.setBind(position);
                        if (mAdapter.getSelectIndex() == position) return;
                        connectOther(receiveSmsEntity);
                    } else {
                        ZSPTool.putString("bleMac", "");
                        mAdapter.clearStatus(position);
                    }
                }
            }
        });
    }

    /**
     * 提交
     */
    private void submitWho() {
        // The time is reset to now on every submit, so the control and patient paths send the time
        // of the tap.
        mCurrentTime = ZTimeTool.getCurrentDateTime("yyyy-MM-dd HH:mm:ss");
        if (mType == 0) {
            String standardVal = null;
            // The standard value follows the liquid type, with any type other than "low" or
            // "normal" treated as high. The "null" text check exists because showTestPagerDialog
            // builds ids with String.format, which writes a null field as "null". Example: id
            // "7:3.5:6.1:null" with type "high" stops here with a message. If no liquid was
            // chosen, standardVal stays null and the record is still sent.
            if (!ZDataTool.isNullString(mControlFluidType)) {
                switch (mControlFluidType) {
                    case "low":
                        if (ZDataTool.isNullString(mLowVal)
                                || mLowVal.contains("null")) {
                            showMessage(getString(R.string.test_paper_nonsupport_low));
                            return;
                        }
                        standardVal = mLowVal;
                        break;
                    case "normal":
                        if (ZDataTool.isNullString(mNomVal)
                                || mNomVal.contains("null")) {
                            showMessage(getString(R.string.test_paper_nonsupport_normal));
                            return;
                        }
                        standardVal = mNomVal;
                        break;
                    default:
                        if (ZDataTool.isNullString(mHighVal)
                                || mHighVal.contains("null")) {
                            showMessage(getString(R.string.test_paper_nonsupport_high));
                            return;
                        }
                        standardVal = mHighVal;
                        break;
                }
            }
            mPresenter.addControlRecord(mSnNumber, mLiquidId, mLiquidTypeName, mMeasureValue, standardVal, mCurrentTime, mTpLotNumber, mTpID, mLowVal, mNomVal, mHighVal);
        } else if (mType == 1) {
            submitBld();
        } else {
            ((OutpatientManageFragment) getParentFragment()).submitbg(String.valueOf(mMeasureValue), mBloodSugarType, "");
        }
    }

    /**
     * 连接其他ble
     */
    private void connectOther(BleScanEntity bleScanEntity) {
        // mMac is switched to the new device before disconnecting, so the previous address is kept
        // in oldMac for disconnectDevice.
        String mac = bleScanEntity.getMac();
        String oldMac = mMac;
        mMac = mac;
        mDevice = bleScanEntity;
        if (!isConnect) {
            connect(bleScanEntity.getMac());
        } else {
            isNeedSend = false;
            mBleManager.disConnectDevice(oldMac);
            connect(bleScanEntity.getMac());
        }
    }

    /**
     * 权限请求
     */
    private void requestPermission() {
        // Both location permissions must be granted before any BLE work starts. If either one is
        // missing, both are requested, and the result comes back through onPermissionsSuccess or
        // onPermissionsFail.
        String[] permissions = {"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"};
        if (!(ZPermissionUtil.getInstance().isPermissions(mActivity, "android.permission.ACCESS_FINE_LOCATION")
                && ZPermissionUtil.getInstance().isPermissions(mActivity, "android.permission.ACCESS_COARSE_LOCATION"))) {
            ZPermissionUtil.getInstance().requestPermissions(mActivity, this, permissions);
        } else {
            initBleSetting();
        }
    }

    private void addHead() {
        // The header is inflated without a parent and added as the adapter's header, so it scrolls
        // with the device list. Every header view is looked up here, so showHeadType and the BLE
        // callbacks need addHead to have run.
        View view = LayoutInflater.from(mActivity).inflate(R.layout.adapter_control_head_top, null);
        llSelectContainer = view.findViewById(R.id.ll_select_container);
        llDateContainer = view.findViewById(R.id.ll_date_container);
        llInitContainer = view.findViewById(R.id.ll_init_container);
        llConnectContainer = view.findViewById(R.id.ll_connect_container);
        tvConnecting = view.findViewById(R.id.tv_connect);
        progressConnect = view.findViewById(R.id.progress_view);
        tvTestPaperBatch = view.findViewById(R.id.tv_test_paper_batch);
        tvControlFluidType = view.findViewById(R.id.tv_control_fluid_type);
        tvValue = view.findViewById(R.id.tv_value);
        tvTip = view.findViewById(R.id.tv_tip);
        llTestRepeat = view.findViewById(R.id.ll_test_repeat);
        llSure = view.findViewById(R.id.ll_sure);
        flValueContainer = view.findViewById(R.id.fl_value_container);
        ivBle = view.findViewById(R.id.iv_ble);
        tvCurrentDateShow = view.findViewById(R.id.tv_current_date_show);
        tvCurrentDateShowSpec = view.findViewById(R.id.tv_current_date_show_spec);
        tvCurrentDateText = view.findViewById(R.id.tv_current_date_text);
        ivManualDate = view.findViewById(R.id.iv_manual_date);
        progress = view.findViewById(R.id.progress);
        tvCountdown = view.findViewById(R.id.tv_countdown);
        progressConnect.setIndicator(new BallBeatIndicator());
        mAdapter.setHeaderView(view);
    }

    /**
     * 切换内容view的显示
     *
     * @param type
     */
    public void showHeadType(int type) {
        // Each state shows exactly one of the init, value or connecting containers. The select row
        // shows only in quality-control mode and the date row only outside it. Example: mType 1 in
        // CONNECTING shows the connecting and date containers. Any exception is logged instead of
        // thrown.
        try {
            mCurrentType = type;
            if (type == 0) {//连接成功
                tvCountdown.setVisibility(View.GONE);
                llInitContainer.setVisibility(View.VISIBLE);
                flValueContainer.setVisibility(View.GONE);
                llConnectContainer.setVisibility(View.GONE);
                llSelectContainer.setVisibility(mType == 0 ? View.VISIBLE : View.GONE);
                llDateContainer.setVisibility(mType == 0 ? View.GONE : View.VISIBLE);
                tvTip.setText(ZUiUtils.getString(R.string.ble_tip_bind1));
                ivBle.setImageResource(R.drawable.ble_select);
            } else if (type == VALUETYPE) {//测量中
                tvCountdown.setVisibility(View.VISIBLE);
                flValueContainer.setVisibility(View.VISIBLE);
                llInitContainer.setVisibility(View.GONE);
                llConnectContainer.setVisibility(View.GONE);
                llSelectContainer.setVisibility(mType == 0 ? View.VISIBLE : View.GONE);
                llDateContainer.setVisibility(mType == 0 ? View.GONE : View.VISIBLE);
            } else if (type == INITTYPE) {
                tvCountdown.setVisibility(View.GONE);
                llInitContainer.setVisibility(View.VISIBLE);
                llSelectContainer.setVisibility(View.GONE);
                flValueContainer.setVisibility(View.GONE);
                llConnectContainer.setVisibility(View.GONE);
                llDateContainer.setVisibility(mType == 0 ? View.GONE : View.VISIBLE);
                tvTip.setText(ZUiUtils.getString(R.string.ble_tip_init));
                ivBle.setImageResource(R.drawable.ble_nom);
            } else if (type == CONNECTING) {//连接中
                tvCountdown.setVisibility(View.GONE);
                llConnectContainer.setVisibility(View.VISIBLE);
                llSelectContainer.setVisibility(View.GONE);
                llInitContainer.setVisibility(View.GONE);
                flValueContainer.setVisibility(View.GONE);
                llDateContainer.setVisibility(mType == 0 ? View.GONE : View.VISIBLE);
                progress.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            ZLog.e("zdw", e.toString());
        }
    }

    private void initList() {
        // The adapter starts with no data. It must exist before addHead attaches the header to it.
        rvList.setLayoutManager(new LinearLayoutManager(mActivity));
        mAdapter = new BleScanAdapter(null);
        rvList.setAdapter(mAdapter);
    }

    public void onViewClicked(View view) {
        // Only the ll_time view is handled here; it opens the date picker bound to tvTime.
        if (view.getId() == R.id.ll_time) {
            showTime();
        }
    }

    /**
     * 修改时间
     */
    private void showTime() {
        ZDialogTool.showTimePicker2(mActivity, tvTime, true);
    }

    /**
     * Drops the current device and list and restarts scanning. Both flags are cleared, so packets
     * are ignored until a new connection succeeds and sets them again.
     */
    public void refreshList(boolean showLast) {
        if (showLast) showHeadType(INITTYPE);
        mBleManager.disConnectDevice(mMac);
        bleScan();
        isNeedSend = false;
        isEnableGetValue = false;
        mAdapter.setNewData(null);
        mMac = null;
    }

    /**
     * 获取血糖数据
     *
     * @param data
     */
    private void setBldData(byte[] data) {
        // Only packets starting with 0x55 and with 0x03 at index 2 carry a finished measurement.
        if (data == null) return;
        if (data[0] != 0x55) return;
        if (data[2] == 0x03) {//测量完成
            // The first accepted result turns the gate off, so repeated completion packets do not
            // overwrite the shown value.
            if (!isEnableGetValue) return;
            isEnableGetValue = false;
            isNeedSend = false;
            showHeadType(VALUETYPE);
            byte by1 = data[3];
            byte by2 = data[4];
            byte year = data[5];
            byte month = data[6];
            byte day = data[7];
            // The value is bytes 10 and 9 in that order, read as hex and divided by 18. Example:
            // data[10]=0x00, data[9]=0x6C gives "006c", which is 108, and 108/18 = 6.0 before
            // ZDataTool.format1Str.
            byte[] asis = new byte[]{data[10], data[9]};
            String string = ZHexUtil.encodeHexStr(asis);
            try {
                int pp = Integer.valueOf(string, 16);
                double code = (double) pp / 18;
                mMeasureValue = ZDataTool.format1Str(code);
                if (!ZDataTool.isNullString(mMeasureValue)) {
                    tvValue.setText(mMeasureValue);//血糖测量值
                    isEnableSubmit = true;
                    isGetMeasureValue = true;
                    // In patient mode the 15-second auto-submit starts, and saveBld, which returns
                    // at once unless mType is 1, stores the reading locally first.
                    if (mType == 1) {
                        submitCountDown();
                    }
                    saveBld();
                }
            } catch (Exception e) {
                ZLog.e("zdw", e.toString());
            }
        }
    }

    /**
     * 倒计时自动提交
     */
    private void submitCountDown() {
        // interval with limit(15) emits 0 to 14, so the label counts from 15 down to 1. onComplete
        // follows the last item, about 14 s after the start, and calls submitBld. If
        // isEnableSubmit was cleared, the label stops updating and submitBld does nothing.
        Flowable.interval(0, 1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .limit(15)
                .subscribe(new SafeSubscriber(new DisposableSubscriber<Long>() {
                    @Override
                    public void onNext(Long aLong) {
                        if (!isEnableSubmit) return;
                        tvCountdown.setText(String.format("%s%s", 15 - aLong, getString(R.string.autosave)));
                    }

                    @Override
                    public void onError(Throwable t) {
                        ZLog.e("zdw", t.toString());
                    }

                    @Override
                    public void onComplete() {
                        submitBld();
                    }
                }));
    }

    /**
     * 获取ble基础信息
     *
     * @param data
     */
    private void getBleInfo(byte[] data) {
        // Accepts only 18- or 15-byte packets with 0x55 first and 0x00 at index 2, and only once a
        // device mac is known. The brand code is at index 4, and 9 bytes from index 8 become the
        // serial number.
        if (data == null) return;
        if (data.length != 18 && data.length != 15) return;
        if (data[0] != 0x55) return;
        if (data[2] != 0x00) return;
        if (mMac == null) return;
        mBrand = getBrand(data[4]);
        byte[] bytes = new byte[9];
        System.arraycopy(data, 8, bytes, 0, 9);
        mSnNumber = ZDigitalTransTool.bytetoString(bytes);
        ZLog.e("mSnNumber", mSnNumber);
        saveToDb();//存入数据库
        updateBleInfo();
    }

    /**
     * 更新ble信息
     */
    private void updateBleInfo() {
        // Only row 0 is filled, and only while it has no brand, so details already loaded from the
        // database in selectBle are kept.
        BleScanEntity firstItem = mAdapter.getItem(0);
        if (firstItem == null) return;
        if (!ZDataTool.isNullString(firstItem.getBrand())) return;
        firstItem.setBrand(mBrand);
        firstItem.setSn(mSnNumber);
        firstItem.setXinghao("Quaridor");
        mAdapter.notifyDataSetChanged();
    }

    /**
     * 保存ble信息
     */
    private void saveToDb() {
        mPresenter.saveBleInfo(mMac, mBrand, mSnNumber);
    }

    /**
     * 获取品牌
     *
     * @param b
     * @return
     */
    private String getBrand(byte b) {
        // Codes 0, 1, 2, 4 and 5 map to string resources, and 6 to a fixed label. Any other code,
        // 3 included, gives an empty string.
        String brand = "";
        switch (b) {
            case 0:
                brand = getString(R.string.apple);
                break;
            case 1:
                brand = getString(R.string.quaridor);
                break;
            case 2:
                brand = getString(R.string.haier);
                break;
            case 4:
                brand = getString(R.string.xiaomi);
                break;
            case 5:
                brand = getString(R.string.daotong);
                break;
            case 6:
                brand = "KANWEI";
                break;
            default:
                break;
        }
        return brand;
    }

    /**
     * 选择血糖测量类型
     */
    private void showTestType() {
        // Nine options with ids "1" to "9". The choice comes back through onSelect with type 0.
        List<NomPopupEntity> list = new ArrayList<>();
        list.add(new NomPopupEntity(getString(R.string.reports_meal_type1), "1"));
        list.add(new NomPopupEntity(getString(R.string.reports_meal_type2), "2"));
        list.add(new NomPopupEntity(getString(R.string.reports_meal_type3), "3"));
        list.add(new NomPopupEntity(getString(R.string.reports_meal_type4), "4"));
        list.add(new NomPopupEntity(getString(R.string.reports_meal_type5), "5"));
        list.add(new NomPopupEntity(getString(R.string.reports_meal_type6), "6"));
        list.add(new NomPopupEntity(getString(R.string.reports_meal_type7), "7"));
        list.add(new NomPopupEntity(getString(R.string.reports_meal_type8), "8"));
        list.add(new NomPopupEntity(getString(R.string.random), "9"));
        ZDialogTool.showNomListPopup(mActivity, tvCurrentDateShow, 130, list, this, 0);
    }

    /**
     * 试纸批号
     */
    private void showTestPagerDialog(List<LotNumberEntity> list) {
        // Each lot's id field packs "id:low:normal:high", and onSelect type 2 splits it back
        // apart. Example: id 7, low 3.5, normal 6.1, high 15 gives "7:3.5:6.1:15".
        if (list == null) return;
        List<NomPopupEntity> li = new ArrayList<>();
        for (LotNumberEntity entity : list) {
            String id = String.format("%s:%s:%s:%s", entity.getId(), entity.getLow(), entity.getNormal(), entity.getHigh());
            li.add(new NomPopupEntity(entity.getLotNumber(), id));
        }
        ZDialogTool.showNomListPopup(mActivity, tvTestPaperBatch, 132, li, this, 2);
    }

    /**
     * 质控液批号
     */
    private void showControlDialog(List<ControlBrandEntity> list) {
        // The id packs "liquidId:type", and the label joins brand and type. onSelect type 1 splits
        // the id.
        if (list == null) return;
        List<NomPopupEntity> li = new ArrayList<>();
        for (ControlBrandEntity entity : list) {
            String id = String.format("%s:%s", entity.getLiquidId(), entity.getType());
            li.add(new NomPopupEntity(entity.getBrand_name() + entity.getType(), id));
        }
        ZDialogTool.showNomListPopup(mActivity, tvControlFluidType, 132, li, this, 1);
    }

    /**
     * 自动连接Ble
     *
     * @param bleInfo
     */
    private void autoConnect(BleScanEntity bleInfo) {
        // isAutoConnect is raised even when a link is already up, and the next onConnectSuccess
        // uses it up. A connection starts only when nothing is connecting or connected.
        SearchResult device = bleInfo.getDevice();
        if (device == null) return;
        isAutoConnect = true;
        if (!isConnect) {
            isConnect = true;
            mDevice = bleInfo;
            connect(device.getAddress());
        }
    }

    @Override
    public void onPermissionsSuccess() {
        initBleSetting();
    }

    @Override
    public void onPermissionsFail() {
        ZActivityTool.exit(mActivity);
    }

    @Override
    public void onClick(View v) {
        // Both date controls open a picker that reports back to onTimeChange. "Test again" returns
        // to the connected header, blocks submission and deletes the locally saved record by
        // mBldId.
        switch (v.getId()) {
            case R.id.iv_manual_date:
                ZDialogTool.showTimePicker2(mActivity, this, 0);
                break;
            case R.id.tv_current_date_text:
                ZDialogTool.showTimePicker2(mActivity, this, 0);
                break;
            case R.id.tv_current_date_show:
                showTestType();
                break;
            case R.id.tv_test_paper_batch:
                showTestPagerDialog(mTestPaperList);
                break;
            case R.id.tv_control_fluid_type:
                showControlDialog(mControlList);
                break;
            case R.id.ll_test_repeat:
                showHeadType(CONNECTSUCCESSTYPE);
                isEnableSubmit = false;
                mAddBldPresenter.deleteSingleBld(mBldId);
                break;
        }
    }

    @Override
    public void onSelect(String value, String id, int type, int position) {
        if (ZDataTool.isNullString(value)) return;
        //设置血糖类型
        if (type == 0) {
            tvCurrentDateShow.setText(value);
            mBloodSugarType = id;
            //设置质控液批号
        } else if (type == 1) {
            tvControlFluidType.setText(value);
            mLiquidTypeName = value;
            String[] split = id.split(":");
            if (split.length == 2) {
                mLiquidId = split[0];
                mControlFluidType = split[1];
            }
            //设置试纸批号
        } else if (type == 2) {
            tvTestPaperBatch.setText(value);
            String[] split = id.split(":");
            if (split.length == 4) {
                mTpID = split[0];
                mTpLotNumber = value;
                mLowVal = split[1];
                mNomVal = split[2];
                mHighVal = split[3];
            }
        }
    }

    /**
     * 正常提交血糖
     */
    public void submitBld() {
        // On success the addBloodSugar callback finishes the activity.
        if (!isEnableSubmit) return;
        mAddBldPresenter.postAddBld(mBloodSugarType, mHospitalizedId, mCurrentTime, mPatientID, null, mMeasureValue, mName, mTypeName, 2, mBldId, mActivity);
    }

    /**
     * 保存血糖
     */
    private void saveBld() {
        // Only the patient mode saves. The type label comes from the special view when the type is
        // "0". mBldId is the current time in milliseconds, and the later post and the "test again"
        // delete use the same id.
        if (mType != 1) return;
        if (!ZDataTool.isNullString(mBloodSugarType) && mBloodSugarType.equals("0")) {
            mTypeName = tvCurrentDateShowSpec.getText().toString();
        } else {
            mTypeName = tvCurrentDateShow.getText().toString();
        }
        mBldId = String.valueOf(ZTimeTool.getCurTimeMills());
        mAddBldPresenter.saveBldToDB(mBloodSugarType, mHospitalizedId, mCurrentTime, mPatientID, null, mMeasureValue, mName, mTypeName, 2, mBldId, mCacheStatus, "");
        showMessage(getString(R.string.data_saved));
    }

    @Override
    public void addControlRecordSuccess(BaseEntity baseEntity) {
        // Only the display labels and the two names are cleared. The ids and standard values keep
        // the last selection.
        mLiquidTypeName = "";
        mTpLotNumber = "";
        tvTestPaperBatch.setText("");
        tvControlFluidType.setText("");
        showMessage(getString(R.string.submit_quality_control_success));
        showHeadType(CONNECTSUCCESSTYPE);
    }

    @Override
    public void getTestPaper(List<LotNumberEntity> lotNumberEntityList) {
        mTestPaperList = lotNumberEntityList;
    }

    @Override
    public void getControlSolutionType(List<ControlBrandEntity> controlBrandEntityList) {
        mControlList = controlBrandEntityList;
    }

    @Override
    public void addBloodSugar(BaseEntity baseEntity) {
        // Posts two refresh events before closing the activity.
        showMessage(getString(R.string.suger_measure_success));
        EventBus.getDefault().post(new Event.RefreshInsideNotifyCount());
        EventBus.getDefault().post(new Event.RefreshWorkbenchList());
        mActivity.finish();
    }

    @Override
    public void finishThisActivity() {
        mActivity.finish();
    }

    /**
     * 保存连接的设备
     */
    public void saveConnectInfo() {
        // Nothing is saved when no device mac is set. initConnectDevice reads both keys back.
        if (ZDataTool.isNullString(mMac)) return;
        ZSPTool.putString("connectMac", mMac);
        ZSPTool.putJSONCache("connectDevice", new Gson().toJson(mDevice));
    }

    /**
     * 时间发生变化
     *
     * @param time
     * @param type
     */
    @Override
    public void onTimeChange(String time, int type) {
        // The time is stored before the empty check, so an empty result still replaces
        // mCurrentTime. Seconds are dropped for display, from "yyyy-MM-dd HH:mm:ss" to "yyyy-MM-dd
        // HH:mm".
        mCurrentTime = time;
        if (ZDataTool.isNullString(time)) return;
        mCurrentTimeShow = ZTimeTool.stringFormat(mCurrentTime, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm");
        tvCurrentDateText.setText(String.format("%s(%s)", getString(R.string.check_date), mCurrentTimeShow));
        setBldType();
    }

    @Override
    public void getTime(String[] arr) {
        // Caches the time slots in preferences, broadcasts them, and then works out the
        // blood-sugar type from them in initTime.
        mTimeArr = arr;
        ZSPTool.saveObj("fileKey", "timeArr", mTimeArr);
        EventBus.getDefault().post(new Event.GetTime(mTimeArr));
        initTime();
    }

    @Override
    public void getTimeError() {
        // mTimeArr is left as it was, and initTime still runs with it.
        EventBus.getDefault().post(new Event.GetTimeError());
        initTime();
    }

    //获取时间
    private void initTime() {
        // Needs the fields that getCurrentTime fills; it is called from initView and from both
        // time-slot callbacks.
        if (ZDataTool.isNullString(mCurrentTime)) return;
        tvTime.setText(mTimeYHDShow);
        tvCurrentDateText.setText(String.format("%s(%s)", getString(R.string.check_date), mCurrentTimeShow));
        setBldType();
    }

    /**
     * 获取当前时间
     */
    private void getCurrentTime() {
        mCurrentTime = ZTimeTool.getCurrentDateTime("yyyy-MM-dd HH:mm:ss");
        mCurrentTimeShow = ZTimeTool.getCurrentDateTime("yyyy-MM-dd HH:mm");
        mTimeYHDShow = ZTimeTool.getCurrentDateTime("yyyy-MM-dd");
    }

    /**
     * 设置血糖类型
     */
    private void setBldType() {
        // A null slot match clears both the type and its label, so a later submit carries a null
        // type unless the user picks one.
        if (isSpec) return;
        NomListDialogEntity bldType = ZTimeTool.getBldType(mCurrentTime, mTimeArr);
        if (bldType != null) {
            String name = bldType.getName();
            mBloodSugarType = bldType.getId();
            if (!ZDataTool.isNullString(name)) {
                tvCurrentDateShow.setText(name);
            }
        } else {
            mBloodSugarType = null;
            tvCurrentDateShow.setText("");
        }
    }

    private void removeAll() {
        isScanning = false;
        isNeedSend = false;
        // The link is destroyed and the manager reference dropped only when a mac is known.
        if (null != mBleManager && !TextUtils.isEmpty(mMac)) {
            mBleManager.destroy(mMac);
            mBleManager = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // When the "onHomeClick" preference flag is set and a value was measured, this calls
        // submitBld, closes the activity and clears the flag.
        if (ZSPTool.getBoolean("onHomeClick") && isGetMeasureValue) {
            submitBld();
            mActivity.finish();
            ZSPTool.putBoolean("onHomeClick", false);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Clearing this stops a pending countdown from submitting and makes submitBld return
        // early.
        isEnableSubmit = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ZLog.e();
        // The link is torn down first. The mac is still saved unless in parent-submit mode, and
        // initConnectDevice later disconnects it if it is no longer live.
        removeAll();
        if (mType != VALUETYPE) saveConnectInfo();
    }

    @Override
    public void updateDeviceIdBySn(BaseEntity entity) {
    }
}
