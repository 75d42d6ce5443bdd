/*
 * Integer codes, 0 to 4, that GPSLocation passes to UpdateGPSProviderStatus to describe the
 * provider's state.
 */
package com.quaridor.Doctor.ui.activity.gps;

public class GPSProviderStatus
{
    // GPS开启
    public static final int GPS_ENABLED = 0;

    // GPS关闭
    public static final int GPS_DISABLED = 1;

    // GPS不可用
    public static final int GPS_OUT_OF_SERVICE = 2;

    // GPS暂时不可用
    public static final int GPS_TEMPORARILY_UNAVAILABLE = 3;

    // GPS可用
    public static final int GPS_AVAILABLE = 4;
}
