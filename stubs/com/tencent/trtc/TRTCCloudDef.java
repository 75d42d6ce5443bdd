package com.tencent.trtc;

/**
 * Stand-in for the video-call SDK's definitions: the room parameters and the two constants the
 * app passes.
 */
public class TRTCCloudDef {

    /** audio quality for speech */
    public static final int TRTC_AUDIO_QUALITY_SPEECH = 1;
    /** scene: one-to-one or small-group video call */
    public static final int TRTC_APP_SCENE_VIDEOCALL = 0;

    public static class TRTCParams {
        public int sdkAppId;
        public String userId;
        public String userSig;
        public int roomId;
    }
}
