/*
 * Scanner for a handheld device that reads codes through a serial-port scan engine instead of the
 * camera. initView registers this activity as the SerialManager callback and broadcasts a request
 * to open serial port 0. After 1000 ms it writes two setup commands, and after 1050 ms the
 * start-scan command. reportData receives each chunk as comma-separated decimal byte values and
 * turns them into a hex string. Once a chunk ends in 13 it decodes the text and returns it with
 * RESULT_OK. A manual-input click clears the flag and triggers another scan. onDestroy writes the
 * hand-mode command and closes the port.
 */
package com.quaridor.Doctor.ui.activity;

import android.content.Intent;
import android.hardware.SerialManager;
import android.os.Handler;
import android.util.Log;
import android.view.View;

import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.quaridor.Doctor.MainApplication;
import com.quaridor.Doctor.R;
import com.quaridor.Doctor.base.BaseActivity;
import com.quaridor.Doctor.utils.ZDataTool;

/**
 * 扫描二维码，g35手持设备使用
 */
public class QRCodeScanG35Activity extends BaseActivity implements SerialManager.SerialCallback{

    ZXingView mQRCodeView;
    private SerialManager mSerialManager;//串口

    // 读取状标志
    private final byte[] READ_DEVICE_INFO = new byte[]{0x7E, 0x00, 0x07, 0x01, 0x00, (byte) 0xF0, 0x0F, (byte) 0xAB, (byte) 0xCD};
    // 软硬件版本号
    private final byte[] FLAGTOFLASH = new byte[]{0x7E, 0x00, 0x09, 0x01, 0x00, 0x00, 0x00, (byte) 0xAB, (byte) 0xCD};
    // 恢复出厂设置
    private final byte[] FLAGRECOVERY = new byte[]{0x7E, 0x00, 0x09, 0x01, 0x00, 0x00, (byte) 0xFF, (byte) 0xAB, (byte) 0xCD};
    //手动模式
    private final byte[] HANDMODE = new byte[]{0x7E, 0x00, 0x08, 0x01, 0x00, 0x00, (byte) 0xD4, (byte) 0xAB, (byte) 0xCD};
    //命令触发输出
    private final byte[] COMMANDMODE = new byte[]{0x7E, 0x00, 0x08, 0x01, 0x00, 0x00, (byte) 0xD5, (byte) 0xAB, (byte) 0xCD};
    //连续读码模式
    private final byte[] CONTINUEMODE = new byte[]{0x7E, 0x00, 0x08, 0x01, 0x00, 0x00, (byte) 0xD6, (byte) 0xAB, (byte) 0xCD};
    //感应触发模式
    private final byte[] SENSORMODE = new byte[]{0x7E, 0x00, 0x08, 0x01, 0x00, 0x00, (byte) 0xD7, (byte) 0xAB, (byte) 0xCD};
    //命令触发输出扫描
    private final byte[] COMMANDBEGINSCANCODE = new byte[]{0x7E, 0x00, 0x08, 0x01, 0x00, 0x02, 0x01, (byte) 0xAB, (byte) 0xCD};
    //打开输出扫描设置
    private final byte[] OPENSETTINGCODE = new byte[]{0x7E, 0x00, 0x08, 0x01, 0x00, 0x03, 0x01, (byte) 0xAB, (byte) 0xCD};
    //关闭输出扫描设置
    private final byte[] CLOSESETTINGCODE = new byte[]{0x7E, 0x00, 0x08, 0x01, 0x00, 0x03, 0x02, (byte) 0xAB, (byte) 0xCD};
    //串口设置
    private final byte[] SERIALOUTPUTDATA = new byte[]{0x7E, 0x00, 0x08, 0x01, 0x00, 0x0D, 0x3C, (byte) 0xAB, (byte) 0xCD};
    /**
     * Set when a chunk's last value is 13. Only the manual-input click clears it, so once set,
     * each later chunk is returned at once.
     */
    private boolean getResult;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_qr_g35;
    }

    @Override
    protected void initView() {
        setUpTitle(getString(R.string.scan_qrcode));
        initIntent();
        // Registering the listener is what routes serial data to reportData.
        mSerialManager = SerialManager.getInstance(MainApplication.getInstance());
        mSerialManager.setOnListener(this);

        //开串口
        Intent mIntent = new Intent();
        // Port index 0 matches the port closed in onDestroy.
        mIntent.setAction("sprocomm.open.serialport");
        mIntent.putExtra("sericalport", 0);
        this.sendBroadcast(mIntent);

        //设置命令触发模式和串口输出
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // These run 1000 ms after the broadcast, in this order: mode first, then serial
                // output setting.
                writeBytes(COMMANDMODE);
                //此处为串口设置指令发送
                writeBytes(SERIALOUTPUTDATA);
            }
        }, 1000);
        // Both handlers use the main looper with delays of 1000 and 1050 ms, so the start-scan
        // command always follows the setup commands.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                writeBytes(COMMANDBEGINSCANCODE);
            }
        }, 1050);
    }
    /**
     * 从intent中取值
     */
    private void initIntent() {
        Intent intent = getIntent();
        if(intent != null){
            intent.getStringExtra("scanType");
        }
    }

    private void writeBytes(byte[] command) {
        // onDestroy nulls the manager, so a delayed post that fires after destroy writes nothing.
        if (mSerialManager == null) {
            return;
        }
        Log.e("SerialManager", new String(command));
        mSerialManager.writeBytes(command, 0x00);
    }

    // callback
    @Override
    public void reportData(String result, int res) {
        // Example: chunk "72,105,13" gives "48", "69" and "d", so Ascii is "4869d" and the
        // trailing 13 sets getResult. toHexString does not pad, so values below 16 add a single
        // digit. A non-numeric part throws NumberFormatException.
        String Common[] = result.split(",");   /* 去掉字符串中的 逗号*/
        int i;
        String Ascii = "";
        for (i = 0; i <= Common.length - 1; i++) {
            Ascii = Ascii + Integer.toHexString(Integer.parseInt(Common[i]));/* 必须要 先转换为 int 再转换为string*/
            /* 最后一个字节为回车时表示读取完成*/
            if(i == Common.length - 1 && "13".equals(Common[i])){
                getResult = true;
            }
        }
        // This may already be true from an earlier chunk, even if this chunk does not end in 13.
        if(getResult){
            Log.e("scan data:", Ascii);
            // That exact hex string is skipped, leaving the scanner open with getResult still set.
            if(Ascii.equals("0000000000000")){
                return;
            }
            String result1 = ZDataTool.convertHexToString(Ascii);
            Log.e("result:", result1);
            Intent intent = new Intent();
            intent.putExtra("result", result1);
            setResult(RESULT_OK , intent);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // The camera view is bound but never started here; this only releases it.
        mQRCodeView.onDestroy();
        // Hand mode is written before the port closes, because writeBytes needs mSerialManager to
        // be non-null.
        writeBytes(HANDMODE);
        if (mSerialManager != null) {
            // A failed close is only printed; the manager is nulled either way.
            try {
                // close the serial port when you do not need to call him
                mSerialManager.closeSerialPort(0);
            } catch (Exception e) {
                e.printStackTrace();
            }
            mSerialManager = null;
        }
        super.onDestroy();
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_sn_input:
                // Clearing the flag first means only a new chunk ending in 13 completes the next
                // read.
                getResult = false;
                writeBytes(COMMANDBEGINSCANCODE);
                break;
            case R.id.tv_tip:
                // The tip click only switches mode and does not start a scan.
                writeBytes(HANDMODE);
                break;
            default:
                break;
        }
    }
}
