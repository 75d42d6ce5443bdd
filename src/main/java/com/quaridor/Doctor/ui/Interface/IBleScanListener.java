/*
 * Callbacks for a BLE scan starting, stopping or being cancelled, and for each device found.
 */
package com.quaridor.Doctor.ui.Interface;

import com.inuker.bluetooth.library.search.SearchResult;

public interface IBleScanListener {

    void onScanCanceled();

    void onScanStop();

    void onScanStarted();

    void onDeviceFounded(SearchResult device);
}
