/*
 * A test screen for device location. The start button records the pending action and checks
 * location permission. It then either starts GPS updates at once or waits for onPermissionsSuccess
 * to run the pending action; stop removes the GPS listener. GPS readings arrive through the
 * GPSLocationListener methods, which fill tv2 to tv7. The network button asks once for a network
 * fix and shows it in the second group of text views. onDestroy removes both listeners so no
 * updates reach the closed screen.
 */
package com.quaridor.Doctor.ui.activity.gps;

import android.Manifest;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.quaridor.Doctor.R;
import com.quaridor.Doctor.base.BaseActivity;
import com.quaridor.Doctor.ui.Interface.IPermissionsListener;
import com.quaridor.Doctor.utils.ZPermissionUtil;
import com.quaridor.Doctor.utils.ZTimeTool;

/**
 * 工厂测试 - 定位（BldSystemActivity 的"导航"）：
 * start/stop 开始、停止 GPS 定位，tv_1~tv_7 显示 GPS 状态、经纬度、海拔、速度、精度和时间；
 * baidu_start 用网络定位取一次位置，显示在 tv_baidu1~tv_baidu3。
 */
public class GPSActivity extends BaseActivity implements GPSLocationListener, IPermissionsListener {
    TextView tv1;
    TextView tv2;
    TextView tv3;
    TextView tv4;
    TextView tv5;
    TextView tv6;
    TextView tv7;
    TextView tvBaidu1;
    TextView tvBaidu2;
    TextView tvBaidu3;

    private LocationManager mLocationManager;
    /**
     * Created with this activity as its listener and registered for GPS updates. stopGPS and
     * onDestroy pass the same instance to removeUpdates.
     */
    private GPSLocation mGPSLocation;
    /**
     * Built on the first network request and reused afterwards, so onDestroy can remove the same
     * instance that was registered.
     */
    private LocationListener mNetworkListener;
    /**
     * 权限回来后要执行的操作：0 GPS，1 网络定位
     */
    private int mPending;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_gps;
    }

    @Override
    protected void initView() {
        setUpTitle("定位测试");
        mLocationManager = (LocationManager) getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
        mGPSLocation = new GPSLocation(this);
        tv1.setText("GPS状态：未开始");
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.start:
                mPending = 0;
                if (checkPermission()) startGPS();
                break;
            case R.id.stop:
                stopGPS();
                break;
            case R.id.baidu_start:
                mPending = 1;
                if (checkPermission()) startNetwork();
                break;
            default:
                break;
        }
    }

    private boolean checkPermission() {
        // Only fine location is checked, but both fine and coarse are requested. A false return
        // means the action runs later from onPermissionsSuccess.
        if (ZPermissionUtil.getInstance().isPermissions(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
            return true;
        }
        ZPermissionUtil.getInstance().requestPermissions(this, this,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        return false;
    }

    private void startGPS() {
        if (mLocationManager == null) return;
        try {
            // A disabled GPS provider is reported through UpdateGPSProviderStatus, and no updates
            // are requested.
            if (!mLocationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                UpdateGPSProviderStatus(GPSProviderStatus.GPS_DISABLED);
                return;
            }
            tv1.setText("GPS状态：定位中");
            // Updates come every 1000 ms with a minimum distance of 0, so each fix is delivered
            // however little the device moved.
            mLocationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 1000, 0, mGPSLocation);
            // The last known fix, if any, fills the fields at once instead of leaving them empty
            // until the first new fix.
            Location last = mLocationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            if (last != null) {
                UpdateLocation(last);
            }
        } catch (SecurityException | IllegalArgumentException e) {
            // A missing permission or an unknown provider shows the exception message in the
            // status line instead of ending the screen.
            tv1.setText("GPS状态：" + e.getMessage());
        }
    }

    private void stopGPS() {
        if (mLocationManager != null) {
            mLocationManager.removeUpdates(mGPSLocation);
        }
        tv1.setText("GPS状态：已停止");
    }

    private void startNetwork() {
        if (mLocationManager == null) return;
        if (!mLocationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            tvBaidu1.setText("网络定位不可用");
            return;
        }
        tvBaidu1.setText("网络定位中");
        if (mNetworkListener == null) {
            mNetworkListener = new LocationListener() {
                @Override
                public void onLocationChanged(Location location) {
                    showNetworkLocation(location);
                }

                @Override
                public void onStatusChanged(String provider, int status, Bundle extras) {
                }

                @Override
                public void onProviderEnabled(String provider) {
                }

                @Override
                public void onProviderDisabled(String provider) {
                    tvBaidu1.setText("网络定位不可用");
                }
            };
        }
        try {
            // Asks for a single fix; with a null looper the callback comes on the calling thread,
            // which here is the main thread.
            mLocationManager.requestSingleUpdate(LocationManager.NETWORK_PROVIDER, mNetworkListener, null);
            Location last = mLocationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            if (last != null) {
                showNetworkLocation(last);
            }
        } catch (SecurityException | IllegalArgumentException e) {
            tvBaidu1.setText(e.getMessage());
        }
    }

    private void showNetworkLocation(Location location) {
        // Longitude comes before latitude. Accuracy is in meters, and ZTimeTool formats the time
        // from the fix's millisecond value.
        tvBaidu1.setText(String.format("经度：%s  纬度：%s", location.getLongitude(), location.getLatitude()));
        tvBaidu2.setText(String.format("精度：%s米", location.getAccuracy()));
        tvBaidu3.setText(String.format("时间：%s", ZTimeTool.milliseconds2String(location.getTime())));
    }

    @Override
    public void UpdateLocation(Location location) {
        // Fills tv2 to tv7 from one fix; startGPS also calls this with the last known fix.
        tv2.setText(String.format("经度：%s", location.getLongitude()));
        tv3.setText(String.format("纬度：%s", location.getLatitude()));
        tv4.setText(String.format("海拔：%s米", location.getAltitude()));
        tv5.setText(String.format("速度：%s米/秒", location.getSpeed()));
        tv6.setText(String.format("精度：%s米", location.getAccuracy()));
        tv7.setText(String.format("时间：%s", ZTimeTool.milliseconds2String(location.getTime())));
    }

    @Override
    public void UpdateStatus(String provider, int status, Bundle extras) {
    }

    @Override
    public void UpdateGPSProviderStatus(int gpsStatus) {
        // Maps GPSProviderStatus codes to status text; an unknown code leaves tv1 unchanged.
        switch (gpsStatus) {
            case GPSProviderStatus.GPS_ENABLED:
                tv1.setText("GPS状态：已开启");
                break;
            case GPSProviderStatus.GPS_DISABLED:
                tv1.setText("GPS状态：已关闭");
                break;
            case GPSProviderStatus.GPS_OUT_OF_SERVICE:
                tv1.setText("GPS状态：不可用");
                break;
            case GPSProviderStatus.GPS_TEMPORARILY_UNAVAILABLE:
                tv1.setText("GPS状态：暂时不可用");
                break;
            case GPSProviderStatus.GPS_AVAILABLE:
                tv1.setText("GPS状态：可用");
                break;
            default:
                break;
        }
    }

    @Override
    public void onPermissionsSuccess() {
        // mPending picks the action the last button stored: 0 starts GPS, and any other value
        // starts the network fix.
        if (mPending == 0) {
            startGPS();
        } else {
            startNetwork();
        }
    }

    @Override
    public void onPermissionsFail() {
        // Nothing is retried here; the user must press the button again.
        showMessage("没有定位权限");
    }

    @Override
    protected void onDestroy() {
        // Both listeners are removed before super.onDestroy; the network one is removed only if it
        // was ever built.
        if (mLocationManager != null) {
            mLocationManager.removeUpdates(mGPSLocation);
            if (mNetworkListener != null) {
                mLocationManager.removeUpdates(mNetworkListener);
            }
        }
        super.onDestroy();
    }
}
