/*
 * Runs a one-to-one audio or video call screen, driven by call signalling over the app's websocket
 * and by a TRTC room for the media itself. initView reads the launch extras, creates the TRTC
 * instance with a local camera preview, registers for websocket messages and checks permissions;
 * once camera and microphone are both granted, initBaseUI either sends an invitation (result
 * status 0) or shows the incoming-call layout. Every state change goes through initChatStatus,
 * which swaps layouts, starts the ringtone and the no-answer timer, and enters the room with
 * mRoomId once the call connects. sendMsgAgain sends result codes to the peer and
 * onWebSocketMsgReceive reacts to the peer's codes. Every exit goes through termination and
 * AllStopData, which unregister the listener, release the player, cancel timers and leave the
 * room.
 */
package com.quaridor.Doctor.trtc;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.quaridor.Doctor.MainApplication;
import com.quaridor.Doctor.R;
import com.quaridor.Doctor.base.BaseActivity;
import com.quaridor.Doctor.model.entity.WebSocketEntity;
import com.quaridor.Doctor.ui.Interface.IPermissionsListener;
import com.quaridor.Doctor.ui.dialog.ZToast;
import com.quaridor.Doctor.utils.ZLog;
import com.quaridor.Doctor.utils.ZPermissionUtil;
import com.quaridor.Doctor.utils.ZTimeTool;
import com.quaridor.Doctor.utils.glide.GlideUtils;
import com.bumptech.glide.Glide;
import com.tencent.liteav.device.TXDeviceManager;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.tencent.trtc.TRTCCloud;
import com.tencent.trtc.TRTCCloudDef;
import com.tencent.trtc.TRTCCloudListener;

import java.lang.ref.WeakReference;
import java.util.Timer;
import java.util.TimerTask;

import butterknife.BindView;
import butterknife.OnClick;
import notchtools.geek.com.notchtools.NotchTools;
import notchtools.geek.com.notchtools.core.NotchProperty;
import notchtools.geek.com.notchtools.core.OnNotchCallBack;

// 创建房间 sendMsgAgain --> 绑定基础页面 --> 显示REMOTE视频
// 被邀请 sendMsgAgain --> 显示接听页面 --> 绑定基础页面 --> 发送接听 --> 显示REMOTE视频
public class TRTCBaseCamera2Activity extends BaseActivity implements
        IPermissionsListener,
        MainApplication.WebSocketMsg, OnNotchCallBack {

    /**
     * 通话类型：呼叫
     */
    private static final int Type_Call = 0x01;
    /**
     * 通话类型：接听
     */
    private static final int Type_Answer = 0x02;

    /**
     * States held in status and switched in initChatStatus; the outgoing values 0x01 and 0x02
     * share numbers with Type_Call and Type_Answer but are compared only against status, never
     * against type.
     */
    private static final int STATUS_VideoCall_Out = 0x01;
    private static final int STATUS_AudioCall_Out = 0x02;
    private static final int STATUS_VideoCall_Connected = 0x03;

    private static final int STATUS_AudioCall_Connected = 0x04;
    private static final int STATUS_VideoCall_In = 0x05;
    private static final int STATUS_AudioCall_In = 0x06;

    /**
     * 0x16 and 0x17 are 22 and 23, the audio and video codes listed on sendMsgAgain; they are both
     * sent to the peer and compared with the type in the peer's replies.
     */
    private static final int SystemMsgType_Audio = 0x16;
    private static final int SystemMsgType_Video = 0x17;

    protected final String TAG = getClass().getSimpleName();
    long time;//开始时间
    /**
     * Static, so it outlives a single screen, but getBundle overwrites it on every launch that
     * carries extras; it is the name shown in tvName.
     */
    private static String mReceivename="";

    /**
     * Passed as receiveBizId in every sendMsgAgain call, so it decides who all signalling from
     * this screen reaches.
     */
    private String mReceiveUserId = "";
    private String mReceiveUsername = "";
    private String mReceiveUserAvatar = "";
    /**
     * Type_Call or Type_Answer from the extras; it decides whether initBaseUI sends an invitation,
     * how the to-voice button behaves, and whether the no-answer timer shows prompts.
     */
    private int type;//根据类型判断

    private int systemMsgType = SystemMsgType_Video;

    /**
     * Comes from the extras or from the room number in the peer's accept reply; enterRoom joins
     * it, and sendMsgAgain attaches it to accept messages when it is positive.
     */
    private int mRoomId = 0;

    /**
     * Set the first time the room is entered, so a later switch from video to audio only changes
     * the layout and does not enter the room again.
     */
    private boolean connect = false;
    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.ll_avatar_area)
    LinearLayout llAvatarArea;

    @BindView(R.id.ll_hangup)
    LinearLayout llCallAction;//正在呼叫的布局
    @BindView(R.id.ll_answer_action)
    LinearLayout llAnswerAction;//对方接听状态布局

    @BindView(R.id.iv_mic_mute)
    ImageView ivMicMute;
    @BindView(R.id.ll_sound_off)
    LinearLayout llSoundOff;
    @BindView(R.id.iv_speaker_on)
    ImageView ivSpeakerOn;
    @BindView(R.id.ll_hands_free)
    LinearLayout llHandFree;
    @BindView(R.id.ll_to_voice)
    LinearLayout llToVoice;

    @BindView(R.id.video_layout_remote)
    TXCloudVideoView mRemoteView; //远程视频页面

    @BindView(R.id.video_layout_local)
    TXCloudVideoView mTXCVVLocalPreviewView;  //主播预览

    /**
     * Starts at 0, which matches no state, so the first initChatStatus call always goes through.
     */
    private int status;

    private TRTCCloud mTRTCCloud;
    private TXDeviceManager mTXDeviceManager;
    private boolean mIsFrontCamera = true; // Front or back camera  是否是前置摄像头

    private boolean microphoneMute = false;
    /**
     * Applied once in initView before permissions are checked, then flipped by the hands-free
     * button.
     */
    private boolean speakerphoneOn = true;
    @BindView(R.id.ll_video_incall_action)
    LinearLayout llVideoIncallAction; //接听状态布局
    @BindView(R.id.chronometer)
    protected Chronometer mChronometer;

    @Override
    protected int getLayoutId() {
        return R.layout.activity2_trtc_base_camera;
    }

    @Override
    protected void initView() {

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Must run before initPermission, because initBaseUI, which initPermission may call at
        // once, reads the fields filled here.
        getBundle();
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                        | View.SYSTEM_UI_FLAG_FULLSCREEN);
        // Cleared and emptied in AllStopData; the delayed permission requests use their own
        // Handlers and are not cancelled with it.
        mMainHandler = new Handler();
        // Registered before any invitation is sent, so the peer's reply cannot arrive unheard;
        // AllStopData registers null to stop delivery.
        MainApplication.getInstance().addTRTCWebSocketMsgListener(this);
        // Has to come before setSpeakerphoneOn, which uses the mTXDeviceManager obtained here.
        initTRTCCloud();
        setSpeakerphoneOn(speakerphoneOn);
        initPermission();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            // Re-applies the same immersive flags each time focus returns, for example after a
            // permission dialog closes, so the system bars are hidden again.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_FULLSCREEN);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // NotchTools reports back through onNotchPropertyCallback, which does nothing here.
        NotchTools.getFullScreenTools().fullScreenUseStatusForActivityOnCreate(this,this);

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // On a normal exit termination has already run AllStopData, so it runs a second time here;
        // its null checks skip the player and handler already released.
        AllStopData();
    }

    /***=============================ViewInit============================**/

    private void getBundle() {
        Intent i = getIntent();

        // Without an intent or extras the defaults stay: type 0 matches neither branch in
        // initBaseUI, systemMsgType stays video and mRoomId stays 0.
        if (null == i) return;
        Bundle b = i.getExtras();
        if (null == b) return;

        type = b.getInt("type");
        mReceiveUserId = b.getString("targetBizId");
        mReceiveUsername = b.getString("userName");
        mReceivename=b.getString("realName");
        mReceiveUserAvatar = b.getString("avatar");
        // getInt gives 0 when the key is absent, which replaces the video default and then matches
        // neither incoming branch in initBaseUI.
        systemMsgType = b.getInt("systemMsgType");
        // 0 means no room is known yet; the caller learns the number from the peer's accept reply.
        mRoomId = b.getInt("roomId",0);



    }

    /**
     * UI打底
     */
    private void initBaseUI() {

        // Loads the avatar path appended to a fixed base address, with rounded corners and a
        // doctor icon if loading fails.
        Glide.with(this)
                .load("http://files.example/" + mReceiveUserAvatar)
                .apply(new GlideUtils().setType(GlideUtils.Type.Round).setRound(10).
                        errorPic(R.drawable.icon_chat_doctor).loadOptions(this))
                .into(ivAvatar);

        tvName.setText(mReceivename);
        tvStatus.setText(getString(R.string.waiting_for_connect));


        // An outgoing call always starts in the video-out state, whatever systemMsgType is, while
        // the invitation itself carries systemMsgType; an incoming call picks its state from
        // systemMsgType.
        if (Type_Call == type) {

            initChatStatus(STATUS_VideoCall_Out);
            /**发送通话呼叫信息*/
            sendMsgAgain(mReceiveUserId, mReceiveUsername, 0, systemMsgType);

        } else if (Type_Answer == type) {

            if (SystemMsgType_Audio == systemMsgType) {

                initChatStatus(STATUS_AudioCall_In);

            } else if (SystemMsgType_Video == systemMsgType) {

                initChatStatus(STATUS_VideoCall_In);
            }
        }

    }

    /***=============================Permission============================**/

    @Override
    public void onPermissionsSuccess() {

        // Checks both permissions again because each one is requested separately and this callback
        // can come when only one of them has been granted; only with both does the call start.
        if (ZPermissionUtil.getInstance().isPermissions(this, Manifest.permission.CAMERA)
                &&
                ZPermissionUtil.getInstance().isPermissions(this, Manifest.permission.RECORD_AUDIO)) {

            initBaseUI();
        }
    }

    @Override
    public void onPermissionsFail() {
        // Sends result status 2 (refuse) so the peer stops ringing, then closes the screen.
        Toast.makeText(getApplicationContext(), getString(R.string.no_camera_audio_permission), Toast.LENGTH_LONG).show();
        //发送断开，退出
        sendMsgAgain(mReceiveUserId, mReceiveUsername, 2, systemMsgType);
        termination();
    }

    /***=============================Config============================**/


    private class TRTCCloudImplListener extends TRTCCloudListener {
        /**
         * Only onError reads the activity through this reference and skips the cleanup if it is
         * gone.
         */
        private WeakReference<TRTCBaseCamera2Activity> mContext;
        public TRTCCloudImplListener(TRTCBaseCamera2Activity activity) {
            super();
            mContext = new WeakReference<>(activity);
        }

        @Override
        public void onUserVideoAvailable(String userId, boolean available) {
            Log.d(TAG, "onUserVideoAvailable userId " + userId + ", available " + available);
            if (available) {
                mTRTCCloud.startRemoteView(userId, 1, mRemoteView);
            } else {
                mTRTCCloud.stopRemoteView(userId, 1);
            }
        }

        @Override
        public void onError(int errCode, String errMsg, Bundle extraInfo) {
            Log.d(TAG, "sdk callback onError");
            TRTCBaseCamera2Activity activity = mContext.get();
            if (activity != null) {
                showMsg("onError: " + errMsg + "[" + errCode +"]");
                activity.exitRoom();
                activity.termination();
            }
        }

        @Override
        public void onRemoteUserLeaveRoom(String userId, int reason) {

            // Any reason for leaving ends the call here without sending a message, since the peer
            // is already out of the room.
            termination();
        }
    }

    /***=============================WebSocket============================**/

    @Override
    public void onWebSocketMsgReceive(final WebSocketEntity data) {
        Log.d(TAG, ">>>onWebSocketMsgReceive");

        // Only messages of type 1 (call signalling) are handled; every other type is ignored.
        if (null == data) return;
        //消息类型
        if (1 == data.getMsgType()) {

            // Switches to the UI thread because every branch touches views or calls
            // initChatStatus.
            runOnUiThread(() -> {
                if (1 == data.getSystemMsgResultStatus()) {//同意接听
                    stopMusic();
                    // The room number must be stored before initChatStatus below, because entering
                    // the connected state calls enterRoom with mRoomId.
                    if (null != data.getOtherInfo()) {
                        WebSocketEntity.OtherInfo otherInfo = data.getOtherInfo();
                        Log.d(TAG, "roomNumber = "+otherInfo.getRoomNumber());
                        mRoomId = otherInfo.getRoomNumber();

                    }


                    // The type in the peer's accept decides the connected state, so a video
                    // invitation that the peer accepts as voice ends up in the audio-connected
                    // state.
                    if (SystemMsgType_Audio == data.getSystemMsgType()) {
                        systemMsgType = SystemMsgType_Audio;
                        initChatStatus(STATUS_AudioCall_Connected);

                    } else if (SystemMsgType_Video == data.getSystemMsgType()) {

                        systemMsgType = SystemMsgType_Video;
                        initChatStatus(STATUS_VideoCall_Connected);
                    }
                }else if (2 == data.getSystemMsgResultStatus()){//拒绝通话
                    ZToast.showToast(getString(R.string.refused));
                    termination();

                }else if (3 == data.getSystemMsgResultStatus()){//对方挂断
                    ZToast.showToast(R.string.has_been_hang_up);

                    termination();

                }else if (4 == data.getSystemMsgResultStatus()){//对方在其他设备接听
                    ZToast.showToast(R.string.has_been_get_in_other);

                    termination();

                }else if (5 == data.getSystemMsgResultStatus()){//转语音
                    // Code 5 always switches systemMsgType to audio, but changes the layout only
                    // from the video-connected or incoming-video state; in other states nothing
                    // else changes.
                    systemMsgType = SystemMsgType_Audio;
                    if (STATUS_VideoCall_Connected == status) {
                        initChatStatus(STATUS_AudioCall_Connected);

                    } else if(STATUS_VideoCall_In == status){

                        initChatStatus(STATUS_AudioCall_In);
                    }


                }
                else if (6 == data.getSystemMsgResultStatus()){//忙线中
                    ZToast.showToast("对方忙线中");

                    termination();

                }else if (7 == data.getSystemMsgResultStatus()){//不在线
                    ZToast.showToast("对方不在线");
                    // Code 7 closes the screen 3000 ms later, leaving the toast visible;
                    // terminateTask runs on this Timer's own thread.
                    java.util.Timer timer = new java.util.Timer();
                    timer.schedule(terminateTask, 3000);


                }else if (0 == data.getSystemMsgResultStatus() ) {

                    //呼叫
                    sendMsgAgain(data.getSendUserOther().getBizId(), data.getSendUserName(), 6, data.getSystemMsgType());
                }


            });
        }

    }


    @Override
    public void onWebSocketMsgError(String data) {

    }

    /**
     * Held in a single field and used only by the not-online branch above.
     */
    TimerTask terminateTask = new TimerTask() {
        @Override
        public void run() {
            termination();
        }
    };

    /***=============================Action============================**/

    @OnClick({R.id.ll_switch_cam, R.id.ll_sound_off, R.id.ll_hands_free, R.id.ll_to_voice,
            R.id.ll_hangup,
            R.id.ll_answer_accept, R.id.ll_answer_hangup
            , R.id.ll_video_incall_to_voice //接听状态语音视频互转
            , R.id.ll_video_incall_hangup
    })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_switch_cam:

                switchCamera();
                break;
            case R.id.ll_sound_off:

                // Flips the field first and then applies the new value, so the field and the mute
                // icon stay in step.
                setMicrophoneMute(microphoneMute = !microphoneMute);
                break;
            case R.id.ll_hands_free:

                setSpeakerphoneOn(speakerphoneOn = !speakerphoneOn);
                break;
            case R.id.ll_to_voice:


                // For a caller this switches the ringing call to voice with code 5; for a callee
                // it accepts the call as voice with code 1, which goes straight to the connected
                // audio state.
                if (Type_Call == type) {//视频转语音

                    systemMsgType = SystemMsgType_Audio;//发送设置监听类型
                    //发送转audio的状态
                    sendMsgAgain(mReceiveUserId, mReceiveUsername,5, SystemMsgType_Audio);
                    initChatStatus(STATUS_AudioCall_Out);

                } else if (Type_Answer == type) {//接听时转语音

                    ZLog.e("[onViewClicked][ll_to_voice][Type_Answer == type]");
                    systemMsgType = SystemMsgType_Audio;//发送设置监听类型
                    //以语音方式接听
                    sendMsgAgain(mReceiveUserId, mReceiveUsername,1, SystemMsgType_Audio);
                    initChatStatus(STATUS_AudioCall_Connected);

                }

                break;
            case R.id.ll_hangup:


                // Hanging up before the call is answered sends 2 (refuse), and in the
                // audio-connected state it sends 3 (hang up); in any other state this button does
                // nothing.
                if (STATUS_VideoCall_Out == status || STATUS_AudioCall_Out == status) {//未接通通话
                    //发送断开，退出
                    sendMsgAgain(mReceiveUserId, mReceiveUsername, 2, systemMsgType);
                    termination();
                } else if (STATUS_AudioCall_Connected == status) {//已经接通
                    //发送断开通话给对方
                    sendMsgAgain(mReceiveUserId, mReceiveUsername, 3, systemMsgType);
                    termination();
                }

                break;
            case R.id.ll_answer_hangup:

                // Declining an incoming call sends 2 and closes the screen, the same as a
                // permission failure.
                sendMsgAgain(mReceiveUserId, mReceiveUsername, 2, systemMsgType);
                termination();
                //挂断
                break;
            case R.id.ll_answer_accept:
                // The accept carries the current systemMsgType, and sendMsgAgain adds mRoomId when
                // it is positive; the connected state then enters that room.
                sendMsgAgain(mReceiveUserId, mReceiveUsername, 1, systemMsgType);
                if (SystemMsgType_Audio == systemMsgType) {

                    initChatStatus(STATUS_AudioCall_Connected);
                } else if(SystemMsgType_Video == systemMsgType){

                    initChatStatus(STATUS_VideoCall_Connected);
                }

                //发送接听状态
                break;

            case R.id.ll_video_incall_to_voice:

                // Used during a video call: code 5 tells the peer, and since connect is already
                // true the audio state only stops the preview and changes the layout.
                systemMsgType = SystemMsgType_Audio;//发送设置监听类型
                //发送转audio的状态
                sendMsgAgain(mReceiveUserId, mReceiveUsername,5, SystemMsgType_Audio);

                initChatStatus(STATUS_AudioCall_Connected);
                break;

            case R.id.ll_video_incall_hangup:


                //发送断开通话给对方
                sendMsgAgain(mReceiveUserId, mReceiveUsername, 3, systemMsgType);
                termination();
                break;
        }
    }
    /***=============================MUSIC============================**/

    private MediaPlayer musicPlayer;
    /**
     * Created on first use and reused afterwards; set back to null only when released while still
     * held.
     */
    private PowerManager.WakeLock wakeLock = null;

    //打开屏幕
    public void acquireWakeLock(Context ctx) {
        // Each call acquires with a 300000 ms (five minute) timeout, after which the lock lapses
        // by itself.
        if (null == wakeLock) {
            PowerManager pm = (PowerManager) getSystemService(POWER_SERVICE);
            wakeLock = pm.newWakeLock(PowerManager.ACQUIRE_CAUSES_WAKEUP | PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "bright");
        }
        wakeLock.acquire(300000L);
    }
    //   PowerManager.SCREEN_DIM_WAKE_LOCK：屏幕亮，键盘灯熄灭；
    //   PowerManager.SCREEN_BRIGHT_WAKE_LOCK：屏幕、键盘灯都亮；
    //   PowerManager.PARTIAL_WAKE_LOCK：屏幕、键盘灯都熄灭，CPU运行；
    //   PowerManager.FULL_WAKE_LOCK：同SCREEN_BRIGHT_WAKE_LOCK
    //   PowerManager.ACQUIRE_CAUSES_WAKEUP：唤醒，有时按钮灯会亮。
    public void releaseWakeLock() {
        if (null != wakeLock && wakeLock.isHeld()) {
            wakeLock.release();
            wakeLock = null;
        }
    }

    /**
     * Used only from startMusic when no player exists yet.
     */
    private void initMediaPlayer() {
        musicPlayer = new MediaPlayer();
        musicPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
    }

    private void play() {
        startMusic(R.raw.ring_tone);//拨打、呼入共用铃声
    }

    /**
     * Without a player it creates one and goes back through play, which calls this method again
     * with R.raw.ring_tone, now with a player in place.
     */
    private void startMusic(int resId) {
        try {
            if (null != musicPlayer) {
                musicPlayer.reset();
                musicPlayer.setVolume(.5f, .5f);
                musicPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                // Builds an android.resource URI from a fixed package prefix and the raw resource
                // id.
                Uri parse = Uri.parse("android.resource://com.quaridor.hospital/" + resId);
                musicPlayer.setDataSource(this, parse);
                // Loops until stopMusic, or AllStopData's release, silences it.
                musicPlayer.setLooping(true);
                musicPlayer.prepare();
                musicPlayer.start();
            } else {
                initMediaPlayer();
                play();
            }

        } catch (Exception e) {
            // A failure is only printed; the call goes on without a ringtone.
            e.printStackTrace();
        }
    }

    /**
     * Called on connect or accept and on timeout; reset stops the player and clears its source,
     * exceptions are swallowed, and the player object is kept for AllStopData to release.
     */
    private void stopMusic() {
        ZLog.e(">>>stopMusic");
        if (null != musicPlayer) {
            try {
                musicPlayer.reset();
                musicPlayer.prepare();
                musicPlayer.stop();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /***=================================TRTC==========================**/

    /**
     * 初始化trtc sdk实例 获取实例 同时开启本地摄像头预览
     */
    private void initTRTCCloud() {

        /*1. 创建 TRTCCloud 单例*/
        mTRTCCloud = TRTCCloud.sharedInstance(this.getApplicationContext());
        /*2. 获取设备管理实例*/
        mTXDeviceManager = mTRTCCloud.getDeviceManager();
        /*3. 打开本地视频预览*/
        mTRTCCloud.startLocalPreview(mIsFrontCamera, mTXCVVLocalPreviewView);
    }

    /**
     * 设置SDK侦听器 TRTCCloudListenerImpl
     * 2. 配置TRTCSDK所需的 TRTCParams 参数
     * 3. 创建/进入音视频房间
     */
    private void enterRoom() {

        // exitRoom sets the field to null and destroys the shared instance, so a later entry gets
        // a fresh instance and device manager.
        if (null == mTRTCCloud) {
            mTRTCCloud = TRTCCloud.sharedInstance(this.getApplicationContext());
            mTXDeviceManager = mTRTCCloud.getDeviceManager();
        }
        //初始化RTCdSDK
        TRTCCloudListener listener = new TRTCCloudImplListener(TRTCBaseCamera2Activity.this);
        // The listener is set again at every entry, because exitRoom removes it.
        mTRTCCloud.setListener(listener);
        TRTCCloudDef.TRTCParams trtcParams = new TRTCCloudDef.TRTCParams();
        //appid
        trtcParams.sdkAppId = 0;  //腾讯云提供得 SDKAppID（占位）
        //当前用户id
        trtcParams.userId = MainApplication.getInstance().getUserInfo().getDoctorId();
        // Must hold the agreed room by now: the caller gets it from the accept reply, the callee
        // from the launch extras.
        trtcParams.roomId = mRoomId;//房间号
        // The signature is generated on the device from the user id alone.
        trtcParams.userSig =
                GenerateTestUserSig.genTestUserSig(trtcParams.userId);
        // 启动本地麦克风采集和网络传输
        mTRTCCloud.startLocalAudio(TRTCCloudDef.TRTC_AUDIO_QUALITY_SPEECH);

        // Joins in the video-call scene even for voice calls; voice mode only differs by the
        // stopped local preview.
        mTRTCCloud.enterRoom(trtcParams, TRTCCloudDef.TRTC_APP_SCENE_VIDEOCALL);
    }


    /**
     * 释放sdk资源 关闭摄像头 关闭声音 退出房间
     */
    private void exitRoom() {
        //移除 trtccloud的所有监听
        if (mTRTCCloud != null) {
            // Stops the microphone and camera before leaving, then removes the listener so no more
            // callbacks reach this screen.
            mTRTCCloud.stopLocalAudio();
            mTRTCCloud.stopLocalPreview();
            mTRTCCloud.exitRoom();
            mTRTCCloud.setListener(null);
        }
        // Nulling forces enterRoom to build a new instance after the shared one is destroyed
        // below.
        mTRTCCloud = null;
        //销毁线程单例
        TRTCCloud.destroySharedInstance();
    }

    private void switchCamera() {

        // Flips the flag first so it matches the camera the device manager is told to use.
        mIsFrontCamera = !mIsFrontCamera;

        mTXDeviceManager.switchCamera(mIsFrontCamera);
    }

    private void setMicrophoneMute(boolean isMute) {

        mTRTCCloud.muteLocalAudio(isMute);

        if (isMute) {
            ivMicMute.setImageResource(R.drawable.icon_mute_selected);
        }
        else {
            ivMicMute.setImageResource(R.drawable.icon_mute);
        }
    }

    private void setSpeakerphoneOn(boolean isHandsFree) {


        //扬声器是否打开
        if (!isHandsFree) {
            // false sends audio to the earpiece and shows the unselected icon; true uses the
            // speakerphone and shows the selected icon.
            mTXDeviceManager.setAudioRoute(TXDeviceManager.TXAudioRoute.TXAudioRouteEarpiece);
            ivSpeakerOn.setImageResource(R.drawable.icon_loudspeaker);
        }
        else {
//            在非耳机的情况下，控制使用扬声器还是听筒播放，
//            TRTCCloudDef.TRTC_AUDIO_ROUTE_SPEAKER：使用扬声器。
//            TRTCCloudDef.TRTC_AUDIO_ROUTE_EARPIECE：使用听筒。
//            在连接了耳机的情况下，使用耳机进行播放，此时设置该 API 无效。
            mTXDeviceManager.setAudioRoute(TXDeviceManager.TXAudioRoute.TXAudioRouteSpeakerphone);
            ivSpeakerOn.setImageResource(R.drawable.icon_loudspeaker_selected);
        }

    }

    /***=============================EN============================**/

    /**
     * 初始化权限
     */
    private void initPermission() {
        // With both permissions granted the call starts at once; otherwise each missing one is
        // requested after a 1000 ms delay, and the answer comes back through onPermissionsSuccess
        // or onPermissionsFail.
        if (ZPermissionUtil.getInstance().isPermissions(this, Manifest.permission.RECORD_AUDIO) &&
                ZPermissionUtil.getInstance().isPermissions(this, Manifest.permission.CAMERA)) {

            //成功后才可以继续
            initBaseUI();

        } else {

            if (!ZPermissionUtil.getInstance().isPermissions(this, Manifest.permission.RECORD_AUDIO))
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        //execute the task
                        ZPermissionUtil.getInstance().requestPermissions(TRTCBaseCamera2Activity.this, TRTCBaseCamera2Activity.this, Manifest.permission.RECORD_AUDIO);
                    }
                }, 1000);
            if (!ZPermissionUtil.getInstance().isPermissions(this, Manifest.permission.CAMERA))
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        //execute the task
                        ZPermissionUtil.getInstance().requestPermissions(TRTCBaseCamera2Activity.this, TRTCBaseCamera2Activity.this, Manifest.permission.CAMERA);

                    }
                }, 1000);
        }
    }

    /**
     * 类型：
     * 拨打视频
     * 拨打语音
     * 转语音【拨打视频】
     * 转视频【拨打语音】
     * 传入音视频status
     */
    protected void initChatStatus(int status) {
        // Sets the status and runs each state's layout and side effects; the connected states also
        // stop the ringtone, cancel the no-answer timer and enter the room.
        ZLog.e(">>>initChatStatus");

        ZLog.e("status = "+status);
        // Asking again for the current state does nothing, so repeated messages do not restart the
        // ringtone, the timer or the room entry.
        if (status == this.status) {
            return;
        }
        this.status = status;
        switch (this.status) {
            case STATUS_VideoCall_Out:

                ZLog.e("case STATUS_VideoCall_Out");
                // The video caller's layout hides the microphone and speaker controls, shows the
                // hang-up bar, and starts the no-answer timer and the ringtone.
                llAnswerAction.setVisibility(View.INVISIBLE);
                llCallAction.setVisibility(View.GONE);//呼叫的布局

                llAvatarArea.setVisibility(View.VISIBLE); //头像布局

                llSoundOff.setVisibility(View.GONE);//麦克风
                llHandFree.setVisibility(View.GONE);//扬声器

                llCallAction.setVisibility(View.VISIBLE);//呼叫的布局

                initTimer();
                play();//拨打视频的音乐
                break;

            case STATUS_AudioCall_Out:

                ZLog.e("case STATUS_AudioCall_Out");
                //单独这种
                llToVoice.setVisibility(View.GONE);
                llAnswerAction.setVisibility(View.INVISIBLE);
                llCallAction.setVisibility(View.GONE);//呼叫的布局

                llAvatarArea.setVisibility(View.VISIBLE); //头像布局

                llSoundOff.setVisibility(View.VISIBLE);//麦克风
                llHandFree.setVisibility(View.VISIBLE);//扬声器

                llCallAction.setVisibility(View.VISIBLE);//呼叫的布局

                initTimer();
                play();//拨打语音的音乐

                break;

            case STATUS_VideoCall_Connected:

                ZLog.e("case STATUS_VideoCall_Connected");
                stopMusic();
                connect = true;
                // mTimer2 and mTask2 are used without a null check, so this state depends on an
                // earlier outgoing or incoming state having run initTimer.
                mTimer2.cancel();
                mTask2.cancel();
                //进入房间
                enterRoom(); //trtc的房间

                llAvatarArea.setVisibility(View.GONE); //头像布局
                llToVoice.setVisibility(View.GONE);//右上角视频 语音转换

                llAnswerAction.setVisibility(View.INVISIBLE);//对方接听，挂断布局隐藏
                llCallAction.setVisibility(View.GONE);  //按手前


                mRemoteView.setVisibility(View.VISIBLE);//远程视频显示大屏
                mTXCVVLocalPreviewView.setVisibility(View.VISIBLE); //默认本地视频显示小屏

                startChronometer();//开始计时
                mChronometer.setVisibility(View.VISIBLE);

                llVideoIncallAction.setVisibility(View.VISIBLE);

                break;

            case STATUS_AudioCall_Connected:
                ZLog.e("case STATUS_AudioCall_Connected");
                stopMusic();
                // The camera preview stops in every entry to this state, including a switch from a
                // running video call.
                mTRTCCloud.stopLocalPreview();//关闭摄像头
                // Only the first connection enters the room and starts the chronometer; coming
                // from video-connected, the room and the running clock are kept.
                if (!connect) {


                    connect = true;
                    mTimer2.cancel();
                    mTask2.cancel();
                    //进入房间
                    enterRoom(); //trtc的房间

                    startChronometer();//开始计时
                }

                mRemoteView.setVisibility(View.GONE);//默认远程视频隐藏大屏
                mTXCVVLocalPreviewView.setVisibility(View.GONE); //默认本地视频隐藏小屏

                llToVoice.setVisibility(View.GONE);
                llAnswerAction.setVisibility(View.INVISIBLE);


                llVideoIncallAction.setVisibility(View.GONE); //视频通讯视频切换语音的按钮隐藏
                tvStatus.setText("");

                //拨打的语音布局
                llAvatarArea.setVisibility(View.VISIBLE); //头像布局
                mChronometer.setVisibility(View.VISIBLE); //显示计时

                llSoundOff.setVisibility(View.VISIBLE);//麦克风关闭/开启
                llHandFree.setVisibility(View.VISIBLE);//扬声器 听筒开始

                llCallAction.setVisibility(View.VISIBLE);////按手前
                break;

            case STATUS_VideoCall_In:


                ZLog.e("case STATUS_VideoCall_In");
                // The incoming video layout shows only the avatar area and the accept or decline
                // bar, and rings until it is answered or times out.
                llVideoIncallAction.setVisibility(View.GONE); //接听状态视频通话点击按钮
                //接听的页面
                llCallAction.setVisibility(View.GONE);//呼叫的布局

                tvStatus.setText(getString(R.string.in_answer));
                llAvatarArea.setVisibility(View.VISIBLE); //头像布局
                llAnswerAction.setVisibility(View.VISIBLE);//对方接听，挂断布局显示

                initTimer();
                play();//呼入的音乐
                break;

            case STATUS_AudioCall_In:


                // Same as incoming video, but with the audio prompt text and the to-voice button
                // hidden.
                ZLog.e("case STATUS_AudioCall_In");
                llToVoice.setVisibility(View.GONE); //画面点击隐藏语音/视频切换
                llVideoIncallAction.setVisibility(View.GONE);

                llCallAction.setVisibility(View.GONE);//呼叫的布局

                //拨打的语音布局
                tvStatus.setText(getString(R.string.in_audio_answer));
                //拨打呼入页面
                llAvatarArea.setVisibility(View.VISIBLE); //头像布局
                llAnswerAction.setVisibility(View.VISIBLE);//对方接听，挂断布局显示

                initTimer();
                play();//呼入的音乐
                break;

            default:
                break;
        }

    }




    /**
     * 未接听倒计时
     */
    Timer mTimer2;
    /**
     * Counts seconds without an answer; initTimer replaces both objects and AllStopData cancels
     * them.
     */
    TimerTask mTask2;

    /**
     * Cancels any earlier timer, resets time to 0 and ticks every 1000 ms from now, so each new
     * ringing state starts counting from zero.
     */
    private void initTimer() {


        if (null != mTimer2) {
            mTimer2.cancel();
            mTimer2 = null;
        }

        if (null != mTask2) {
            mTask2.cancel();
            mTask2 = null;
        }
        time = 0;
        mTimer2 = new Timer();
        mTask2 = new TimerTask() {
            @Override
            public void run() {

                // Checks the field rather than the task itself; after AllStopData the canceled
                // timer runs no more ticks.
                if (null != mTimer2) {
                    runOnUiThread(() -> {
                        //本次执行时间（秒）
                        long sec = mTask2.scheduledExecutionTime() / 1000;

                        // The first tick records its second as the start. Example: first run at
                        // 100500 ms gives sec 100 and time 100; the tick at sec 130 shows the
                        // prompt and the one at sec 160 hangs up.
                        if (0 == time) time = sec;

                        if (30 == (sec - time)) { //30 秒 提示
                            // Only the caller sees the prompts; the incoming side times out
                            // without a message.
                            if (Type_Call == type)//呼叫 提示
                                showMsg(getString(R.string.long_time_no_response));
                        }

                        if (60 == (sec - time)) {//60 秒 挂断
                            if (Type_Call == type) {
                                showMsg(getString(R.string.no_response));

                                stopMusic();
                            }

                            // Handed to the inherited postDelayed with code 10 and the call type;
                            // executeDelayed below does not read the code.
                            postDelayed(10, type);//0x0A 未接听
                        }


                    });
                }
            }
        };

        mTimer2.schedule(mTask2, 0, 1000);
    }


    /**
     * 延迟执行：未接听超时后断开
     */
    @Override
    protected void executeDelayed(int code) {
        super.executeDelayed(code);

        // A connected call is ended with 3 (hang up), anything earlier with 2 (refuse); for
        // example a ringing video-out call sends 2.
        int resultStatus = STATUS_AudioCall_Connected == status  || STATUS_VideoCall_Connected == status ? 3 : 2;
        //超时变成断开
        sendMsgAgain(mReceiveUserId,mReceiveUsername, resultStatus, systemMsgType);
        termination();
    }

    private void showMsg(String msg) {

        ZToast.show(msg);

    }



    private void startChronometer() {
        stopChronometer();

        // Moves the base to now, so the clock shows elapsed call time starting from zero.
        mChronometer.setBase(SystemClock.elapsedRealtime());

        mChronometer.start();
    }

    private void stopChronometer() {
        // Null check guards the call from AllStopData.
        if (null != mChronometer) {
            mChronometer.stop();
        }
    }

    /**
     * 发送信息
     *
     * @param receiveBizId     接收者id
     * @param userName         接收者用户名
     * @param resultStatus     0 呼叫 1 接通 2 拒绝 3 挂断 4 其他设备接听 5 转语音 6 忙线 7 不在线
     * @param systemMsgType    22 音频 23 视频
     */
    public void sendMsgAgain(final String receiveBizId, final String userName,final int resultStatus, final int systemMsgType) {

        // Builds a call-signalling message of type 1 from this doctor to the patient peer,
        // carrying the result code and the call type.
        WebSocketEntity entity = new WebSocketEntity();
        entity.setMsgType(1);//消息类型
        // The receiver type is always 23 and the sender type 22, the patient and doctor codes from
        // the inline note.
        entity.setReceiveUserType("23");//接收用户类型 （医生22 病人23）
        entity.setReceiveUserName(userName);
        entity.setReceiveBizId(receiveBizId);
        entity.setSystemMsgResultStatus(resultStatus);
        entity.setSystemMsgType(systemMsgType);
        entity.setSendUserType("22");
        entity.setSendUserId(MainApplication.getInstance().getUserInfoId());
        // Fills in the sender's name, avatar, real name and doctor id from the logged-in user in
        // MainApplication.
        entity.setSendUserName(MainApplication.getInstance().getUserInfo().getUser().getUsername());
        entity.setSendUserOther(new WebSocketEntity.SendUserOther(
                MainApplication.getInstance().getUserInfo().getUser().getAvatar(),
                MainApplication.getInstance().getUserInfo().getUser().getRealName(),
                "",
                MainApplication.getInstance().getUserInfo().getDoctorId()
        ));
        entity.setSendTime(ZTimeTool.getCurTimeMills());

        // The room number goes only with accept messages (1) and only when positive; an incoming
        // call with roomId 0 is accepted without otherInfo.
        if (mRoomId > 0 && 1 == resultStatus) {
            WebSocketEntity.OtherInfo otherInfo = new WebSocketEntity.OtherInfo();
            otherInfo.setRoomNumber(mRoomId);
            entity.setOtherInfo(otherInfo);
        }


        MainApplication.getInstance().sendWebSocket(entity);
    }

    /*-------------------------------------------------*/

    private void termination() {
        // Cleans up before finish, so no sound, timer or room outlives the screen even before
        // onDestroy runs.
        AllStopData();
        finish();
    }
    /**
     * 退出的时候所有的数据停止
     */
    private void AllStopData() {
        // Registering null stops websocket messages from reaching this screen once it is ending.
        MainApplication.getInstance().addTRTCWebSocketMsgListener(null);
        if (null != musicPlayer) {
            try {
                musicPlayer.stop();
                // Released and nulled so that a second AllStopData pass from onDestroy skips it.
                musicPlayer.release();
                musicPlayer = null;
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        stopChronometer();
        // The timer and task are canceled but keep their references; a canceled Timer runs no more
        // tasks.
        if (null != mTimer2) {
            mTimer2.cancel();
        }

        if (null != mTask2) {
            mTask2.cancel();
        }

        // Leaves the room and destroys the shared TRTC instance even if the call never connected.
        exitRoom();//退出房间

        //取消线程
        if (mMainHandler != null) {
            // Removes everything pending on mMainHandler; the delayed permission requests run on
            // other Handlers and are not removed.
            mMainHandler.removeCallbacksAndMessages(null);
            mMainHandler = null;
        }
    }

    protected Handler mMainHandler;

    /**
     * Receives the NotchTools result from onCreate and ignores it.
     */
    @Override
    public void onNotchPropertyCallback(NotchProperty notchProperty) {

    }
}
