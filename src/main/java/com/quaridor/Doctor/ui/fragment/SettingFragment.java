/*
 * Runs the settings screen of the app. It shows the signed-in user's department, hospital, job
 * title, avatar, introduction and specialty, plus the app version, and turns row taps into
 * navigation or logout. initView reads the "type" argument and installs a UserInfoPresenter as the
 * base presenter, along with a SettingPresenter and a QRCodePresenter. It then fills the header
 * from the cached user info and requests setting details, which come back through
 * getSettingDetails. showView hides or shows menu rows from the stored "isn" flag and the director
 * and sector roles. EventBus registration in onViewCreated lets refreshHead reload the avatar
 * until onDestroy unregisters it.
 */
package com.quaridor.Doctor.ui.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quaridor.Doctor.AppConfig;
import com.quaridor.Doctor.Constant;
import com.quaridor.Doctor.MainApplication;
import com.quaridor.Doctor.R;
import com.quaridor.Doctor.base.BaseEntity;
import com.quaridor.Doctor.base.BaseFragment;
import com.quaridor.Doctor.db.LoginTab;
import com.quaridor.Doctor.event.Event;
import com.quaridor.Doctor.model.QRCodeModel;
import com.quaridor.Doctor.model.SettingModel;
import com.quaridor.Doctor.model.UserInfoModel;
import com.quaridor.Doctor.model.entity.OrgTreeEntity;
import com.quaridor.Doctor.model.entity.SettingDetailEntity;
import com.quaridor.Doctor.model.entity.UserInfo;
import com.quaridor.Doctor.presenter.QRCodePresenter;
import com.quaridor.Doctor.presenter.SettingPresenter;
import com.quaridor.Doctor.presenter.UserInfoPresenter;
import com.quaridor.Doctor.ui.activity.AboutActivity;
import com.quaridor.Doctor.ui.activity.AgreementActivity;
import com.quaridor.Doctor.ui.activity.AloneAgreementActivity;
import com.quaridor.Doctor.ui.activity.BldAlarmInsideActivity;
import com.quaridor.Doctor.ui.activity.BldCacheListAllActivity;
import com.quaridor.Doctor.ui.activity.BldEarlyWarningInsideActivity;
import com.quaridor.Doctor.ui.activity.ChangePasswordActivity;
import com.quaridor.Doctor.ui.activity.EditUserActivity;
import com.quaridor.Doctor.ui.activity.LoginActivity;
import com.quaridor.Doctor.ui.activity.MealTimeActivity;
import com.quaridor.Doctor.ui.activity.NotifySettingActivity;
import com.quaridor.Doctor.ui.activity.SystemSettingActivity;
import com.quaridor.Doctor.ui.activity.TempAlarmInsideActivity;
import com.quaridor.Doctor.ui.service.TimerService;
import com.quaridor.Doctor.ui.view.QRCodeView;
import com.quaridor.Doctor.ui.view.SettingView;
import com.quaridor.Doctor.ui.view.UserInfoView;
import com.quaridor.Doctor.ui.widget.CircleImageView;
import com.quaridor.Doctor.ui.widget.ExpandableTextView;
import com.quaridor.Doctor.utils.ZActivityTool;
import com.quaridor.Doctor.utils.ZDataTool;
import com.quaridor.Doctor.utils.ZDeviceTool;
import com.quaridor.Doctor.utils.ZSPTool;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements the callback interfaces of all three presenters plus the expand listener, so one
 * fragment receives every result; the callbacks with empty bodies leave the screen unchanged.
 */
public class SettingFragment extends BaseFragment<UserInfoPresenter> implements QRCodeView, UserInfoView, SettingView, ExpandableTextView.OnExpandListener {
    TextView tvMedicalInstitutions;
    TextView tvHospitalName;

    TextView tvJobTitle;
    CircleImageView cirImg;
    ExpandableTextView exIntroduction;
    TextView tvCurrentCode;
    ExpandableTextView exGoodAt;
    ImageView ivGoodAt;
    ImageView ivIntroduction;
    LinearLayout llYd;
    LinearLayout llAbout;
    View viewWarning;
    View viewAlarm;

    private QRCodePresenter mQRPresenter;
    private UserInfo mUserInfo;
    private int mIntroductionCount, mGoodAtCount;
    /**
     * Taken from the arguments and 0 when none were supplied; the value 2 hides the
     * message-notification row in showView.
     */
    private int type;
    LinearLayout llGoodAt;
    LinearLayout llIntroduction;
    LinearLayout llLogout;
    LinearLayout llServices;
    LinearLayout llMealTime;
    View viewMealTime;
    View viewTempAlarm;
    LinearLayout llAlarm;
    LinearLayout llTempAlarm;
    LinearLayout llData;
    LinearLayout ll_settings;
    LinearLayout llChangePwd;
    LinearLayout llMsgNotify;
    private SettingPresenter mSettingPresenter;
    ImageView ivApn;
    LinearLayout llEarlyWarning;
    private boolean isShowALL1 = false;
    private boolean isShowALL2 = false;

    /**
     * Stores the type in the arguments bundle rather than a field, because Android restores
     * fragment arguments when it recreates the fragment.
     */
    public static SettingFragment newInstance(int type) {
        SettingFragment fragment = new SettingFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * With no arguments, type keeps its default of 0, so the message-notification row stays as
     * laid out.
     */
    private void getBundle() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            type = bundle.getInt("type");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_settings;
    }


    @Override
    protected void initView(View view) {
        // Must run before showView, which reads type.
        getBundle();
        // Sets mPresenter, which the logout row in onViewClicked calls, so this has to happen
        // before any click can arrive.
        setPresenter(new UserInfoPresenter(new UserInfoModel(), this));

        // Needs the user cached in MainApplication; the details request it starts reports back
        // through getSettingDetails.
        initDetails();

        initQR();

        initData();

        initListener();
        showMealTime();
        showView();
    }

    /**
     * Example trace: "isn" is true, the user is a director and not a sector user. The meal-time
     * row and viewWarning become visible, the early-warning, alarm and temperature-alarm rows are
     * hidden, and since meal time is showing all three dividers are shown.
     */
    private void showView() {
        if (type == 2) {
            llMsgNotify.setVisibility(View.GONE);
        }
        // The llYd row is hidden in every case, whatever the type or flags.
        llYd.setVisibility(View.GONE);
        if (ZSPTool.getBoolean("isn")) {
            if (MainApplication.getInstance().isDirector()) {
                llMealTime.setVisibility(View.VISIBLE);
                viewWarning.setVisibility(View.VISIBLE);
            } else {
                llMealTime.setVisibility(View.GONE);
                viewWarning.setVisibility(View.GONE);
            }
            if (MainApplication.getInstance().isSector()) {
                llEarlyWarning.setVisibility(View.VISIBLE);
                llAlarm.setVisibility(View.VISIBLE);
                llTempAlarm.setVisibility(View.VISIBLE);
            } else {
                llEarlyWarning.setVisibility(View.GONE);
                llAlarm.setVisibility(View.GONE);
                llTempAlarm.setVisibility(View.GONE);
            }

            // The three dividers are shown if either meal time or early warning is visible, and
            // hidden only when both are gone.
            if (llMealTime.getVisibility() == View.GONE && llEarlyWarning.getVisibility() == View.GONE) {
                viewMealTime.setVisibility(View.GONE);
                viewAlarm.setVisibility(View.GONE);
                viewTempAlarm.setVisibility(View.GONE);
            } else {
                viewMealTime.setVisibility(View.VISIBLE);
                viewAlarm.setVisibility(View.VISIBLE);
                viewTempAlarm.setVisibility(View.VISIBLE);

            }
        } else {
            // When "isn" is false, every role-dependent row and divider is hidden, except
            // viewWarning, which keeps its layout visibility.
            viewMealTime.setVisibility(View.GONE);
            viewAlarm.setVisibility(View.GONE);
            llEarlyWarning.setVisibility(View.GONE);
            llAlarm.setVisibility(View.GONE);
            viewTempAlarm.setVisibility(View.GONE);
            llTempAlarm.setVisibility(View.GONE);
            llMealTime.setVisibility(View.GONE);


        }
    }

    private void showMealTime() {

    }

    @Override
    public void findTime(BaseEntity baseEntity) {
    }

    /**
     * With no cached user, no details request is made and the department and hospital texts stay
     * as the layout sets them.
     */
    private void initDetails() {
        mUserInfo = MainApplication.getInstance().getUserInfo();

        mSettingPresenter = new SettingPresenter(new SettingModel(), this);
        if (mUserInfo != null) {
            mSettingPresenter.getSettingDetails(mUserInfo.getUserId());
            // This department label is provisional; getSettingDetails overwrites it with the
            // entity's name once details arrive.
            tvMedicalInstitutions.setText(getString(R.string.keshi) + "：" + mUserInfo.getBizOrgName());
            tvHospitalName.setText(getString(R.string.hospital) + "：" + mUserInfo.getSystemName());
        }
    }

    /**
     * Both expandable views report to this fragment, and onExpand and onCollapse tell them apart
     * by identity.
     */
    private void initListener() {
        exGoodAt.addOnExpandListener(this);
        exIntroduction.addOnExpandListener(this);
    }

    /**
     * Example: the label followed by "V" and a version name of "2.3.1" gives "…V2.3.1". An empty
     * version name leaves the text view untouched.
     */
    private void initData() {
        String versionName = ZDeviceTool.getAppVersionName(mActivity);
        if (!ZDataTool.isNullString(versionName)) {
            tvCurrentCode.setText(String.format("%sV%s", getString(R.string.current_version_), versionName));
        }
    }

    private void initQR() {
        mQRPresenter = new QRCodePresenter(new QRCodeModel(), this);
    }

    /**
     * Dispatches on the tapped view's id. Most rows open an activity, the two expandable texts
     * toggle in place, and unknown ids do nothing.
     */
    public void onViewClicked(android.view.View view) {
        Bundle bundle;
        switch (view.getId()) {

            case R.id.ll_data:
                ZActivityTool.skipActivity(mActivity, BldCacheListAllActivity.class);
                break;

            case R.id.ll_top_container:
                ZActivityTool.skipActivity(mActivity, EditUserActivity.class);
                break;
            case R.id.ll_logout:
                // The logout result comes back through onLogout, which does the cleanup and
                // navigation.
                mPresenter.logout();
                break;
            case R.id.ll_msg_notify:
                ZActivityTool.skipActivity(mActivity, NotifySettingActivity.class);
                break;
            case R.id.ex_introduction:
                exIntroduction.toggle();
                break;
            case R.id.ex_good_at:
                exGoodAt.toggle();
                break;
            // The specialty and introduction rows open the same editor and are told apart only by
            // flag_editUserinfo, 1 or 2.
            case R.id.ll_good_at:
                bundle = new Bundle();
                bundle.putInt("flag_editUserinfo", 1);
                ZActivityTool.skipActivity(mActivity, EditUserActivity.class, bundle);
                break;
            case R.id.ll_introduction:
                bundle = new Bundle();
                bundle.putInt("flag_editUserinfo", 2);
                ZActivityTool.skipActivity(mActivity, EditUserActivity.class, bundle);
                break;
            case R.id.ll_about:
                ZActivityTool.skipActivity(mActivity, AboutActivity.class);
                break;
            case R.id.ll_services:
                ZActivityTool.skipActivity(mActivity, AgreementActivity.class);
                break;
            case R.id.ll_settings:
                bundle = new Bundle();
                // This passes "type" as the String "1", unlike the int "type" this fragment keeps
                // in its own arguments.
                bundle.putString("type", "1");
                ZActivityTool.skipActivity(mActivity, SystemSettingActivity.class, bundle);
                break;
            case R.id.ll_change_pwd:
                ZActivityTool.skipActivity(mActivity, ChangePasswordActivity.class);
                break;
            case R.id.ll_meal_time:
                ZActivityTool.skipActivity(mActivity, MealTimeActivity.class);
                break;
            case R.id.ll_early_warning:
                ZActivityTool.skipActivity(mActivity, BldEarlyWarningInsideActivity.class);
                break;
            case R.id.ll_alarm:
                ZActivityTool.skipActivity(mActivity, BldAlarmInsideActivity.class);
                break;
            case R.id.ll_temp_alarm:
                ZActivityTool.skipActivity(mActivity, TempAlarmInsideActivity.class);
                break;
            case R.id.ll_alone_agreement:
                ZActivityTool.skipActivity(mActivity, AloneAgreementActivity.class);
                break;
            default:
                break;
        }
    }


    @Override
    public void onExpand(ExpandableTextView view) {
        // Any view other than exGoodAt maps to the introduction arrow, which works because only
        // these two views are registered in initListener.
        ImageView iv = view == exGoodAt ? ivGoodAt : ivIntroduction;
        iv.setImageResource(R.drawable.arrow_top);
    }

    @Override
    public void onCollapse(ExpandableTextView view) {
        ImageView iv = view == exGoodAt ? ivGoodAt : ivIntroduction;
        iv.setImageResource(R.drawable.arrow_right);
    }

    @Override
    public void setQRCode(Bitmap bitmap) {
    }


    @Override
    public void onLoginSuccess(BaseEntity baseEntity, String deviceCode) {

    }

    //重新登录
    @Override
    public void onLogout(BaseEntity baseEntity) {
        // Order matters here. The timer service is stopped and the login flag and user data are
        // cleared before LoginActivity starts. The host activity is then finished so Back cannot
        // return to a signed-out screen.
        Constant.first_in = true;
        hideLoading();
        TimerService.stop();
        MainApplication.getInstance().setHasLogin(false);
        MainApplication.getInstance().clearUserData();
        ZActivityTool.skipActivity(mActivity, LoginActivity.class);
        mActivity.finish();
    }

    @Override
    public void changePwd(BaseEntity baseEntity) {

    }

    @Override
    public void getSettingDetails(SettingDetailEntity settingDetailEntity) {
        // A null reply returns early, so the header keeps the values set in initDetails.
        if (settingDetailEntity == null) {
            return;
        }
        String imgUrl = settingDetailEntity.getAvatar();
        String xl = settingDetailEntity.getTechnicalTitle();
        // This replaces the department text from initDetails with the name from the details
        // entity.
        tvMedicalInstitutions.setText(getString(R.string.keshi) + "：" + settingDetailEntity.getName());

        String intro = settingDetailEntity.getIntroduce();
        String goodAt = settingDetailEntity.getCharacteristic();
        // The avatar URL is the server base plus the relative path the entity returns. The default
        // head shows while loading and on failure, and the image is decoded at 100 by 100.
        Glide.with(this).load(AppConfig.API_SERVER_URL + imgUrl).apply(new RequestOptions().error(R.drawable.default_head).placeholder(R.drawable.default_head).override(100, 100)).into(cirImg);

        // A missing title still shows the label, followed by the colon and an empty value.
        tvJobTitle.setText(String.format("%s：%s", getString(R.string.job_title), ZDataTool.isNullString(xl) ? "" : xl));
        // The introduction and specialty views are only made visible when text is present;
        // otherwise they keep their layout visibility and earlier text.
        if (!ZDataTool.isNullString(intro)) {
            exIntroduction.setVisibility(View.VISIBLE);
            exIntroduction.setText(intro);
        }
        if (!ZDataTool.isNullString(goodAt)) {
            exGoodAt.setVisibility(View.VISIBLE);
            exGoodAt.setText(goodAt);
        }

    }

    /**
     * Runs on the main thread because it touches cirImg. Unlike getSettingDetails, it sets no
     * placeholder and no size override.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshHead(Event.RefreshHead refreshHead) {
        Glide.with(this).load(AppConfig.API_SERVER_URL + refreshHead.head).apply(new RequestOptions().error(R.drawable.default_head)).into(cirImg);

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The guard matters because EventBus throws if the same subscriber registers twice, which
        // can happen when the view is created again for an existing fragment.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onViewCreated, so refreshHead stops receiving events once
        // the fragment is destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void getOrgInfo(OrgTreeEntity orgTreeEntity) {
    }

    @Override
    public void getLoginHistoryRecord(List<LoginTab> list) {

    }
}
