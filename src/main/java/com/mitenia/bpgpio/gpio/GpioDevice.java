/*
 * Loads the bp-jni native library at class initialization, logging a warning if it is absent, and
 * exposes three native pin-level setters.
 */
package com.mitenia.bpgpio.gpio;

import com.quaridor.Doctor.utils.ZLog;

public class GpioDevice {

	private final static String TAG = "GpioDevice";

	static {
		try {
			System.loadLibrary("bp-jni");
		} catch (UnsatisfiedLinkError e) {
			ZLog.e("JNI",
					"WARNING: Could not load bp-jni.so");
		}
	}

	public native void setCsPin(int level);
	public native void setPowerPin(int level);
	public native void setLdoPin(int level);

}
