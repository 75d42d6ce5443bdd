/*
 * Drives a blood-pressure device over a serial port from an Android service. Each start command
 * picks one of two text commands, opens the port once and reuses it, starts a reader thread and
 * writes the command. Bound clients can later send a new command through sendData(int). The reader
 * wakes every 500 ms, reads up to 64 bytes and passes them to onDataReceived. That method hands
 * frames to the shared Unpack parser and either rewrites the stored command or broadcasts the
 * parsed step. destroy, run from onDestroy, stops the reader loop, closes the port and clears the
 * streams that sendData and the reader check for null.
 */
package com.quaridor.Doctor.ui.service;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import android_serialport_api.SerialPort;

import com.quaridor.Doctor.libs.serialport.Unpack;
import com.quaridor.Doctor.ui.dialog.ZToast;
import com.quaridor.Doctor.utils.ZLog;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import javax.annotation.Nullable;

/**
 * 该service主要用作控制血压机开始测量和结束测量
 */

public class SerialPortService extends Service {
    private ReadThread mReadThread;

    private SerialPort mSerialPort;
    private OutputStream mOutputStream;
    private InputStream mInputStream;
    /**
     * Last step reported by Unpack for a frame it accepted; clients read it through getStep, and
     * setStep can overwrite it.
     */
    private int mStep;
    /**
     * Command last chosen by init or sendData(int); onDataReceived writes it again when the parser
     * reports GAIN_GETMODE, so the newest choice is the one repeated.
     */
    private byte[] mData;
    private Unpack myUnpack;
    private boolean isDisposed;
    private Disposable mDisposable;
    /**
     * Only BLOOD selects the measure command; CONTROL and any other value select cancel, including
     * the 0 that onStartCommand gets when the "sendType" extra is missing.
     */
    private final int BLOOD = 1;// 测量血压标识
    private final int CONTROL = 0;// 取消血压标识

    public SerialPortService() {
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {

        return new Binder();
    }
    /**
     * Returned from onBind so that a bound client can reach this instance and call sendData(int),
     * getStep and getmOutputStream directly.
     */
    public class Binder extends android.os.Binder {

        //返回自定义的service对象
        public SerialPortService getService() {
            return SerialPortService.this;
        }
    }

    @Override
    public void onCreate() {
        ZLog.e("Service onCreate");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        ZLog.e("Service onStartCommand");
        // A sticky restart after the system killed the service brings no intent, and no command.
        if (intent != null) {
            int  sendType = intent.getIntExtra("sendType", 0);//血压标识
            init(sendType);
        }
        return super.onStartCommand(intent, flags, startId);
    }

    public void init(int type) {
        try {
            if (type == BLOOD) {
                // The command is written as the text bytes of the string, six in all.
                mData = "5c0304".getBytes();// 测量血压
            }else {
                mData = "5c0315".getBytes();// 取消测量血压
            }

            // The parser comes from Unpack.getInstance and is kept for the life of this service;
            // onDataReceived calls it, so it is assigned before the reader starts.
            if (myUnpack == null) {
                myUnpack = Unpack.getInstance(this);
            }

            // Port and streams are opened on the first call and reused on later calls until
            // destroy clears them.
            getSerialPort();
            if (mOutputStream==null) {
                mOutputStream = mSerialPort.getOutputStream();
            }

            if (mInputStream==null) {
                mInputStream = mSerialPort.getInputStream();
            }

            // A previous reader is interrupted and dropped before a new one starts.
            if (mReadThread != null) {
                mReadThread.interrupt();
                mReadThread=null;
            }
            mReadThread = new ReadThread();
            mReadThread.start();

            sendData(mData);

        } catch (Exception e) {
            // Any failure, such as the device file failing to open, ends init with a toast and a
            // log line; nothing is rethrown, so the caller gets no signal.
            ZToast.showToast("开启线程出错：" + e.toString());
            ZLog.e("zdw", e.toString());
        }
    }

    /**
     * Read by the reader loop on every pass; destroy sets it to false.
     */
    private boolean flag = true;// 控制线程是否执行

    // 轮询读取串口数据
    private class ReadThread extends Thread {

        @Override
        public void run() {
            super.run();
            // Each pass sleeps 500 ms, then makes one blocking read of up to 64 bytes into a fresh
            // buffer; an IOException or a null stream ends the thread.
            while (flag) {
                ZLog.e("zdw", "Read serialprt Thread：");
                try {
                    Thread.sleep(500);
                } catch (InterruptedException e) {
                    ZLog.e("zdw", "Thread.sleep：" + e.toString());
                    e.printStackTrace();
                    // init interrupts the reader it replaces, so that one reader is left on the port.
                    return;
                }

                try {
                    byte[] buffer = new byte[64];
                    if (mInputStream == null) return;
                    int size = mInputStream.read(buffer);
                    if (size > 0) {
                        onDataReceived(buffer, size);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    ZLog.e("zdw", "Read serialprt Thread error：" + e.toString());
                    return;
                }
            }
        }

    }

    private void getIntervalMsg() {
        Observable.interval(100, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.newThread())
                .subscribe(new Observer<Long>() { //订阅的时候就会调用
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposable = d;//获取到了订阅的Subscription实例d
                    }

                    @Override
                    public void onNext(Long o) {

                        try {
                            byte[] buffer = new byte[64];
                            if (mInputStream == null) return;
                            int size = mInputStream.read(buffer);
                            if (size > 0) {
                                onDataReceived(buffer, size);
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                            ZLog.e("zdw", "Read serialprt Thread error：" + e.toString());
                            return;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {//打开定时器报错
                        ZLog.e("zdw", "Read serialprt Thread error：" + e.toString());
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }
    /**
     * Description:关闭串口
     */
    private void closeSerialPort() {
        if (mSerialPort != null) {
            try {
                mSerialPort.close();
            } catch (Exception e) {
                e.printStackTrace();
                ZToast.showToast("closeSerialPort error：" + e.toString());
            }
            mSerialPort = null;
        }
    }

    /**
     * Description: 打开串口
     *
     * @throws SecurityException
     * @throws IOException
     */
    private void getSerialPort() throws SecurityException, IOException {
        if (mSerialPort == null) {
             // Opens /dev/ttyS2 at 2400 baud with a third argument of 0; a new port is opened only
             // while mSerialPort is null.
             mSerialPort = new SerialPort(new File("/dev/ttyS2"), 2400, 0);
        }
    }

    public OutputStream getmOutputStream() {
        return mOutputStream;
    }

    public int getStep() {
        return mStep;
    }

    public void setStep(int step) {
        this.mStep = step;
    }

    private void sendData(byte[] data) {
        if (null==mOutputStream) return;
        try {
            mOutputStream.write(data);
        } catch (IOException e) {
            e.printStackTrace();
        }
        ZLog.e("zdw", "sendData success。。。");
    }


    /**
     * Picks the command as init does and stores it in mData. It writes only if init has already
     * opened the output stream, so before the first init it just updates mData.
     */
    public void sendData(int type) {
        if (type == BLOOD) {
            mData = "5c0304".getBytes();// 测量血压
        }else {
            mData = "5c0315".getBytes();// 取消测量血压
        }

        if (null==mOutputStream) return;
        try {
            mOutputStream.write(mData);
        } catch (IOException e) {
            ZLog.e("zdw", "sendData failure。。。");
            e.printStackTrace();
        }
        ZLog.e("zdw", "sendData success。。。");
    }

    private void onDataReceived(byte[] buffer, int size) {
        ZLog.e("zdw", "buffer。。。" + Arrays.toString(buffer));
        // A byte equal to 53 marks where Unpack should take the frame from.
        byte tag = 53;
        byte[] buf = buffer;
        // i counts the scan over size bytes while j2 indexes the current buf; after a tag is
        // handled j2 is reset, so scanning continues in the shifted buffer. Example: size 10 with
        // 53 at index 3 makes buf the shifted result, then the loop checks buf[1] through buf[6]
        // for the remaining six passes.
        for (int i = 0, j2 = 0; i < size; i++, j2++) {
            if (buf[j2] == tag) {
                buf = myUnpack.bufShifting(buffer, size, j2);
                ZLog.e("zdw", "buf。。。" + Arrays.toString(buf));
                boolean hasData = myUnpack.setData(buf);
                if (hasData) {
                    // GAIN_GETMODE is answered by writing the stored command again instead of
                    // broadcasting; every other accepted step is broadcast. Both cases update
                    // mStep.
                    if (myUnpack.step == Unpack.GAIN_GETMODE) {
                        sendData(mData);
                    }else {
                        sendReceiver(myUnpack.step);
                    }
                    mStep = myUnpack.step;
                } else {
                    ZLog.e("zdw", "false");
                }
                j2 = 0;
            }
        }
    }
    private void sendReceiver(int step){
        // Broadcasts the step as the int extra "step" under a fixed action string, for any
        // registered receiver.
        Intent intentA = new Intent();
        Bundle bundle = new Bundle();
        bundle.putInt("step", step);
        intentA.putExtras(bundle);
        intentA.setAction("com.quaridor.hospital.SerialPortReceiver");
        sendBroadcast(intentA);
    }

    /**
     * Closes the port before clearing the flag and streams. With flag false and mInputStream null,
     * the reader returns at its next check, and sendData then skips writing.
     */
    public void destroy() {
        closeSerialPort();
        isDisposed = true;
        flag = false;
        try {
            if (mDisposable != null) {
                mDisposable.dispose();
            }
            mDisposable=null;
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (mReadThread != null) {
            mReadThread.interrupt();
            mReadThread=null;
        }

        if (mSerialPort != null) {
            mSerialPort = null;
        }
        if (mOutputStream != null) {
            mOutputStream = null;
        }
        if (mInputStream != null) {
            mInputStream = null;
        }
    }

    //Service销毁的时候被回调
    @Override
    public void onDestroy() {
        ZLog.e("Service onDestroy");
        destroy();
        super.onDestroy();
    }

}
