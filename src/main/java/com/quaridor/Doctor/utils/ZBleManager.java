/*
 * Wraps a BluetoothClient in one shared instance that scans for devices, connects, subscribes to
 * characteristic notifications, and writes and reads characteristics, passing library callbacks on
 * to the app's own listener interfaces. initBle must run first, because it creates the client, the
 * found-device list and the callback objects that scan, connect and openBluetooth later hand to
 * the client. Each operation stores the caller's listener in a field, so a newer call replaces the
 * listener that callbacks from an older pending call will reach. The connect-status callback keeps
 * isConnected up to date, and while it is true scan results are recorded but not reported. destroy
 * stops scanning, clears requests, unregisters listeners and drops the stored references.
 */
package com.quaridor.Doctor.utils;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.text.TextUtils;

import com.quaridor.Doctor.Constant;
import com.quaridor.Doctor.ui.Interface.IBleConnectStatusListener;
import com.quaridor.Doctor.ui.Interface.IBleIndicateListener;
import com.quaridor.Doctor.ui.Interface.IBleScanListener;
import com.quaridor.Doctor.ui.Interface.IBleStateListener;
import com.quaridor.Doctor.ui.Interface.IBleWriteListener;
import com.inuker.bluetooth.library.BluetoothClient;
import com.inuker.bluetooth.library.connect.listener.BleConnectStatusListener;
import com.inuker.bluetooth.library.connect.listener.BluetoothStateListener;
import com.inuker.bluetooth.library.connect.options.BleConnectOptions;
import com.inuker.bluetooth.library.connect.response.BleConnectResponse;
import com.inuker.bluetooth.library.connect.response.BleNotifyResponse;
import com.inuker.bluetooth.library.connect.response.BleReadResponse;
import com.inuker.bluetooth.library.connect.response.BleUnnotifyResponse;
import com.inuker.bluetooth.library.connect.response.BleWriteResponse;
import com.inuker.bluetooth.library.model.BleGattProfile;
import com.inuker.bluetooth.library.receiver.listener.BluetoothBondListener;
import com.inuker.bluetooth.library.search.SearchRequest;
import com.inuker.bluetooth.library.search.SearchResult;
import com.inuker.bluetooth.library.search.response.SearchResponse;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

public class ZBleManager {

    /**
     * Devices seen by the scan callback or addDeviceFounded. It is null before initBle and after
     * destroy. contains uses SearchResult.equals to skip repeats.
     */
    private List<SearchResult> mList;

    private BluetoothClient mClient;

    private BluetoothBondListener mBluetoothBondListener;

    private BleConnectStatusListener mBleConnectStatusListener;

    private BluetoothStateListener mBluetoothStateListener;

    private SearchResponse mSearchResponse;

    private IBleScanListener mIBleScanListener;

    private IBleIndicateListener mIBleIndicateListener;

    private IBleWriteListener mIBleWriteListener;

    private IBleStateListener mIBleStateListener;

    private IBleConnectStatusListener mConnectListener;

    /**
     * Handle for the delayed connect timer. Only the latest one is kept, and destroy disposes it
     * to cancel a connect whose 200 ms delay has not yet passed.
     */
    private Disposable mDisposable;

    /**
     * A single flag shared by every device, not tracked per MAC address. It is set by the
     * connect-status callback and by setConnected, and reset by destroy.
     */
    private boolean isConnected = false;

    /**
     * Overrides the flag directly. The next connect or disconnect status event overwrites this
     * value.
     */
    public void setConnected(boolean connected) {
        isConnected = connected;
    }

    private ZBleManager() {

    }

    /**
     * The holder class is initialized only on the first getInstance call, and class initialization
     * runs once, so every caller gets the same INSTANCE.
     */
    private static class Holder {
        private final static ZBleManager INSTANCE = new ZBleManager();
    }

    public static ZBleManager getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * Precondition: initBle has run and destroy has not run since, because mList is only assigned
     * in initBle.
     */
    public void addDeviceFounded(SearchResult device) {
        if (!mList.contains(device)) {
            mList.add(device);
        }
    }

    /**
     * Only the bond listener is registered here. The state listener is registered by
     * openBluetooth, the connect-status listener by connect, and the search callback is passed by
     * scan.
     */
    public void initBle(Context context) {
        mList = new ArrayList<>();
        mClient = getBleManager(context);
        mSearchResponse = new SearchResponse() {

            @Override
            public void onSearchStarted() {
                if (mIBleScanListener != null) {
                    mIBleScanListener.onScanStarted();
                }
            }

            @Override
            public void onDeviceFounded(SearchResult device) {
                // destroy sets mList to null, but a search already running can still deliver
                // results, so those late results are dropped.
                if (mList == null) {
                    return;
                }
                if (!mList.contains(device)) {
                    mList.add(device);
                }

                // While connected, the device is still added to mList, but the scan listener is
                // not told about it.
                if (!isConnected) {
                    if (mIBleScanListener != null) {
                        mIBleScanListener.onDeviceFounded(device);
                    }
                }
            }

            @Override
            public void onSearchStopped() {
                if (mIBleScanListener != null) {
                    mIBleScanListener.onScanStop();
                }
            }

            @Override
            public void onSearchCanceled() {
                if (mIBleScanListener != null) {
                    mIBleScanListener.onScanCanceled();
                }
            }
        };

        mBleConnectStatusListener = new BleConnectStatusListener() {
            @Override
            public void onConnectStatusChanged(String mac, int status) {

                // 16: connected, 32: disconnected
                if (status == 16) {
                    isConnected = true;
                } else if (status == 32) {
                    // Only a disconnect is forwarded here. A successful connection is reported
                    // through the connect response in connect.
                    isConnected = false;
                    if (mConnectListener != null) {
                        mConnectListener.onDisConnected(mac);
                    }
                }
            }
        };


        // Bond state changes are only logged and never reach an app listener.
        mBluetoothBondListener = new BluetoothBondListener() {
            @Override
            public void onBondStateChanged(String mac, int bondState) {
                ZLog.e("zdw007", "bondState---" + bondState);
            }
        };
        mClient.registerBluetoothBondListener(mBluetoothBondListener);


        mBluetoothStateListener = new BluetoothStateListener() {
            @Override
            public void onBluetoothStateChanged(boolean openOrClosed) {
                if (mIBleStateListener != null) {
                    // Only the switch to on is forwarded. When Bluetooth closes, nothing is
                    // reported.
                    if (openOrClosed) {
                        mIBleStateListener.onBleOpen();
                    }
                }
            }
        };
    }

    private BluetoothClient getBleManager(Context context) {
        return new BluetoothClient(context);
    }

    /**
     * The listener is stored before the open request so the state callback can find it. Nothing
     * happens if initBle has not run.
     */
    public void openBluetooth(IBleStateListener listener) {
        if (mClient != null) {
            mIBleStateListener = listener;
            mClient.openBluetooth();
            mClient.registerBluetoothStateListener(mBluetoothStateListener);
        }
    }

    public void closeBluetooth() {
        if (mClient != null) {
            mClient.closeBluetooth();
        }
    }

    /**
     * Unlike most methods here, this does not check mClient for null, so initBle must run first.
     * getConnectStatus has the same requirement.
     */
    public boolean isBlueOpen() {
        return mClient.isBluetoothOpened();
    }

    /**
     * Returns false only when the device has no Bluetooth adapter at all. It does not need
     * initBle.
     */
    public boolean isSupportBle() {
        return BluetoothAdapter.getDefaultAdapter() != null;
    }

    public boolean isConnected() {
        return isConnected;
    }


    public int getConnectStatus(String mac) {
        return mClient.getConnectStatus(mac);
    }

    public void cancelScan() {
        if (mClient != null) {
            mClient.stopSearch();
        }
    }

    public void disConnectDevice(String mac) {
        if (mClient != null) {
            mClient.disconnect(mac);
        }
    }

    /**
     * The client calls come first because they pass the listener objects that are set to null
     * further down. Nulling the fields first would hand null to the unregister calls.
     */
    public void destroy(String mac) {
        if (mClient != null) {
            mClient.stopSearch();
            // clear pending read (1), write (2) and notify (4) requests
            mClient.clearRequest(mac, 1);
            // The request types are cleared one by one for this address, then refreshCache is
            // called for the same address.
            mClient.clearRequest(mac, 2);

            mClient.clearRequest(mac, 4);
            mClient.refreshCache(mac);

            mClient.unregisterConnectStatusListener(mac, mBleConnectStatusListener);
            mClient.unregisterBluetoothBondListener(mBluetoothBondListener);
            mClient.unregisterBluetoothStateListener(mBluetoothStateListener);
        }

        // unIndicate returns by itself when mClient is null, so only an empty MAC needs this
        // check.
        if (!TextUtils.isEmpty(mac)) {
            unIndicate(mac, Constant.GATT_SERVICE_PRIMARY, Constant.CHARACTERISTIC_READABLE);
        }

        if (mBleConnectStatusListener != null) {
            mBleConnectStatusListener = null;
        }

        if (mBluetoothBondListener != null) {
            mBluetoothBondListener = null;
        }

        if (mIBleScanListener != null) {
            mIBleScanListener = null;
        }

        if (mConnectListener != null) {
            mConnectListener = null;
        }

        if (mIBleIndicateListener != null) {
            mIBleIndicateListener = null;
        }

        if (mIBleWriteListener != null) {
            mIBleWriteListener = null;
        }

        // With mSearchResponse null, scan no longer searches until initBle is called again.
        if (mSearchResponse != null) {
            mSearchResponse = null;
        }

        if (mList != null) {
            mList = null;
        }

        isConnected = false;

        // The field itself is not cleared, so a second destroy disposes the same handle again.
        if (mDisposable != null) {
            mDisposable.dispose();
        }

    }

    /**
     * Notifications go through the library's notify call. UUID.fromString throws
     * IllegalArgumentException for a malformed service or characteristic string.
     */
    public void indicate(String mac, String service, String characteristic, IBleIndicateListener indicateListener) {
        if (mClient == null) {
            return;
        }

        mIBleIndicateListener = indicateListener;

        mClient.notify(mac, UUID.fromString(service), UUID.fromString(characteristic),
                new BleNotifyResponse() {
                    @Override
                    public void onResponse(int code) {
                        // Only code 0, which means success, and code -1 reach the listener. Any
                        // other response code produces no callback.
                        if (code == 0) {
                            if (mIBleIndicateListener != null) {
                                mIBleIndicateListener.onIndicateSuccess();
                            }
                        } else if (-1 == code) {
                            if (mIBleIndicateListener != null) {
                                mIBleIndicateListener.onIndicateFailure(code);
                            }
                        }
                    }

                    @Override
                    public void onNotify(UUID service, UUID character, byte[] value) {

                        // The notified bytes are passed through unchanged, and the service and
                        // characteristic UUIDs are dropped.
                        if (mIBleIndicateListener != null) {
                            mIBleIndicateListener.onCharacteristicChanged(value);
                        }
                    }

                });
    }


    public void unIndicate(String mac, String service, String characteristic) {
        if (mClient == null) {
            return;
        }

        // The unsubscribe result is ignored, so callers never learn whether it worked.
        mClient.unnotify(mac, UUID.fromString(service), UUID.fromString(characteristic),
                new BleUnnotifyResponse() {
                    @Override
                    public void onResponse(int code) {

                    }
                });
    }

    /**
     * Unlike indicate, every nonzero code counts as a failure. For example, code -1 leads to
     * onWriteFailure(-1).
     */
    public void write(String mac, String service, String characteristic, byte[] value, IBleWriteListener writeListener) {

        if (mClient == null) {
            return;
        }

        mIBleWriteListener = writeListener;

        mClient.write(mac, UUID.fromString(service), UUID.fromString(characteristic),
                value, new BleWriteResponse() {
                    @Override
                    public void onResponse(int code) {
                        if (code == 0) {
                            if (mIBleWriteListener != null) {
                                mIBleWriteListener.onWriteSuccess();
                            }
                        } else {
                            if (mIBleWriteListener != null) {
                                mIBleWriteListener.onWriteFailure(code);
                            }
                        }
                    }
                });
    }

    /**
     * The result is only logged. Neither the data nor the code reaches the caller.
     */
    public void read(String mac, String service, String characteristic) {
        if (mClient == null) {
            return;
        }

        mClient.read(mac, UUID.fromString(service), UUID.fromString(characteristic),
                new BleReadResponse() {
                    @Override
                    public void onResponse(int code, byte[] data) {
                        ZLog.e("zdw", "read=" + Arrays.toString(data));
                    }
                });
    }


    /**
     * The connect request is delayed by 200 ms and issued on the main thread. The status listener
     * is registered at once, before the timer fires.
     */
    public void connect(final String mac, IBleConnectStatusListener connectListener) {
        if (mClient == null) {
            return;
        }

        mConnectListener = connectListener;

        // A second connect before the first timer fires replaces mDisposable, so destroy can then
        // cancel only the newer pending connect.
        mDisposable = Flowable.timer(200, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        // Connecting and service discovery each get 3 retries with a 5000 ms
                        // timeout per attempt.
                        BleConnectOptions options = new BleConnectOptions.Builder()
                                .setConnectRetry(3)
                                .setConnectTimeout(5000)
                                .setServiceDiscoverRetry(3)
                                .setServiceDiscoverTimeout(5000)
                                .build();

                        // onStartConnect fires when the delay ends, not when connect is called.
                        if (mConnectListener != null) {
                            mConnectListener.onStartConnect();
                        }

                        mClient.connect(mac, options, new BleConnectResponse() {
                            @Override
                            public void onResponse(int code, BleGattProfile data) {

                                ZLog.e("zdw007", "连接code===" + code);

                                // Code 0 passes the discovered GATT profile to the listener. Any
                                // other code gives onConnectFail without the code.
                                if (code == 0) {
                                    if (mConnectListener != null) {
                                        if (mConnectListener != null) {
                                            mConnectListener.onConnectSuccess(code, data, mac);
                                        }
                                    }
                                } else {
                                    if (mConnectListener != null) {
                                        mConnectListener.onConnectFail();
                                    }
                                }
                            }
                        });

                    }
                });

        mClient.registerConnectStatusListener(mac, mBleConnectStatusListener);
    }

    public void scan(IBleScanListener scanListener) {

        if (mClient == null) {
            return;
        }

        mIBleScanListener = scanListener;

        // The phases run in builder order: BLE for 3000 ms three times, then classic Bluetooth for
        // 5000 ms, then BLE for 2000 ms.
        SearchRequest request = new SearchRequest.Builder()
                .searchBluetoothLeDevice(3000, 3)
                .searchBluetoothClassicDevice(5000)
                .searchBluetoothLeDevice(2000)
                .build();

        // After destroy, mSearchResponse is null, so no search starts and the new scan listener
        // gets no callback at all.
        if (mSearchResponse != null) {
            mClient.search(request, mSearchResponse);
        }
    }
}
