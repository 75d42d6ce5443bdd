/*
 * Sets the media stream volume as a percentage of that stream's maximum, through an AudioManager
 * taken from the application context.
 */
package com.quaridor.Doctor.utils;

import android.content.Context;
import android.media.AudioManager;

/**
 * 音量工具类
 */
public class ZAudioTool {

    private final AudioManager mAudioManager;

    public ZAudioTool(Context context) {
        mAudioManager = (AudioManager) context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
    }

    /**
     * 媒体音量设为最大音量的 percent%，如 80 即八成
     */
    public void setVoice100(int percent) {
        if (mAudioManager == null) {
            return;
        }
        // The percentage is clamped to 0–100. For example, with a maximum of 15 and a percent of
        // 80, 15 * 80 / 100 = 12.0 rounds to 12, and a percent of 150 acts as 100.
        int p = Math.max(0, Math.min(100, percent));
        int max = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        // Flags of 0 change the volume without showing the system volume UI.
        mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, Math.round(max * p / 100f), 0);
    }
}
