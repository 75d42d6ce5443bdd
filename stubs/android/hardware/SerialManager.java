// Stand-in for the bedside terminal ROM's android.hardware.SerialManager (its vendor members are not in Android):
// a device, so a plain stand-in: the two NV data slots are kept in memory, the serial scanner answers nothing,
// and reboot/shutdown are only logged.
package android.hardware;

import android.content.Context;
import android.util.Log;

public class SerialManager {

    public interface SerialCallback {
        void reportData(String result, int res);
    }

    private static SerialManager sInstance;
    private String mNvData20 = "";
    private String mNvData60 = "";
    private SerialCallback mCallback;

    public static synchronized SerialManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new SerialManager();
        }
        return sInstance;
    }

    public String getNVData20() {
        return mNvData20;
    }

    public String getNVData60() {
        return mNvData60;
    }

    public void writeNvData20String(String data) {
        mNvData20 = data;
    }

    public void writeNvData60String(String data) {
        mNvData60 = data;
    }

    /** 终端序列号：这里没有终端，为空 */
    public String getSN() {
        return "";
    }

    public void setOnListener(SerialCallback callback) {
        mCallback = callback;
    }

    /** 没有接扫码模块，写入的命令没有回应 */
    public void writeBytes(byte[] command, int port) {
        Log.d("SerialManager", "port " + port + " <- " + command.length + " bytes");
    }

    public void closeSerialPort(int port) {
        mCallback = null;
    }

    public void reboot() {
        Log.d("SerialManager", "reboot");
    }

    public void shutdown() {
        Log.d("SerialManager", "shutdown");
    }
}
