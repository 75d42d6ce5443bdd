/*
 * Checks an incoming broadcast's action against the system shutdown action, and returns at once
 * when the action is null or empty.
 */
package com.quaridor.Doctor.ui.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.quaridor.Doctor.utils.ZDataTool;

public class ShutdownBroadcastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (ZDataTool.isNullString(action)) {
            return;
        }
        if (action.equals("android.intent.action.ACTION_SHUTDOWN")) {

        }
    }


}
