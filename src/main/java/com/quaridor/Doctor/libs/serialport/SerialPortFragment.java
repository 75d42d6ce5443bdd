/*
 * Base fragment that opens a serial device when resumed, hands its streams to subclasses and reads
 * incoming bytes on a background thread. onResume opens the port once and caches its output and
 * input streams. It passes the output stream to getOutputStream, then starts a single ReadThread
 * that sends each chunk it reads to onDataReceived. onDestroy closes the port, interrupts the
 * reader and clears the cached references, so a later onResume opens everything again.
 */
package com.quaridor.Doctor.libs.serialport;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import android_serialport_api.SerialPort;

import com.quaridor.Doctor.R;
import com.quaridor.Doctor.base.BaseFragment;
import com.quaridor.Doctor.utils.ZLog;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Subclasses implement the three abstract hooks; onDataReceived is called on the reader thread,
 * not the main thread, so view updates in it need a hop to the UI thread.
 */
public abstract class SerialPortFragment extends BaseFragment {
    private ReadThread mReadThread;
    private SerialPort mSerialPort = null;
    private static final String TAG = "SerialPortActivity";
    /**
     * Protected so subclasses can write through it directly; the same object is also handed to
     * getOutputStream on every resume.
     */
    protected OutputStream mOutputStream;
    private InputStream mInputStream;

    private class ReadThread extends Thread {

        @Override
        public void run() {
            super.run();
            // The loop also ends when the input stream is null or a read throws, so one
            // IOException stops reception until a new ReadThread is started.
            while (!isInterrupted()) {
                int size;
                try {
                    // A new array is made on each pass, so an array already passed to
                    // onDataReceived is not overwritten by the next read.
                    byte[] buffer = new byte[64];
                    if (mInputStream == null) return;
                    // read blocks until bytes arrive and may return fewer than 64; only the first
                    // size bytes are valid, and a -1 end-of-stream result is skipped by the check
                    // below.
                    size = mInputStream.read(buffer);
                    if (size > 0) {
                        onDataReceived(buffer, size);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    return;
                }
            }
        }
    }

    /**
     * Shows a dialog with the given string resource; pressing OK finishes the host activity.
     */
    private void DisplayError(int resourceId) {
        AlertDialog.Builder b = new AlertDialog.Builder(mActivity);
        b.setTitle("Error");
        b.setMessage(resourceId);
        b.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                mActivity.finish();
            }
        });
        b.show();
    }

    @Override
    protected int getLayoutId() {
        return getLayout();
    }

    @Override
    protected void initView(View view) {

    }


    @Override
    public void onResume() {
        super.onResume();
        try {
            // The port must be open before its streams can be fetched; each stream is fetched only
            // while still null, so repeated resumes reuse the same objects.
            getSerialPort();
            if (mOutputStream == null) {
                mOutputStream = mSerialPort.getOutputStream();
            }
            if (mInputStream == null) {
                mInputStream = mSerialPort.getInputStream();
            }
            getOutputStream(mOutputStream);
            //Create a receiving thread
            if (mReadThread == null) {
                mReadThread = new ReadThread();
                mReadThread.start();
            }
        } catch (Exception e) {
            ZLog.e("zdw", e.toString());
            DisplayError(R.string.error_security);
        }
    }

    /**
     * Opens the device only if no port is held yet, at 2400 baud with flags 0; SecurityException
     * and IOException from the constructor go to the caller.
     */
    public void getSerialPort() throws SecurityException, IOException {
        if (mSerialPort == null) {
            /* Open the serial port */
            mSerialPort = new SerialPort(new File("/dev/ttyS2"), 2400, 0);
        }
    }

    public void closeSerialPort() {
        if (mSerialPort != null) {
            mSerialPort.close();
            // Clearing the field lets getSerialPort open the device again on the next resume.
            mSerialPort = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        closeSerialPort();
        if (mReadThread != null) {
            // interrupt only sets the flag, and the reader checks it between reads, so a read that
            // is already blocked is not ended by this line alone.
            mReadThread.interrupt();
            mReadThread = null;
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
        super.onDestroy();
    }

    /**
     * 获得布局文件ID
     * @return Layout ID
     */
    protected abstract int getLayout();

    /**
     * 设置串口通信输出流
     * @param outputStream OutputStream
     */
    protected abstract void getOutputStream(OutputStream outputStream);

    /**
     * 接收输入流
     * @param buffer byte
     * @param size int
     */
    protected abstract void onDataReceived(final byte[] buffer, final int size);


}
