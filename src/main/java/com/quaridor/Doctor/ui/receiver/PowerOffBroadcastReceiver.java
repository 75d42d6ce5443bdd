/*
 * Brings up PowerActivity when a broadcast with the action com.quaridor.hospital.poweroff arrives,
 * and ignores any other or missing action.
 */
package com.quaridor.Doctor.ui.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.quaridor.Doctor.ui.activity.PowerActivity;
import com.quaridor.Doctor.utils.ZDataTool;

/**
 * 关机的广播监听
 */

public class PowerOffBroadcastReceiver extends BroadcastReceiver {


    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (ZDataTool.isNullString(action)) {
            return;
        }
        if (action.equals("com.quaridor.hospital.poweroff")) {
            Intent intentAlarm = new Intent(context, PowerActivity.class);
            // NEW_TASK is needed to start from a receiver. CLEAR_TOP together with SINGLE_TOP
            // clears any screens above an existing PowerActivity and hands the intent to it
            // instead of creating a second copy.
            intentAlarm.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intentAlarm.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intentAlarm.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            context.startActivity(intentAlarm);
        }
    }
}
