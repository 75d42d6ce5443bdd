/*
 * Adds to the serial-port base class a write path through mOutputStream and voice playback of raw
 * resources through one reused MediaPlayer. Failures in either path are logged or printed, never
 * thrown.
 */
package com.quaridor.Doctor.ui.fragment.pressure;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;

import com.quaridor.Doctor.libs.serialport.SerialPortFragment;
import com.quaridor.Doctor.utils.ZLog;

import java.io.IOException;

/**
 * 血压串口测量的基类：SerialPortFragment（打开串口、读线程）加上发送数据、语音提示和测量中断。
 * 子类直接重写 getLayoutId()。
 */
public abstract class BpSerialPortFragment extends SerialPortFragment {
    protected MediaPlayer mediaPlayer;

    /**
     * 子类重写 getLayoutId()，不经过 getLayout()
     */
    @Override
    protected int getLayout() {
        return 0;
    }

    /**
     * 写入串口；串口未打开时不发送
     */
    protected void sendData(byte[] data) {
        if (mOutputStream == null) {
            ZLog.e("zdw", "serial port not open");
            return;
        }
        try {
            mOutputStream.write(data);
            // flush pushes the buffered bytes to the port right after each write.
            mOutputStream.flush();
        } catch (IOException e) {
            ZLog.e("zdw", e.toString());
        }
    }

    /**
     * 播放 res/raw 中的语音，复用 mediaPlayer（保留子类设置的播放完成监听）
     */
    public void play_audio(int resIdentifier) {
        try {
            if (mediaPlayer == null) {
                mediaPlayer = new MediaPlayer();
            }
            // reset returns a reused player to the idle state, which setDataSource requires after
            // an earlier playback.
            mediaPlayer.reset();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setDataSource(getActivity(),
                    Uri.parse("android.resource://" + getActivity().getPackageName() + "/" + resIdentifier));
            // prepare blocks the calling thread until the resource is ready; any failure here
            // skips playback without notice.
            mediaPlayer.prepare();
            mediaPlayer.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 测量被中断（如离开页面）时调用，子类记录状态
     */
    public void breakOff(boolean isBreak) {
    }
}
