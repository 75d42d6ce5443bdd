/*
 * Shows a confirm dialog that counts down and then sends the user to the login screen, or, on
 * cancel, tries to log back in silently with the stored password. onCreate binds the views and
 * starts a one-second Flowable whose ticks relabel the confirm button until it clicks itself. The
 * enable flag is the shared switch: both button paths and onDestroy turn it off so later ticks
 * stop acting. A successful relogin refreshes the stored token, permission flags and socket, then
 * closes the dialog; both routes to the login screen go through skipLogin and then stop
 * TimerService.
 */
package com.quaridor.Doctor.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quaridor.Doctor.Constant;
import com.quaridor.Doctor.MainApplication;
import com.quaridor.Doctor.R;
import com.quaridor.Doctor.base.BaseEntity;
import com.quaridor.Doctor.db.LoginTab;
import com.quaridor.Doctor.db.LoginTab_Table;
import com.quaridor.Doctor.event.Event;
import com.quaridor.Doctor.model.UserInfoModel;
import com.quaridor.Doctor.model.entity.UserInfo;
import com.quaridor.Doctor.ui.dialog.ZToast;
import com.quaridor.Doctor.ui.service.TimerService;
import com.quaridor.Doctor.utils.ZActivityTool;
import com.quaridor.Doctor.utils.ZLog;
import com.quaridor.Doctor.utils.ZSPTool;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subscribers.DisposableSubscriber;
import io.reactivex.subscribers.SafeSubscriber;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Response;

public class DialogActivity extends AppCompatActivity {

    /**
     * The countdown writes its label here and calls its click listener once the time runs out.
     */
    @BindView(R.id.tv_ensure)
    TextView tvEnsure;

    /**
     * Checked by every countdown tick; once false, later ticks return at once, because the
     * subscription is never cancelled here and only ends after its fifteen items.
     */
    private boolean enable = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_dialog);

        ButterKnife.bind(this);

        submitCountDown();

        // Touches outside the window do not close the dialog.
        setFinishOnTouchOutside(false);
    }

    @OnClick({R.id.tv_cancel, R.id.tv_ensure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Cancel stops the countdown, then either retries login with the cached user or, with
            // no cached user, falls back to the login screen.
            case R.id.tv_cancel:
                enable = false;

                //自动登录，如果没有用户信息，则跳转到登录页面
                UserInfo userInfo = MainApplication.getInstance().getUserInfo();

                if(userInfo != null){
                    requestLogin(userInfo);
                }else{
                    skipLogin();

                    // TimerService is stopped only on the paths that log out; on success the
                    // relogin path calls TimerService.getConnet instead.
                    TimerService.stop(MainApplication.getContext());
                }

                break;

            // Also reached from the countdown through callOnClick when the count drops below zero.
            case R.id.tv_ensure:
                //跳转到登录
                enable = false;
                skipLogin();

                TimerService.stop(MainApplication.getContext());
                break;
        }
    }

    /**
     * Emits 0, 1, 2 … once a second, capped at 15 items by limit. Tick n shows 5 − n beside the
     * confirm text, so the label runs 5, 4, … 0 over ticks 0 to 5. At tick 6 the count is −1 and
     * the confirm button is clicked in code. Ticks 7 to 14 then find enable false and do nothing.
     */
    private void submitCountDown() {
        Flowable.interval(0, 1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .limit(15)
                .subscribe(new SafeSubscriber<>(new DisposableSubscriber<Long>() {
                    @Override
                    public void onNext(Long aLong) {
                        if (!enable) {
                            return;
                        }

                        long count = 5 - aLong;
                        if (count < 0) {
                            tvEnsure.callOnClick();
                            // callOnClick already clears enable through the tv_ensure case;
                            // setting it again here keeps later ticks idle.
                            enable = false;
                        } else {
                            tvEnsure.setText(String.format("%s%s", getString(R.string.confirm), count));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors are only logged; the dialog stays open and no redirect happens.
                        ZLog.e("zdw", e.toString());
                    }

                    @Override
                    public void onComplete() {
                    }
                }));
    }

    /**
     * Looks up the saved password for the cached username in the LoginTab table and replays a
     * login request. With no matching row it returns before any request is sent, and the countdown
     * is already stopped by then.
     */
    private void requestLogin(UserInfo userInfo) {
        final UserInfoModel model = new UserInfoModel();
        String username = userInfo.getUser().getUsername();
        //从数据库取密码
        LoginTab loginTab = SQLite
                .select()
                .from(LoginTab.class)
                .where(LoginTab_Table.account.eq(username))
                .querySingle();

        HashMap<String, String> map = new HashMap<>();
        if (loginTab == null) {
            return;
        }

        // The saved isn flag sends isLeave as "1" when true and "2" otherwise; the other fields
        // are fixed values sent with every relogin.
        boolean isn = ZSPTool.getBoolean("isn");

        map.put("username", username);
        map.put("password", loginTab.password);
        map.put("isLeave", isn ? "1" : "2");
        map.put("loginWayType", String.valueOf(2));
        map.put("appVersion", "1.1.52");

        model.login(map)//登录请求
                .throttleFirst(3, TimeUnit.MICROSECONDS)
                .subscribeOn(Schedulers.io())//在子线程中
                .observeOn(AndroidSchedulers.mainThread())//回到主线程中
                .subscribe(new DisposableSubscriber<Response<BaseEntity<UserInfo>>>() {
                    @Override
                    public void onNext(Response<BaseEntity<UserInfo>> response) {

                        // The Authorization response header becomes the new user_token below; it
                        // is read before the body check.
                        String token = response.headers().get("Authorization");

                        BaseEntity<UserInfo> baseEntity = response.body();

                        if (baseEntity == null) {
                            return;
                        }

                        // Only status 200 counts as success; any other status shows the HTTP
                        // response message and still closes the dialog.
                        if (baseEntity.getStatus() == 200) {
                            UserInfo data = baseEntity.getData();

                            // Each feature flag records whether the returned resources map
                            // contains that feature's key. When extra is null or the map is empty,
                            // the flags stored earlier are left unchanged.
                            if(data.getExtra() != null && !data.getExtra().getResources().isEmpty()){
                                ZSPTool.putBoolean("WorkbenchBld",data.getExtra().getResources().containsKey(Constant.WorkbenchBldID));
                                ZSPTool.putBoolean("WorkbenchPressure",data.getExtra().getResources().containsKey(Constant.WorkbenchPressureID));
                                ZSPTool.putBoolean("WorkbenchAbpm",data.getExtra().getResources().containsKey(Constant.WorkbenchAbpmID));
                                ZSPTool.putBoolean("ShowControlPage", data.getExtra().getResources().containsKey(Constant.ShowControlPage));
                                ZSPTool.putBoolean("outpatientmanage", data.getExtra().getResources().containsKey(Constant.OUTPATIENTMANAGE));
                                ZSPTool.putBoolean("dataStatistics", data.getExtra().getResources().containsKey(Constant.DATASTATISTICS));
                                ZSPTool.putBoolean("patientmanage", data.getExtra().getResources().containsKey(Constant.PATIENTMANAGE));
                            }

                            // extra is cleared before the user object is saved, so the persisted
                            // userinfo does not carry the resources map.
                            data.setExtra(null);

                            ZSPTool.saveObj("fileKey",
                                    "userinfo",
                                    data);
                            ZSPTool.putString("user_token", token);

                            // Marks the session live again, reopens the socket, asks listeners to
                            // refresh their cached counts and restarts the TimerService
                            // connection.
                            MainApplication.getInstance().setHasLogin(true);

                            MainApplication.getInstance().openWebSocket();

                            ZLog.e("login again openWebSocket");

                            EventBus.getDefault().post(new Event.RefreshBldCacheCount());
                            EventBus.getDefault().post(new Event.RefreshInsideNotifyCount());

                            TimerService.getConnet(getApplicationContext());

                        } else {
                            ZToast.showToast(response.message());
                        }

                        // If the body is null, onNext returns before this line, and the dialog
                        // closes only when onError or onComplete arrives.
                        finish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        finish();
                    }

                    @Override
                    public void onComplete() {
                        finish();
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Stops any remaining ticks from touching views or clicking after the activity is gone.
        enable = false;
    }

    /**
     * Ends the session and closes the socket, clears the activity stack down to LoginActivity,
     * then starts LoginActivity from the application context, which Android requires NEW_TASK for.
     * isTokenLess is passed as true for that screen to read.
     */
    private void skipLogin(){
        MainApplication.getInstance().setHasLogin(false);
        MainApplication.getInstance().closeWebSocket();

        Intent earIntent= new Intent(MainApplication.getInstance(), LoginActivity.class);
        earIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        earIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        earIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        earIntent.putExtra("isTokenLess",true);

        ZActivityTool.popAllActivityExceptOne(LoginActivity.class);

        MainApplication.getInstance().startActivity(earIntent);
    }
}
