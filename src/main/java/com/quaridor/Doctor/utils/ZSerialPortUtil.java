/*
 * Runs one serial link to an instrument. It opens /dev/ttyS2 at 2400 baud, polls its input every
 * 100 ms through an RxJava interval, and passes each chunk it reads to a worker thread. That
 * thread finds packets that start with 0x35 and hands them to Unpack. When Unpack reports
 * GAIN_GETMODE, the command chosen by mode in init is written back to the port; any other step
 * goes to the listener. Each accepted step is kept as the current step. Call init before any data
 * flows; destroy stops polling, drops the listener and closes the port.
 */
package com.quaridor.Doctor.utils;

import android.content.Context;

import android_serialport_api.SerialPort;

import com.quaridor.Doctor.libs.serialport.Unpack;
import com.quaridor.Doctor.ui.Interface.IDataReceivedListener;
import com.quaridor.Doctor.ui.dialog.ZToast;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

/**
 * 功能描述：串口通讯的工具类
 */

public class ZSerialPortUtil {

    /**
     * Mode value for init: BLOOD picks one command, and any other value picks the CONTROL command.
     */
    private final int BLOOD = 1;
    private final int CONTROL = 0;
    private SerialPort mSerialPort;
    private OutputStream mOutputStream;
    private InputStream mInputStream;
    private ReadThread mReadThread;
    private IDataReceivedListener mListener;
    /**
     * Last step accepted by Unpack, written from worker threads.
     */
    private int mStep;
    /**
     * Command sent once the instrument reports ready. getBytes gives the ASCII characters of the
     * text, so "5c0304" becomes six bytes.
     */
    private byte[] mData;
    private boolean flag = true;
    private Unpack myUnpack;
    private Disposable mDisposable;

    private ZSerialPortUtil() {
    }

    /**
     * Holder idiom: the JVM builds INSTANCE once, on the first getInstance call, and class
     * initialisation makes that thread-safe.
     */
    private static class Holder{
        private static final ZSerialPortUtil INSTANCE = new ZSerialPortUtil();
    }

    public static ZSerialPortUtil getInstance(){
        return Holder.INSTANCE;
    }

    /**
     * Only missing pieces are created, so repeated calls reuse the port, streams and poll. mData
     * is reset on every call, so the latest mode wins. If opening the port fails, the error is
     * shown as a toast and the later fields stay null.
     */
    public void init(Context context,int mode){
        try {
            if (mode == BLOOD) {
                mData = ("5c0304").getBytes();
            } else {
                mData = ("5c0315").getBytes();
            }
            if (myUnpack == null) {
                myUnpack = Unpack.getInstance(context);
            }
            // Must run before the stream lookups, which dereference mSerialPort.
            getSerialPort();
            if (mOutputStream == null) {
                mOutputStream = mSerialPort.getOutputStream();
            }
            if (mInputStream == null) {
                mInputStream = mSerialPort.getInputStream();
            }
            // Keeps a single poll subscription; destroy nulls it, so the next init starts a new
            // one.
            if (mDisposable == null) {
                getIntervalMsg();
            }
        }catch (Exception e){
            ZToast.showToast("开启线程出错："+e.toString());
            ZLog.e("zdw",e.toString());
        }
    }

    /**
     * 接收仪器的串行信息
     */
    private void getIntervalMsg() {
        // observeOn runs accept one tick at a time on one worker, so a blocking read delays later
        // ticks instead of overlapping them.
        mDisposable =
                Observable.interval(100, TimeUnit.MILLISECONDS)
                        .subscribeOn(Schedulers.io())
                        .observeOn(Schedulers.newThread())
                        .subscribe(new Consumer<Long>() {
                            @Override
                            public void accept(Long aLong) throws Exception {
                                ZLog.e("zdw","线程存活");
                                try {
                                    byte[] tmpBuf = new byte[64];

                                    // After destroy clears the stream, each remaining tick does
                                    // nothing.
                                    if (mInputStream==null){
                                        return;
                                    }
                                    // A new 64-byte buffer is made each tick because the thread
                                    // started by onDataReceived still holds the old one.
                                    int size = mInputStream.read(tmpBuf);

                                    if (size > 0) {
                                        onDataReceived(tmpBuf, size);
                                    }
                                } catch (IOException e) {
                                    e.printStackTrace();
                                    ZLog.e("zdw","读取串口出错："+e.toString());
                                }
                            }
                        });

    }

    private void closeSerialPort() {
        if (mSerialPort != null) {
            try {
                mSerialPort.close();
            } catch (Exception e) {
                e.printStackTrace();
                ZToast.showToast("关闭串口出错："+e.toString());
            }
            mSerialPort = null;
        }
    }


    private void getSerialPort() throws SecurityException, IOException {
        if (mSerialPort == null) {
            mSerialPort = new SerialPort(new File("/dev/ttyS2"), 2400, 0);
        }
    }

    public OutputStream getmOutputStream() {
        return mOutputStream;
    }

    public int getStep() {
        return mStep;
    }

    public void setStep(int mStep) {
        this.mStep = mStep;
    }

    /**
     * Does nothing when there is no stream. Write errors are only printed, and the completion log
     * runs either way.
     */
    private void sendData(byte[] mData) {
        if (mOutputStream == null) {
            return;
        } else {
            try {
                mOutputStream.write(mData);
            } catch (IOException e) {
                e.printStackTrace();
            }
            ZLog.e("zdw", "数据发送完成。。。");
        }

    }

    /**
     * Starts one thread per chunk. loc is the index into the current buf. On 0x35 the buffer is
     * shifted and loc resets to 0. Example: with 0x35 at index 3, after the shift the next step
     * checks buf[1].
     */
    private void onDataReceived(final byte[] buffer, final int size) {

        ZLog.e("zdw", "buffer。。。" + Arrays.toString(buffer));
        ZLog.e("zdw", "size。。。" + size);

        new Thread(new Runnable() {
            @Override
            public void run() {
                byte[] buf = buffer;
                int loc = 0;
                for (int i = 0; i < size; i++, loc++) {
                    if (buf[loc] == 0x35) {//只处理以0x35开头的包
                        buf = myUnpack.bufShifting(buffer, size, loc);
                        ZLog.e("zdw", "buf。。。" + Arrays.toString(buf));
                        if (myUnpack.setData(buf)) {

                            // The ready step triggers the measurement command instead of a
                            // listener call.
                            if (myUnpack.step == Unpack.GAIN_GETMODE) {//仪器就绪，发送测量指令
                                sendData(mData);
                            } else {
                                if (mListener != null) {
                                    mListener.onDataReceived(myUnpack.step);
                                }
                            }
                            // Updated for every accepted packet, the ready step included.
                            mStep = myUnpack.step;
                        }
                        loc = 0;
                    }
                }
            }
        }).start();

    }

    /**
     * 接收数据的监听回调
     *
     * @param listener
     */
    public void addOnDataReceivedListener(IDataReceivedListener listener) {
        // Holds one listener; a later call replaces the earlier one.
        mListener = listener;
    }

    private void unRegisterListener() {
        if (mListener != null) {
            mListener = null;
        }
    }

    /**
     * The poll is disposed before the port closes, so no tick reads a closed stream. The fields
     * are nulled so init opens everything again.
     */
    public void destroy() {
        unRegisterListener();
        try {
            if (mDisposable!=null){
                mDisposable.dispose();
            }
            mDisposable = null;
        }catch (Exception e){
            e.printStackTrace();
        }

        if (mReadThread != null) {
            mReadThread.interrupt();
        }
        if (mSerialPort != null) {
            closeSerialPort();
        }
        if (mOutputStream != null) {
            mOutputStream = null;
        }
        if (mInputStream != null) {
            mInputStream = null;
        }
    }

    private class ReadThread extends Thread {

        @Override
        public void run() {
            super.run();
            // The loop ends on an IOException or once the stream has been cleared.
            while (flag) {
                try {
                    byte[] tmpBuf = new byte[64];

                    if (mInputStream==null){
                        return;
                    }
                    int size = mInputStream.read(tmpBuf);

                    if (size > 0) {
                        onDataReceived(tmpBuf, size);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    ZLog.e("zdw","读取串口出错："+e.toString());
                    return;
                }
            }
        }
    }
}
