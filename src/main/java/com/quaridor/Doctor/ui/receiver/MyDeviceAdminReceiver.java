/*
 * Device-admin receiver that keeps every inherited callback's default behavior.
 */
package com.quaridor.Doctor.ui.receiver;

import android.app.admin.DeviceAdminReceiver;

public class MyDeviceAdminReceiver extends DeviceAdminReceiver {
}
