/*
 * Runs the login screen. It fills the form from remembered credentials and the saved-account list,
 * checks the input, and passes it to UserInfoPresenter. On success it stores the session through
 * ZSPTool and opens one of three main activities. HisPresenter reports a his status that hides one
 * login option and later decides whether the web socket opens. The network receiver starts in
 * onResume and stops in onPause, and a one-second timer in onResume fires the his and time
 * queries. The login click captures mName, mPassWord and isN, and the success callback reads them
 * back.
 */
package com.quaridor.Doctor.ui.activity;

import android.hardware.SerialManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.PersistableBundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quaridor.Doctor.Constant;
import com.quaridor.Doctor.MainApplication;
import com.quaridor.Doctor.R;
import com.quaridor.Doctor.base.BaseActivity;
import com.quaridor.Doctor.base.BaseEntity;
import com.quaridor.Doctor.db.LoginTab;
import com.quaridor.Doctor.db.LoginTab_Table;
import com.quaridor.Doctor.event.Event;
import com.quaridor.Doctor.model.HisModel;
import com.quaridor.Doctor.model.UserInfoModel;
import com.quaridor.Doctor.model.entity.FindTimeEntity;
import com.quaridor.Doctor.model.entity.LoginPopupEntity;
import com.quaridor.Doctor.model.entity.UserInfo;
import com.quaridor.Doctor.presenter.HisPresenter;
import com.quaridor.Doctor.presenter.UserInfoPresenter;
import com.quaridor.Doctor.ui.Interface.IBatteryListener;
import com.quaridor.Doctor.ui.Interface.INetWorkConnectListener;
import com.quaridor.Doctor.ui.Interface.IPermissionsListener;
import com.quaridor.Doctor.ui.dialog.BloodTypeDialog;
import com.quaridor.Doctor.ui.dialog.ZToast;
import com.quaridor.Doctor.ui.dialog.popupWindow.LoginPopup;
import com.quaridor.Doctor.ui.main.MainInsideActivity;
import com.quaridor.Doctor.ui.main.MainManagerActivity;
import com.quaridor.Doctor.ui.main.MainOutsideActivity;
import com.quaridor.Doctor.ui.receiver.NetWorkConnectReceiver;
import com.quaridor.Doctor.ui.service.TimerService;
import com.quaridor.Doctor.ui.view.HisView;
import com.quaridor.Doctor.ui.view.UserInfoView;
import com.quaridor.Doctor.ui.widget.CircleImageView;
import com.quaridor.Doctor.utils.UpdateAppHttpUtil;
import com.quaridor.Doctor.utils.ZActivityTool;
import com.quaridor.Doctor.utils.ZDataTool;
import com.quaridor.Doctor.utils.ZDeviceTool;
import com.quaridor.Doctor.utils.ZDialogTool;
import com.quaridor.Doctor.utils.ZLog;
import com.quaridor.Doctor.utils.ZNetTool;
import com.quaridor.Doctor.utils.ZSPTool;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.vector.update_app.UpdateAppManager;
import com.vector.update_app.listener.ExceptionHandler;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

public class LoginActivity extends BaseActivity<UserInfoPresenter> implements UserInfoView,
        LoginPopup.OnItemSelectListener, IBatteryListener.OnBatteryListener, INetWorkConnectListener, HisView,
        LoginPopup.OnItemClearListener, IPermissionsListener {


    private static final long DURATION = 3000;
    private static final int COUNTS = 5;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.radio_n)
    RadioButton radioN;
    @BindView(R.id.radio_w)
    RadioButton radioW;
    @BindView(R.id.ll_name)
    LinearLayout llName;
    @BindView(R.id.checkbox_remember)
    CheckBox checkboxRemember;
    @BindView(R.id.checkbox_auto_login)
    CheckBox checkboxAutoLogin;
    @BindView(R.id.iv_arrow)
    ImageView ivArrow;
    @BindView(R.id.cir_img)
    CircleImageView circleImageView;
    @BindView(R.id.tv_battery)
    TextView tvBattery;
    @BindView(R.id.fl_battery)
    FrameLayout flBattery;
    @BindView(R.id.iv_battery)
    ImageView ivBattery;
    @BindView(R.id.iv_apn)
    ImageView ivApn;
    @BindView(R.id.tv_test_bld)
    TextView tvTestBld;
    @BindView(R.id.checkBox_agree)
    CheckBox checkBoxAgree;
    /**
     * 历史用户记录列表
     */
    private List<LoginTab> mList;
    static SerialManager manager;
    /**
     * Name and password read from the form at the last login click. saveSp stores them only when
     * remember is checked, so they must be set before the presenter's success callback runs.
     */
    private String mPassWord;
    private String mName;
    private IBatteryListener mBatteryListener;
    private NetWorkConnectReceiver mConnectChangeListener;
    /**
     * True when the isTokenLess intent extra is set. It then makes back presses do nothing, routes
     * by the saved isn flag, and posts Event.LoginSuccess after routing.
     */
    private boolean isTokenLess;
    private long[] mHits = new long[COUNTS];
    /**
     * Whether radioN was checked at the last login click. It selects login type 1 or 2 and the
     * inside main screen, and saveSp persists it as isn.
     */
    private boolean isN;
    /**
     * Second presenter, asked in onResume for the his status that comes back through isHis.
     */
    private HisPresenter hisPresenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void onCreate(Bundle savedInstanceState, PersistableBundle persistentState) {
        super.onCreate(savedInstanceState, persistentState);
    }

    @Override
    protected void initView() {
        // Pops every other activity tracked by ZActivityTool, leaving only this one.
        ZActivityTool.popAllActivityExceptOne(LoginActivity.class);
        Constant.first_in = true;
        // Starts with the APN icon, the battery frame and the test entry hidden.
        showViewType();
        checkBoxAgree.setChecked(true);
        checkboxAutoLogin.setChecked(true);
        checkboxRemember.setChecked(true);
        radioN.setChecked(true);
        radioW.setChecked(false);
        // Order matters here. getIntentData and getSp both write the name field, and getSp runs
        // last, so its remembered name and password win. initPresenter must also run before
        // mPresenter is used below.
        getIntentData();
        ZDataTool.hidePassWord(true, etPassword);
        initPresenter();
        getSp();
        // The reply arrives in getLoginHistoryRecord, which fills mList and shows or hides the
        // arrow.
        mPresenter.getLoginHistoryRecord();
        // Created here, but registered and started only in onResume.
        mConnectChangeListener = new NetWorkConnectReceiver(this);
        //关闭Socket
        MainApplication.getInstance().closeWebSocket();
        updateApp();
    }

    private void updateApp() {
        ZSPTool.getInt("hisStatus", 0);
        String url;
        url = "http://boss.vendor.example/boss/version/upVersion?appKey=YOUR_APP_KEY&versionNum="
                + ZDeviceTool.getAppVersionName(this);
        // Builds the check from this activity, UpdateAppHttpUtil(false) and the address above,
        // then runs it at once. The address sends the installed version name as versionNum. Any
        // exception is only printed, so a failed check leaves the login screen usable.
        new UpdateAppManager
                .Builder()
                //必须设置，当前Activity
                .setActivity(this)
                //必须设置，实现httpManager接口的对象
                .setHttpManager(new UpdateAppHttpUtil(false))
                //必须设置，更新地址
                .setUpdateUrl(url)
                .handleException(new ExceptionHandler() {
                    @Override
                    public void onException(Exception e) {
                        e.printStackTrace();
                    }
                })
                .build()
                .update();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Stops TimerService every time this screen starts.
        TimerService.stop(MainApplication.getContext());
    }

    private void initPresenter() {
        // setPresenter makes this presenter mPresenter. Both presenters report back to this
        // activity through UserInfoView and HisView.
        UserInfoPresenter userInfoPresenter = new UserInfoPresenter(new UserInfoModel(), this);
        setPresenter(userInfoPresenter);
        hisPresenter = new HisPresenter(new HisModel(), this);
    }

    /**
     * 根据 4G 状态设置图标
     */
    private void updateApnIcon() {
        boolean mobileDataEnabled = ZNetTool.getMobileDataState(this);
        // The on icon needs mobile data both enabled and connected; enabled but disconnected gives
        // apn_off.
        boolean b = mobileDataEnabled && ZNetTool.isMobileConnected(this);

        try {
            ivApn.setImageResource(b ? R.drawable.apn_on : R.drawable.apn_off);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showViewType() {
        ivApn.setVisibility(View.GONE);
        flBattery.setVisibility(View.GONE);
        tvTestBld.setVisibility(View.GONE);
    }

    /**
     * 是否 强制下线
     */
    private void getIntentData() {

        // Defaults to false when the extra is absent, as on a normal launch.
        isTokenLess = getIntent().getBooleanExtra("isTokenLess", false);
        // A forced logout prefills only the name, and only when remember was saved as true.
        if (isTokenLess && ZSPTool.getBoolean("isRemember")) {
            String name = ZSPTool.getString("userName");
            if (!ZDataTool.isNullString(name)) {
                etName.setText(name);
            }
        }
    }

    /**
     * 输入框保存记忆 密码
     */
    private void getSp() {
        // Stored values are used only while isRemember is true; when it is false, the old name and
        // password are ignored.
        boolean remember = ZSPTool.getBoolean("isRemember");
        if (remember) {
            String name = ZSPTool.getString("userName");
            String password = ZSPTool.getString("userPassword");
            if (!ZDataTool.isNullString(name)) {
                etName.setText(name);
            }
            if (!ZDataTool.isNullString(password)) {
                etPassword.setText(password);
            }
        }
    }

    @Override
    public void onLoginSuccess(BaseEntity<UserInfo> entity, String token) {

        // A null entity is ignored. Any status other than 200 shows the server message instead.
        if (entity != null) {
            if (entity.getStatus() == 200) {
                boolean isRemember = checkboxRemember.isChecked();
                boolean isAutoLogin = checkboxAutoLogin.isChecked();
                // Saved before routing so the next screen can read the token, user info and
                // permission flags.
                saveSp(entity.getData(), isRemember, isAutoLogin, token);
                // Manager only when doctorType is exactly "1". A null, empty or other value such
                // as "2" gives false.
                boolean isManager = !TextUtils.isEmpty(entity.getData().getDoctorType()) && entity.getData().getDoctorType().equals("1");
                ZSPTool.putBoolean("isManager", isManager);
                Constant.isManager = isManager;
                // isN, or the saved isn flag after a forced logout, opens the inside screen.
                // Otherwise managers get MainManagerActivity and everyone else gets
                // MainOutsideActivity.
                if (!isTokenLess) {
                    if (isN) {
                        ZActivityTool.skipActivity(this, MainInsideActivity.class);
                    } else {
                        if (!isManager) {
                            ZActivityTool.skipActivity(this, MainOutsideActivity.class);
                        } else {
                            ZActivityTool.skipActivity(this, MainManagerActivity.class);
                        }
                    }
                } else {
                    // saveSp above has already written isN under this key. This branch also
                    // broadcasts LoginSuccess after routing.
                    if (ZSPTool.getBoolean("isn")) {
                        ZActivityTool.skipActivity(this, MainInsideActivity.class);
                    } else {
                        if (!isManager) {
                            ZActivityTool.skipActivity(this, MainOutsideActivity.class);
                        } else {
                            ZActivityTool.skipActivity(this, MainManagerActivity.class);
                        }

                    }
                    EventBus.getDefault().post(new Event.LoginSuccess());
                }
                // hisStatus is written by isHis. A value of 1 skips the web socket, and any other
                // value opens it.
                if (ZSPTool.getInt("hisStatus") != 1) {
                    MainApplication.getInstance().openWebSocket();
                }
                // finish runs two seconds after the next activity has been started.
                new Handler().postDelayed(() -> finish(), 2000);
            } else {
                ZToast.showToast(entity.getMessage());
            }
        }
    }

    @Override
    public void onLogout(BaseEntity entity) {

    }

    @Override
    public void findTime(BaseEntity<FindTimeEntity> entity) {

        if (entity != null) {
            if (entity.getData() == null) {
            }
        }
    }

    @Override
    public void getLoginHistoryRecord(List<LoginTab> list) {
        mList = list;
        // The arrow shows only for a non-empty list; null or empty hides it.
        ivArrow.setVisibility(list != null && list.size() > 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * 保存信息
     */
    private void saveSp(UserInfo data, boolean isRemember, boolean isAutoLogin, String token) {

        // Each permission flag is true when its id is a key in the resources map. When extra or
        // resources is null or empty, no flag is written and earlier values stay.
        if (data.getExtra() != null) {
            if (data.getExtra().getResources() != null && !data.getExtra().getResources().isEmpty()) {

                ZSPTool.putBoolean("WorkbenchBld", data.getExtra().getResources().containsKey(Constant.WorkbenchBldID));
                ZSPTool.putBoolean("WorkbenchPressure", data.getExtra().getResources().containsKey(Constant.WorkbenchPressureID));
                ZSPTool.putBoolean("WorkbenchAbpm", data.getExtra().getResources().containsKey(Constant.WorkbenchAbpmID));
                ZSPTool.putBoolean("ShowControlPage", data.getExtra().getResources().containsKey(Constant.ShowControlPage));
                ZSPTool.putBoolean("dataStatistics", data.getExtra().getResources().containsKey(Constant.DATASTATISTICS));
                ZSPTool.putBoolean("outpatientmanage", data.getExtra().getResources().containsKey(Constant.OUTPATIENTMANAGE));
                ZSPTool.putBoolean("patientmanage", data.getExtra().getResources().containsKey(Constant.PATIENTMANAGE));
            }
        }

        // Extra is cleared before saving, so the stored userinfo object never carries the resource
        // map.
        data.setExtra(null);

        ZSPTool.putString("user_token", token);
        ZSPTool.saveObj("fileKey", "userinfo", data);

        ZSPTool.putBoolean("isRemember", isRemember);
        ZSPTool.putBoolean("isAutoLogin", isAutoLogin);
        ZSPTool.putBoolean("isn", isN);

        // With remember off nothing is written here. Earlier credentials remain stored, but getSp
        // skips them because isRemember is now false.
        if (isRemember) {
            ZSPTool.putString("userName", mName);
            ZSPTool.putString("userPassword", mPassWord);
        }
    }

    private boolean isNorW() {
        // radioW counts as the other choice, so this is false whenever radioN is unchecked.
        return radioN.isChecked();
    }

    @Override
    public void onPermissionsSuccess() {

    }

    @Override
    public void onPermissionsFail() {

    }

    @Override
    public void onBackPressed() {
        // After a forced logout, back presses do nothing and the screen stays.
        if (!isTokenLess) {
            super.onBackPressed();
        }
    }

    /**
     * cir_img, toolbar_title and bld_card are bound here but fall to the default case and do
     * nothing.
     */
    @OnClick({R.id.iv_arrow, R.id.cir_img, R.id.tv_test_bld, R.id.toolbar_title, R.id.tv_login, R.id.iv_settings, R.id.bld_card})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_arrow:
                List<LoginPopupEntity> objects = new ArrayList<>();
                // With no history loaded yet there is no popup.
                if (mList == null) return;
                for (LoginTab tab : mList) {
                    objects.add(new LoginPopupEntity(tab.account, tab.password, tab.avatar));
                }
                // The popup is anchored to the name field and sized to the width of llName. This
                // activity receives both the select and the clear callbacks.
                ZDialogTool.showLoginPopup(this, etName, llName.getWidth(), objects, this, this, 0);
                break;
            case R.id.tv_test_bld:
                switchDialog();
                break;
            case R.id.tv_login:

                mName = etName.getText().toString();
                if (ZDataTool.isNullString(mName)) {
                    showMessage(getString(R.string.hint_enter_user_name));
                    return;
                }

                mPassWord = etPassword.getText().toString();
                if (ZDataTool.isNullString(mPassWord)) {
                    showMessage(getString(R.string.hint_enter_pwd));
                    return;
                }

                // isN is captured before the radio check, which fails only when neither radio is
                // selected.
                isN = isNorW();
                if (!(radioN.isChecked() || radioW.isChecked())) {
                    showMessage(getString(R.string.hint_select_inouside));
                    return;
                }

                if (!checkBoxAgree.isChecked()) {
                    showMessage(getString(R.string.hint_check_agreements));
                    return;
                }
                // Login type is 1 for radioN and 2 for radioW; the result returns through
                // onLoginSuccess.
                getPresenter().login(mName, mPassWord, isN ? 1 : 2, getString(R.string.Logged_in));
                break;
            case R.id.iv_settings:
                ZActivityTool.skipActivity(this, IpEditActivity.class);
                break;
            default:
                break;
        }
    }

    private void switchDialog() {
        ArrayList<String> list = new ArrayList<>();
        list.add(getString(R.string.blood_glucose_measure));
        list.add(getString(R.string.quality_control_pattern));
        BloodTypeDialog dialog = BloodTypeDialog.newInstance(list);
        dialog.show(this);
        dialog.addITypeListener(type -> {
            Bundle bundle = new Bundle();
            // Dialog index 0 maps to type 1 and index 1 to type 2. Any other index opens
            // BloodTestNullActivity with no type key.
            switch (type) {
                case 0:
                    bundle.putInt("type", 1);
                    break;
                case 1:
                    bundle.putInt("type", 2);
                    break;
            }
            ZActivityTool.skipActivity(this, BloodTestNullActivity.class, bundle);
        });
    }


    @Override
    public void onItemClear(LoginPopupEntity item) {
        // Deletes every stored row for that account, then reloads so mList and the arrow reflect
        // the deletion.
        SQLite.delete().from(LoginTab.class).where(LoginTab_Table.account.eq(item.getName()))
                .query();
        getPresenter().getLoginHistoryRecord();
    }

    @Override
    public void onItemSelect(LoginPopupEntity item) {
        String name = item.getName();
        String passWord = item.getPassWord();
        String avatar = item.getAvatar();
        if (!ZDataTool.isNullString(name)) {
            etName.setText(name);
        }
        if (!ZDataTool.isNullString(passWord)) {
            etPassword.setText(passWord);
        }

        // The avatar is a path appended to a fixed host. A missing or failed image shows the
        // default head, loaded at 100 by 100.
        Glide.with(this)
                .load("http://docapp.vendor.example/" + avatar)
                .apply(new RequestOptions()
                        .placeholder(R.drawable.default_head_1abc9c)
                        .error(R.drawable.default_head_1abc9c)
                        .override(100, 100))
                .into(circleImageView);
    }


    @Override
    public void getBattery(int batteryCapacity) {
        // A capacity of 85 becomes the text "85%".
        tvBattery.setText(String.format("%s%%", String.valueOf(batteryCapacity)));
    }

    @Override
    public void powerConnected(boolean isPower) {
        // While charging, the charging icon replaces the percentage text.
        if (isPower) {
            ivBattery.setImageResource(R.drawable.battery_connected);
            tvBattery.setVisibility(View.GONE);
        } else {
            ivBattery.setImageResource(R.drawable.battery);
            tvBattery.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onNetConnect(boolean isConnect, int type) {
        // Only type 2 updates the APN icon; all other types are ignored.
        switch (type) {
            case 2:
                ivApn.setImageResource(isConnect ? R.drawable.apn_on : R.drawable.apn_off);
                break;
        }
    }

    @Override
    public void isHis(int isHis) {
        // A status of 1 hides radioW but keeps its space, because INVISIBLE still takes layout
        // room. The value is stored so onLoginSuccess can decide on the web socket.
        boolean flag = isHis == 1;
        radioW.setVisibility(flag ? View.INVISIBLE : View.VISIBLE);
        ZSPTool.putInt("hisStatus", isHis);
        ZLog.e("zdw", "save hisStatus===" + isHis);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registering and starting here pairs with stop in onPause, so the receiver runs only
        // while the screen is resumed.
        if (mConnectChangeListener != null) {
            mConnectChangeListener.addNetConnectListener(this);
            mConnectChangeListener.start();
        }
        // After one second, on the main thread, asks HisPresenter for the his status and the user
        // presenter for findTime. bindToLifecycle ties the timer to this activity's lifecycle.
        Flowable.timer(1000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        if (hisPresenter != null) {
                            hisPresenter.isHis();
                        }
                        ((UserInfoPresenter) mPresenter).findTime();
                    }
                });
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mConnectChangeListener != null) {
            mConnectChangeListener.stop();
        }
    }

    @Override
    protected void onDestroy() {
        // Any exception from the base teardown is printed instead of rethrown.
        try {
            super.onDestroy();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
