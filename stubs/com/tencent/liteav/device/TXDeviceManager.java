package com.tencent.liteav.device;

/**
 * Stand-in for the video SDK's device manager (camera and audio route). There is no camera or
 * speaker here: the calls are accepted and change nothing.
 */
public class TXDeviceManager {

    public enum TXAudioRoute {
        TXAudioRouteSpeakerphone,
        TXAudioRouteEarpiece
    }

    public void switchCamera(boolean frontCamera) {
    }

    public void setAudioRoute(TXAudioRoute route) {
    }
}
