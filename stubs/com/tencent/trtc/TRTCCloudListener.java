package com.tencent.trtc;

import android.os.Bundle;

/**
 * Stand-in for the video-call SDK's event listener; the app overrides the events it handles.
 */
public abstract class TRTCCloudListener {

    public void onError(int errCode, String errMsg, Bundle extraInfo) {
    }

    public void onUserVideoAvailable(String userId, boolean available) {
    }

    public void onRemoteUserLeaveRoom(String userId, int reason) {
    }
}
