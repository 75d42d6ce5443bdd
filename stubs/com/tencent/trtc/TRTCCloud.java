package com.tencent.trtc;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.tencent.liteav.device.TXDeviceManager;
import com.tencent.rtmp.ui.TXCloudVideoView;

/**
 * Stand-in for the video-call SDK's room client (com.tencent.trtc.TRTCCloud), whose real build
 * loads Android native libraries. No room service can be reached here: enterRoom reports the
 * failure to the listener's onError on the main thread, as the SDK does when it cannot enter.
 * There is no camera or microphone either: preview, audio, mute and remote views are accepted
 * and do nothing.
 */
public class TRTCCloud {

    /** entering the room failed */
    private static final int ERR_ENTER_ROOM = -1;

    private static TRTCCloud sInstance;

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private final TXDeviceManager mDeviceManager = new TXDeviceManager();
    private TRTCCloudListener mListener;

    private TRTCCloud() {
    }

    public static synchronized TRTCCloud sharedInstance(Context context) {
        if (sInstance == null) {
            sInstance = new TRTCCloud();
        }
        return sInstance;
    }

    public static synchronized void destroySharedInstance() {
        if (sInstance != null) {
            sInstance.mListener = null;
            sInstance = null;
        }
    }

    public TXDeviceManager getDeviceManager() {
        return mDeviceManager;
    }

    public void setListener(TRTCCloudListener listener) {
        mListener = listener;
    }

    public void startLocalPreview(boolean frontCamera, TXCloudVideoView view) {
    }

    public void stopLocalPreview() {
    }

    public void startLocalAudio(int quality) {
    }

    public void stopLocalAudio() {
    }

    public void muteLocalAudio(boolean mute) {
    }

    /**
     * No room is entered here, so no remote video ever becomes available to draw.
     */
    public void startRemoteView(String userId, int streamType, TXCloudVideoView view) {
    }

    public void stopRemoteView(String userId, int streamType) {
    }

    public void enterRoom(TRTCCloudDef.TRTCParams params, int scene) {
        final String message;
        if (params == null || params.sdkAppId == 0) {
            message = "SDKAppID 无效，无法进房";
        } else if (TextUtils.isEmpty(params.userSig)) {
            message = "UserSig 为空，无法进房";
        } else {
            message = "无法连接音视频服务，进房失败";
        }
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                TRTCCloudListener listener = mListener;
                if (listener != null) {
                    listener.onError(ERR_ENTER_ROOM, message, new Bundle());
                }
            }
        });
    }

    public void exitRoom() {
    }
}
