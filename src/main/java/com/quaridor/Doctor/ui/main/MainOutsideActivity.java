/*
 * Hosts the non-manager outside-hospital home screen: a title bar with an unread notice badge, and
 * a four-tab bottom bar whose selected tab decides which fragment fills fl_container. initView
 * selects the message tab first. onResume then reloads the user's name and avatar and asks
 * NotifyOutsidePresenter for the unread count, which comes back through notifyCount. EventBus
 * events, registered in onCreate, trigger the same refreshes and the switch to inside mode. For
 * that switch, LeavePresenter answers with isLeave(), which stores a flag, starts
 * MainInsideActivity and finishes this screen.
 */
package com.quaridor.Doctor.ui.main;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quaridor.Doctor.AppConfig;
import com.quaridor.Doctor.Constant;
import com.quaridor.Doctor.MainApplication;
import com.quaridor.Doctor.R;
import com.quaridor.Doctor.base.BaseActivity;
import com.quaridor.Doctor.event.Event;
import com.quaridor.Doctor.event.LeaveWN;
import com.quaridor.Doctor.model.LeaveModel;
import com.quaridor.Doctor.model.NotifyOutsideModel;
import com.quaridor.Doctor.model.entity.LatelySendMsgFriendEntity;
import com.quaridor.Doctor.model.entity.NotificationOutsideContainerEntity;
import com.quaridor.Doctor.model.entity.NotifyOutsideDetail;
import com.quaridor.Doctor.model.entity.UserInfo;
import com.quaridor.Doctor.presenter.LeavePresenter;
import com.quaridor.Doctor.presenter.NotifyOutsidePresenter;
import com.quaridor.Doctor.ui.activity.NotifyOutsideListActivity;
import com.quaridor.Doctor.ui.activity.QRCodeDetailActivity;
import com.quaridor.Doctor.ui.dialog.ZToast;
import com.quaridor.Doctor.ui.fragment.ContactFragment;
import com.quaridor.Doctor.ui.fragment.NotifyFragment;
import com.quaridor.Doctor.ui.fragment.SettingFragment;
import com.quaridor.Doctor.ui.fragment.outside.OutsideStatisticsFragment;
import com.quaridor.Doctor.ui.view.LeaveView;
import com.quaridor.Doctor.ui.view.NotifyOutsideView;
import com.quaridor.Doctor.ui.widget.CircleImageView;
import com.quaridor.Doctor.utils.ZActivityTool;
import com.quaridor.Doctor.utils.ZDataTool;
import com.quaridor.Doctor.utils.ZDialogTool;
import com.quaridor.Doctor.utils.ZFragmentTool;
import com.quaridor.Doctor.utils.ZSPTool;
import com.quaridor.Doctor.utils.ZUiUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 院外首页（非管理员）。fl_container 中显示底部四个页签之一：消息、通讯录、个人中心、统计。
 * iv_right 打开院外通知（角标 tv_notify 为未读数），iv_two_code 打开我的二维码名片，
 * 头像弹出院内/院外切换（MainOutsidePopup），选院内后切到 MainInsideActivity。
 */
public class MainOutsideActivity extends BaseActivity implements NotifyOutsideView, LeaveView {
    //<editor-fold desc="控件">
    CircleImageView ivHead;
    TextView tvUserName;
    //标头
    TextView tvTitle;
    ImageView ivRight;
    TextView tvNotify;
    FrameLayout flRight;
    //底部
    ImageView ivImg1;
    TextView tvTitle1;
    TextView tvMsgNum;
    ImageView ivImg2;
    TextView tvTitle2;
    ImageView ivImg3;
    TextView tvTitle3;
    ImageView ivImg4;
    TextView tvTitle4;
    LinearLayout llItem1;
    ImageView ivTwoCode;
    //</editor-fold>

    //<editor-fold desc="其他">
    private long clickTime = 0;
    /**
     * Index of the tab shown in fl_container, 0 to 3. It starts at -1 so that the first
     * onBottomClicked call from initView is not skipped as a repeat.
     */
    private int mPosition = -1;
    private NotifyOutsidePresenter mNotifyPresenter;
    private LeavePresenter mLeavePresenter;
    //</editor-fold>

    @Override
    protected int getLayoutId() {
        return R.layout.activity_outside_main;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The isRegistered check avoids the exception EventBus throws when the same subscriber is
        // registered twice.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    @Override
    protected void initView() {
        Constant.first_in = true;
        // onResume uses mNotifyPresenter without a null check and relies on it having been created
        // here.
        initPresenter();
        // 默认显示消息页
        onBottomClicked(llItem1);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 从其他页面回来时刷新姓名、头像和通知未读数
        initUserInfo();
        mNotifyPresenter.notViewCount();
    }

    private void initPresenter() {
        mNotifyPresenter = new NotifyOutsidePresenter(new NotifyOutsideModel(), this);
        mLeavePresenter = new LeavePresenter(new LeaveModel(), this);
    }

    /**
     * 没有用户信息时保持原样
     */
    private void initUserInfo() {
        UserInfo userInfo = MainApplication.getInstance().getUserInfo();
        if (userInfo == null) return;
        UserInfo.UserBean user = userInfo.getUser();
        if (user == null) return;
        String realName = user.getRealName();
        // A null or empty real name keeps the current text, but setHead below still runs, so the
        // avatar is refreshed even then.
        if (!ZDataTool.isNullString(realName)) tvUserName.setText(realName);
        setHead(user.getAvatar());
    }

    private void setHead(String avatar) {
        // The avatar is a path appended to AppConfig.API_SERVER_URL; default_head is shown while
        // loading and if the load fails.
        Glide.with(this).load(AppConfig.API_SERVER_URL + avatar).apply(new RequestOptions()
                .placeholder(R.drawable.default_head)
                .error(R.drawable.default_head)
        ).into(ivHead);
    }

    //<editor-fold desc="页签">
    private void showNotifyFragment() {
        // Every tab switch creates a new fragment instance, so this activity keeps no per-tab
        // state between switches.
        ZFragmentTool.showFragment(this, NotifyFragment.newInstance(), R.id.fl_container);
    }

    private void showContactFragment() {
        ZFragmentTool.showFragment(this, ContactFragment.newInstance(-1), R.id.fl_container);
    }

    private void showSettingFragment() {
        ZFragmentTool.showFragment(this, SettingFragment.newInstance(1), R.id.fl_container);
    }

    private void showStatisticsFragment() {
        ZFragmentTool.showFragment(this, OutsideStatisticsFragment.newInstance(), R.id.fl_container);
    }
    //</editor-fold>

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_head:
                ZDialogTool.showOutsidePopup(this, ivHead, 130);
                break;
            case R.id.iv_right:
                ZActivityTool.skipActivity(this, NotifyOutsideListActivity.class);
                break;
            case R.id.iv_two_code:
                ZActivityTool.skipActivity(this, QRCodeDetailActivity.class);
                break;
            default:
                break;
        }
    }

    /**
     * 页签：item1=0 消息，item2=1 通讯录，item3=2 个人中心，item4=3 统计。
     * 点当前页签不重新加载。
     */
    public void onBottomClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_item1:
                // The early return also skips setBg, so tapping the current tab changes nothing at
                // all, not even the colours.
                if (mPosition == 0) return;
                mPosition = 0;
                showNotifyFragment();
                tvTitle.setText("消息");
                break;
            case R.id.ll_item2:
                if (mPosition == 1) return;
                mPosition = 1;
                showContactFragment();
                tvTitle.setText(R.string.contact);
                break;
            case R.id.ll_item3:
                if (mPosition == 2) return;
                mPosition = 2;
                showSettingFragment();
                tvTitle.setText(R.string.user_center);
                break;
            case R.id.ll_item4:
                if (mPosition == 3) return;
                mPosition = 3;
                showStatisticsFragment();
                tvTitle.setText(R.string.statistics);
                break;
            default:
                // Unknown ids return before setBg, leaving mPosition and the tab colours
                // unchanged.
                return;
        }
        // Runs once per real switch, after mPosition is updated. For example, tapping ll_item3
        // while on tab 0 sets mPosition to 2 and colours only the third tab.
        setBg(mPosition);
    }

    /**
     * 四个页签每次都重新着色，选中的为主题色
     */
    private void setBg(int position) {
        setTab(ivImg1, tvTitle1, R.drawable.emotion, position == 0);
        setTab(ivImg2, tvTitle2, R.drawable.contact, position == 1);
        setTab(ivImg3, tvTitle3, R.drawable.user_center, position == 2);
        setTab(ivImg4, tvTitle4, R.drawable.nav_statistics_n, position == 3);
    }

    private void setTab(ImageView imageView, TextView textView, int drawableId, boolean selected) {
        // The same colour tints both the icon and the label, so they always change together.
        int color = ZUiUtils.getColor(selected ? R.color.color_1ABC9C : R.color.color_9b9b9b);
        Drawable drawable = ZUiUtils.tintDrawable(ZUiUtils.getDrawablebyResource(drawableId), color);
        imageView.setImageDrawable(drawable);
        textView.setTextColor(color);
    }

    /**
     * 消息页签的未读聊天条数，由 NotifyFragment 给出；0 时隐藏
     */
    public void setMsgNum(int count) {
        if (count <= 0) {
            tvMsgNum.setVisibility(View.GONE);
        } else {
            tvMsgNum.setVisibility(View.VISIBLE);
            // Counts above 99 are capped in the text: 150 shows as 99+, and 99 shows as 99.
            tvMsgNum.setText(count > 99 ? "99+" : String.valueOf(count));
        }
    }

    @Override
    public void onBackPressed() {
        // 两次返回才退出，间隔见 Constant.exitAppInterval
        if ((System.currentTimeMillis() - clickTime) > Constant.exitAppInterval) {
            // The first press, or any press after the interval has passed, only shows the hint and
            // restarts the timing. A second press within Constant.exitAppInterval milliseconds
            // exits.
            ZToast.error(getString(R.string.press_again_exit));
            clickTime = System.currentTimeMillis();
        } else {
            // The web socket is closed before ZActivityTool.exit runs.
            MainApplication.getInstance().closeWebSocket();
            ZActivityTool.exit(this);
        }
    }

    //<editor-fold desc="通知">
    /**
     * 院外通知未读数，0 或以下隐藏角标
     */
    @Override
    public void notifyCount(int result) {
        if (result <= 0) {
            tvNotify.setVisibility(View.GONE);
        } else {
            tvNotify.setVisibility(View.VISIBLE);
            // Unlike the message badge, the notice badge shows the exact number with no 99+ cap.
            tvNotify.setText(String.valueOf(result));
        }
    }

    /**
     * This screen leaves the list, detail and message callbacks of NotifyOutsideView empty; only
     * notifyCount updates the UI.
     */
    @Override
    public void getOutsideNotifyList(NotificationOutsideContainerEntity result) {
    }

    @Override
    public void getOutsideNotifyDetail(NotifyOutsideDetail result) {
    }

    @Override
    public void getMsgData(LatelySendMsgFriendEntity result) {
    }

    /**
     * 看过通知详情、下拉刷新统计等之后刷新未读数
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshNotifyCount(Event.RefreshOutsideNotifyCount event) {
        // The null check covers an event that arrives before initPresenter has run.
        if (mNotifyPresenter != null) {
            mNotifyPresenter.notViewCount();
        }
    }
    //</editor-fold>

    /**
     * 会话过期后重新登录成功（LoginActivity），刷新用户信息和未读数
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginSuccess(Event.LoginSuccess event) {
        initUserInfo();
        if (mNotifyPresenter != null) {
            mNotifyPresenter.notViewCount();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshHead(Event.RefreshHead head) {
        // The event carries the new avatar path, which is applied directly without reading
        // UserInfo again.
        setHead(head.head);
    }

    //<editor-fold desc="院内院外切换">
    /**
     * MainOutsidePopup 选了院内
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getIsLeave(LeaveWN event) {
        if (mLeavePresenter != null) {
            // The screen switch does not happen here; it happens only when LeavePresenter calls
            // back isLeave().
            mLeavePresenter.isLeave(1);
        }
    }

    @Override
    public void isLeave() {
        // The flag is stored before MainInsideActivity starts, and finish() removes this screen,
        // so pressing back on the inside screen does not return here.
        ZSPTool.putBoolean("isn", true);
        ZActivityTool.skipActivity(this, MainInsideActivity.class);
        finish();
    }
    //</editor-fold>

    @Override
    protected void onDestroy() {
        Constant.first_in = true;
        super.onDestroy();
        // Unregistering stops further events from reaching this destroyed activity; it is paired
        // with the registration in onCreate.
        EventBus.getDefault().unregister(this);
    }
}
