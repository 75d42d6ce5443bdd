/*
 * Hosts a one-to-one chat. It reads the partner's name, avatar and ids from the launch intent,
 * shows the name and avatar in the title bar, and puts a ChatOnlineFragment into the container.
 * initView calls getBundle first because both the title and the fragment read the fields it fills.
 * Tapping the header opens DoctorDetailActivity for the partner, and pressing back asks the
 * fragment to save messages before leaving. The activity is registered on EventBus from onCreate
 * to onDestroy.
 */
package com.quaridor.Doctor.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.quaridor.Doctor.MainApplication;
import com.quaridor.Doctor.R;
import com.quaridor.Doctor.base.BaseActivity;
import com.quaridor.Doctor.event.WebSocketEvent;
import com.quaridor.Doctor.ui.fragment.ChatOnlineFragment;
import com.quaridor.Doctor.ui.widget.CircleImageView;
import com.quaridor.Doctor.utils.ZActivityTool;
import com.quaridor.Doctor.utils.ZDataTool;
import com.quaridor.Doctor.utils.ZFragmentTool;
import com.quaridor.Doctor.utils.ZLog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChatOnlineActivity extends BaseActivity {


    CircleImageView ivHead;
    TextView tvTitle;

    private ChatOnlineFragment mFragment;

    /**
     * 好友名称
     */
    private String mName;
    /**
     * 好友头像
     */
    private String mAvatar;
    private String userName;
    /*
        好友id
     */
    private String mTargetUserId;
    /*
            好友bizId
         */
    private String mTargetBizId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_chat_online;
    }

    @Override
    protected void initView() {
        // The order matters: getBundle fills the fields that initTitle and initFragment both read.
        this.getBundle();
        this.initTitle();
        this.initFragment();

    }


    private void initFragment() {
        // Passes the partner's ids, name and avatar, along with the current user's avatar taken
        // from the stored user info.
        mFragment = ChatOnlineFragment.newInstance(mTargetBizId, mTargetUserId, 22, mName, mAvatar,
                MainApplication.getInstance().getUserInfo().getUser().getAvatar(), userName, "", "");
        //开始创建聊天界面
        ZFragmentTool.showFragment(this,
                mFragment, R.id.fl_container);

    }


    private void initTitle() {
        // If there is no name, the title keeps whatever text the layout gives it.
        if (!ZDataTool.isNullString(mName)) {
            tvTitle.setText(mName);
        }
        //加载头像:
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.default_head_1abc9c)
                .error(R.drawable.default_head_1abc9c)
                .override(100, 100);
        // Glide shows the default head image while loading and on error, and requests a 100 by 100
        // pixel image. mAvatar is appended to a fixed base address.
        Glide.with(this).load("http://docapp.example/" + mAvatar).apply(options).into(ivHead);
    }

    private void getBundle() {

        Intent intent = this.getIntent();
        // If there is no intent or no extras, every field stays null and is passed on as null to
        // the title and the fragment.
        if (intent == null) return;
        Bundle extras = intent.getExtras();
        if (extras == null) return;
        mName = extras.getString("realName");
        mAvatar = extras.getString("avatar");
        userName = extras.getString("userName");

        mTargetBizId = extras.getString("targetBizId");

        mTargetUserId = extras.getString("targetUserId");

    }


    @Override
    public void onBackPressed() {
        // Relies on initFragment having set mFragment during initView.
        mFragment.saveMsg();
        super.onBackPressed();
    }

    public void onViewClicked() {
        this.finish();
    }


    public void skipActivity() {
        Bundle bundle = new Bundle();
        // DoctorDetailActivity receives typeShow 1 and the partner's bizId under the key
        // bizFriendId.
        bundle.putInt("typeShow", 1);
        bundle.putString("bizFriendId", mTargetBizId);
        ZActivityTool.skipActivity(this, DoctorDetailActivity.class, bundle);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        mPresenter = null;
        // Pairs with the register call in onCreate, so the activity stops getting events once it
        // is destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateMsg(WebSocketEvent event) {
        // Runs on the main thread for each WebSocketEvent and only writes a log line.
        ZLog.e("WebSocket activity get event");


    }


}
