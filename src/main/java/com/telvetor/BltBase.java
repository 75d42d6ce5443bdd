/*
 * Shared base for the Bluetooth reader connection. Subclasses append incoming bytes to mData and
 * mPos while holding the write lock of mRxLock, then call checkData to find a frame, and report
 * connection changes through callOnBtState, which always delivers on the main thread. checkData
 * keeps the buffer compact: it drops bytes before a header, waits until a whole frame is present,
 * and checks it. On its next call it removes the frame it reported, so the caller must read a
 * reported frame before calling again.
 */
package com.telvetor;

import android.bluetooth.BluetoothAdapter;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * 蓝牙身份证阅读器的连接基类。子类(Blt2)负责建链、收发;这里保存连接状态、接收缓冲区,
 * 并按阅读器的帧格式检查收到的数据。
 * <p>
 * 帧格式:AA AA AA 96 69 + 长度(2 字节,高位在前)+ 长度个字节。长度之后依次是 SW1 SW2 SW3、数据,
 * 最后一个字节是从长度字段起到数据末尾的异或校验。mData[9] 即 SW3,是阅读器的结果码。
 */
public abstract class BltBase {

    private static final byte[] HEADER = {(byte) 0xAA, (byte) 0xAA, (byte) 0xAA, (byte) 0x96, (byte) 0x69};
    /** 帧头 5 字节 + 长度 2 字节 */
    private static final int PREFIX = 7;

    protected BluetoothAdapter mBltAdapter;
    /** 阅读器的蓝牙地址,按调用方给的原样保存 */
    protected String mAddr;
    /** 建链时阅读器是否已配对 */
    protected boolean mAbounded;
    /** 读到的身份证照片数据(wlt),断开时清空 */
    protected byte[] mWlt;

    /** 保护 mData、mPos、mResult 以及子类的连接对象 */
    protected final ReentrantReadWriteLock mRxLock = new ReentrantReadWriteLock();
    /** 接收缓冲区 */
    protected byte[] mData = new byte[4096];
    /** mData 中已收到的字节数 */
    protected int mPos = 0;
    /** 最近一帧的结果码(SW3);校验错为 65,连接断开为 -1 */
    protected int mResult = 0;

    /** 上次 checkData 报告的那一帧的长度;下次检查前先把它移出缓冲区 */
    private int mReported = 0;

    private IClientCallBack mCallBack;
    private Handler mMainHandler;

    public void setCallBack(IClientCallBack callBack) {
        mCallBack = callBack;
    }

    /**
     * 连接状态变化,在主线程回调 onBtState。
     */
    protected void callOnBtState(final boolean state) {
        // The callback is read once here, so this state still reaches it even if the callback is
        // replaced while the post is pending.
        final IClientCallBack callBack = mCallBack;
        if (callBack == null) {
            return;
        }
        // The main-thread Handler is created lazily under this object's monitor, so two threads
        // cannot both create it.
        synchronized (this) {
            if (mMainHandler == null) {
                mMainHandler = new Handler(Looper.getMainLooper());
            }
        }
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                callBack.onBtState(state);
            }
        });
    }

    /**
     * 检查 mData 前 mPos 字节,调用方持有 mRxLock 的写锁。帧头之前的杂字节会被丢掉。
     *
     * @return 0 帧未收全;1 收到完整一帧且校验正确(帧在 mData 开头);3 收到完整一帧但校验错或长度不合法
     */
    protected int checkData() {
        // 上次报告过的帧已被取走结果,移出缓冲区
        if (mReported > 0) {
            int rest = mPos - mReported;
            if (rest > 0) {
                System.arraycopy(mData, mReported, mData, 0, rest);
            }
            mPos = Math.max(rest, 0);
            mReported = 0;
        }

        int start = indexOfHeader();
        if (start < 0) {
            // 没有完整帧头:只留末尾可能是半个帧头的字节
            int keep = Math.min(mPos, HEADER.length - 1);
            System.arraycopy(mData, mPos - keep, mData, 0, keep);
            mPos = keep;
            return 0;
        }
        if (start > 0) {
            System.arraycopy(mData, start, mData, 0, mPos - start);
            mPos -= start;
        }
        if (mPos < PREFIX) {
            return 0;
        }

        int len = ((mData[5] & 0xFF) << 8) | (mData[6] & 0xFF);
        int total = PREFIX + len;
        // 至少要有 SW1 SW2 SW3 和校验字节,且整帧放得进缓冲区
        if (len < 4 || total > mData.length) {
            // An impossible length discards everything received, and mReported stays 0, so nothing
            // more is removed on the next call.
            mPos = 0;
            return 3;
        }
        if (mPos < total) {
            return 0;
        }

        // Example: AA AA AA 96 69 00 04 01 02 03 X has total 7 + 4 = 11 bytes and needs X =
        // 00^04^01^02^03 = 0x04.
        byte sum = 0;
        for (int i = 5; i < total - 1; i++) {
            sum ^= mData[i];
        }
        // The frame is marked as reported even when its checksum fails, so a bad frame is also
        // removed on the next call.
        mReported = total;
        return sum == mData[total - 1] ? 1 : 3;
    }

    private int indexOfHeader() {
        for (int i = 0; i + HEADER.length <= mPos; i++) {
            boolean match = true;
            for (int j = 0; j < HEADER.length; j++) {
                if (mData[i + j] != HEADER[j]) {
                    match = false;
                    break;
                }
            }
            if (match) {
                return i;
            }
        }
        return -1;
    }

    /**
     * 把一条命令发给阅读器。
     */
    protected abstract boolean sendCmdData(byte[] dst);

    /**
     * 通知阅读器断开并释放连接。
     */
    public abstract void disconnectBt();
}
