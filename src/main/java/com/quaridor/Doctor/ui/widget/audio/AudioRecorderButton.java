/*
 * Runs a press-and-hold voice recording driven by touch events. A down touch creates a
 * MediaRecorder that writes an AMR file into a cache subfolder and enters the recording state.
 * Moving outside an enlarged area switches to the cancel state, and moving back switches it back.
 * On release, the recording state stops the recorder and reports the duration and path to the
 * listener, while the cancel state stops it and deletes the file. mState, mRecorder, mFilePath and
 * mStartTime carry the recording between events, and every exit path, including a cancelled
 * gesture or detachment, releases the recorder and returns to the normal state.
 */
package com.quaridor.Doctor.ui.widget.audio;

import android.content.Context;
import android.media.MediaRecorder;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.quaridor.Doctor.ui.dialog.ZToast;
import com.quaridor.Doctor.utils.ZLog;

import java.io.File;

/**
 * 按住说话的按钮：按下开始录音，松开结束并回调录音时长（秒）和文件路径；
 * 手指上滑移出按钮后松开则取消，不足 1 秒的录音丢弃。
 */
public class AudioRecorderButton extends AppCompatButton {

    /**
     * Any state other than NORMAL means startRecord succeeded, and mRecorder stays live until
     * finishRecord or cancelRecord.
     */
    private static final int STATE_NORMAL = 0;
    private static final int STATE_RECORDING = 1;
    private static final int STATE_WANT_CANCEL = 2;
    /**
     * A recording shorter than this many seconds is deleted instead of being reported.
     */
    private static final float MIN_SECONDS = 1f;

    private int mState = STATE_NORMAL;
    private MediaRecorder mRecorder;
    private String mFilePath;
    private long mStartTime;
    private AudioFinishRecorderListener mListener;

    public AudioRecorderButton(Context context) {
        this(context, null);
    }

    public AudioRecorderButton(Context context, AttributeSet attrs) {
        this(context, attrs, android.support.v7.appcompat.R.attr.buttonStyle);
    }

    public AudioRecorderButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        changeState(STATE_NORMAL);
    }

    public void setAudioFinishRecorderListener(AudioFinishRecorderListener listener) {
        mListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // If startRecord fails, the state stays NORMAL, so the MOVE and UP events that
                // follow do nothing.
                if (startRecord()) {
                    changeState(STATE_RECORDING);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Only acts while a recording is running, and toggles back to RECORDING when the
                // finger returns inside.
                if (mState != STATE_NORMAL) {
                    changeState(isOutside(event) ? STATE_WANT_CANCEL : STATE_RECORDING);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (mState == STATE_RECORDING) {
                    finishRecord();
                } else if (mState == STATE_WANT_CANCEL) {
                    cancelRecord();
                }
                changeState(STATE_NORMAL);
                break;
            case MotionEvent.ACTION_CANCEL:
                if (mState != STATE_NORMAL) {
                    cancelRecord();
                }
                changeState(STATE_NORMAL);
                break;
            default:
                break;
        }
        // The event is always consumed, including DOWN, so the later MOVE and UP events keep
        // arriving at this view.
        return true;
    }

    private boolean isOutside(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        // The vertical bounds are looser than the view itself. For example, with a height of 100,
        // y from -50 to 150 still counts as inside, while any x beyond the width cancels.
        return x < 0 || x > getWidth() || y < -getHeight() / 2f || y > getHeight() * 1.5f;
    }

    private void changeState(int state) {
        mState = state;
        switch (state) {
            case STATE_RECORDING:
                setText("松开 结束");
                break;
            case STATE_WANT_CANCEL:
                setText("松开手指，取消发送");
                break;
            default:
                setText("按住 说话");
                break;
        }
    }

    private boolean startRecord() {
        File dir = new File(getContext().getCacheDir(), "audio");
        if (!dir.exists() && !dir.mkdirs()) {
            return false;
        }
        // A timestamp file name gives each recording its own file in cache/audio.
        mFilePath = new File(dir, System.currentTimeMillis() + ".amr").getAbsolutePath();
        mRecorder = new MediaRecorder();
        try {
            mRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mRecorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            mRecorder.setOutputFile(mFilePath);
            mRecorder.prepare();
            mRecorder.start();
        } catch (Exception e) {
            // 没有录音权限或麦克风被占用
            ZLog.e("AudioRecorderButton", e.toString());
            // Releasing here leaves mRecorder null, so a later stopRecorder skips stop().
            releaseRecorder();
            ZToast.show("无法录音，请检查录音权限");
            return false;
        }
        // The start time is taken only after start() succeeds, so the measured duration excludes
        // setup.
        mStartTime = System.currentTimeMillis();
        return true;
    }

    private void finishRecord() {
        // The duration is measured before stopping. For example, 0.8 s is below MIN_SECONDS, so
        // the file is deleted and the too-short toast is shown.
        float seconds = (System.currentTimeMillis() - mStartTime) / 1000f;
        boolean stopped = stopRecorder();
        // A stop() that threw also counts as unusable, whatever the length.
        if (!stopped || seconds < MIN_SECONDS) {
            deleteFile();
            ZToast.show("录音时间过短");
            return;
        }
        if (mListener != null) {
            mListener.onFinish(seconds, mFilePath);
        }
    }

    private void cancelRecord() {
        stopRecorder();
        deleteFile();
    }

    /**
     * 录得太短时 stop() 会抛出，此时文件不可用
     */
    private boolean stopRecorder() {
        // Reports true when there was no recorder at all, and false only when stop() threw. The
        // release always runs.
        boolean ok = true;
        if (mRecorder != null) {
            try {
                mRecorder.stop();
            } catch (RuntimeException e) {
                ok = false;
            }
        }
        releaseRecorder();
        return ok;
    }

    private void releaseRecorder() {
        if (mRecorder != null) {
            mRecorder.release();
            mRecorder = null;
        }
    }

    private void deleteFile() {
        if (mFilePath != null) {
            new File(mFilePath).delete();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Without this, leaving the window mid-gesture would keep the recorder running and leave a
        // partial file behind.
        if (mState != STATE_NORMAL) {
            cancelRecord();
            mState = STATE_NORMAL;
        }
        super.onDetachedFromWindow();
    }

    /**
     * Receives the duration in seconds, which is at least MIN_SECONDS, and the absolute path of
     * the AMR file.
     */
    public interface AudioFinishRecorderListener {
        void onFinish(float seconds, String filePath);
    }
}
