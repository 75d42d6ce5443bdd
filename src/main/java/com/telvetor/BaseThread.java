/*
 * Cooperative stop flag for worker threads; the flag is volatile, so a call to over() from another
 * thread is seen by the loop in run().
 */
package com.telvetor;

/**
 * 可停止的后台线程:子类在 run() 里循环到 isOver() 为真,出错或收尾时调用 over()。
 * Blt2.RecvThread 就是这样接收阅读器数据的。
 */
public abstract class BaseThread extends Thread {

    private volatile boolean mOver = false;

    public boolean isOver() {
        return mOver;
    }

    /**
     * 让 run() 的循环在本轮结束后退出。
     */
    public void over() {
        mOver = true;
    }
}
