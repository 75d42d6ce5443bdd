/*
 * Callback contract that GPSLocation uses to deliver location fixes, raw provider status and
 * mapped GPSProviderStatus codes.
 */
package com.quaridor.Doctor.ui.activity.gps;

import android.location.Location;
import android.os.Bundle;

public interface GPSLocationListener {

    // 更新当前位置
    public void UpdateLocation(Location location);

    // 更新当前定位状态
    public void UpdateStatus(String provider, int status, Bundle extras);

    // 更新GPS状态
    public void UpdateGPSProviderStatus(int gpsStatus);
}
