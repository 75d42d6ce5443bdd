package com.inuker.bluetooth.library;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Function;

/**
 * Stand-in for BluetoothKit's BluetoothClient (com.inuker.bluetooth.library). There is no radio
 * here: a scan reports the simulated devices registered with {@link #setDevice}, a connect to one
 * of them succeeds (to any other address it fails after the options' timeouts), and what a device
 * notifies comes from its answers function. On/off is Android's BluetoothAdapter. As with the
 * library, the state is process-wide (every client sees the same devices and connections) and
 * every callback is posted to the main thread.
 */
public class BluetoothClient {

    /**
     * Registers a simulated device, or takes it off when answers is null (a connected one is
     * disconnected first). Scans report registered devices in the order they were registered.
     *
     * @param name    advertised name, e.g. "Quaridor-BGM"; may be null (a device with no name)
     * @param mac     its address, e.g. "C0:00:00:00:00:01"
     * @param answers called with null when the app subscribes to a characteristic of the device,
     *                and with each command the app writes to it; returns the packets the device
     *                then notifies, in order, on the subscribed characteristics (null: none)
     */
    public static void setDevice(String name, String mac, Function<byte[], byte[][]> answers) {
        synchronized (LOCK) {
            Device old = DEVICES.remove(mac);
            if (old != null && old.connected) {
                dropConnection(mac, old);
            }
            if (answers != null) {
                DEVICES.put(mac, new Device(name, answers));
            }
        }
    }

    /** One simulated device and what the app has set up on it. */
    private static final class Device {
        final String name;
        final Function<byte[], byte[][]> answers;
        boolean connected;
        /** subscribed characteristic ("service/character") → its notify response */
        final Map<String, BleNotifyResponse> subscriptions = new LinkedHashMap<>();
        /** last value notified on a characteristic, what a read returns */
        final Map<String, byte[]> values = new HashMap<>();

        Device(String name, Function<byte[], byte[][]> answers) {
            this.name = name;
            this.answers = answers;
        }
    }

    private static final Object LOCK = new Object();
    private static final Map<String, Device> DEVICES = new LinkedHashMap<>();
    private static final Map<String, List<BleConnectStatusListener>> STATUS_LISTENERS = new HashMap<>();
    private static final List<BluetoothStateListener> STATE_LISTENERS = new CopyOnWriteArrayList<>();
    private static final List<BluetoothBondListener> BOND_LISTENERS = new CopyOnWriteArrayList<>();
    /** one token per address and request kind, so clearRequest can drop what is still pending */
    private static final Map<String, Object> TOKENS = new HashMap<>();

    private static SearchResponse sSearch;
    private static Runnable sSearchEnd;
    private static Handler sHandler;

    /**
     * The context is ignored and nothing is set up per client, since every client shares this
     * class's static state; the library's client uses the context to reach Android's Bluetooth
     * service.
     */
    public BluetoothClient(Context context) {
    }

    // ---------------------------------------------------------------- on / off

    public boolean isBluetoothOpened() {
        BluetoothAdapter adapter = adapter();
        return adapter != null && adapter.isEnabled();
    }

    public boolean openBluetooth() {
        BluetoothAdapter adapter = adapter();
        if (adapter == null) {
            return false;
        }
        if (adapter.isEnabled()) {
            return true;
        }
        try {
            adapter.enable();
        } catch (SecurityException e) {
            return false;
        }
        boolean on = adapter.isEnabled();
        if (on) {
            postState(true);
        }
        return on;
    }

    public boolean closeBluetooth() {
        BluetoothAdapter adapter = adapter();
        if (adapter == null || !adapter.isEnabled()) {
            return true;
        }
        try {
            adapter.disable();
        } catch (SecurityException e) {
            return false;
        }
        boolean off = !adapter.isEnabled();
        if (off) {
            synchronized (LOCK) {
                stopSearchLocked();
                for (Map.Entry<String, Device> e : DEVICES.entrySet()) {
                    if (e.getValue().connected) {
                        dropConnection(e.getKey(), e.getValue());
                    }
                }
            }
            postState(false);
        }
        return off;
    }

    public void registerBluetoothStateListener(BluetoothStateListener listener) {
        if (listener != null && !STATE_LISTENERS.contains(listener)) {
            STATE_LISTENERS.add(listener);
        }
    }

    public void unregisterBluetoothStateListener(BluetoothStateListener listener) {
        STATE_LISTENERS.remove(listener);
    }

    public void registerBluetoothBondListener(BluetoothBondListener listener) {
        if (listener != null && !BOND_LISTENERS.contains(listener)) {
            BOND_LISTENERS.add(listener);
        }
    }

    public void unregisterBluetoothBondListener(BluetoothBondListener listener) {
        BOND_LISTENERS.remove(listener);
    }

    // ---------------------------------------------------------------- search

    /**
     * Reports every registered device once, then ends with onSearchStopped when the request's
     * phases have run (their durations added up). A search already running is canceled first.
     */
    public void search(SearchRequest request, final SearchResponse response) {
        if (response == null) {
            return;
        }
        synchronized (LOCK) {
            stopSearchLocked();
            if (!isBluetoothOpened()) {
                post(new Runnable() {
                    @Override
                    public void run() {
                        response.onSearchCanceled();
                    }
                });
                return;
            }
            sSearch = response;
            post(new Runnable() {
                @Override
                public void run() {
                    response.onSearchStarted();
                }
            });
            for (Map.Entry<String, Device> e : DEVICES.entrySet()) {
                final SearchResult result = new SearchResult(e.getValue().name, e.getKey());
                post(new Runnable() {
                    @Override
                    public void run() {
                        synchronized (LOCK) {
                            if (sSearch != response) {
                                return;
                            }
                        }
                        response.onDeviceFounded(result);
                    }
                });
            }
            sSearchEnd = new Runnable() {
                @Override
                public void run() {
                    synchronized (LOCK) {
                        if (sSearch != response) {
                            return;
                        }
                        sSearch = null;
                        sSearchEnd = null;
                    }
                    response.onSearchStopped();
                }
            };
            handler().postDelayed(sSearchEnd, request == null ? 0 : request.getDuration());
        }
    }

    public void stopSearch() {
        synchronized (LOCK) {
            stopSearchLocked();
        }
    }

    private static void stopSearchLocked() {
        if (sSearch == null) {
            return;
        }
        final SearchResponse canceled = sSearch;
        sSearch = null;
        if (sSearchEnd != null) {
            handler().removeCallbacks(sSearchEnd);
            sSearchEnd = null;
        }
        post(new Runnable() {
            @Override
            public void run() {
                canceled.onSearchCanceled();
            }
        });
    }

    // ---------------------------------------------------------------- connection

    /**
     * A registered device connects at once (status 16, then code 0). Any other address fails with
     * -1 once every attempt has timed out: connectTimeout × (connectRetry + 1) ms.
     */
    public void connect(final String mac, BleConnectOptions options, final BleConnectResponse response) {
        synchronized (LOCK) {
            Device device = DEVICES.get(mac);
            if (device != null && isBluetoothOpened()) {
                if (!device.connected) {
                    device.connected = true;
                    postStatus(mac, Constants.STATUS_CONNECTED);
                }
                if (response != null) {
                    post(new Runnable() {
                        @Override
                        public void run() {
                            response.onResponse(Constants.REQUEST_SUCCESS, new BleGattProfile());
                        }
                    });
                }
                return;
            }
        }
        if (options == null) {
            options = new BleConnectOptions.Builder().build();
        }
        long wait = (long) options.getConnectTimeout() * (options.getConnectRetry() + 1);
        if (response != null) {
            handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    response.onResponse(Constants.REQUEST_FAILED, null);
                }
            }, wait);
        }
    }

    public void disconnect(String mac) {
        synchronized (LOCK) {
            Device device = DEVICES.get(mac);
            if (device != null && device.connected) {
                dropConnection(mac, device);
            }
        }
    }

    /**
     * Constants.STATUS_DEVICE_CONNECTED (2) or STATUS_DEVICE_DISCONNECTED (0).
     */
    public int getConnectStatus(String mac) {
        synchronized (LOCK) {
            Device device = DEVICES.get(mac);
            return device != null && device.connected
                    ? Constants.STATUS_DEVICE_CONNECTED : Constants.STATUS_DEVICE_DISCONNECTED;
        }
    }

    public void registerConnectStatusListener(String mac, BleConnectStatusListener listener) {
        if (listener == null) {
            return;
        }
        synchronized (LOCK) {
            List<BleConnectStatusListener> list = STATUS_LISTENERS.get(mac);
            if (list == null) {
                list = new ArrayList<>();
                STATUS_LISTENERS.put(mac, list);
            }
            if (!list.contains(listener)) {
                list.add(listener);
            }
        }
    }

    public void unregisterConnectStatusListener(String mac, BleConnectStatusListener listener) {
        synchronized (LOCK) {
            List<BleConnectStatusListener> list = STATUS_LISTENERS.get(mac);
            if (list != null) {
                list.remove(listener);
            }
        }
    }

    // ---------------------------------------------------------------- characteristics

    public void notify(final String mac, final UUID service, final UUID character, final BleNotifyResponse response) {
        if (response == null) {
            return;
        }
        synchronized (LOCK) {
            Device device = DEVICES.get(mac);
            if (device == null || !device.connected) {
                post(mac, Constants.REQUEST_NOTIFY, new Runnable() {
                    @Override
                    public void run() {
                        response.onResponse(Constants.REQUEST_FAILED);
                    }
                });
                return;
            }
            device.subscriptions.put(key(service, character), response);
            post(mac, Constants.REQUEST_NOTIFY, new Runnable() {
                @Override
                public void run() {
                    response.onResponse(Constants.REQUEST_SUCCESS);
                }
            });
            deliver(mac, device, device.answers.apply(null));
        }
    }

    public void unnotify(String mac, UUID service, UUID character, final BleUnnotifyResponse response) {
        final int code;
        synchronized (LOCK) {
            Device device = DEVICES.get(mac);
            if (device == null || !device.connected) {
                code = Constants.REQUEST_FAILED;
            } else {
                device.subscriptions.remove(key(service, character));
                code = Constants.REQUEST_SUCCESS;
            }
        }
        if (response != null) {
            post(mac, Constants.REQUEST_NOTIFY, new Runnable() {
                @Override
                public void run() {
                    response.onResponse(code);
                }
            });
        }
    }

    /**
     * The write succeeds on a connected device, which then notifies what its answers function
     * gives for the command.
     */
    public void write(String mac, UUID service, UUID character, byte[] value, final BleWriteResponse response) {
        synchronized (LOCK) {
            Device device = DEVICES.get(mac);
            final int code = device != null && device.connected && value != null
                    ? Constants.REQUEST_SUCCESS : Constants.REQUEST_FAILED;
            if (response != null) {
                post(mac, Constants.REQUEST_WRITE, new Runnable() {
                    @Override
                    public void run() {
                        response.onResponse(code);
                    }
                });
            }
            if (code == Constants.REQUEST_SUCCESS) {
                deliver(mac, device, device.answers.apply(value.clone()));
            }
        }
    }

    /**
     * Reads the last value the device notified on that characteristic (empty if none yet).
     */
    public void read(String mac, UUID service, UUID character, final BleReadResponse response) {
        if (response == null) {
            return;
        }
        synchronized (LOCK) {
            Device device = DEVICES.get(mac);
            if (device == null || !device.connected) {
                post(mac, Constants.REQUEST_READ, new Runnable() {
                    @Override
                    public void run() {
                        response.onResponse(Constants.REQUEST_FAILED, null);
                    }
                });
                return;
            }
            byte[] value = device.values.get(key(service, character));
            final byte[] data = value == null ? new byte[0] : value.clone();
            post(mac, Constants.REQUEST_READ, new Runnable() {
                @Override
                public void run() {
                    response.onResponse(Constants.REQUEST_SUCCESS, data);
                }
            });
        }
    }

    /**
     * Drops the responses of this address that are not delivered yet; kind is
     * Constants.REQUEST_READ, REQUEST_WRITE or REQUEST_NOTIFY (or several or-ed).
     */
    public void clearRequest(String mac, int kind) {
        synchronized (LOCK) {
            for (int bit : new int[]{Constants.REQUEST_READ, Constants.REQUEST_WRITE, Constants.REQUEST_NOTIFY}) {
                if ((kind & bit) != 0) {
                    handler().removeCallbacksAndMessages(token(mac, bit));
                }
            }
        }
    }

    /**
     * Forgets the characteristic values kept for this address.
     */
    public void refreshCache(String mac) {
        synchronized (LOCK) {
            Device device = DEVICES.get(mac);
            if (device != null) {
                device.values.clear();
            }
        }
    }

    // ---------------------------------------------------------------- internals

    /** Notifies each packet on every characteristic the app has subscribed to on the device. */
    private static void deliver(final String mac, final Device device, byte[][] packets) {
        if (packets == null) {
            return;
        }
        for (byte[] packet : packets) {
            if (packet == null) {
                continue;
            }
            for (Map.Entry<String, BleNotifyResponse> e : device.subscriptions.entrySet()) {
                final String key = e.getKey();
                final BleNotifyResponse response = e.getValue();
                final byte[] value = packet.clone();
                device.values.put(key, value.clone());
                final UUID service = UUID.fromString(key.substring(0, key.indexOf('/')));
                final UUID character = UUID.fromString(key.substring(key.indexOf('/') + 1));
                post(mac, Constants.REQUEST_NOTIFY, new Runnable() {
                    @Override
                    public void run() {
                        synchronized (LOCK) {
                            // unsubscribed or disconnected in the meantime: nothing arrives
                            if (!device.connected || device.subscriptions.get(key) != response) {
                                return;
                            }
                        }
                        response.onNotify(service, character, value);
                    }
                });
            }
        }
    }

    private static void dropConnection(String mac, Device device) {
        device.connected = false;
        device.subscriptions.clear();
        postStatus(mac, Constants.STATUS_DISCONNECTED);
    }

    private static void postStatus(final String mac, final int status) {
        List<BleConnectStatusListener> list = STATUS_LISTENERS.get(mac);
        if (list == null) {
            return;
        }
        for (final BleConnectStatusListener listener : new ArrayList<>(list)) {
            post(new Runnable() {
                @Override
                public void run() {
                    listener.onConnectStatusChanged(mac, status);
                }
            });
        }
    }

    /** Like the system's state broadcast, it arrives later, so a listener registered just after the switch hears it. */
    private static void postState(final boolean open) {
        post(new Runnable() {
            @Override
            public void run() {
                for (BluetoothStateListener listener : STATE_LISTENERS) {
                    listener.onBluetoothStateChanged(open);
                }
            }
        });
    }

    private static String key(UUID service, UUID character) {
        return service + "/" + character;
    }

    private static Object token(String mac, int kind) {
        String name = mac + "#" + kind;
        Object token = TOKENS.get(name);
        if (token == null) {
            token = new Object();
            TOKENS.put(name, token);
        }
        return token;
    }

    private static void post(String mac, int kind, Runnable r) {
        handler().postAtTime(r, token(mac, kind), SystemClock.uptimeMillis());
    }

    private static void post(Runnable r) {
        handler().post(r);
    }

    private static synchronized Handler handler() {
        if (sHandler == null) {
            sHandler = new Handler(Looper.getMainLooper());
        }
        return sHandler;
    }

    private static BluetoothAdapter adapter() {
        try {
            return BluetoothAdapter.getDefaultAdapter();
        } catch (RuntimeException e) {
            return null;
        }
    }
}
