/*
 * Drives a Bluetooth LE blood-pressure meter from inside a parent fragment. It checks location
 * permission, switches Bluetooth on, scans continuously, connects to a matching meter and
 * subscribes to its readable characteristic. Notification chunks pass from onCharacteristicChanged
 * into getValueData, which rebuilds frames in the shared data_temp buffer and turns them into a
 * live cuff value, a final high, low and heart-rate result, or an error dialog. showHeadType
 * switches the header panels and also sets isConnect, so the UI state and the connection flag move
 * together. A confirmed result goes either to the parent outpatient fragment or, when there is a
 * hospitalization id, through AddBpPresenter, whose success callback saves the meter for the next
 * start and closes the activity.
 */
package com.quaridor.Doctor.ui.fragment.pressure;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaridor.Doctor.Constant;
import com.quaridor.Doctor.MainApplication;
import com.quaridor.Doctor.R;
import com.quaridor.Doctor.base.BaseEntity;
import com.quaridor.Doctor.base.BaseFragment;
import com.quaridor.Doctor.db.PressureConnectTab;
import com.quaridor.Doctor.event.Event;
import com.quaridor.Doctor.model.AddBpModel;
import com.quaridor.Doctor.model.BldPressureModel;
import com.quaridor.Doctor.model.entity.BleScanEntity;
import com.quaridor.Doctor.presenter.AddBpPresenter;
import com.quaridor.Doctor.presenter.BldPressurePresenter;
import com.quaridor.Doctor.ui.Interface.IBleConnectStatusListener;
import com.quaridor.Doctor.ui.Interface.IBleIndicateListener;
import com.quaridor.Doctor.ui.Interface.IBleScanListener;
import com.quaridor.Doctor.ui.Interface.IBleStateListener;
import com.quaridor.Doctor.ui.Interface.IBleWriteListener;
import com.quaridor.Doctor.ui.Interface.IPermissionsListener;
import com.quaridor.Doctor.ui.Interface.ITimeChangeListener;
import com.quaridor.Doctor.ui.adapter.BleScanAdapter;
import com.quaridor.Doctor.ui.dialog.CommonHintDialog;
import com.quaridor.Doctor.ui.dialog.ZToast;
import com.quaridor.Doctor.ui.fragment.OutpatientManageFragment;
import com.quaridor.Doctor.ui.view.AddBpView;
import com.quaridor.Doctor.ui.view.BldPressureView;
import com.quaridor.Doctor.ui.widget.loading.AVLoadingIndicatorView;
import com.quaridor.Doctor.ui.widget.loading.BallBeatIndicator;
import com.quaridor.Doctor.ui.widget.loadingView.CircularProgressView;
import com.quaridor.Doctor.utils.ZActivityTool;
import com.quaridor.Doctor.utils.ZBleManager;
import com.quaridor.Doctor.utils.ZDataTool;
import com.quaridor.Doctor.utils.ZDialogTool;
import com.quaridor.Doctor.utils.ZHexUtil;
import com.quaridor.Doctor.utils.ZLog;
import com.quaridor.Doctor.utils.ZPermissionUtil;
import com.quaridor.Doctor.utils.ZSPTool;
import com.quaridor.Doctor.utils.ZTimeTool;
import com.quaridor.Doctor.utils.ZUiUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.inuker.bluetooth.library.model.BleGattProfile;
import com.inuker.bluetooth.library.search.SearchResult;
import com.jakewharton.rxbinding2.view.RxView;

import butterknife.BindView;
import butterknife.OnClick;
import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

/**
 * Serves as the view for two presenters: BldPressurePresenter, held as mPresenter, matches scanned
 * devices and saves device info, and AddBpPresenter submits readings and answers through
 * addBpSuccess.
 */
public class BldPressureAutoFragment extends BaseFragment<BldPressurePresenter> implements ITimeChangeListener,
        IPermissionsListener, IBleStateListener, BldPressureView, AddBpView {
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.tv_count_down)
    TextView tvCountdown;
    @BindView(R.id.tv_pre_value)
    TextView tvPreValue;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.iv_ble)
    ImageView ivBle;
    @BindView(R.id.tv_high_value)
    TextView tvHighValue;
    @BindView(R.id.tv_low_value)
    TextView tvLowValue;
    @BindView(R.id.tv_heart_rate)
    TextView tvHeartRate;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.iv_date)
    ImageView ivDate;
    @BindView(R.id.ll_date_container)
    LinearLayout llDateContainer;
    @BindView(R.id.progress_view)
    AVLoadingIndicatorView progressView;
    @BindView(R.id.ll_init_container)
    RelativeLayout llInitContainer;
    @BindView(R.id.ll_value_container)
    LinearLayout llValueContainer;
    @BindView(R.id.progress)
    CircularProgressView progress;
    @BindView(R.id.iv_connect)
    ImageView ivConnect;
    @BindView(R.id.tv_connect)
    TextView tvConnect;
    @BindView(R.id.ll_connect_container)
    LinearLayout llConnectContainer;
    @BindView(R.id.ll_sure)
    LinearLayout llSure;
    @BindView(R.id.ll_testRepeat)
    LinearLayout llTestRepeat;
    @BindView(R.id.ll_startMeasure)
    LinearLayout llstartmeasure;
    /**
     * Assigned only in initBleSetting, which runs after location permission is granted, and set to
     * null in onDestroy, so it is null before permission and after destruction.
     */
    private ZBleManager mBleManager;
    /**
     * Counts indication failures in a row for the retry limit in onIndicateFailure; a successful
     * indication resets it to zero.
     */
    private int mIndicateCount;

    /**
     * Header states passed to showHeadType and kept in mCurrentType; onDisConnected compares
     * mCurrentType against VALUETYPE so that a displayed result survives a disconnect.
     */
    private final int CONNECTSUCCESSTYPE = 0;
    private final int INITTYPE = 1;
    private final int VALUETYPE = 2;
    private final int CONNECTING = 3;
    private final int MEASURING = 4;

    private BleScanEntity mDevice;
    /**
     * Address of the current or chosen meter. It starts empty, is replaced from preferences in
     * initConnectDevice and is set to null by refreshList, and getBleInfo returns early while it
     * is null.
     */
    private String mMac = "";

    private BleScanAdapter mAdapter;

    private boolean isNeedSend = true;
    /**
     * True from the start of a connection until failure or disconnect, and also forced by
     * showHeadType: true for CONNECTSUCCESSTYPE and false for INITTYPE. autoConnect starts a new
     * connection only while it is false.
     */
    private boolean isConnect;
    private boolean isEnableGetValue = true;
    /**
     * Tells onConnectSuccess whether the link came from autoConnect, which binds and selects row
     * 0, or from a choice in the list, which calls the adapter's swap.
     */
    private boolean isAutoConnect;

    private String mHighValue;
    private String mmLowValue;
    private String mHeratValue;
    private String mSnNumber;
    /**
     * Set by the scan callbacks and cleared by disConnectDevice; bleScan returns at once while it
     * is true.
     */
    private boolean isScanning;
    /**
     * Measurement time sent with the hospital submission, kept to seconds; mCurrentTimeShow holds
     * the minute-precision text shown in tvDate.
     */
    private String mCurrentTime;
    private String mCurrentTimeShow;
    private AddBpPresenter addBpPresenter;
    private String mPatientId;
    private String mHospitalizedId;
    private String createTime;
    private String mName;
    private String mSex;
    private String mAge;
    private String bebNo;
    private String mBrand;
    private int mCurrentType;

    /**
     * patientId is the patient id and hospitalizedId the hospitalization id. An empty hospitalization id selects the
     * outpatient path.
     */
    public static BldPressureAutoFragment newInstance(String patientId, String hospitalizedId, String name, String sex, String age, String bedNo) {
        // Stores each value under the key that getBundle reads back, so the two key sets must stay
        // identical.
        BldPressureAutoFragment pressureFragment = new BldPressureAutoFragment();
        Bundle bundle = new Bundle();
        bundle.putString("hospitalizedId", hospitalizedId);
        bundle.putString("patientID", patientId);
        bundle.putString("mName", name);
        bundle.putString("mSex", sex);
        bundle.putString("mAge", age);
        bundle.putString("bedNo", bedNo);
        pressureFragment.setArguments(bundle);
        return pressureFragment;
    }

    /**
     * Without arguments every field stays null, and the empty hospitalization id then sends the
     * fragment down the outpatient path.
     */
    private void getBundle() {
        Bundle bundle = getArguments();
        if (bundle == null) {
            return;
        }
        mPatientId = bundle.getString("patientID");
        mHospitalizedId = bundle.getString("hospitalizedId");
        mName = bundle.getString("mName");
        mSex = bundle.getString("mSex");
        mAge = bundle.getString("mAge");
        bebNo = bundle.getString("bedNo");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_bld_pressure_auto;
    }


    /**
     * getBundle must run before the hospitalization check, and initList must run before any BLE
     * callback that touches mAdapter. Permission handling comes last because an already granted
     * permission starts BLE at once.
     */
    @Override
    protected void initView(View rootView) {
        progressView.setIndicator(new BallBeatIndicator());
        getBundle();
        initList();
        initPresenter();
        // In outpatient use the date row is hidden and mCurrentTime stays null, since that path
        // submits without a measurement time.
        if (TextUtils.isEmpty(mHospitalizedId)) {
            llDateContainer.setVisibility(View.GONE);
        } else {
            initTime();
        }
        showHeadType(INITTYPE);
        requestPermission();
    }

    private void initPresenter() {
        // mPresenter holds the BldPressurePresenter; AddBpPresenter is kept in its own field and
        // reports back to addBpSuccess.
        setPresenter(new BldPressurePresenter(new BldPressureModel(), this));
        addBpPresenter = new AddBpPresenter(new AddBpModel(), this);


        // throttleFirst passes the first tap and drops further taps for five seconds, so a double
        // tap submits only once; bindToLifecycle ends the subscription together with the fragment.
        RxView.clicks(llSure).throttleFirst(5, TimeUnit.SECONDS)
                .compose(bindToLifecycle())
                .subscribe((n) -> submitBld());
    }

    /**
     * Public reset for the parent. With isRefresh the header returns to its initial state; then
     * the current meter is disconnected, scanning restarts, the list is emptied and mMac is
     * cleared. An exception, for example from mBleManager still being null before permission, is
     * only logged and skips the steps after it.
     */
    public void refreshList(boolean isRefresh) {
        if (isRefresh) {
            showHeadType(INITTYPE);
        }
        try {
            mBleManager.disConnectDevice(mMac);
            bleScan();
            isNeedSend = false;
            isEnableGetValue = false;
            mAdapter.setNewData(null);
            mMac = null;
        } catch (Exception e) {
            ZLog.e(e.getMessage());
        }
    }

    private void submitBld() {
        // createTime is the moment of submission, which is separate from mCurrentTime, the
        // measurement time the user picked.
        createTime = ZTimeTool.getCurrentDateTime("yyyy-MM-dd HH:mm:ss");
        // An empty hospitalization id hands the values to the parent, which has to be an
        // OutpatientManageFragment for the cast to succeed.
        if (TextUtils.isEmpty(mHospitalizedId)) {
            ((OutpatientManageFragment) getParentFragment()).submitbp(mmLowValue, mHighValue, mHeratValue, "");
        } else {
            // The hospital path sends the reading through both submitBld and addBp of
            // AddBpPresenter, passing the chosen mCurrentTime and the new createTime.
            addBpPresenter.submitBld(mHospitalizedId, mCurrentTime, mPatientId, mName, mHighValue, mmLowValue, mHeratValue, createTime);
            addBpPresenter.addBp(mmLowValue, mHighValue, mHeratValue, mHospitalizedId, "2", mCurrentTime, mPatientId, "", createTime);
        }
    }

    /**
     * Both location permissions must be held before BLE starts, since Android requires location
     * access for BLE scans. Otherwise the permission utility asks the user and answers through
     * onPermissionsSuccess or onPermissionsFail.
     */
    private void requestPermission() {
        String[] perms = {
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
        };
        if (ZPermissionUtil.getInstance().isPermissions(mActivity, Manifest.permission.ACCESS_FINE_LOCATION)
                && ZPermissionUtil.getInstance().isPermissions(mActivity, Manifest.permission.ACCESS_COARSE_LOCATION)) {
            initBleSetting();
        } else {
            ZPermissionUtil.getInstance().requestPermissions(mActivity, this,
                    perms);
        }
    }

    /**
     * Starts a scan half a second later on the main thread. Because onScanStop calls bleScan
     * again, scanning keeps running until cancelScan ends it through onScanCanceled, which does
     * not restart. A call made while a scan is running does nothing.
     */
    private void bleScan() {
        if (isScanning) {
            return;
        }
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

                            @Override
                            public void onScanStop() {
                                ZLog.e("zdw", "Scan---onScanStop-------");
                                isScanning = false;
                                // Restarting here keeps the search going without a break for as
                                // long as no connection cancels it.
                                bleScan();
                            }


                            @Override
                            public void onDeviceFounded(SearchResult searchResult) {
                                // Filters by advertised name. Unnamed devices are dropped; a name
                                // containing the other meter's marker, in either case, goes to the
                                // parent's connectFromChild. Only names containing the
                                // pressure-meter marker reach the presenter's selectBleInfo, which
                                // answers through selectBle.
                                if (searchResult == null) {
                                    return;
                                }
                                String name = searchResult.getName();
                                if (ZDataTool.isNullString(name)) {
                                    return;
                                }
                                ZLog.e("zdw",name + ";mac:" +
                                                searchResult.getAddress());
                                if (name.contains("INVS300") || name.contains("invs300")){
                                    ((OutpatientManageFragment) getParentFragment()).connectFromChild(searchResult.getAddress());
                                    return;
                                }
                                if (!searchResult.getName().contains("Quaridor-BPM")) {
                                    return;
                                }
                                // Hides the loading spinner once the first matching meter has been
                                // found.
                                progress.setVisibility(View.GONE);
                                if (mPresenter != null) {
                                    ((BldPressurePresenter) mPresenter).selectBleInfo(searchResult);
                                }
                            }
                        });
                    }
                });
    }

    /**
     * Callback from BldPressurePresenter.selectBleInfo. A non-null item replaces the scanned
     * address with item.mac and supplies brand, serial and model. autoConnect runs before the
     * duplicate check, so a meter that is already listed can still start a connection while
     * nothing is connected.
     */
    @Override
    public void selectBle(PressureConnectTab item, SearchResult searchResult) {
        ZLog.e("zdw", "selectBleDevice-----" + mAdapter.getData().size() +
                "---name=" + searchResult.getName() + "---mac=" + searchResult.getAddress());
        BleScanEntity device = new BleScanEntity();
        device.setDevice(searchResult);
        device.setMac(searchResult.getAddress());
        if (item != null) {
            mSnNumber = item.sn;
            device.setBrand(item.brand);
            device.setSn(item.sn);
            device.setXinghao(item.xinghao);
            device.setMac(item.mac);
        }
        autoConnect(device);
        // Rows are compared by scanned address, so each device is listed once even though the scan
        // reports it again and again.
        for (BleScanEntity device1 : mAdapter.getData()) {
            if (device1.getDevice().getAddress().equals(searchResult.getAddress())) {
                return;
            }
        }
        mAdapter.addData(device);
    }

    private void autoConnect(BleScanEntity device) {
        SearchResult searchResult = device.getDevice();
        if (searchResult == null) {
            return;
        }
        // isAutoConnect is set even when a link already exists, so the next onConnectSuccess binds
        // row 0. isConnect is set before connecting so that further scan hits do not start a
        // second connection.
        isAutoConnect = true;
        if (!isConnect) {
            isConnect = true;
            mMac = searchResult.getAddress();
            mDevice = device;
            connect(searchResult.getAddress());
        }
    }

    private void connect(String address) {
        // Every connection path ends here; the listener updates isConnect and the header, and
        // starts indication after a successful connect.
        mBleManager.connect(address, new IBleConnectStatusListener() {
            @Override
            public void onStartConnect() {
                isConnect = true;
                // Scanning stops while the connection is made; onConnectSuccess starts it again.
                mBleManager.cancelScan();
                showHeadType(CONNECTING);
            }

            @Override
            public void onConnectFail() {
                ZLog.e("zdw", "Connect---onConnectFail");
                showMessage(getString(R.string.ble_connect_failure));
                isConnect = false;
            }

            @Override
            public void onConnectSuccess(int code, BleGattProfile data, String mac) {
                ZLog.e("zdw", "Connect---onConnectSuccess");
                // Re-enables sending and value handling, updates the list and scrolls to the top,
                // then pauses one second before subscribing to indications, and restarts the scan
                // last.
                showHeadType(CONNECTSUCCESSTYPE);
                isConnect = true;
                isNeedSend = true;
                isEnableGetValue = true;
                if (isAutoConnect) {
                    isAutoConnect = false;
                    mAdapter.setBindAndSelect(0, mac);
                } else {
                    mAdapter.swap();
                }
                if (rvList != null) {
                    rvList.smoothScrollToPosition(0);
                }
                try {
                    Thread.sleep(1000);
                    indicate(mac);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                bleScan();
            }

            @Override
            public void onDisConnected(String a) {
                ZLog.e("zdw", "---onDisConnected");
                isNeedSend = false;
                isConnect = false;
                // A displayed result stays on screen; any other header returns to the initial
                // state.
                if (mCurrentType != VALUETYPE) {
                    showHeadType(INITTYPE);
                }
                ZBleManager.getInstance().setConnected(false);
            }
        });
    }

    /**
     * Public so that the parent can release the current meter.
     */
    public void destroyMac() {
        mBleManager.destroy(mMac);
    }

    public void disConnectDevice() {
        // Clearing isScanning here lets a later bleScan start again even before onScanCanceled
        // arrives.
        isScanning = false;
        mBleManager.disConnectDevice(mMac);
        mBleManager.cancelScan();
    }

    private void indicate(String mac) {
        // Subscribes to the readable characteristic of the primary service. Each notification goes
        // first to getBleInfo, which checks for the info frame, and then to getValueData, which
        // reassembles frames.
        mBleManager.indicate(mac, Constant.GATT_SERVICE_PRIMARY, Constant.CHARACTERISTIC_READABLE,
                new IBleIndicateListener() {
                    @Override
                    public void onIndicateSuccess() {
                        ZLog.e("zdw", "onIndicateSuccess-----------");
                        mIndicateCount = 0;
                        try {
                            Thread.sleep(500);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onIndicateFailure(int i) {
                        // After a one-second pause, with mMac set, a status of 2 from
                        // getConnectStatus and isConnect true, the subscription is retried while
                        // the failure count stays below 4: counts 1, 2 and 3 retry, and a fourth
                        // failure stops. Any other status is treated as a lost link, so the meter
                        // is disconnected and the header reset.
                        ZLog.e("zdw", "onIndicateFailure-----------");
                        try {
                            Thread.sleep(1000);
                            if (!ZDataTool.isNullString(mMac)) {
                                if (mBleManager.getConnectStatus(mac) == 2) {
                                    if (isConnect) {
                                        mIndicateCount++;
                                        if (mIndicateCount < 4) {
                                            indicate(mac);
                                        }
                                    }
                                    mBleManager.unIndicate(mac, Constant.GATT_SERVICE_PRIMARY, Constant.CHARACTERISTIC_READABLE);
                                } else {
                                    isConnect = false;
                                    mBleManager.disConnectDevice(mMac);
                                    showHeadType(INITTYPE);
                                }
                            }
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onCharacteristicChanged(byte[] bytes) {
                        getBleInfo(bytes);
                        getValueData(bytes);
                    }
                });
    }

    private byte[] byteMerger(byte[] bt1, byte[] bt2) {
        // Returns a new array holding bt1 followed by bt2; neither input is changed, and both must
        // be non-null.
        byte[] bt3 = new byte[bt1.length + bt2.length];
        System.arraycopy(bt1, 0, bt3, 0, bt1.length);
        System.arraycopy(bt2, 0, bt3, bt1.length, bt2.length);
        return bt3;
    }

    /**
     * Reassembly buffer shared by every getValueData call, the recursive calls included; an empty
     * array means no frame is in progress.
     */
    byte[] data_temp = new byte[0];
    /**
     * Expected size of the frame in progress. It starts at 8 and keeps the previous frame's value
     * when byte 2 matches no known type.
     */
    int length = 8;

    /**
     * Reassembles notification chunks into one frame. Byte 2 of the frame sets its full length:
     * 0x03 gives a 14-byte result frame, 0x02 an 8-byte live value frame, 0xee a 5-byte error
     * frame, 0x00 the info frame (getBleInfo's) the length in its byte 1, and any other value keeps
     * the previous length. Once that many bytes are
     * buffered, the frame is handled and any bytes beyond it start the next frame.
     */
    private void getValueData(byte[] data) {
        if (data == null) {
            return;
        }
        ZLog.e("zdw007", Arrays.toString(data));
        //第一段数据的长度是小于3的
        if (data_temp.length < 3) {
            // With fewer than 3 bytes buffered the frame type is not yet known, so the chunk is
            // appended and byte 2, once present, sets length. Example: with an empty buffer, a
            // 20-byte chunk whose byte 2 is 0x03 sets length to 14; the first 14 bytes are handled
            // as a result, and the other 6 are fed back in as the start of the next frame.
            byte[] bt1 = data_temp;
            byte[] bt2 = data;
            data_temp = byteMerger(bt1, bt2);
            if (data_temp.length > 2) {
                byte num = data_temp[2];
                switch (num) {
                    case (byte) 0x03:
                        length = 14;
                        break;
                    case (byte) 0x02:
                        length = 8;
                        break;
                    case (byte) 0xee:
                        length = 5;
                        break;
                    case (byte) 0x00:
                        // Byte 1 is a signed Java byte, so an info length above 127 comes out
                        // negative, and the length > 0 check below then leaves the frame
                        // unhandled.
                        length = data_temp[1];
                        break;
                }
                // Handles the frame only once enough bytes are buffered; otherwise the bytes wait
                // in the buffer, and the branch for later chunks completes the frame.
                if (length > 0 && data_temp.length >= length) {
                    //第一段数据大于3的时候,如果刚好是14个数据的情况
                    switch (length) {
                        case 14:
                            try {
                                // Bytes 10 and 9 are hex-encoded with byte 10 first and parsed in
                                // base 16, so 0x00 at byte 10 and 0x78 at byte 9 give "0078",
                                // which is 120. Bytes 11 and 12 are read alone the same way, so
                                // 0x50 gives 80.
                                byte[] pd_highvalue = new byte[]{data_temp[10], data_temp[9]};
                                mHighValue = String.valueOf(Integer.valueOf(ZHexUtil.encodeHexStr(pd_highvalue), 16));

                                byte[] pd_lowvalue = new byte[]{data_temp[11]};
                                mmLowValue = String.valueOf(Integer.valueOf(ZHexUtil.encodeHexStr(pd_lowvalue), 16));
                                byte[] pd_HeratValue = new byte[]{data_temp[12]};
                                mHeratValue = String.valueOf(Integer.valueOf(ZHexUtil.encodeHexStr(pd_HeratValue), 16));
                                ZLog.e("zdw007", "mHighValue：" + mHighValue + ";mmLowValue：" + mmLowValue + ";mHeratValue：" + mHeratValue);
                                tvHighValue.setText(mHighValue);
                                tvLowValue.setText(mmLowValue);
                                tvHeartRate.setText(mHeratValue);
                            } catch (Exception e) {
                                ZLog.e("zdw007", e.toString());
                            }
                            showHeadType(VALUETYPE);
                            break;
                        case 8:
                            // The 8-byte frame carries the live cuff value during a measurement.
                            setPreValue(data_temp);
                            break;
                        case 5:
                            // The 5-byte frame reports a failed measurement: the header returns to
                            // the connected state and a dialog is shown.
                            showHeadType(CONNECTSUCCESSTYPE);
                            new CommonHintDialog(getContext())
                                    .title(getString(R.string.tip))
                                    .message(getString(R.string.bp_measure_error))
                                    .builder().show();
                            break;
                    }
                    // Bytes past length are split off before the buffer is emptied. For a frame of
                    // exactly length bytes, rest is empty and no recursion follows.
                    byte[] rest = subBytes(data_temp, length, data_temp.length - length);
                    data_temp = null;
                    data_temp = new byte[]{};
                    // Bytes past the end of the frame start the next one.
                    if (rest.length > 0) {
                        getValueData(rest);
                    }
                }
            }
        } else if (data_temp.length < length) {
            //前面已经读到了数据的情况,这里需要判断需要的数据的长度
            //如果继续去读加起来还是不够14个数据的情况,需要继续连接数据
            if ((data_temp.length + data.length) < length) {
                byte[] bt_1 = data_temp;
                byte[] bt_2 = data;
                data_temp = byteMerger(bt_1, bt_2);
            } else if ((data_temp.length + data.length) == length) {
                // An exact fit completes the frame, which is handled by the same length cases as
                // above; the buffer is then emptied, with no bytes left over.
                data_temp = byteMerger(data_temp, data);
                switch (length) {
                    case 14:
                        //第一段数据大于3的时候,如果刚好是14个数据的情况
                        try {
                            byte[] pd_highvalue = new byte[]{data_temp[10], data_temp[9]};
                            mHighValue = String.valueOf(Integer.valueOf(ZHexUtil.encodeHexStr(pd_highvalue), 16));

                            byte[] pd_lowvalue = new byte[]{data_temp[11]};
                            mmLowValue = String.valueOf(Integer.valueOf(ZHexUtil.encodeHexStr(pd_lowvalue), 16));
                            byte[] pd_HeratValue = new byte[]{data_temp[12]};
                            mHeratValue = String.valueOf(Integer.valueOf(ZHexUtil.encodeHexStr(pd_HeratValue), 16));
                            ZLog.e("zdw007", "mHighValue：" + mHighValue + ";mmLowValue：" + mmLowValue + ";mHeratValue：" + mHeratValue);
                            tvHighValue.setText(mHighValue);
                            tvLowValue.setText(mmLowValue);
                            tvHeartRate.setText(mHeratValue);
                        } catch (Exception e) {
                            ZLog.e("zdw007", e.toString());
                            // Here a decoding failure also asks the user to measure again, on top
                            // of logging it.
                            ZToast.show(getString(R.string.data_error_measure_again));
                        }
                        showHeadType(VALUETYPE);
                        break;
                    case 8:
                        setPreValue(data_temp);
                        break;
                    case 5:
                        showHeadType(CONNECTSUCCESSTYPE);
                        new CommonHintDialog(getContext())
                                .title(getString(R.string.tip))
                                .message(getString(R.string.bp_measure_tip))
                                .builder().show();
                        break;
                }
                ZLog.e("zdw007", "length：" + length + "data_temp：" + Arrays.toString(data_temp));
                data_temp = null;
                data_temp = new byte[]{};
            } else {
                //当前的数据的长度大于需要的数据长度
                //先取出注定的长度数据
                //再将剩余的继续赋值给第一次数据开始传输
                int last = (data_temp.length + data.length) - length;
                byte[] bt_2 = subBytes(data, 0, data.length - last);
                byte[] bt3 = subBytes(data, data.length - last, last);
                getValueData(bt_2);
                // The carried bytes start the following frame.
                getValueData(bt3);
            }
        }
    }

    private void setPreValue(byte[] data_temp) {
        // Shows the live cuff pressure from an 8-byte frame: bytes 6 and 5 combine with byte 6
        // first, so 0x00 and 0x96 give 150. The indicator background changes before parsing, so it
        // changes even when parsing fails.
        ivBle.setBackgroundResource(R.drawable.oval_1abc9c_bg);
        byte[] pd_value = {data_temp[6], data_temp[5]};
        try{
            String data1 = String.valueOf(Integer.valueOf(ZHexUtil.encodeHexStr(pd_value), 16));
            tvPreValue.setVisibility(View.VISIBLE);
            tvPreValue.setText(data1);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 获取字节数组的子数组
     */
    public static byte[] subBytes(byte[] original, int start, int count) {
        // Copies count bytes starting at start into a new array. A count of 0 gives an empty
        // array; a negative count or a range past the end of original throws.
        byte[] temp = new byte[count];
        System.arraycopy(original, start, temp, 0, count);
        return temp;
    }

    private void getBleInfo(byte[] data) {
        // Checks each raw notification, not the reassembled frame, for the info frame: 15 or 18
        // bytes, byte 0 equal to 0x55 and byte 2 equal to zero. A match, with mMac known, stores
        // the meter details through saveToDb.
        if (data == null) {
            return;
        }
        if (data.length == 15 || data.length == 18) {
            if (data[0] != (byte) 0x55) {
                return;
            }
            if (data[2] != 0) {
                return;
            }
            if (mMac == null) {
                return;
            }
            saveToDb();
        }
    }

    private void write(String mac, byte[] data) {
        // Writes a command to the writable characteristic of the primary service. A failure only
        // shows a message and is not retried.
        mBleManager.write(mac, Constant.GATT_SERVICE_PRIMARY, Constant.CHARACTERISTIC_WRITEABLE, data, new
                IBleWriteListener() {
                    @Override
                    public void onWriteSuccess() {
                        ZLog.e("zdw", "onWriteSuccess");
                    }

                    @Override
                    public void onWriteFailure(int i) {
                        ZLog.e("zdw", "onWriteFailure");
                        showMessage(getString(R.string.no_receive_data));
                    }
                });
    }

    @Override
    public void onPermissionsSuccess() {
        // Permission granted through the request flow leads into the same BLE start-up as
        // permission that was already held.
        initBleSetting();
    }

    @Override
    public void onPermissionsFail() {
        // Refusing location permission closes the activity, since the meter cannot be found
        // without scanning.
        ZActivityTool.exit(mActivity);
    }

    /**
     * 保存数据
     */
    private void saveToDb() {
        // Sends the current address together with brand and serial to
        // BldPressurePresenter.saveBleInfo.
        mPresenter.saveBleInfo(mMac, mBrand, mSnNumber);
    }

    public void initBleSetting() {
        // Must run after location permission. With Bluetooth off it asks to switch it on, and
        // onBleOpen later starts only a scan, without restoring the saved meter through
        // initConnectDevice. Without BLE support only a message is shown.
        mBleManager = ZBleManager.getInstance();
        mBleManager.initBle(mActivity);
        if (mBleManager.isSupportBle()) {
            if (!mBleManager.isBlueOpen()) {
                mBleManager.openBluetooth(this);
            } else {
                //初始化蓝牙设备
                initConnectDevice();
            }
        } else {
            showMessage(getString(R.string.device_cannot_zhichi));
        }
    }

    public void initConnectDevice() {
        // Restores the meter saved by saveConnectInfo. If getConnectStatus reports 2 for the saved
        // address, the indication subscription is dropped and renewed, and the saved BleScanEntity
        // is rebuilt from JSON and listed as bound and selected; otherwise that address is
        // disconnected. Scanning starts in every case, including when no address was saved.
        String mac = ZSPTool.getString("connectPressureMac");
        mMac = mac;
        if (!ZDataTool.isNullString(mac)) {
            if (mBleManager.getConnectStatus(mac) == 2) {
                showHeadType(CONNECTSUCCESSTYPE);
                mBleManager.unIndicate(mac, Constant.GATT_SERVICE_PRIMARY, Constant.CHARACTERISTIC_READABLE);
                indicate(mac);
                String device = ZSPTool.readJSONCache("connectPressureDevice");
                BleScanEntity scanEntity = new Gson().fromJson(device, BleScanEntity.class);
                // The entity is used only if its JSON parsed and it still holds a scan result,
                // because later list comparisons read getDevice().
                if (scanEntity != null && scanEntity.getDevice() != null) {
                    mDevice = scanEntity;
                    isConnect = true;
                    mBleManager.addDeviceFounded(scanEntity.getDevice());
                    progress.setVisibility(View.GONE);
                    if (!mAdapter.getData().contains(scanEntity)) {
                        mAdapter.addData(scanEntity);
                    }
                    mAdapter.setBindAndSelect(0, mac);
                }
            } else {
                isConnect = false;
                mBleManager.disConnectDevice(mMac);
            }
        }
        bleScan();
    }

    private void initTime() {
        // Both strings come from the clock in the same step, so the stored time and the shown time
        // agree to the minute.
        mCurrentTime = ZTimeTool.getCurrentDateTime("yyyy-MM-dd HH:mm:ss");
        mCurrentTimeShow = ZTimeTool.getCurrentDateTime("yyyy-MM-dd HH:mm");
        tvDate.setText(String.format("%s(%s）", getString(R.string.check_date), mCurrentTimeShow));
    }

    private void initList() {
        rvList.setLayoutManager(new LinearLayoutManager(mActivity));
        mAdapter = new BleScanAdapter(null);
        rvList.setAdapter(mAdapter);
        rvList.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // Tapping the row that is already selected does nothing; any other row is selected
                // and connected through connectOther.
                if (mAdapter.getSelectIndex() == i) {
                    return;
                }
                BleScanEntity scanEntity = mAdapter.getItem(i);
                if (scanEntity == null) {
                    return;
                }
                mAdapter.select(i);
                connectOther(scanEntity);
            }
        });
        rvList.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter baseQuickAdapter, View
                    view, int i) {
                // The bind button toggles binding. Binding stores the address under bleMac and
                // connects unless the row is already selected; unbinding stores an empty string
                // and clears the row's status.
                if (view.getId() == R.id.tv_bind) {
                    BleScanEntity scanEntity = (BleScanEntity) baseQuickAdapter.getData().get(i);
                    if (scanEntity == null) {
                        return;
                    }
                    if (!scanEntity.isBind()) {
                        ZSPTool.putString("bleMac",scanEntity.getMac());
                        mAdapter.setBind(i);
                        if (mAdapter.getSelectIndex() == i) {
                            return;
                        }
                        connectOther(scanEntity);
                    } else {
                        ZSPTool.putString("bleMac","");
                        mAdapter.clearStatus(i);
                    }
                }
            }
        });
    }

    private void connectOther(BleScanEntity scanEntity) {
        // mMac and mDevice switch to the new meter before connecting, so the callbacks and
        // saveConnectInfo see it. An existing link is dropped first, using the previous address
        // kept in oldMac.
        String mac = scanEntity.getMac();
        String oldMac = mMac;
        mMac = mac;
        mDevice = scanEntity;
        if (!isConnect) {
            connect(scanEntity.getMac());
        } else {
            isNeedSend = false;
            mBleManager.disConnectDevice(oldMac);
            connect(scanEntity.getMac());
        }
    }

    @Override
    public void onBleOpen() {
        // Waits half a second after Bluetooth is switched on before scanning; bindToLifecycle
        // drops the scan if the fragment is gone by then.
        Flowable.timer(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe((n) -> bleScan());
    }

    private void showHeadType(int type) {
        try {
            // mCurrentType records the header for onDisConnected. CONNECTSUCCESSTYPE and INITTYPE
            // also set isConnect, so showing a header changes the connection flag as well.
            mCurrentType = type;
            if (type == CONNECTSUCCESSTYPE) {
                isConnect = true;
                tvCountdown.setVisibility(View.GONE);
                llInitContainer.setVisibility(View.VISIBLE);
                llValueContainer.setVisibility(View.GONE);
                tvPreValue.setVisibility(View.GONE);
                llConnectContainer.setVisibility(View.GONE);
                tvTip.setVisibility(View.INVISIBLE);
                ivBle.setImageResource(R.drawable.ble_pre_connect);
                llstartmeasure.setVisibility(View.VISIBLE);
            } else if (type == MEASURING) {
                tvCountdown.setVisibility(View.GONE);
                llInitContainer.setVisibility(View.VISIBLE);
                llValueContainer.setVisibility(View.GONE);
                tvPreValue.setVisibility(View.GONE);
                llConnectContainer.setVisibility(View.GONE);
                tvTip.setText(R.string.measure);
                tvTip.setVisibility(View.VISIBLE);
                // Glide loads the image with the application context, so the load does not depend
                // on this fragment's view.
                Glide.with(MainApplication.getContext()).load(R.drawable.oval_1abc9c_bg).into(ivBle);
                llstartmeasure.setVisibility(View.GONE);
            } else if (type == VALUETYPE) {
                tvCountdown.setVisibility(View.GONE);
                llValueContainer.setVisibility(View.VISIBLE);
                llInitContainer.setVisibility(View.GONE);
                tvPreValue.setVisibility(View.GONE);
                llConnectContainer.setVisibility(View.GONE);
                llstartmeasure.setVisibility(View.GONE);
            } else if (type == INITTYPE) {
                isConnect = false;
                tvCountdown.setVisibility(View.GONE);
                llInitContainer.setVisibility(View.VISIBLE);
                llValueContainer.setVisibility(View.GONE);
                llConnectContainer.setVisibility(View.GONE);
                tvPreValue.setVisibility(View.GONE);
                tvTip.setVisibility(View.VISIBLE);
                tvTip.setText(ZUiUtils.getString(R.string.ble_pre_tip_init));
                llstartmeasure.setVisibility(View.GONE);
                ivBle.setImageResource(R.drawable.ble_nom);
            } else if (type == CONNECTING) {
                tvCountdown.setVisibility(View.GONE);
                llConnectContainer.setVisibility(View.VISIBLE);
                llInitContainer.setVisibility(View.GONE);
                tvPreValue.setVisibility(View.GONE);
                llstartmeasure.setVisibility(View.GONE);
                llValueContainer.setVisibility(View.GONE);
                // The connecting header also hides the scan spinner.
                progress.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            // Any exception from the view updates is logged and not rethrown.
            ZLog.e("zdw", e.toString());
        }
    }

    @OnClick({R.id.ll_start_measure, R.id.iv_date, R.id.tv_date, R.id.ll_test_repeat})
    public void onViewClicked(View view) {
        // Start and repeat both switch to the measuring header and write the same start command to
        // mMac. Repeat does so only while isConnect is true and otherwise returns to the initial
        // header. The date views open a picker seeded with mCurrentTime, which answers through
        // onTimeChange.
        switch (view.getId()) {
            case R.id.ll_start_measure:
                showHeadType(MEASURING);
                byte[] start = ZHexUtil.hexStringToBytes(ZDataTool.getSendHex(1));
                write(mMac, start);
                break;
            case R.id.iv_date:
            case R.id.tv_date:
                ZDialogTool.showTimePicker2(mActivity, this, 0, mCurrentTime);
                break;
            case R.id.ll_test_repeat:
                if (isConnect) {
                    showHeadType(MEASURING);
                    byte[] start1 = ZHexUtil.hexStringToBytes(ZDataTool.getSendHex(1));
                    write(mMac, start1);
                } else {
                    showHeadType(INITTYPE);
                }
                break;
        }
    }

    @Override
    public void onTimeChange(String timeValue, int type) {
        // The picked value, in seconds format, becomes mCurrentTime for submission and is cut to
        // minutes for display.
        mCurrentTime = timeValue;
        mCurrentTimeShow = ZTimeTool.stringFormat(timeValue, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm");
        tvDate.setText(String.format("%s(%s)", getString(R.string.check_date), mCurrentTimeShow));
    }

    @Override
    public void onDestroy() {
        // Stops scanning and releases the connection for mMac, then sets mBleManager to null; the
        // null check keeps a repeated call from touching the manager.
        super.onDestroy();
        ZLog.e();
        if (mBleManager != null) {
            mBleManager.cancelScan();
            mBleManager.destroy(mMac);
            mBleManager = null;
        }
    }

    public void saveConnectInfo() {
        // Writes the two keys that initConnectDevice reads back; mDevice is stored as JSON so that
        // Gson can rebuild it.
        ZSPTool.putString("connectPressureMac", mMac);
        ZSPTool.putJSONCache("connectPressureDevice", new Gson().toJson(mDevice));
    }

    @Override
    public void addBpSuccess(BaseEntity baseEntity) {
        // After the hospital submission succeeds, this saves the meter for the next start, posts a
        // RefreshBldCacheCount event on EventBus and finishes the activity with result code 998.
        saveConnectInfo();
        EventBus.getDefault().post(new Event.RefreshBldCacheCount());
        Intent intent = new Intent();
        mActivity.setResult(998, intent);
        mActivity.finish();
    }
}
