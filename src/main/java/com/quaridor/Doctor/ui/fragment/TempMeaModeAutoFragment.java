/*
 * Finds a Bluetooth LE thermometer and connects to it, reads a temperature from it, and lets the
 * user submit that reading with a chosen check time. onStart checks location permission, turns
 * Bluetooth on if needed and starts a scan. Each device whose name contains mDeviceName goes to
 * the presenter, which hands it back through selectBle to become a list row; a row tap, or a bound
 * MAC seen in the scan, starts connectOther. A successful connect enables indications, enters
 * Ready and sends an info request; processRecvData then fills in the serial number and the
 * temperature. mStatus and macAddress are shared by UI clicks and BLE callbacks, and the
 * enterStatus methods are the only writers of mStatus.
 */
package com.quaridor.Doctor.ui.fragment;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quaridor.Doctor.Constant;
import com.quaridor.Doctor.R;
import com.quaridor.Doctor.base.BaseEntity;
import com.quaridor.Doctor.base.BaseFragment;
import com.quaridor.Doctor.db.TempConnectTab;
import com.quaridor.Doctor.event.DialogTempHintEvent;
import com.quaridor.Doctor.event.Event;
import com.quaridor.Doctor.model.TempAddModel;
import com.quaridor.Doctor.model.TempMeaModeAutoModel;
import com.quaridor.Doctor.model.entity.BleScanEntity;
import com.quaridor.Doctor.presenter.TempAddPresenter;
import com.quaridor.Doctor.presenter.TempMeaModeAutoPresenter;
import com.quaridor.Doctor.ui.Interface.IBleConnectStatusListener;
import com.quaridor.Doctor.ui.Interface.IBleIndicateListener;
import com.quaridor.Doctor.ui.Interface.IBleScanListener;
import com.quaridor.Doctor.ui.Interface.IBleStateListener;
import com.quaridor.Doctor.ui.Interface.IBleWriteListener;
import com.quaridor.Doctor.ui.Interface.IPermissionsListener;
import com.quaridor.Doctor.ui.Interface.ITimeChangeListener;
import com.quaridor.Doctor.ui.activity.DialogTempActivity;
import com.quaridor.Doctor.ui.adapter.BleScanAdapter;
import com.quaridor.Doctor.ui.dialog.ZToast;
import com.quaridor.Doctor.ui.view.TempAddView;
import com.quaridor.Doctor.ui.view.TempMeaModeAutoView;
import com.quaridor.Doctor.ui.widget.loadingView.CircularProgressView;
import com.quaridor.Doctor.utils.ZBleManager2;
import com.quaridor.Doctor.utils.ZActivityTool;
import com.quaridor.Doctor.utils.ZDataTool;
import com.quaridor.Doctor.utils.ZDialogTool;
import com.quaridor.Doctor.utils.ZLog;
import com.quaridor.Doctor.utils.ZPermissionUtil;
import com.quaridor.Doctor.utils.ZSPTool;
import com.quaridor.Doctor.utils.ZTimeTool;
import com.quaridor.Doctor.utils.packet.ITRecvPacket;
import com.quaridor.Doctor.utils.packet.ITSendPacket;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.inuker.bluetooth.library.model.BleGattProfile;
import com.inuker.bluetooth.library.search.SearchResult;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.TimeUnit;

import butterknife.BindView;
import butterknife.OnClick;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TempMeaModeAutoFragment extends BaseFragment<TempMeaModeAutoPresenter> implements IPermissionsListener, TempMeaModeAutoView, TempAddView, ITimeChangeListener {
    protected final String TAG = getClass().getSimpleName();

    /**
     * The numeric order matters: enterStartScanStatus tests mStatus < STATUS_Ready, so None (0),
     * Init (256) and Connecting (257) show the scan progress, while Ready (258) and End (259) do
     * not.
     */
    public static final int STATUS_None = 0;
    public static final int STATUS_Init = 256;
    public static final int STATUS_Connecting = 257;
    public static final int STATUS_Ready = 258;
    public static final int STATUS_End = 259;

    private String mPatientId;
    private String mName;
    private String mSex;
    private String mAge;
    private String bedNo;
    private String mHospitalizedId;

    /**
     * Changed only through the enterStatus methods, and each returns early when the status is
     * already the target, so calling one twice does nothing.
     */
    private int mStatus;
    /**
     * Boxed value shown through string concatenation: a reading of 36.5 displays as "36.5", and
     * the initial 0d displays as "0.0".
     */
    private Double mValue;
    private boolean isScanning;
    /**
     * Set in onStop before the disconnect so that onDisConnected does not open DialogTempActivity
     * while leaving; cleared again in onStart.
     */
    private boolean isExit;
    /**
     * True only between onConnectSuccess and a failure or disconnect; it gates incoming packets,
     * the disconnect handling and the auto-connect in selectBle.
     */
    private boolean isConnected;
    private ZBleManager2 bleMgr;
    /**
     * Starts empty and is set only by connectOther, so onStop before any connection passes "" to
     * unIndicate and disConnectDevice.
     */
    private String macAddress;
    private BleScanAdapter mAdapter;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.tv_manual_date)
    TextView tvManualDate;

    private String mCurrentTime; //当前时间格式yyyy-MM-dd HH:mm:ss
    private String mCurrentTimeShow; //当前时间格式yyyy-MM-dd HH:mm
    private TempAddPresenter mTempAddPresenter;

    @BindView(R.id.cl_ble_status)
    ConstraintLayout clBleStatus;
    @BindView(R.id.cl_ble_result)
    ConstraintLayout clBleResult;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.iv_ble_tip)
    ImageView ivBleTip;
    @BindView(R.id.progress)
    CircularProgressView progress;
    @BindView(R.id.tv_val)
    TextView tvVal;

    /**
     * Matched as a substring of advertised names in onDeviceFounded, and written as the brand of a
     * row once its info packet arrives.
     */
    private final String mDeviceName = "Quaridor-IT";

    /**
     * The bundle keys written here must match those read in getBundle exactly, including the mixed
     * forms "patientID" and "mName".
     */
    public static TempMeaModeAutoFragment newInstance(String hospitalizedId, String patientID, String name, String sex, String age, String bedNo) {
        TempMeaModeAutoFragment fragment = new TempMeaModeAutoFragment();
        Bundle bundle = new Bundle();
        bundle.putString("hospitalizedId", hospitalizedId);
        bundle.putString("patientID", patientID);
        bundle.putString("mName", name);
        bundle.putString("mSex", sex);
        bundle.putString("mAge", age);
        bundle.putString("bedNo", bedNo);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_temp_meamode_auto;
    }

    @Override
    protected void initView(View mView) {
        // Order matters: initData creates bleMgr and fills the times and patient fields before
        // initBaseUI writes mCurrentTimeShow into the date label and moves the status from None to
        // Init.
        initData();
        initPresenter();
        initBaseUI();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registered only after the view exists, because dialogHintHandler uses mAdapter, which
        // initList creates during view setup.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so coming back from DialogTempActivity repeats the permission check
        // and the scan with cleared flags.
        isConnected = false;
        isExit = false;
        requestPermission();
    }

    @Override
    public void onStop() {
        super.onStop();
        // bleMgr is null only if initView never ran; then there is no scan or link to close.
        if (null == bleMgr) {
            return;
        }
        if (isScanning) {
            isScanning = false;
            bleMgr.cancelScan();
        }
        // Must come before the disconnect, because onDisConnected reads isExit to decide whether
        // to launch the dialog.
        isExit = true;
        unIndicate(macAddress);
        disConnectDevice(macAddress);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        // Pairs with initBle in initData. EventBus unregistration pairs with the registration
        // in onViewCreated.
        if (null != bleMgr) {
            bleMgr.destroy(macAddress);
        }
    }

    //获取上一页面传过来的参数
    private void getBundle() {
        Bundle bundle = getArguments();
        // Without arguments every patient field stays null, and those nulls reach submitBld and
        // addTemp in onClickSure.
        if (bundle == null)
            return;

        mPatientId = bundle.getString("patientID");
        mHospitalizedId = bundle.getString("hospitalizedId");
        mName = bundle.getString("mName");
        mSex = bundle.getString("mSex");
        mAge = bundle.getString("mAge");
        bedNo = bundle.getString("bedNo");
    }

    private void initData() {
        ZLog.e(TAG, ">>>initBaseUI");
        mStatus = STATUS_None;
        mValue = 0d;
        // Shared singleton; the same manager is destroyed for macAddress in onDestroyView.
        bleMgr = ZBleManager2.getInstance();
        bleMgr.initBle(mActivity);
        isScanning = false;
        macAddress = "";

        mCurrentTime = ZTimeTool.getCurrentDateTime("yyyy-MM-dd HH:mm:ss");
        mCurrentTimeShow = ZTimeTool.getCurrentDateTime("yyyy-MM-dd HH:mm");
        //获取上页面参数
        getBundle();
    }

    private void initPresenter() {
        setPresenter(new TempMeaModeAutoPresenter(new TempMeaModeAutoModel(), this));
        mTempAddPresenter = new TempAddPresenter(new TempAddModel(), this);
    }

    private void initBaseUI() {
        ZLog.e(TAG, ">>>initBaseUI");
        // The label shows the check-date text followed by the time in parentheses, in the
        // yyyy-MM-dd HH:mm form.
        tvManualDate.setText(String.format("%s(%s)", getString(R.string.check_date), mCurrentTimeShow));

        initList();
        initListener();

        enterStatusInit();
    }

    private void initList() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        rvList.setLayoutManager(layoutManager);
        mAdapter = new BleScanAdapter(null);
        rvList.setAdapter(mAdapter);
    }

    private void initListener() {
        rvList.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping the row that is already selected does nothing. Any other row with an
                // entity connects to that MAC, and only then is the row marked selected.
                int index = mAdapter.getSelectIndex();
                if (index == position) {
                    return;
                }

                BleScanEntity entity = (BleScanEntity) mAdapter.getItem(position);
                if (null == entity) {
                    return;
                }

                connectOther(entity.getMac());
                mAdapter.select(position);
            }
        });
        rvList.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.tv_bind:
                        // The bind toggle keeps a single MAC under "connectTempMac". Binding
                        // stores this row's MAC and unbinding stores "", and selectBle later
                        // auto-connects to the stored MAC when the scan finds it.
                        List<BleScanEntity> list = adapter.getData();
                        BleScanEntity entity = list.get(position);
                        if (null == entity) {
                            return;
                        }

                        if (entity.isBind()) {
                            ZSPTool.putString("connectTempMac", "");
                            mAdapter.clearStatus(position);
                        } else {
                            ZSPTool.putString("connectTempMac", entity.getMac());
                            mAdapter.setBind(position);
                        }
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @Override
    public void onPermissionsSuccess() {
        initBleSetting();
    }

    @Override
    public void onPermissionsFail() {
        // Without location permission no scan is started, so the hosting activity is closed after
        // the toast.
        ZToast.show("自Android 6.0开始需要打开位置权限才可以搜索到Ble设备");
        mActivity.finish();
    }

    // region TempMeaModeAutoView

    @Override
    public void selectBle(TempConnectTab tab, SearchResult searchResult) {
        // View callback with one scan hit and the TempConnectTab for it, which may be null. When a
        // tab exists, its brand, SN, model and MAC replace the bare scan address.
        ZLog.e(TAG, ">>>selectBle");

        BleScanEntity entity = new BleScanEntity();
        entity.setDevice(searchResult);
        entity.setMac(searchResult.getAddress());

        if (null != tab) {
            entity.setBrand(tab.brand);
            entity.setSn(tab.sn);
            entity.setXinghao(tab.xinghao);
            entity.setMac(tab.mac);
        }

        // Rows are kept unique by MAC: a device reported again by the scan adds no second row but
        // can still trigger the auto-connect below.
        int index = mAdapter.getSelectIndex(entity.getMac());
        if (-1 == index) {
            mAdapter.addData(entity);
        }

        scrollBottom();

        String mac = ZSPTool.getString("connectTempMac");
        // Auto-connect needs a non-empty stored MAC equal to this device's MAC, and not the
        // current device already connected or connecting. Example: stored "AA" with macAddress
        // "AA" and isConnected true is skipped; stored "AA" with macAddress "BB" reconnects to
        // "AA".
        if (!ZDataTool.isNullString(mac) && mac.equals(entity.getMac())
                && !(mac.equals(macAddress) && (isConnected || STATUS_Connecting == mStatus))) {
            entity.setBind(true);
            index = mAdapter.getSelectIndex(entity.getMac());
            mAdapter.select(index);
            connectOther(mac);
        }
    }

    // endregion

    // region TempAddView

    @Override
    public void addTempSuccess(BaseEntity entity) {
        // The cache-count refresh is posted before the result code 997 is set and the activity
        // finishes.
        EventBus.getDefault().post(new Event.RefreshBldCacheCount());
        Intent intent = new Intent();
        mActivity.setResult(997, intent);
        mActivity.finish();
    }

    // endregion

    // region ITimeChangeListener
    @Override
    public void onTimeChange(String currentTile, int position) {
        // The picker returns yyyy-MM-dd HH:mm:ss. The full value is kept for submission and the
        // shorter form is shown.
        mCurrentTime = currentTile;
        mCurrentTimeShow = ZTimeTool.stringFormat(mCurrentTime, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm");
        tvManualDate.setText(String.format("%s(%s)", getString(R.string.check_date), mCurrentTimeShow));
    }
    // endregion

    @OnClick({R.id.tv_manual_date, R.id.iv_manual_date, R.id.iv_ble, R.id.cl_sure})
    public void onViewClicked(View view) {
        // Date label and date icon share one handler; the other clicks go to the BLE restart and
        // the submit.
        switch (view.getId()) {
            case R.id.tv_manual_date:
            case R.id.iv_manual_date:
                onClickManualDate();
                break;
            case R.id.iv_ble:
                onClickBle();
                break;
            case R.id.cl_sure:
                onClickSure();
                break;
            default:
                break;
        }
    }

    /**
     * Receives the reply from the dialog that onDisConnected opens after a reading. The selection
     * is always cleared; only a non-confirm reply returns the screen to Init, and a confirm leaves
     * the result panel showing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void dialogHintHandler(DialogTempHintEvent event) {
        int index = mAdapter.getSelectIndex();
        if (-1 != index) {
            mAdapter.unSelect(index);
        }

        if (!event.isSure) {
            enterStatusInit();
        }
    }

    private void enterStatusInit() {
        ZLog.e(TAG, ">>>enterStatusInit");
        // The same early-return guard appears in each enterStatus method, so repeated callbacks do
        // not redo the view changes.
        if (STATUS_Init == mStatus) {
            return;
        }

        mStatus = STATUS_Init;
        clBleResult.setVisibility(View.GONE);
        clBleStatus.setVisibility(View.VISIBLE);
        ivBleTip.setImageResource(R.drawable.ble_nom);
        tvTip.setText("请确保体温计和移动设备的蓝牙已开启");
    }

    private void enterStatusConnecting() {
        ZLog.e(TAG, ">>>enterStatusConnecting");
        if (STATUS_Connecting == mStatus) {
            return;
        }

        mStatus = STATUS_Connecting;
        clBleResult.setVisibility(View.GONE);
        clBleStatus.setVisibility(View.VISIBLE);
        ivBleTip.setImageResource(R.drawable.ble_connecting);
        tvTip.setText("设备连接中");
    }

    private void enterStatusReady() {
        ZLog.e(TAG, ">>>enterStatusReady");
        if (STATUS_Ready == mStatus) {
            return;
        }

        mStatus = STATUS_Ready;
        clBleResult.setVisibility(View.GONE);
        clBleStatus.setVisibility(View.VISIBLE);
        ivBleTip.setImageResource(R.drawable.ble_connected);
        tvTip.setText("开始测量");
    }

    private void enterStatusEnd() {
        if (STATUS_End == mStatus) {
            return;
        }

        mStatus = STATUS_End;
        clBleStatus.setVisibility(View.GONE);
        // onClickSure later reads this text back as the temperature it submits.
        tvVal.setText(mValue + "");
        clBleResult.setVisibility(View.VISIBLE);
    }

    /**
     * Used for further temperature packets while already in End. It replaces the value shown but
     * leaves the panels as they are.
     */
    private void enterStatusEndExt() {
        ZLog.e(TAG, ">>>enterStatusEndExt");
        ZLog.e(TAG, ">>>mValue = " + mValue);
        tvVal.setText(mValue + "");
    }

    private void requestPermission() {
        //1.定位权限
        String[] permissionGRPS = new String[]{
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION
        };

        //先查看权限是否有
        if (ZPermissionUtil.getInstance().isPermissions(mActivity, Manifest.permission.ACCESS_FINE_LOCATION)
                && ZPermissionUtil.getInstance().isPermissions(mActivity, Manifest.permission.ACCESS_COARSE_LOCATION)) {
            initBleSetting();
        } else {
            ZPermissionUtil.getInstance().requestPermissions(mActivity, this, permissionGRPS);
        }
    }

    private void initBleSetting() {
        if (null == bleMgr) {
            return;
        }

        // When Bluetooth is off, the scan starts from mIBleStateListener once the adapter reports
        // it is open, rather than here.
        if (!bleMgr.isBlueOpen()) {
            bleMgr.openBluetooth(mIBleStateListener);
        } else {
            startScanBle();
        }
    }

    private IBleStateListener mIBleStateListener = new IBleStateListener() {
        @Override
        public void onBleOpen() {
            startScanBle();
        }
    };

    private void startScanBle() {
        Log.e(TAG, "startScanBle");
        if (null == bleMgr) {
            return;
        }
        bleMgr.scan(mScanListener);
    }

    private void stopScanBle() {
        if (null == bleMgr) {
            return;
        }
        bleMgr.cancelScan();
    }

    private IBleScanListener mScanListener = new IBleScanListener() {
        @Override
        public void onScanStarted() {
            ZLog.e(TAG, "onScanStarted");
            // isScanning follows these callbacks, so onStop and onClickBle cancel only a scan the
            // manager reported as started.
            enterStartScanStatus();
        }

        @Override
        public void onScanCanceled() {
            ZLog.e(TAG, "onScanCanceled");
            enterStopScanStatus();
        }

        @Override
        public void onScanStop() {
            ZLog.e(TAG, "onScanStop");
            enterStopScanStatus();
        }

        @Override
        public void onDeviceFounded(SearchResult device) {
            ZLog.e(TAG, "onDeviceFounded");
            if (null == device) {
                ZLog.e(TAG, "null == device return");
                return;
            }

            ZLog.e(TAG, "deviceName = " + device.getName());
            String deviceName = device.getName();
            // 未广播名称的设备直接忽略
            if (null == deviceName || !deviceName.contains(mDeviceName)) {
                return;
            }

            if (null != mPresenter) {
                mPresenter.selectBleInfo(device);
            }
        }
    };

    private void enterStartScanStatus() {
        isScanning = true;
        // Hidden first, then shown again only below Ready, so a scan that starts after a reading
        // does not show the spinner over a connected device.
        progress.setVisibility(View.INVISIBLE);
        if (mStatus < STATUS_Ready) {
            progress.setVisibility(View.VISIBLE);
        }
    }

    private void enterStopScanStatus() {
        isScanning = false;
        progress.setVisibility(View.GONE);
    }

    private void connectDevice(String mac) {
        // The outcome arrives through mConnectListener, starting with onStartConnect, which moves
        // the status to Connecting.
        bleMgr.connect(mac, mConnectListener);
    }

    private void disConnectDevice(String mac) {
        bleMgr.disConnectDevice(mac);
    }

    private void indicate(String mac) {
        // Indications on the readable characteristic of the primary service; their payloads arrive
        // in onCharacteristicChanged.
        bleMgr.indicate(mac, Constant.GATT_SERVICE_PRIMARY, Constant.CHARACTERISTIC_READABLE, mIndicateListener);
    }

    private void unIndicate(String mac) {
        bleMgr.unIndicate(mac, Constant.GATT_SERVICE_PRIMARY, Constant.CHARACTERISTIC_READABLE);
    }

    private void write(String mac, byte[] bytes) {
        // The outcome of a write is only logged by mWriteListener; nothing retries a failed write.
        bleMgr.write(mac, Constant.GATT_SERVICE_PRIMARY, Constant.CHARACTERISTIC_WRITEABLE, bytes, mWriteListener);
    }

    private IBleConnectStatusListener mConnectListener = new IBleConnectStatusListener() {
        @Override
        public void onStartConnect() {
            Log.e(TAG, ">>>IBleConnectListener::onStartConnect");
            enterStatusConnecting();
        }

        @Override
        public void onConnectFail() {
            Log.e(TAG, ">>>IBleConnectListener::onConnectFail");
            // A failed connect clears the flag, drops indications for macAddress, clears the
            // selection and returns to Init, where the user can tap a row or restart the scan.
            isConnected = false;
            unIndicate(macAddress);
            int index = mAdapter.getSelectIndex();
            if (-1 != index) {
                mAdapter.unSelect(index);
            }
            enterStatusInit();
        }

        @Override
        public void onConnectSuccess(int i, BleGattProfile bleGattProfile, String mac) {
            Log.e(TAG, ">>>IBleConnectListener::onConnectSuccess");
            isConnected = true;
            progress.setVisibility(View.INVISIBLE);
            mAdapter.swap();
            // Indications are enabled for the MAC given in the callback, not for macAddress.
            indicate(mac);
        }

        @Override
        public void onDisConnected(String mac) {
            Log.e(TAG, ">>>IBleConnectListener::onDisConnected");
            // Only the first disconnect after a successful connection passes this check. When
            // leaving it stops here; otherwise the dialog opens only if a reading was already
            // taken (End).
            if (!isConnected) {
                return;
            }
            isConnected = false;

            if (isExit) {
                return;
            }

            if (STATUS_End == mStatus) {
                ZActivityTool.skipActivity(mActivity, DialogTempActivity.class);
            }
        }
    };

    private IBleIndicateListener mIndicateListener = new IBleIndicateListener() {
        @Override
        public void onIndicateSuccess() {
            Log.e(TAG, ">>>IBleIndicateListener::onIndicateSuccess");

            // Ready must be set before the info request goes out, because processRecvData drops
            // packets unless the status is Ready or End.
            enterStatusReady();

            // Waits 50 ms on an IO thread, then sends the info request from the main thread.
            Flowable
                    .just(1)
                    .delay(50, TimeUnit.MILLISECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Integer>() {
                        @Override
                        public void accept(Integer integer) throws Exception {
                            sendInfoPacket();
                        }
                    });
        }

        @Override
        public void onIndicateFailure(int i) {
            Log.e(TAG, ">>>IBleIndicateListener::onIndicateFailure");
            // A failed indication closes the link to macAddress; the disconnect then comes back
            // through onDisConnected.
            disConnectDevice(macAddress);
        }

        @Override
        public void onCharacteristicChanged(byte[] data) {
            Log.e(TAG, ">>>IBleIndicateListener::onCharacteristicChanged");
            // Packets that arrive after the link is marked down are dropped. The rest are moved to
            // the main thread because processRecvData updates views.
            if (!isConnected) {
                return;
            }

            Flowable
                    .just(1)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Integer>() {
                        @Override
                        public void accept(Integer integer) throws Exception {
                            processRecvData(data);
                        }
                    });
        }
    };

    private IBleWriteListener mWriteListener = new IBleWriteListener() {
        @Override
        public void onWriteSuccess() {
            Log.e(TAG, ">>>IBleWriteListener::onWriteSuccess");
        }

        @Override
        public void onWriteFailure(int i) {
            Log.e(TAG, ">>>IBleWriteListener::onWriteFailure");
        }
    };

    private void sendInfoPacket() {
        // Type byte 0 asks for the same packet type that processRecvData treats as device info.
        ITSendPacket packet = new ITSendPacket((byte) 0);
        write(macAddress, packet.getData());
    }

    // 包类型: 0 为设备信息, 3 为体温数据
    private void processRecvData(byte[] data) {
        ITRecvPacket packet = new ITRecvPacket(data);
        byte cmd = packet.getType();

        // In Ready the first temperature moves the screen to End and shows the result panel; in
        // End later temperatures only replace the value. Info packets in either state save and
        // show the SN, and packets in None, Init or Connecting are ignored.
        if (STATUS_Ready == mStatus) {
            ZLog.e(TAG, ">>>status is STATUS_Ready");
            if (cmd == 0) {
                ZLog.e(TAG, ">>>packet type is info");
                String sn = packet.getDeviceSN();
                // The empty vendor string is passed both to the presenter and to the row update.
                mPresenter.saveBleInfo(macAddress, "", sn);
                updateBleInfo(macAddress, "", sn);
            } else if (3 == cmd) {
                mValue = packet.getTemperature();
                enterStatusEnd();
            }
        } else if (STATUS_End == mStatus) {
            ZLog.e(TAG, ">>>status is STATUS_End");
            if (cmd == 0) {
                ZLog.e(TAG, ">>>packet type is info");
                String sn = packet.getDeviceSN();
                mPresenter.saveBleInfo(macAddress, "", sn);
                updateBleInfo(macAddress, "", sn);
            } else if (3 == cmd) {
                mValue = packet.getTemperature();
                enterStatusEndExt();
            }
        }
    }

    //弹出时间选择对话框
    private void onClickManualDate() {
        //时间格式    yyyy-MM-dd HH:mm:ss
        ZDialogTool.showTimePicker2(mActivity, this, 0, mCurrentTime);
    }

    private void onClickBle() {
        // Only works in Init. During Connecting, Ready or End the icon tap is ignored, so a live
        // link is not interrupted by a rescan.
        if (STATUS_Init != mStatus) {
            return;
        }

        // The list is emptied before rescanning, so every device found is added again through
        // selectBle.
        mAdapter.setNewData(null);
        if (isScanning) {
            stopScanBle();
        }
        startScanBle();
    }

    private void onClickSure() {
        // The temperature is taken from the displayed text, so before any reading it is "0.0".
        // mCurrentTime is the check time chosen by the user, while addTime is the moment of
        // submission.
        String temperature = tvVal.getText().toString();
        String addTime = ZTimeTool.getCurrentDateTime("yyyy-MM-dd HH:mm:ss");
        mTempAddPresenter.submitBld(mHospitalizedId, mCurrentTime, mPatientId, mName, temperature, "2", "", addTime);
        // Both presenter calls go out; addTempSuccess, which finishes the activity, is the only
        // success handler shown.
        mTempAddPresenter.addTemp(temperature, mHospitalizedId, "2", mCurrentTime, "", addTime);
    }

    private void scrollBottom() {
        List<BleScanEntity> list = mAdapter.getData();
        int size = list.size();
        // Nothing to scroll to when the list is empty; otherwise the last added device is brought
        // into view.
        if (size <= 0) {
            return;
        }

        rvList.scrollToPosition(size - 1);
    }

    private void connectOther(String mac) {
        // Only a link that reached Ready or End is closed first. macAddress is replaced before
        // connecting, because onStop, unIndicate and sendInfoPacket all use it.
        if (STATUS_Ready == mStatus || STATUS_End == mStatus) {
            disConnectDevice(macAddress);
        }

        macAddress = mac;
        // Resets the screen to Init, hiding a shown result, before the connect; onStartConnect
        // then moves it to Connecting.
        enterStatusInit();
        connectDevice(mac);
    }

    private void updateBleInfo(String mac, String vendor, String sn) {
        // The row is found by MAC; when no row matches nothing changes. A match gets the constant
        // device name as brand, the new SN and an empty model, then the whole list is redrawn.
        int index = mAdapter.getSelectIndex(mac);
        if (-1 == index) {
            return;
        }

        BleScanEntity entity = mAdapter.getItem(index);
        if (null == entity) {
            return;
        }

        entity.setBrand(mDeviceName);
        entity.setSn(sn);
        entity.setXinghao("");
        mAdapter.notifyDataSetChanged();
    }
}
