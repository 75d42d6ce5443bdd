/*
 * Adapts the platform LocationListener callbacks to the app's GPSLocationListener: it forwards
 * fixes and raw status changes, and turns provider states into GPSProviderStatus codes. The
 * listener given to the constructor receives every callback.
 */
package com.quaridor.Doctor.ui.activity.gps;

import android.location.Location;
import android.location.LocationListener;
import android.location.LocationProvider;
import android.os.Bundle;

/**
 * 类描述：定位
 */
public class GPSLocation implements LocationListener {

    /**
     * This must not be null, because every callback calls it without checking.
     */
    private GPSLocationListener mGpsLocationListener;

    public GPSLocation(GPSLocationListener gpsLocationListener) {
        mGpsLocationListener = gpsLocationListener;
    }

    @Override
    public void onLocationChanged(Location location) {
        // Null fixes are dropped, so UpdateLocation only ever receives a real Location.
        if (location != null) {
            mGpsLocationListener.UpdateLocation(location);
        }
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
        // The raw status is always forwarded first; a mapped code follows only for the three known
        // LocationProvider values.
        mGpsLocationListener.UpdateStatus(provider, status, extras);
        // A status outside these three cases sends no UpdateGPSProviderStatus call.
        switch (status) {
            //定位提供者可用
            case LocationProvider.AVAILABLE:
                mGpsLocationListener.UpdateGPSProviderStatus(GPSProviderStatus.GPS_AVAILABLE);
                break;
            //定位提供者无法提供位置服务
            case LocationProvider.OUT_OF_SERVICE:
                mGpsLocationListener.UpdateGPSProviderStatus(GPSProviderStatus.GPS_OUT_OF_SERVICE);
                break;
            //定位提供者暂时无法提供位置服务
            case LocationProvider.TEMPORARILY_UNAVAILABLE:
                mGpsLocationListener.UpdateGPSProviderStatus(GPSProviderStatus.GPS_TEMPORARILY_UNAVAILABLE);
                break;
        }
    }

    @Override
    public void onProviderEnabled(String provider) {
        // Enable and disable are reported as codes only; the provider name is not passed on.
        mGpsLocationListener.UpdateGPSProviderStatus(GPSProviderStatus.GPS_ENABLED);
    }

    @Override
    public void onProviderDisabled(String provider) {
        mGpsLocationListener.UpdateGPSProviderStatus(GPSProviderStatus.GPS_DISABLED);
    }
}
