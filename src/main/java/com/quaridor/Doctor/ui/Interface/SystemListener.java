/*
 * Turns two broadcasts into power-long-press and home-key callbacks on one ISystemListener. The
 * constructor builds a filter for the app's own long-press action and for the close-system-dialogs
 * broadcast. start() registers the receiver and stop() unregisters it, so the two calls must be
 * paired. The receiver reads the "reason" extra of close-system-dialogs to tell the global actions
 * menu apart from the home key, and the custom action always counts as a long press.
 */
package com.quaridor.Doctor.ui.Interface;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.quaridor.Doctor.utils.ZDataTool;
import com.quaridor.Doctor.utils.ZLog;

public class SystemListener {

    /**
     * Custom action: any broadcast carrying it is reported as a power long press, with no extras
     * checked.
     */
    private final String mAction = "com.quaridor.Doctor.longPressPower";
    private Context mContext;
    private SystemReceiver mReceiver;
    private IntentFilter mHomeBtnIntentFilter;
    private ISystemListener mListener;

    public SystemListener(Context mContext) {
        this.mContext = mContext;
        mReceiver = new SystemReceiver();
        mHomeBtnIntentFilter = new IntentFilter();
        mHomeBtnIntentFilter.addAction(mAction);
        mHomeBtnIntentFilter.addAction(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
    }

    public void start() {
        mContext.registerReceiver(mReceiver, mHomeBtnIntentFilter);
    }

    public void stop() {
        // Not wrapped in a try, unlike IBatteryListener.stop(), so calling this without an earlier
        // start(), or calling it twice, throws IllegalArgumentException.
        mContext.unregisterReceiver(mReceiver);
    }


    private class SystemReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            ZLog.e("zdw","---intent---"+intent.getAction());
            String action = intent.getAction();
            if (ZDataTool.isNullString(action)) {
                return;
            }
            if (action.equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {// 电源键长按菜单或Home键
                String reason = intent.getStringExtra("reason");
                // Any other reason, or no reason at all, is ignored.
                if (reason != null) {
                    if (reason.equals("globalactions") && mListener != null) {
                        mListener.onPowerLongClick();
                    }  else if (reason.equals("homekey") && mListener != null) {
                        mListener.onHomeClick();
                    }
                }
            } else if (action.equals(mAction)) {
                if (mListener != null) {
                    mListener.onPowerLongClick();
                }
            }
        }
    }


    /**
     * Replaces any earlier listener; if it is null, both callbacks are skipped.
     */
    public void addISystemListener(ISystemListener listener) {
        this.mListener = listener;
    }


    public interface ISystemListener {
        void onPowerLongClick();

        void onHomeClick();
    }
}
