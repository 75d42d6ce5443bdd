/*
 * Keeps a background check on the login session. Once started, a worker thread sleeps five seconds
 * and then calls the validatorLoginAvail endpoint, repeating while pushthread stays true. An HTTP
 * 601 status opens DialogActivity and stops the loop. A network error calls ZNetTool.setWifioffon
 * while MainInsideActivity is in front, and every request start marks the service alive in
 * MainApplication. The static getConnet starts the service, and onDestroy clears the flag and
 * interrupts the thread.
 */
package com.quaridor.Doctor.ui.service;

import android.app.ActivityManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;

import com.quaridor.Doctor.MainApplication;
import com.quaridor.Doctor.base.BaseEntity;
import com.quaridor.Doctor.base.BaseNetSubscriber;
import com.quaridor.Doctor.db.LoginTab;
import com.quaridor.Doctor.db.LoginTab_Table;
import com.quaridor.Doctor.event.Event;
import com.quaridor.Doctor.http.ApiClient;
import com.quaridor.Doctor.model.UserInfoModel;
import com.quaridor.Doctor.model.entity.UserInfo;
import com.quaridor.Doctor.ui.activity.DialogActivity;
import com.quaridor.Doctor.ui.activity.LoginActivity;
import com.quaridor.Doctor.ui.dialog.ZToast;
import com.quaridor.Doctor.utils.ZActivityTool;
import com.quaridor.Doctor.utils.ZLog;
import com.quaridor.Doctor.utils.ZNetTool;
import com.quaridor.Doctor.utils.ZSPTool;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subscribers.DisposableSubscriber;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Response;

/**
 * 后台每5秒校验一次登录状态，返回601时弹出提示。
 */
public class TimerService extends Service {
    /**
     * Set by getConnet so that the no-argument stop can reach the service without a context from
     * the caller. It stays null until getConnet runs.
     */
    private static Context context;
    private Thread timeThread;
    /**
     * Loop switch read by the worker thread and by getHttp. getPushThread sets it, and it is
     * cleared on a 601 response or in onDestroy.
     */
    private boolean pushthread;

    public TimerService() {
        pushthread = false;
    }

    @Override
    public IBinder onBind(Intent intent) {
        Log.d("TimerService", "onBind");
        // Binding always fails with this exception, so the service can only be used in started
        // mode.
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.d("TimerService", "onStartCommand");
        // Every start command, including repeated ones, replaces the polling thread.
        getPushThread();
        return super.onStartCommand(intent, flags, startId);
    }

    public void getPushThread() {
        pushthread = true;
        try {
            // Interrupting the old thread ends its loop. An interrupt during its sleep, or one
            // still pending when it next sleeps, throws and reaches the break.
            if (timeThread != null) {
                timeThread.interrupt();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            timeThread = null;
        }

        timeThread = new Thread(() -> {
            while (pushthread) {   //状态开启
                try {
                    // The first check runs five seconds after the thread starts, not at once.
                    Thread.sleep(5000);
                    getHttp();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    break;
                }
            }
        });
        timeThread.start();
    }

    private void getHttp() {
        // When the loop has been switched off, no request is sent; instead the app is marked as
        // having no live timer service.
        if (pushthread) {
            ApiClient.getInstance().getApiService().validatorLoginAvail()
                    .throttleFirst(5, TimeUnit.SECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseNetSubscriber<Response<Object>>(null) {
                        @Override
                        protected boolean showLoading() {
                            return false;
                        }

                        @Override
                        protected void onStart() {
                            // Each request start sets the alive flag, so MainApplication sees the
                            // service as alive while checks are going out.
                            MainApplication.getInstance().setTimeServiceAlive(true);
                            super.onStart();
                        }

                        @Override
                        protected void onSuccess(Response<Object> objectBody) {
                        }

                        @Override
                        protected void onNetError(String error) {
                            ZLog.e("dialog.onNetError()");
                            // ZNetTool.setWifioffon is called only while MainInsideActivity is the
                            // foreground screen; on other screens the error is just logged.
                            if (ZActivityTool.isForeground("MainInsideActivity")) {
                                ZNetTool.setWifioffon();
                            }
                        }

                        @Override
                        public void onNext(Response<Object> response) {
                            // The raw HTTP status is read here, and any code other than 601 is
                            // only logged.
                            int code = response.code();
                            if (code == 601) {
                                try {
                                    ZLog.e("code() == 601");
                                    // A service context needs FLAG_ACTIVITY_NEW_TASK to start an
                                    // activity.
                                    Intent alertIntent = new Intent(getApplicationContext(), DialogActivity.class);
                                    alertIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    startActivity(alertIntent);
                                    // Clearing pushthread and interrupting the thread stops
                                    // polling, so no further checks are scheduled until
                                    // getPushThread runs again.
                                    pushthread = false;
                                    try {
                                        timeThread.interrupt();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                } catch (Exception e) {
                                    ZLog.e("dialog.showException()");
                                    e.printStackTrace();
                                }
                            }
                            Log.d("TimerService", "onNext:" + code);
                        }
                    });
        } else {
            MainApplication.getInstance().setTimeServiceAlive(false);
        }
    }

    private void setWifiEnable(boolean enable) {
        WifiManager wifiManager = (WifiManager) MainApplication.getInstance().getApplicationContext()
                .getSystemService(Context.WIFI_SERVICE);
        wifiManager.setWifiEnabled(enable);
    }

    @Override
    public void onDestroy() {
        MainApplication.getInstance().setTimeServiceAlive(false);
        pushthread = false;
        // Clearing pushthread as well as interrupting covers a thread that is busy in getHttp
        // rather than sleeping. That thread exits at the while check or at its next sleep.
        if (null != timeThread && timeThread.isAlive()) {
            timeThread.interrupt();
        }
        Log.d("TimerService", "onDestroy");
        super.onDestroy();
    }

    //开启服务
    public static void getConnet(Context context) {
        TimerService.context = context;
        try {
            // When the check reports the service as running, it is stopped before the new start
            // request. Any exception from these calls is caught and printed, so the caller never
            // sees a failure.
            if (isServiceExisted(context, "TimerService")) {
                stop(context);
            }
            Intent gattService = new Intent(context, TimerService.class);
            Log.d("TimerService", "startService");
            context.startService(gattService);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stops the service through the caller's context. The overload below uses the context saved by
     * getConnet and does nothing if getConnet never ran.
     */
    public static void stop(Context context){
        Intent gattService = new Intent(context, TimerService.class);
        context.stopService(gattService);
    }

    public static void stop(){
        if(null !=context){
            Intent gattService = new Intent(context, TimerService.class);
            context.stopService(gattService);
        }
    }

    private void requestLogin(UserInfo loginPhone) {
        UserInfoModel model = new UserInfoModel();
        String username = loginPhone.getUser().getUsername();
        LoginTab loginTab = SQLite.select().from(LoginTab.class)
                .where(LoginTab_Table.account.eq(username))
                .querySingle();
        HashMap<String, String> params = new HashMap<>();
        if (loginTab == null) {
            return;
        }
        boolean isn = ZSPTool.getBoolean("isn");
        params.put("username", username);
        params.put("password", loginTab.password);
        params.put("isLeave", isn ? "1" : "2");//true 是内在这个地方别搞错。
        params.put("loginWayType", String.valueOf(2));
        params.put("appVersion", "1.1.52");
        model.login(params)
                .throttleFirst(3, TimeUnit.MICROSECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableSubscriber<Response<BaseEntity<UserInfo>>>() {
                    @Override
                    protected void onStart() {
                        super.onStart();
                    }

                    @Override
                    public void onNext(Response<BaseEntity<UserInfo>> result) {
                        String token = result.headers().get("Authorization");
                        BaseEntity<UserInfo> entity = result.body();
                        if (entity == null) {
                            return;
                        }
                        if (entity.getStatus() == 200) {
                            UserInfo data = entity.getData();
                            data.setExtra(null);
                            ZSPTool.saveObj("fileKey", "userinfo", data);
                            ZSPTool.putString("user_token", token);
                            MainApplication.getInstance().setHasLogin(true);
                            EventBus.getDefault().post(new Event.RefreshBldCacheCount());
                            EventBus.getDefault().post(new Event.RefreshInsideNotifyCount());
                            pushthread=true;
                            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT_WATCH) {
                                getPushThread();
                            }
                        } else {
                            ZToast.showToast(result.message());
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    private void skipLogin() {
        MainApplication.getInstance().setHasLogin(false);
        MainApplication.getInstance().closeWebSocket();
        Intent loginent = new Intent(MainApplication.getInstance(), LoginActivity.class);
        loginent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        loginent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        loginent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        loginent.putExtra("isTokenLess", true);
        MainApplication.getInstance().startActivity(loginent);
    }

    /**
     * 判断服务是否开启
     *
     * @return
     */
    public static boolean isServiceExisted(Context context, String ServiceName) {
        // Returns false for an empty list, and true at the first entry whose service class name
        // exactly equals ServiceName; no partial matching is done.
        boolean isExist = false;
        ActivityManager myManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningServiceInfo> runningService =
                myManager.getRunningServices(Integer.MAX_VALUE);
        if (runningService.size() <= 0) {
            return false;
        }
        for (int i = 0; i < runningService.size(); i++) {
            if (runningService.get(i).service.getClassName().equals(ServiceName)) {
                isExist = true;
                break;
            }
        }
        return isExist;
    }
}
