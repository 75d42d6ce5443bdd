/*
 * Entry screen that decides where the app opens. Until the privacy flag is stored, it sends the
 * user to PrivacyActivity and waits for an AgreePrivacyEvent. Once privacy is agreed, on this
 * launch or a later one, it starts JPush and stores the launch time. One second later it routes to
 * the guide pages on first install, to a home screen when auto-login succeeds, or to login
 * otherwise. EventBus registration spans onCreate to onDestroy so the agreement event can reach
 * this screen.
 */
package com.quaridor.Doctor.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;

import cn.jpush.android.api.JPushInterface;

import com.quaridor.Doctor.MainApplication;
import com.quaridor.Doctor.event.AgreePrivacyEvent;
import com.quaridor.Doctor.ui.Interface.IPermissionsListener;
import com.quaridor.Doctor.ui.dialog.ZToast;
import com.quaridor.Doctor.ui.main.MainInsideActivity;
import com.quaridor.Doctor.ui.main.MainManagerActivity;
import com.quaridor.Doctor.ui.main.MainOutsideActivity;
import com.quaridor.Doctor.utils.StatusBarUtil;
import com.quaridor.Doctor.utils.ZActivityTool;
import com.quaridor.Doctor.utils.ZLog;
import com.quaridor.Doctor.utils.ZSPTool;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SplashActivity extends AppCompatActivity implements IPermissionsListener {
    private static final int FLAG_HOMEKEY_DISPATCHED = 0x80000000;

    //手机其他按键监听
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The Home key is only logged and toasted; the event still goes on to the default
        // handling.
        if (KeyEvent.KEYCODE_HOME == keyCode) {
            ZToast.show("---onHomeClick---");
            ZLog.e("zdw", "---onHomeClick---");
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //注册EventBus
        EventBus.getDefault().register(this);
        // Unlike the routing branches, no finish() follows this call, which leaves this screen
        // alive to receive onAgreePrivacy.
        if (!ZSPTool.getBoolean("isPrivacy", false)) {
            ZActivityTool.skipActivity(SplashActivity.this, PrivacyActivity.class);
        } else {
            initJupush();
            jumpSubAppHome();
            StatusBarUtil.setTransparent(this);
            // Stores this launch time and logs the gap since the previously stored launch time.
            long startTime = System.currentTimeMillis();
            long endTime = ZSPTool.getLong("startTime");
            ZSPTool.putLong("startTime", startTime);
            ZLog.d("zdw" + (startTime - endTime));
        }
    }


    /**
     * 延迟跳转子应界面
     */
    private void jumpSubAppHome() {
        // The Handler is created on the main thread (in onCreate or the MAIN-mode subscriber), so
        // skipActivity runs there after 1000 ms.
        new Handler().postDelayed(this::skipActivity, 1000);
    }

    /**
     * 跳转界面
     */
    private void skipActivity() {
        // "isFirstInsall" defaults to true, so the guide shows once; the flag is cleared before
        // navigating.
        if (ZSPTool.getBoolean("isFirstInsall", true)) {
            ZSPTool.putBoolean("isFirstInsall", false);
            ZActivityTool.skipActivity(SplashActivity.this, MainGuidePageActivity.class);
            finish();
        } else {
            boolean isN = ZSPTool.getBoolean("isn");
            boolean isManager = ZSPTool.getBoolean("isManager");
            boolean isAutoLogin = ZSPTool.getBoolean("isAutoLogin");
            // Auto-login must be both enabled and accepted by MainApplication.isLogin; if either
            // check fails, the user goes to LoginActivity.
            if (isAutoLogin) {
                if (isLogin()) {
                    // The WebSocket opens only when "isn" is false; "isn" true goes to
                    // MainInsideActivity, and otherwise "isManager" picks between the manager and
                    // outside home screens.
                    if (!isN) {
                        //如果不是院内用户，开启webSocket
                        MainApplication.getInstance().openWebSocket();
                    }
                    if (isN) {
                        ZActivityTool.skipActivity(SplashActivity.this, MainInsideActivity.class);
                    } else {
                        if (isManager) {
                            ZActivityTool.skipActivity(SplashActivity.this, MainManagerActivity.class);
                        } else {
                            ZActivityTool.skipActivity(SplashActivity.this, MainOutsideActivity.class);
                        }
                    }
                    MainApplication.getInstance().setHasLogin(true);
                } else {
                    ZActivityTool.skipActivity(SplashActivity.this, LoginActivity.class);
                }
                finish();
            } else {
                ZActivityTool.skipActivity(SplashActivity.this, LoginActivity.class);
                finish();
            }
        }
    }

    /**
     * 判断用户是否自动登录
     */
    private boolean isLogin() {
        boolean isAutoLogin = ZSPTool.getBoolean("isAutoLogin");
        return MainApplication.getInstance().isLogin(isAutoLogin);
    }

    @Override
    public void onPermissionsSuccess() {
        // Success and failure both continue to routing, so a denied permission does not block
        // start-up.
        jumpSubAppHome();
    }


    @Override
    public void onPermissionsFail() {
        jumpSubAppHome();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //反注册EventBus
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAgreePrivacy(AgreePrivacyEvent event) {
        initJupush();
        jumpSubAppHome();
        StatusBarUtil.setTransparent(this);
        long startTime = System.currentTimeMillis();
        long endTime = ZSPTool.getLong("startTime");
        ZSPTool.putLong("startTime", startTime);
        ZLog.d("zdw" + (startTime - endTime));
    }

    //初始化极光推送
    private void initJupush() {
        // Turns on debug logging before init.
        JPushInterface.setDebugMode(true);
        JPushInterface.init(this);
    }
}
