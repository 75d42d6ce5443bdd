/*
 * Shows a group chat. initView reads groupName and groupId, titles the screen, labels the right
 * toolbar button and places a chat fragment for the group in fl_container. onViewClicked opens
 * group settings for the same id. The activity registers with the default EventBus in onCreate and
 * unregisters in onDestroy, and in between refreshGroupName keeps the title in step with renames.
 */
package com.quaridor.Doctor.ui.activity.group;

import android.os.Bundle;
import android.widget.TextView;

import com.quaridor.Doctor.R;
import com.quaridor.Doctor.base.BaseActivity;
import com.quaridor.Doctor.event.Event;
import com.quaridor.Doctor.ui.fragment.GroupChatOnlineFragment;
import com.quaridor.Doctor.utils.ZActivityTool;
import com.quaridor.Doctor.utils.ZDataTool;
import com.quaridor.Doctor.utils.ZFragmentTool;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 群聊：参数 groupName、groupId（ContactsGroupActivity 传入），聊天内容由 GroupChatOnlineFragment 显示；
 * toolbar_right 打开群设置。群解散时 GroupSettingActivity 会关闭本页，改名后标题跟着更新。
 */
public class GroupChatOnlineActivity extends BaseActivity {
    TextView toolbarRight;

    private String mGroupName;
    private String mGroupId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_group_chat_online;
    }

    @Override
    protected void initView() {
        // Extras are read first because the title and the fragment use them; without extras both
        // values stay null and the title is empty.
        getBundle();
        setUpTitle(ZDataTool.isNullString(mGroupName) ? "" : mGroupName);
        toolbarRight.setText("群设置");
        // 自己按医生（22）发言；群名作为接收方名称
        GroupChatOnlineFragment fragment = GroupChatOnlineFragment.newInstance(mGroupId, 22, mGroupName, "");
        ZFragmentTool.showFragment(this, fragment, R.id.fl_container);
    }

    private void getBundle() {
        Bundle extras = getIntent().getExtras();
        if (extras == null) return;
        mGroupName = extras.getString("groupName");
        mGroupId = extras.getString("groupId");
    }

    /**
     * 群设置
     */
    public void onViewClicked() {
        Bundle bundle = new Bundle();
        bundle.putString("groupId", mGroupId);
        ZActivityTool.skipActivity(this, GroupSettingActivity.class, bundle);
    }

    /**
     * 群名修改后（EditGroupNameActivity）更新标题
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshGroupName(Event.RefreshGroupList event) {
        // Events with an empty name are ignored, so the title is never blanked out.
        if (!ZDataTool.isNullString(event.groupName)) {
            mGroupName = event.groupName;
            setUpTitle(mGroupName);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The check stops a second register call for a subscriber that is already registered,
        // which EventBus rejects.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
