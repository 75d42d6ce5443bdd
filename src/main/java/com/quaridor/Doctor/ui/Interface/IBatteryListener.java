/*
 * Watches battery level and charger plug state through one broadcast receiver and forwards both to
 * a single OnBatteryListener. The constructor builds a filter for battery-changed, power-connected
 * and power-disconnected broadcasts. start() registers the receiver, reads the plug state from the
 * sticky intent it returns and pushes the current level once; after that the inner receiver keeps
 * reporting changes. Set the listener before start() so the first level reaches it, and call
 * stop() to unregister.
 */
package com.quaridor.Doctor.ui.Interface;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

import com.quaridor.Doctor.utils.ZLog;

public class IBatteryListener {

    private Context mContext;
    private BatteryReceiver mReceiver;
    private IntentFilter mIntentFilter;
    private OnBatteryListener mListener;
    /**
     * Set from EXTRA_PLUGGED in start() or through setCharging(); the receiver's plug callbacks
     * never update it.
     */
    private boolean isCharging;

    public IBatteryListener(Context context) {
        this.mContext = context;
        this.mReceiver = new BatteryReceiver();
        this.mIntentFilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        this.mIntentFilter.addAction(Intent.ACTION_POWER_CONNECTED);
        this.mIntentFilter.addAction(Intent.ACTION_POWER_DISCONNECTED);
    }

    public void start() {
        Intent intent = mContext.registerReceiver(mReceiver, mIntentFilter);
        // EXTRA_PLUGGED is 0 when running on battery, so any other value counts as charging: 0
        // gives false, while 2 or the -1 default gives true.
        int type = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1);

        isCharging = type != 0;
        ZLog.e("isCharging：" + isCharging);
        int battery = getBattery();

        if (mListener != null)
            mListener.getBattery(battery);
    }

    public void stop() {
        try {
            mContext.unregisterReceiver(mReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Registering with a null receiver only reads the current sticky battery-changed intent and
     * subscribes to nothing; if there is no intent it returns 0. The value is the raw EXTRA_LEVEL
     * and is not divided by EXTRA_SCALE.
     */
    private int getBattery() {
        Intent batteryStatus = mContext.registerReceiver(null,
                new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        if (batteryStatus == null) {
            return 0;
        }
        return batteryStatus.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
    }


    private class BatteryReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (null == action) {
                return;
            }
            // Read for every action but used only in the battery-changed case, because plug
            // broadcasts carry no level and would give the 0 default.
            int msg = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
            switch (action) {
                case Intent.ACTION_POWER_CONNECTED:
                    if (mListener != null)
                        mListener.powerConnected(true);
                    break;
                case Intent.ACTION_POWER_DISCONNECTED:
                    if (mListener != null)
                        mListener.powerConnected(false);
                    break;
                case Intent.ACTION_BATTERY_CHANGED:
                    if (mListener != null)
                        mListener.getBattery(msg);
                    break;
                default:
                    break;
            }
        }
    }


    /**
     * Replaces any earlier listener, since only one is held.
     */
    public void addISystemListener(OnBatteryListener listener) {
        this.mListener = listener;
    }

    public void setCharging(boolean charging) {
        isCharging = charging;
    }

    public boolean isCharging() {
        return isCharging;
    }

    public interface OnBatteryListener {
        void powerConnected(boolean isCharging);

        void getBattery(int power);
    }


}
