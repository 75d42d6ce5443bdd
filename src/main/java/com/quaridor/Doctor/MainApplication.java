/*
 * Holds the app-wide instance, the in-memory login flag and user-info lookups backed by
 * GlobalModel, and owns the single chat and call-signalling WebSocket. openWebSocket creates the
 * connection only when none is held. SocketListener parses each text frame into a WebSocketEntity,
 * and dispatch routes it to the weakly held call or chat listener, to EventBus, or to a new answer
 * screen. Close and failure callbacks clear the held socket only if it is still the current one,
 * so a later openWebSocket can reconnect; clearUserData logs out and closes it.
 */
package com.quaridor.Doctor;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.DisplayMetrics;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;
import com.quaridor.Doctor.event.WebSocketEvent;
import com.quaridor.Doctor.model.GlobalModel;
import com.quaridor.Doctor.model.entity.MemEntity;
import com.quaridor.Doctor.model.entity.UserInfo;
import com.quaridor.Doctor.model.entity.WebSocketEntity;
import com.quaridor.Doctor.trtc.TRTCBaseCamera2Activity;
import com.quaridor.Doctor.ui.service.SerialPortService;
import com.quaridor.Doctor.ui.service.TimerService;
import com.quaridor.Doctor.utils.ZDataTool;
import com.quaridor.Doctor.utils.ZLog;
import com.quaridor.Doctor.utils.ZSPTool;
import com.quaridor.Doctor.utils.Zcache.ZCacheUtil;
import com.raizlabs.android.dbflow.config.FlowManager;

import org.greenrobot.eventbus.EventBus;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

/**
 * 应用类：保存登录状态和用户信息（偏好 "user_token"，对象 "fileKey"/"userinfo"），
 * 维护聊天与音视频呼叫信令用的 WebSocket。
 * <p>
 * WebSocket 地址：AppConfig.API_SERVER_URL 换成 ws/wss 协议后加 "websocket"
 * （如 ws://a.b.c.d:port/doctor/websocket），请求头 "Authorization" 带登录 token；
 * 收发的每条消息是一个 WebSocketEntity 的 JSON。
 */
public class MainApplication extends Application {
    /** WebSocket 在服务器地址下的路径 */
    public static final String WEB_SOCKET_PATH = "websocket";
    /** WebSocketEntity.msgType：系统消息（音视频呼叫信令） */
    private static final int MSG_TYPE_SYSTEM = 1;
    /** 呼叫信令的 systemMsgResultStatus：0 为呼叫 */
    private static final int RESULT_STATUS_CALL = 0;
    /** TRTCBaseCamera2Activity 的 type：接听 */
    private static final int TRTC_TYPE_ANSWER = 2;
    /** 科室（有医生的组织）的组织类型 */
    private static final String ORG_TYPE_DEPARTMENT = "3";

    /**
     * Set in onCreate; getInstance and getContext return null before that.
     */
    private static MainApplication instance;

    private final GlobalModel mGlobalModel = new GlobalModel();
    private final Gson mGson = new Gson();
    /**
     * Kept only in memory, so after a restart isLogin relies on the saved token when auto-login is
     * allowed.
     */
    private boolean hasLogin;
    /**
     * While this is true, setHasLogin does not start TimerService again; it changes only through
     * setTimeServiceAlive.
     */
    private boolean timeServiceAlive;
    private boolean imagePickerShowCamera = true;
    private boolean imagePickerCrop;

    /**
     * Created on the first open and reused by every reconnect.
     */
    private OkHttpClient mSocketClient;
    /**
     * Non-null from openWebSocket until close or failure. Reads and writes go through synchronized
     * methods, except sendWebSocket, which copies the field first.
     */
    private WebSocket mWebSocket;
    /**
     * Weak references keep a closed page from being held by the application; a collected page
     * simply stops receiving messages.
     */
    private WeakReference<WebSocketMsg> mChatMsgListener;
    private WeakReference<WebSocketMsg> mTRTCMsgListener;

    public static MainApplication getInstance() {
        return instance;
    }

    public static MainApplication getContext() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // 本地数据库
        FlowManager.init(this);
        Logger.clearLogAdapters();
        Logger.addLogAdapter(new AndroidLogAdapter());
        // 服务器地址可能在上次运行时改过
        AppConfig.API_SERVER_URL = AppConfig.readServerUrl();
    }

    //<editor-fold desc="登录状态与用户信息">

    /**
     * 已登录：本次运行已登录成功，或允许自动登录且保存着 token。
     */
    public boolean isLogin(boolean isAutoLogin) {
        if (hasLogin) return true;
        // With auto-login allowed, any non-empty saved token counts as logged in, even if this run
        // never logged in.
        return isAutoLogin && !ZDataTool.isNullString(getToken());
    }

    /**
     * 登录成功（含离线登录、自动登录和静默重新登录）后启动会话看门狗 TimerService，
     * 它每 5 秒校验一次登录状态（601 时提示在其他设备登录，离线 token 由 LoginInterceptor 换成真 token）。
     */
    public void setHasLogin(boolean hasLogin) {
        this.hasLogin = hasLogin;
        // Only a change to logged-in starts the watchdog, and only when it is not already flagged
        // alive, so repeated logins do not start it twice.
        if (hasLogin && !timeServiceAlive) {
            TimerService.getConnet(this);
        }
    }

    public String getToken() {
        return mGlobalModel.getToken();
    }

    /**
     * 登录（或切换组织）时保存的用户信息，未登录过时为 null。
     */
    public UserInfo getUserInfo() {
        return mGlobalModel.getUserInfo();
    }

    public String getDoctorId() {
        UserInfo info = getUserInfo();
        // Returns an empty string rather than null, so keys built from it, such as "mem" plus the
        // id, never contain "null".
        return info == null || info.getDoctorId() == null ? "" : info.getDoctorId();
    }

    /**
     * 用户 id（聊天中的发送者 id）
     */
    public String getUserInfoId() {
        UserInfo info = getUserInfo();
        return info == null || info.getUserId() == null ? "" : info.getUserId();
    }

    /**
     * 当前所在的组织（病区），离线缓存和病区规则都按它区分；切换组织后随之改变。
     */
    public String getHospitalId() {
        UserInfo info = getUserInfo();
        return info == null || info.getBizOrgId() == null ? "" : info.getBizOrgId();
    }

    /**
     * 当前组织是医院本身（院级用户），可设置就餐时段。
     */
    public boolean isDirector() {
        UserInfo info = getUserInfo();
        // Requires a current organisation id, which must then equal the hospital organisation id
        // exactly.
        return info != null && !ZDataTool.isNullString(info.getBizOrgId())
                && info.getBizOrgId().equals(info.getHospitalOrgId());
    }

    /**
     * 当前组织是本人所在的病区，可设置病区的预警和报警规则。
     */
    public boolean isSector() {
        UserInfo info = getUserInfo();
        return info != null && !ZDataTool.isNullString(info.getBizOrgId())
                && info.getBizOrgId().equals(info.getSectorOrgId());
    }

    /**
     * 院外：当前组织是科室（组织类型 "3"，下有医生），在缓存的组织树（"mem" + 医生 id）中查找。
     */
    public boolean outsideIsDirector() {
        UserInfo info = getUserInfo();
        if (info == null || ZDataTool.isNullString(info.getBizOrgId())) return false;
        // The organisation tree is read from this doctor's cache entry; with no cache the answer
        // is false.
        String json = ZCacheUtil.get("mem" + getDoctorId());
        if (ZDataTool.isNullString(json)) return false;
        try {
            // A malformed cache makes Gson throw a RuntimeException, which is logged and treated
            // as not a department.
            List<MemEntity> list = mGson.fromJson(json, new TypeToken<List<MemEntity>>() {
            }.getType());
            MemEntity org = findOrg(list, info.getBizOrgId());
            return org != null && ORG_TYPE_DEPARTMENT.equals(org.getType());
        } catch (RuntimeException e) {
            ZLog.e(e.toString());
            return false;
        }
    }

    private MemEntity findOrg(List<MemEntity> list, String id) {
        if (list == null) return null;
        for (MemEntity entity : list) {
            // Searches depth-first: a node is tested before its children, and the first match
            // anywhere in the tree wins. Calling id.equals means nodes with a null id simply fail
            // to match.
            if (id.equals(entity.getId())) return entity;
            MemEntity child = findOrg(entity.getChildren(), id);
            if (child != null) return child;
        }
        return null;
    }

    /**
     * 退出登录、修改密码或更换服务器后清除登录状态：token 清空，关闭 WebSocket。
     */
    public void clearUserData() {
        hasLogin = false;
        // Emptying the "user_token" preference ends auto-login, and closing the socket drops the
        // connection that carried the old token.
        ZSPTool.putString("user_token", "");
        closeWebSocket();
    }
    //</editor-fold>

    //<editor-fold desc="服务与设备">

    /**
     * 启动串口服务，type 作为 "sendType" 交给 SerialPortService（1 为测量血压）
     */
    public void initService(int type) {
        Intent intent = new Intent(this, SerialPortService.class);
        intent.putExtra("sendType", type);
        startService(intent);
    }

    public void setTimeServiceAlive(boolean alive) {
        this.timeServiceAlive = alive;
    }

    /**
     * 设置图片选择器：是否显示拍照、选中后是否裁剪。
     */
    public void initImagePicker(boolean showCamera, boolean crop) {
        this.imagePickerShowCamera = showCamera;
        this.imagePickerCrop = crop;
    }

    public boolean isImagePickerShowCamera() {
        return imagePickerShowCamera;
    }

    public boolean isImagePickerCrop() {
        return imagePickerCrop;
    }

    public boolean hasACamera() {
        // True when any front or back camera is present.
        return getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY);
    }

    /**
     * 屏幕宽度（像素）
     */
    public int getWidth() {
        DisplayMetrics dm = getResources().getDisplayMetrics();
        return dm.widthPixels;
    }

    /**
     * 屏幕高度（像素）
     */
    public int getHeight() {
        DisplayMetrics dm = getResources().getDisplayMetrics();
        return dm.heightPixels;
    }
    //</editor-fold>

    //<editor-fold desc="WebSocket">

    /**
     * 收到 WebSocket 消息（在 WebSocket 的线程上回调）
     */
    public interface WebSocketMsg {
        void onWebSocketMsgReceive(WebSocketEntity webSocketEntity);

        void onWebSocketMsgError(String msg);
    }

    /**
     * 聊天页面接收消息（同一时间只有一个）
     */
    public void addWebSocketMsgListenerListener(WebSocketMsg listener) {
        // Replaces any earlier chat listener; passing null removes it.
        mChatMsgListener = listener == null ? null : new WeakReference<>(listener);
    }

    /**
     * 音视频通话页面接收呼叫信令，传 null 取消
     */
    public void addTRTCWebSocketMsgListener(WebSocketMsg listener) {
        mTRTCMsgListener = listener == null ? null : new WeakReference<>(listener);
    }

    public synchronized void openWebSocket() {
        // If a socket is already connected or connecting, returning here keeps a single
        // connection.
        if (mWebSocket != null) return;
        if (mSocketClient == null) {
            // A 30-second ping keeps the connection alive and lets OkHttp report a dead link
            // through onFailure.
            mSocketClient = new OkHttpClient.Builder()
                    .pingInterval(30, TimeUnit.SECONDS)
                    .build();
        }
        Request.Builder builder = new Request.Builder().url(webSocketUrl());
        String token = getToken();
        // Without a token, the request goes out with no Authorization header.
        if (!ZDataTool.isNullString(token)) {
            builder.header("Authorization", token);
        }
        // newWebSocket connects in the background. The field is set at once, so a second call
        // returns early, and messages sent before the handshake are queued by OkHttp.
        mWebSocket = mSocketClient.newWebSocket(builder.build(), new SocketListener());
    }

    /**
     * @return 已交给 WebSocket 发送时为 true；未连接时为 false
     */
    public boolean sendWebSocket(WebSocketEntity entity) {
        // Copied into a local because callbacks on the socket thread may null the field between
        // the check and the send.
        WebSocket socket = mWebSocket;
        if (socket == null || entity == null) return false;
        // OkHttp returns false when the socket is closing or closed, or when its outgoing queue is
        // full.
        return socket.send(mGson.toJson(entity));
    }

    public synchronized void closeWebSocket() {
        if (mWebSocket != null) {
            // Code 1000 is a normal closure; nulling the field lets the next openWebSocket
            // reconnect.
            mWebSocket.close(1000, "close");
            mWebSocket = null;
        }
    }

    private String webSocketUrl() {
        String base = AppConfig.API_SERVER_URL;
        if (base.startsWith("https:")) {
            base = "wss:" + base.substring("https:".length());
        } else if (base.startsWith("http:")) {
            base = "ws:" + base.substring("http:".length());
        }
        return base + WEB_SOCKET_PATH;
    }

    private class SocketListener extends WebSocketListener {
        @Override
        public void onMessage(WebSocket webSocket, String text) {
            WebSocketEntity entity;
            try {
                // A frame that is not valid JSON is logged and dropped without reaching any
                // listener.
                entity = mGson.fromJson(text, WebSocketEntity.class);
            } catch (RuntimeException e) {
                ZLog.e("WebSocket", e.toString());
                return;
            }
            if (entity != null) {
                dispatch(entity);
            }
        }

        @Override
        public void onClosed(WebSocket webSocket, int code, String reason) {
            // Passing the closed socket means only a callback for the current socket clears the
            // field; one for an older socket leaves a newer connection in place.
            clearSocket(webSocket);
        }

        @Override
        public void onFailure(WebSocket webSocket, Throwable t, Response response) {
            // The socket is cleared before listeners hear the error, so a listener may call
            // openWebSocket from its callback to reconnect; nothing here reconnects by itself.
            clearSocket(webSocket);
            String msg = String.valueOf(t);
            ZLog.e("WebSocket", msg);
            WebSocketMsg chat = get(mChatMsgListener);
            if (chat != null) chat.onWebSocketMsgError(msg);
            WebSocketMsg trtc = get(mTRTCMsgListener);
            if (trtc != null) trtc.onWebSocketMsgError(msg);
        }
    }

    private synchronized void clearSocket(WebSocket webSocket) {
        if (mWebSocket == webSocket) {
            mWebSocket = null;
        }
    }

    /**
     * 系统消息（呼叫信令）交给通话页面；没有通话页面时收到呼叫就打开接听页面。
     * 其他为聊天消息，交给聊天页面并发出 WebSocketEvent。
     */
    private void dispatch(WebSocketEntity entity) {
        // System messages never reach the chat listener or EventBus.
        if (entity.getMsgType() == MSG_TYPE_SYSTEM) {
            WebSocketMsg trtc = get(mTRTCMsgListener);
            if (trtc != null) {
                trtc.onWebSocketMsgReceive(entity);
            } else if (entity.getSystemMsgResultStatus() == RESULT_STATUS_CALL) {
                startAnswerActivity(entity);
            }
            return;
        }
        WebSocketMsg chat = get(mChatMsgListener);
        if (chat != null) {
            try {
                // Chat delivery is guarded so that a failing listener does not stop the EventBus
                // post below.
                chat.onWebSocketMsgReceive(entity);
            } catch (RuntimeException e) {
                // 页面已离开时（取不到 Activity）丢弃
                ZLog.e("WebSocket", e.toString());
            }
        }
        // Every chat message is posted, whether or not a chat listener is set.
        EventBus.getDefault().post(new WebSocketEvent(entity));
    }

    private void startAnswerActivity(WebSocketEntity entity) {
        Bundle b = new Bundle();
        b.putInt("type", TRTC_TYPE_ANSWER);
        if (entity.getSendUserOther() != null) {
            b.putString("targetBizId", entity.getSendUserOther().getBizId());
            b.putString("realName", entity.getSendUserOther().getName());
        }
        b.putString("userName", entity.getSendUserName());
        b.putInt("systemMsgType", entity.getSystemMsgType());
        if (entity.getOtherInfo() != null) {
            b.putInt("roomId", entity.getOtherInfo().getRoomNumber());
        }
        Intent intent = new Intent(this, TRTCBaseCamera2Activity.class);
        intent.putExtras(b);
        // Required because the activity is started from the application context, which has no task
        // of its own.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    private static WebSocketMsg get(WeakReference<WebSocketMsg> ref) {
        // Returns null both for an unset listener and for one that has been garbage-collected.
        return ref == null ? null : ref.get();
    }
    //</editor-fold>
}
