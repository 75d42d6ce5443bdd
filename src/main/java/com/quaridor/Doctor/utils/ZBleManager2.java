/*
 * Wraps one BluetoothClient in a process-wide singleton and routes scanning, connecting,
 * notification subscription, writing and reading through it, forwarding the library's callbacks to
 * the app's own listener interfaces. initBle must run first, because it creates the client, the
 * found-device list and the internal callback objects that scan, openBluetooth and connect later
 * hand to the client. Each public operation stores the listener it receives in a field, so only
 * the most recent caller of each kind hears results. The isConnected flag is shared by the
 * connect-status callback, by the scan callback (which hides discoveries while connected) and by
 * destroy, which unregisters everything and resets the state.
 */
package com.quaridor.Doctor.utils;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;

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

public class ZBleManager2 {

    /**
     * Set true on status 16 and false on status 32 by the connect-status listener, reset by
     * destroy and also writable through setConnected; while true, discovered devices are still
     * added to mList but are not passed to the scan listener.
     */
    private boolean isConnected = false;

    public void setConnected(boolean connected) {
        isConnected = connected;
    }
    private ZBleManager2() {

    }

    /**
     * Holder idiom: INSTANCE is built the first time getInstance touches Holder, and JVM class
     * initialisation makes that single construction thread-safe.
     */
    public static ZBleManager2 getInstance() {
        return Holder.INSTANCE;
    }

    private static class Holder {
        private static final ZBleManager2 INSTANCE = new ZBleManager2();
    }

    private BluetoothClient mClient;
    private IBleScanListener mIBleScanListener;
    private IBleConnectStatusListener mConnectListener;
    private IBleIndicateListener mIBleIndicateListener;
    private IBleStateListener mIBleStateListener;
    private IBleWriteListener mIBleWriteListener;
    private SearchResponse mSearchResponse;
    private BleConnectStatusListener mBleConnectStatusListener;
    private BluetoothBondListener mBluetoothBondListener;
    private BluetoothStateListener mBluetoothStateListener;

    /**
     * Timer of the latest connect call; disposing it in destroy cancels a connect whose 200 ms
     * delay has not yet elapsed, while an earlier call's timer is no longer referenced once this
     * field is overwritten.
     */
    private Disposable mDisposable;
    /**
     * Devices seen since initBle, kept free of repeats by contains, so SearchResult equality
     * decides what counts as a duplicate; null before initBle and again after destroy.
     */
    private List<SearchResult> mList;

    /**
     * Same dedupe rule as the scan callback; mList must already exist, so initBle has to run
     * first.
     */
    public void addDeviceFounded(SearchResult device) {
        if (!mList.contains(device)) {
            mList.add(device);
        }
    }

    /**
     * Calling this again replaces the client and forgets previously found devices. Only the bond
     * listener is registered here; the state listener is registered in openBluetooth and the
     * connect-status listener in connect.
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
                // destroy sets mList to null while the client may still deliver results, so late
                // discoveries are dropped here.
                if (mList == null) {
                    return;
                }
                if (!mList.contains(device)) {
                    mList.add(device);
                }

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
        //连接状态监听
        mBleConnectStatusListener = new BleConnectStatusListener() {
            @Override
            public void onConnectStatusChanged(String mac, int status) {
                // Statuses other than 16 and 32 are ignored; only the disconnect is forwarded,
                // because a successful connect is already reported through the BleConnectResponse
                // in connect.
                if (status == 16) {          // 已连接
                    isConnected = true;
                } else if (status == 32) {   // 已断开
                    isConnected = false;
                    if (mConnectListener != null) {
                        mConnectListener.onDisConnected(mac);
                    }
                }
            }
        };
        //配对广播监听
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
                // Only the transition to open is forwarded; a close event reaches no listener.
                if (mIBleStateListener != null && openOrClosed) {
                    mIBleStateListener.onBleOpen();
                }
            }
        };
    }

    private BluetoothClient getBleManager(Context context) {
        return new BluetoothClient(context);
    }

    /**
     * 打开蓝牙
     */
    public void openBluetooth(IBleStateListener listener) {
        // Nothing happens before initBle, not even storing the listener; the state listener is
        // registered after the open request and fires on later state changes.
        if (mClient != null) {
            mIBleStateListener = listener;
            mClient.openBluetooth();
            mClient.registerBluetoothStateListener(mBluetoothStateListener);//蓝牙状态监听
        }
    }

    /**
     * 关闭蓝牙
     */
    public void closeBluetooth() {
        if (mClient != null) {
            mClient.closeBluetooth();
        }
    }

    /**
     * @Description: 蓝牙是否打开
     */
    public boolean isBlueOpen() {
        // Unlike most methods here there is no null check on mClient, so initBle must have run.
        return mClient.isBluetoothOpened();
    }

    /**
     * @Description: 设备是否支持ble
     */
    public boolean isSupportBle() {
        // The answer rests only on whether a default adapter exists.
        return BluetoothAdapter.getDefaultAdapter() != null;
    }

    public boolean isConnected() {
        return isConnected;
    }

    /**
     * @Description: 蓝牙连接状态
     */
    public int getConnectStatus(String mac) {
        return mClient.getConnectStatus(mac);
    }

    /**
     * 停止扫描
     */
    public void cancelScan() {
        if (mClient != null) {
            mClient.stopSearch();
        }
    }

    /**
     * 断开连接
     */
    public void disConnectDevice(String mac) {
        if (mClient != null) {
            mClient.disconnect(mac);
        }
    }

    /**
     * 蓝牙不使用一定要调用此方法，否则造成内存泄漏
     */
    public void destroy(String mac) {
        // The listeners are unregistered while their fields still point at the registered objects;
        // the fields are nulled only afterwards, since the client needs the same instances to
        // remove them.
        if (mClient != null) {
            mClient.stopSearch();
            mClient.clearRequest(mac, 1);
            mClient.clearRequest(mac, 2);
            mClient.clearRequest(mac, 4);
            mClient.refreshCache(mac);                        //清除本地读取的数据
            mClient.unregisterConnectStatusListener(mac, mBleConnectStatusListener);
            mClient.unregisterBluetoothBondListener(mBluetoothBondListener);
            mClient.unregisterBluetoothStateListener(mBluetoothStateListener);
        }
        // Runs outside the client check because unIndicate returns on its own when mClient is
        // null.
        unIndicate(mac, Constant.GATT_SERVICE_PRIMARY, Constant.CHARACTERISTIC_READABLE);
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
        if (mSearchResponse != null) {
            mSearchResponse = null;
        }
        // From here scan results are discarded and scan does nothing until initBle builds a new
        // list and search response.
        mList = null;
        isConnected = false;
        if (mDisposable != null) {
            mDisposable.dispose();
        }

    }

    /**
     * 开启监听
     */
    public void indicate(final String mac,
                         String serviceUuid,
                         String characterUuid,
                         final IBleIndicateListener listener) {
        // UUID.fromString throws IllegalArgumentException on a malformed UUID string. Results go
        // through the shared mIBleIndicateListener field, so a later indicate call also redirects
        // notifications from earlier subscriptions to the newer listener.
        if (mClient == null) return;

        mIBleIndicateListener = listener;

        mClient.notify(mac,
                UUID.fromString(serviceUuid),
                UUID.fromString(characterUuid),
                new BleNotifyResponse() {
                    @Override
                    public void onNotify(UUID service,
                                         UUID character,
                                         byte[] value) {
                        if (mIBleIndicateListener != null) {
                            mIBleIndicateListener.onCharacteristicChanged(value);
                        }
                    }

                    @Override
                    public void onResponse(int code) {
                        // Only 0 and -1 reach the listener; any other code produces no callback at
                        // all.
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
                });
    }

    /**
     * 取消监听
     */
    public void unIndicate(final String mac, String serviceUUid, String character) {
        if (mClient == null) return;
        // The unnotify result is ignored, so callers cannot tell whether the unsubscribe
        // succeeded.
        mClient.unnotify(mac,
                UUID.fromString(serviceUUid),
                UUID.fromString(character),
                new BleUnnotifyResponse() {
                    @Override
                    public void onResponse(int code) {

                    }
                });
    }

    /**
     * 写入
     */
    public void write(final String mac,
                      String serviceUUid,
                      String character,
                      byte[] bytes,
                      IBleWriteListener listener) {
        if (mClient == null) return;
        mIBleWriteListener = listener;
        // The response reads mIBleWriteListener when it arrives, so with overlapping writes every
        // result goes to the listener of the latest call.
        mClient.write(mac,
                UUID.fromString(serviceUUid),
                UUID.fromString(character),
                bytes,
                new BleWriteResponse() {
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
     * The data read is only logged; no value or callback reaches the caller.
     */
    public void read(final String mac, String serviceUUid, String character) {
        if (mClient == null) return;
        mClient.read(mac,
                UUID.fromString(serviceUUid),
                UUID.fromString(character),
                new BleReadResponse() {
                    @Override
                    public void onResponse(int code, byte[] data) {
                        ZLog.e("zdw", "read=" + Arrays.toString(data));
                    }
                });
    }

    /**
     * 连接蓝牙
     */
    public void connect(final String mac, IBleConnectStatusListener connectListener) {
        if (mClient == null) {
            return;
        }
        mConnectListener = connectListener;
        // Connecting is deferred by 200 ms and then performed on the main thread; onStartConnect
        // fires only when the timer runs, not when connect is called.
        mDisposable = Flowable.timer(200, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        // With these options a failing device can take several 5 s attempts, up to
                        // three retries for the link and three for service discovery, before
                        // onConnectFail is reported.
                        BleConnectOptions options = new BleConnectOptions.Builder()
                                .setConnectRetry(3)              // 连接如果失败重试3次
                                .setConnectTimeout(5 * 1000)    // 连接超时5s
                                .setServiceDiscoverRetry(3)      // 发现服务如果失败重试3次
                                .setServiceDiscoverTimeout(5 * 1000) // 发现服务超时5s
                                .build();

                        if (mConnectListener != null) {
                            mConnectListener.onStartConnect();
                        }
                        mClient.connect(mac, options, new BleConnectResponse() {
                            @Override
                            public void onResponse(int code, BleGattProfile data) {
                                ZLog.e("zdw007", "connectcode===" + code);
                                // Only 0 means success; any other code is a failure.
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
        // Registered right away, before the delayed connect starts, so status 16 from this connect
        // is seen; it is repeated on each connect call with the same listener object.
        mClient.registerConnectStatusListener(mac, mBleConnectStatusListener); //监听连接状态


    }


    /**
     * 扫描
     */
    public void scan(IBleScanListener listener) {
        if (mClient == null) {
            return;
        }
        mIBleScanListener = listener;
        // The phases run in order: three BLE rounds of 3 s (9 s), then 3 s classic, then 2 s BLE,
        // 14 s in all before onSearchStopped.
        SearchRequest request = new SearchRequest.Builder()
                .searchBluetoothLeDevice(3000, 3)   // 先扫BLE设备3次，每次3s
                .searchBluetoothClassicDevice(3000) // 再扫经典蓝牙3s
                .searchBluetoothLeDevice(2000)      // 再扫BLE设备2s
                .build();
        // After destroy mSearchResponse is null, so scan silently does nothing while still
        // replacing the stored scan listener.
        if (mSearchResponse != null) {
            mClient.search(request, mSearchResponse);
        }
    }
}
