/*
 * Handles login and logout for the user view. A successful online login stores the returned user
 * as Gson JSON in LoginUserTab, and the account, password and avatar in LoginTab. When a later
 * login fails on the network, those rows let it be rebuilt offline, provided the typed password
 * matches the saved one. Network calls subscribe on the io scheduler, deliver on the Android main
 * thread and are bound to the view's lifecycle. logout and findTime pass the server reply to the
 * view, or null on a network error. getLoginHistoryRecord hands every saved LoginTab row to the
 * view.
 */
package com.quaridor.Doctor.presenter;

import com.quaridor.Doctor.AppConfig;
import com.quaridor.Doctor.MainApplication;
import com.quaridor.Doctor.R;
import com.quaridor.Doctor.base.BaseEntity;
import com.quaridor.Doctor.base.BaseNetSubscriber;
import com.quaridor.Doctor.base.BasePresenter;
import com.quaridor.Doctor.db.LoginTab;
import com.quaridor.Doctor.db.LoginTab_Table;
import com.quaridor.Doctor.db.LoginUserTab;
import com.quaridor.Doctor.db.LoginUserTab_Table;
import com.quaridor.Doctor.model.UserInfoModel;
import com.quaridor.Doctor.model.entity.FindTimeEntity;
import com.quaridor.Doctor.model.entity.UserInfo;
import com.quaridor.Doctor.ui.dialog.ZToast;
import com.quaridor.Doctor.ui.receiver.JPushUtils;
import com.quaridor.Doctor.ui.view.UserInfoView;
import com.quaridor.Doctor.utils.ZDataTool;
import com.quaridor.Doctor.utils.ZLog;
import com.quaridor.Doctor.utils.ZNetTool;
import com.quaridor.Doctor.utils.ZSPTool;
import com.quaridor.Doctor.utils.ZUiUtils;
import com.quaridor.Doctor.utils.Zcache.ZCacheUtil;
import com.google.gson.Gson;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;

import retrofit2.Response;

public class UserInfoPresenter extends BasePresenter<UserInfoModel, UserInfoView> {


    public UserInfoPresenter(UserInfoModel mModel, UserInfoView mView) {
        super(mModel, mView);
    }

    /**
     * @param account    账号
     * @param password   密码
     * @param isLeave    是否保持登陆
     * @param requestTag 请求标记
     */
    public void login(final String account, final String password, int isLeave, final String requestTag) {
        // Request body for the model's login call: isLeave is sent as its decimal string (1
        // becomes "1") and loginWayType is always "2".
        HashMap<String, String> m = new HashMap<>();
        m.put("username", account);
        m.put("password", password);
        m.put("isLeave", String.valueOf(isLeave));
        m.put("loginWayType", String.valueOf(2));
        m.put("appVersion", "1.1.52");
        // The whole Response is requested, not only its body, so that onSuccess can read the
        // Authorization header.
        getModel().login(m)
                .compose(bindToLifecycle(mRootView))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseNetSubscriber<Response<BaseEntity<UserInfo>>>(this, requestTag) {
                    @Override
                    protected void onNetError(String error) {
                        // Runs the base class's error handling first, then tries an offline login.
                        super.onNetError(error);
                        ZLog.e("zdw", error);
                        //无网络登陆
                        if (!isCorrectAccount(account, password)) {
                            if (!ZNetTool.isConnected(MainApplication.getContext())) {
                                ZToast.showToast(ZUiUtils.getString(R.string.net_error));
                            } else {
                                if (ishasAccount(account))
                                    ZToast.show(ZUiUtils.getString(R.string.pwd_error));
                                else {
                                    ZToast.show(error);
                                }
                            }
                            return;
                        }
                        // The last successful online login saved this user as JSON. If no row
                        // exists, or the JSON parses to null, the method ends without any view
                        // callback.
                        LoginUserTab localUser = getLoginUserTab(account);
                        if (localUser == null) {
                            return;
                        }
                        String userInfoJson = localUser.userInfoJson;

                        Gson gson = new Gson();
                        UserInfo userInfo = gson.fromJson(userInfoJson, UserInfo.class);
                        if (userInfo == null) {
                            return;
                        }

                        // A status-200 entity is built by hand so the view's success path treats
                        // offline and online logins alike. A constant string is passed as the
                        // token because there is no Authorization header offline.
                        MainApplication.getInstance().setHasLogin(true);
                        BaseEntity<UserInfo> entity = new BaseEntity<>();
                        entity.setData(userInfo);
                        entity.setStatus(200);
                        getView().onLoginSuccess(entity, "2312321312321321321321");
                    }

                    @Override
                    protected void onSuccess(Response<BaseEntity<UserInfo>> data) {
                        try {
                            // Runs first, so the current doctor's workbench caches are reset even
                            // when the body below turns out to be an error.
                            clearCache();

                            // The token comes from the response header, not the body, and is null
                            // when the header is absent.
                            String token = data.headers().get("Authorization");
                            BaseEntity<UserInfo> userInfoBaseEntity = data.body();
                            if (userInfoBaseEntity == null) return;
                            // A non-200 status in the body means the login was refused: its
                            // message is shown and nothing is saved.
                            if (userInfoBaseEntity.getStatus() != 200) {
                                ZToast.show(userInfoBaseEntity.getMessage());
                                return;
                            }
                            // The login flag and push alias are set before the data null check;
                            // setAlis returns early on its own when the data is null.
                            MainApplication.getInstance().setHasLogin(true);
                            setAlis(userInfoBaseEntity.getData());
                            UserInfo userInfo = userInfoBaseEntity.getData();
                            if (userInfo == null) return;
                            // Saving the user JSON and then the credentials is what lets
                            // onNetError's offline path work later. A null user bean returns
                            // before LoginTab is written, so no new credentials row exists for
                            // that login.
                            saveUserToDb(userInfo, account);
                            UserInfo.UserBean user = userInfo.getUser();
                            if (user == null) return;
                            saveLoginHistoryRecord(account, password, user.getAvatar());
                            ZCacheUtil.clear("mem");
                            getView().onLoginSuccess(userInfoBaseEntity, token);
                        } catch (Exception e) {
                            ZLog.e("zdw", e.toString());
                        }
                    }
                });
    }

    /**
     * True only when a LoginTab row exists for the account, its account is not an empty value per
     * ZDataTool, and its stored password equals the given one.
     */
    private boolean isCorrectAccount(String account, String password) {
        LoginTab loginTab = SQLite.select().from(LoginTab.class)
                .where(LoginTab_Table.account.isNotNull()).and(LoginTab_Table.account.eq(account))
                .querySingle();
        if (loginTab == null) return false;
        if (!ZDataTool.isNullString(loginTab.account)) {
            return loginTab.password.equals(password);
        }
        return false;
    }

    /**
     * Checks only that a row exists; onNetError uses it to tell a wrong password from an unknown
     * account.
     */
    private boolean ishasAccount(String account) {
        LoginTab loginTab = SQLite.select().from(LoginTab.class)
                .where(LoginTab_Table.account.isNotNull()).and(LoginTab_Table.account.eq(account))
                .querySingle();
        return loginTab != null;
    }


    public void logout() {
        // The shared connection timeout is lowered to 10 for the logout call and set back to 30 on
        // either outcome.
        AppConfig.CONNECTTIMEOUT = 10;
        getModel().logout()
                .compose(bindToLifecycle(mRootView))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseNetSubscriber<BaseEntity>(this) {
                    // Left empty: this subscriber handles its result in onNext, which it overrides
                    // without calling super.
                    @Override
                    protected void onSuccess(BaseEntity data) {

                    }

                    @Override
                    public void onNext(BaseEntity data) {
                        AppConfig.CONNECTTIMEOUT = 30;
                        getView().onLogout(data);
                        // The push alias set at login is removed only after a reply arrives; on a
                        // network error the view gets null and the alias is kept.
                        JPushUtils.deleteAlias(MainApplication.getInstance());
                    }

                    @Override
                    protected void onNetError(String error) {
                        getView().onLogout(null);
                        AppConfig.CONNECTTIMEOUT = 30;
                    }
                });
    }

    public void findTime() {
        getModel().findTime()
                .compose(bindToLifecycle(mRootView))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseNetSubscriber<BaseEntity<FindTimeEntity>>(this) {
                    @Override
                    protected void onSuccess(BaseEntity data) {

                    }

                    @Override
                    public void onNext(BaseEntity<FindTimeEntity> data) {
                        // The view receives the raw entity here, or null from onNetError, so it
                        // must handle both.
                        getView().findTime(data);
                    }

                    @Override
                    protected void onNetError(String error) {
                        getView().findTime(null);
                    }
                });
    }

    public void getLoginHistoryRecord() {
        // The value 1 is only a trigger. The consumer runs after observeOn, so the LoginTab query
        // and the view callback both run on the main thread, and only while the view's lifecycle
        // binding allows it.
        Single.just(1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle(mRootView))
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        List<LoginTab> list = SQLite.select().from(LoginTab.class).queryList();
                        getView().getLoginHistoryRecord(list);
                    }
                });
    }

    private void saveLoginHistoryRecord(String account, String password, String avatar) {
        // Keeps one row per account: any existing row for it is deleted and a new one saved, so
        // password and avatar reflect the latest successful login.
        LoginTab loginTab = SQLite.select().from(LoginTab.class).where(LoginTab_Table.account
                .eq(account)).querySingle();
        if (loginTab != null) {
            SQLite.delete().from(LoginTab.class).where(LoginTab_Table.account
                    .eq(account)).query();
        }
        loginTab = new LoginTab();
        loginTab.account = account;
        loginTab.password = password;
        loginTab.avatar = avatar;
        loginTab.save();
    }

    /**
     * 账号保存到本地
     *
     * @param userInfo
     * @param account
     */
    private void saveUserToDb(UserInfo userInfo, String account) {
        // Same replace pattern for LoginUserTab: rows for the account are deleted, then the whole
        // UserInfo is saved as Gson JSON, which the offline login reads back through
        // getLoginUserTab.
        LoginUserTab localUseTab = getLoginUserTab(account);
        if (localUseTab != null) {
            SQLite.delete().from(LoginUserTab.class).where(LoginUserTab_Table.userName
                    .isNotNull()).and(LoginUserTab_Table.userName
                    .eq(account)).query();
        }

        LoginUserTab loginUserTab = new LoginUserTab();
        loginUserTab.userName = account;
        Gson gson = new Gson();
        loginUserTab.userInfoJson = gson.toJson(userInfo);
        loginUserTab.save();
    }


    /**
     * Returns the first row whose userName is non-null and equal to the argument, or null when
     * none matches.
     */
    private LoginUserTab getLoginUserTab(String userName) {
        return SQLite.select().from(LoginUserTab.class).where(LoginUserTab_Table
                .userName.isNotNull()).and(LoginUserTab_Table.userName
                .eq(userName)).querySingle();
    }

    /**
     * 设置 极光别名
     *
     * @param userInfo
     */
    private void setAlis(UserInfo userInfo) {
        if (userInfo == null) return;
        // Every hyphen in the user id becomes an underscore before the alias is registered; for
        // example "a-b-c" gives "a_b_c".
        String alias = userInfo.getUserId().replaceAll("-", "_");
        JPushUtils.setAlias(MainApplication.getInstance(), alias);
    }

    private void clearCache() {
        // Keys end with the current doctor's id, so only that doctor's entries are reset; the two
        // JSON caches are overwritten rather than removed.
        String doctorId = MainApplication.getInstance().getDoctorId();
        ZSPTool.putJSONCache("workbenchGrid" + doctorId, "");
        ZSPTool.putJSONCache("workbenchList" + doctorId, "");
        ZCacheUtil.clear("worker_count" + doctorId);
    }
}
