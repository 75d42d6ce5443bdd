/*
 * Watches every response passing through the OkHttp chain and reacts to authentication failures on
 * the main thread, at most once per three seconds. A 401 with a cached user and a matching token,
 * or any 400 with a cached user, triggers a silent re-login. That re-login reads the saved
 * password from the local LoginTab table and, on success, refreshes the stored permission flags,
 * user info and token. Any other 401 stops TimerService and sends the user back to LoginActivity.
 * The response is handed back without waiting for this recovery, and the request is not retried.
 */
package com.quaridor.Doctor.http;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quaridor.Doctor.Constant;
import com.quaridor.Doctor.MainApplication;
import com.quaridor.Doctor.R;
import com.quaridor.Doctor.base.BaseEntity;
import com.quaridor.Doctor.db.LoginTab;
import com.quaridor.Doctor.db.LoginTab_Table;
import com.quaridor.Doctor.event.Event;
import com.quaridor.Doctor.model.UserInfoModel;
import com.quaridor.Doctor.model.entity.UserInfo;
import com.quaridor.Doctor.ui.activity.LoginActivity;
import com.quaridor.Doctor.ui.dialog.CommonDialog;
import com.quaridor.Doctor.ui.dialog.Loading;
import com.quaridor.Doctor.ui.dialog.ZToast;
import com.quaridor.Doctor.ui.service.TimerService;
import com.quaridor.Doctor.utils.ZActivityTool;
import com.quaridor.Doctor.utils.ZDataTool;
import com.quaridor.Doctor.utils.ZLog;
import com.quaridor.Doctor.utils.ZSPTool;
import com.quaridor.Doctor.utils.ZUiUtils;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subscribers.DisposableSubscriber;

import java.io.IOException;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class LoginInterceptor implements Interceptor {
    private Loading mLoading;

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Request rebuiltRequest = null;
        try {
            // Rebuilds the request with a copy of its own headers, so the request that is sent is
            // equivalent to the incoming one.
            Headers headers = request.headers()
                    .newBuilder()
                    .build();

            rebuiltRequest = request.newBuilder()
                    .headers(headers).build();
        } catch (Exception e) {
            e.printStackTrace();
        }
        final Response response = chain.proceed(rebuiltRequest);
        try {
            // The window is checked before the status code is read, so any response, whether
            // successful or not, that arrives within 3 seconds of the last handled one is returned
            // untouched. For example, with last_time at 10000 ms and now at 12000 ms, 2000 < 3000
            // and the response is skipped; at 13500 ms it is handled and 13500 is stored.
            long lastTime = ZSPTool.getLong("last_time");
            long currentTime = System.currentTimeMillis();
            if (currentTime - lastTime < 3000) {//handle login errors at most once every 3 seconds
                return response;
            }

            // The timestamp is stored before the status is looked at, so every response outside
            // the window restarts it, including successful ones.
            ZSPTool.putLong("last_time", currentTime);
            // Emits a single item to move the status check onto the main thread, where toasts,
            // service stops and activity starts happen; the interceptor returns without waiting
            // for it.
            Flowable.just(1).throttleFirst(3, TimeUnit.MICROSECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Integer>() {
                @Override
                public void accept(Integer integer) throws Exception {
                    int code = response.code();
                    // A 401 leads to a silent re-login only when a user is cached and the token
                    // equals the fixed literal below; in every other case the session is treated
                    // as ended.
                    if (code == 401) {
                        UserInfo user = MainApplication.getInstance().getUserInfo();
                        String token = MainApplication.getInstance().getToken();
                        if (user != null && !ZDataTool.isNullString(token) && token.equals("2312321312321321321321")) {
                            requestLogin(user);
                        } else {
                            ZToast.showToast(MainApplication.getContext().getString(R.string.logon_failure));
                            // The timer service is stopped before the user is sent to the login
                            // screen.
                            TimerService.stop();
                            LoginInterceptor.this.skipLogin();
                        }
                    } else if (code == 400) {
                        UserInfo user = MainApplication.getInstance().getUserInfo();
                        if (user != null) {
                            requestLogin(user);
                        }
                    }
                }
            });

        } catch (Exception e) {
            ZLog.e("zdw", e.toString());
        }
        // This path is taken only when rebuilding the headers threw, in which case the original
        // request is sent.
        if (rebuiltRequest == null) {
            return chain.proceed(request);
        }
        //The server returns the result
        return response;
    }

    /**
     * Logs in again with the cached user's username and the password saved locally for that
     * account. hasLogin is cleared first and is set back to true only on a 200 status in the body.
     * It therefore stays false when no LoginTab row exists, when the request errors, or when the
     * server rejects the login.
     */
    private void requestLogin(UserInfo user) {
        MainApplication.getInstance().setHasLogin(false);
        UserInfoModel model = new UserInfoModel();

        String account = user.getUser().getUsername();
        LoginTab loginTab = SQLite.select().from(LoginTab.class).where(LoginTab_Table.account.eq(account)).querySingle();//from database
        HashMap<String, String> loginParamMap = new HashMap<>();
        // A missing row means there is no password to send, so the attempt ends here and hasLogin
        // stays false.
        if (loginTab == null) {
            return;
        }
        boolean isChecked = ZSPTool.getBoolean("isn");
        loginParamMap.put("username", account);
        loginParamMap.put("password", loginTab.password);
        // isLeave is "1" when the "isn" preference is true and "2" otherwise.
        loginParamMap.put("isLeave", isChecked ? "1" : "2");
        loginParamMap.put("loginWayType", String.valueOf(2));
        loginParamMap.put("appVersion", "1.1.52");
        model.login(loginParamMap).throttleFirst(3, TimeUnit.MICROSECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableSubscriber<retrofit2.Response<BaseEntity<UserInfo>>>() {
                    @Override
                    protected void onStart() {
                        super.onStart();
                    }

                    @Override
                    public void onError(Throwable t) {
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onNext(retrofit2.Response<BaseEntity<UserInfo>> o) {
                        // The new token comes from the Authorization response header, not from the
                        // body; OkHttp returns null if that header is absent.
                        String token = o.headers().get("Authorization");
                        BaseEntity<UserInfo> userInfo = o.body();
                        // A null body ends the attempt silently; Retrofit leaves the body null for
                        // non-2xx responses.
                        if (userInfo == null) {
                            return;
                        }
                        if (userInfo.getStatus() == 200) {
                            UserInfo info = userInfo.getData();
                            // Permission flags are refreshed only when extra carries a non-empty
                            // resources map, and each flag is true when its Constant ID is a key.
                            // With no resources, the previously stored flags are left unchanged.
                            if (info.getExtra() != null && !info.getExtra().getResources().isEmpty()) {
                                ZSPTool.putBoolean("WorkbenchBld", info.getExtra().getResources().containsKey(Constant.WorkbenchBldID));
                                ZSPTool.putBoolean("WorkbenchPressure", info.getExtra().getResources().containsKey(Constant.WorkbenchPressureID));
                                ZSPTool.putBoolean("WorkbenchAbpm", info.getExtra().getResources().containsKey(Constant.WorkbenchAbpmID));
                                ZSPTool.putBoolean("ShowControlPage", info.getExtra().getResources().containsKey(Constant.ShowControlPage));
                                ZSPTool.putBoolean("outpatientmanage", info.getExtra().getResources().containsKey(Constant.OUTPATIENTMANAGE));
                                ZSPTool.putBoolean("dataStatistics", info.getExtra().getResources().containsKey(Constant.DATASTATISTICS));
                                ZSPTool.putBoolean("patientmanage", info.getExtra().getResources().containsKey(Constant.PATIENTMANAGE));
                            }
                            // extra is dropped before info is saved, so the stored user info never
                            // carries the resources map and the flags above are its only persisted
                            // form.
                            info.setExtra(null);
                            ZSPTool.saveObj("fileKey", "userinfo", info);
                            ZSPTool.putString("user_token", token);
                            MainApplication.getInstance().setHasLogin(true);
                            // These events tell subscribers to reload their counts now that the
                            // session is valid again.
                            EventBus.getDefault().post(new Event.RefreshBldCacheCount());
                            EventBus.getDefault().post(new Event.RefreshInsideNotifyCount());
                        } else {
                            // A non-200 status in the body shows Retrofit's HTTP reason phrase,
                            // not a message taken from the body.
                            ZToast.showToast(o.message());
                        }
                    }
                });
    }

    /**
     * Builds a CommonDialog that tells the user another login took place. The left button re-logs
     * in if a user is cached and otherwise goes to the login screen; the right button always goes
     * to the login screen. The countdown is started only after the dialog is shown.
     */
    private void showDialog() {
        CommonDialog dialog = new CommonDialog(MainApplication.getContext()).title(MainApplication.getContext().getString(R.string.tip)).message(MainApplication.getContext().getString(R.string.hint_other_user_login)).leftText(MainApplication.getContext().getString(R.string.relogin)).rightText(MainApplication.getContext().getString(R.string.confirm))
                .setleftOnClickListener(view -> {
                    UserInfo user = MainApplication.getInstance().getUserInfo();
                    if (user != null) {
                        requestLogin(user);
                    } else {
                        skipLogin();
                    }
                })
                .setRightOnClickListener(view -> {
                    skipLogin();
                });
        dialog.builder().show();
        dialog.submitCountDown();
    }

    /**
     * Ends the session locally: hasLogin is cleared and the WebSocket closed before the screen
     * changes. NEW_TASK is required because the activity is started from the application context,
     * not from an activity; SINGLE_TOP with CLEAR_TOP reuses an existing LoginActivity.
     * isTokenLess=true is passed as an extra for LoginActivity to read.
     */
    private void skipLogin() {
        MainApplication.getInstance().setHasLogin(false);
        MainApplication.getInstance().closeWebSocket();
        Intent intent = new Intent(MainApplication.getInstance(), LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("isTokenLess", true);
        // The other activities are finished before LoginActivity starts, so Back cannot return to
        // screens from the ended session.
        ZActivityTool.popAllActivityExceptOne(LoginActivity.class);
        MainApplication.getInstance().startActivity(intent);
    }

    /**
     * set the dialog box style
     */
    private void setCustomDialogStyle(AlertDialog dialog) {
        // Framework views inside AlertDialog are found by their internal resource names through
        // getIdentifier in the "android" package. These names are not public API, hence the null
        // checks. The views exist only once the dialog has been created or shown.
        Resources resources = dialog.getContext().getResources();
        LinearLayout topPanel = dialog.findViewById(resources.getIdentifier("topPanel", "id", "android"));
        // The title bar is set to full width and a fixed height of 50dp.
        topPanel.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ZUiUtils.dp2px(50)));
        View titleDivider = dialog.findViewById(resources.getIdentifier("titleDivider", "id", "android"));
        if (titleDivider != null) {
            titleDivider.setVisibility(View.GONE);
        }
        TextView alertTitle = dialog.findViewById(resources.getIdentifier("alertTitle", "id", "android"));
        if (alertTitle != null) {
            alertTitle.setTextColor(Color.WHITE);
            alertTitle.setTextSize(18);
            alertTitle.setGravity(Gravity.CENTER);
        }
        FrameLayout customPanel = dialog.findViewById(resources.getIdentifier("customPanel", "id", "android"));
        if (customPanel != null) {
            customPanel.setBackgroundColor(Color.TRANSPARENT);
            // The container is made transparent while its first child gets a white background,
            // with 8dp of side padding around the content.
            customPanel.getChildAt(0).setBackgroundColor(Color.WHITE);
            customPanel.setPadding(ZUiUtils.dp2px(8), 0, ZUiUtils.dp2px(8), 0);
        }
        LinearLayout buttonPanel = dialog.findViewById(resources.getIdentifier("buttonPanel", "id", "android"));
        if (buttonPanel != null) {
            buttonPanel.setPadding(ZUiUtils.dp2px(8), 1, ZUiUtils.dp2px(8), 0);
        }
        // button1 is AlertDialog's positive button and button2 its negative one; they get
        // contrasting text colours and backgrounds.
        Button button1 = dialog.findViewById(android.R.id.button1);
        if (button1 != null) {
            button1.setTextColor(Color.BLACK);
            button1.setTextSize(18);
            button1.setBackgroundResource(R.color.white);
        }
        Button button2 = dialog.findViewById(android.R.id.button2);
        if (button2 != null) {
            button2.setTextColor(Color.WHITE);
            button2.setTextSize(18);
            button2.setBackgroundResource(R.drawable.shape_1abc93_r_blf_bg);
        }
    }
}
