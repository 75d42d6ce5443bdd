/*
 * Plays one voice clip at a time through a single static MediaPlayer. playSound first tears down
 * any current player, then prepares a new one asynchronously and starts it once it is prepared.
 * stopSound releases whatever is current. The listener fires when playback ends.
 */
package com.quaridor.Doctor.ui.widget.audio;

import android.media.AudioAttributes;
import android.media.MediaPlayer;

import com.quaridor.Doctor.utils.ZLog;

import java.io.IOException;

/**
 * 语音消息播放：同一时间只放一条，放新的一条前先停掉上一条。
 */
public class MediaManager {

    private static MediaPlayer sPlayer;

    private MediaManager() {
    }

    /**
     * 播放地址（网络地址或本地文件路径），准备好后开始播放，放完回调 listener
     */
    public static void playSound(String path, MediaPlayer.OnCompletionListener listener) {
        // Guarantees that the previous clip is stopped and released before sPlayer is replaced.
        stopSound();
        MediaPlayer player = new MediaPlayer();
        player.setAudioAttributes(new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_MEDIA)
                .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                .build());
        player.setOnCompletionListener(listener);
        // Playback starts only when prepareAsync finishes, so loading a network source does not
        // block the caller's thread.
        player.setOnPreparedListener(MediaPlayer::start);
        player.setOnErrorListener((mp, what, extra) -> {
            ZLog.e("MediaManager", "play error " + what + "/" + extra);
            // 返回 false 时系统接着调用 OnCompletionListener，界面的播放状态随之复原
            return false;
        });
        try {
            player.setDataSource(path);
            player.prepareAsync();
        } catch (IOException | IllegalArgumentException | IllegalStateException e) {
            ZLog.e("MediaManager", e.toString());
            // On a rejected source the new player is released and sPlayer stays null, because
            // stopSound already cleared it.
            player.release();
            return;
        }
        // Stored only after the data source has been accepted.
        sPlayer = player;
    }

    public static void stopSound() {
        if (sPlayer != null) {
            try {
                sPlayer.stop();
            } catch (IllegalStateException e) {
                // 还没准备好时停止会抛出，直接释放即可
            }
            sPlayer.release();
            sPlayer = null;
        }
    }
}
