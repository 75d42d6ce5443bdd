package com.inuker.bluetooth.library;

/**
 * Stand-in for BluetoothKit's constants (com.inuker.bluetooth.library): the numbers the app
 * compares against as literals (0 / -1 results, 16 / 32 connect status, request kinds 1, 2, 4,
 * device state 2 = connected).
 */
public final class Constants {

    public static final int REQUEST_SUCCESS = 0;
    /**
     * Every failure the stub client reports is this -1; the library also defines other negative
     * failure codes, such as one for a timed-out request, which the stub never gives.
     */
    public static final int REQUEST_FAILED = -1;

    /** onConnectStatusChanged values */
    public static final int STATUS_CONNECTED = 0x10;
    public static final int STATUS_DISCONNECTED = 0x20;

    /** getConnectStatus values (as android.bluetooth.BluetoothProfile) */
    public static final int STATUS_DEVICE_DISCONNECTED = 0;
    public static final int STATUS_DEVICE_CONNECTED = 2;

    /** clearRequest kinds, may be or-ed */
    public static final int REQUEST_READ = 0x1;
    public static final int REQUEST_WRITE = 0x2;
    public static final int REQUEST_NOTIFY = 0x4;

    private Constants() {
    }
}
