/*
 * Screen that renames the group whose id arrives in the intent extras under "groupId". A tap on
 * tv_edit checks that the name is not empty and asks the GroupSettingPresenter to update it. When
 * updateGroupName() reports success, the screen closes, removes GroupSettingActivity, and posts
 * events that refresh the group list and message notifications. The other GroupSettingView
 * callbacks are empty, because this screen only sends the rename request.
 */
package com.quaridor.Doctor.ui.activity.group;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import com.quaridor.Doctor.R;
import com.quaridor.Doctor.base.BaseActivity;
import com.quaridor.Doctor.base.BaseEntity;
import com.quaridor.Doctor.event.Event;
import com.quaridor.Doctor.model.GroupSettingModel;
import com.quaridor.Doctor.model.entity.GroupDetailEntity;
import com.quaridor.Doctor.model.entity.GroupMembersContainerEntity;
import com.quaridor.Doctor.presenter.GroupSettingPresenter;
import com.quaridor.Doctor.ui.view.GroupSettingView;
import com.quaridor.Doctor.utils.ZActivityTool;
import com.quaridor.Doctor.utils.ZDataTool;

import org.greenrobot.eventbus.EventBus;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * 类描述：修改群名称
 */
public class EditGroupNameActivity extends BaseActivity<GroupSettingPresenter> implements GroupSettingView {
    @BindView(R.id.et_group_name)
    EditText etGroupName;
    /**
     * Stays null when there are no intent or extras; it is still passed to the presenter in that
     * case.
     */
    private String mGroupId;

    @Override
    protected int getLayoutId() {
        return R.layout.activiy_edit_group_name;
    }

    @Override
    protected void initView() {
        setUpTitle(getString(R.string.update_group_name));
        // The id is read before the presenter is created, though the presenter only uses it later,
        // when the button is tapped.
        getBundle();
        initPresenter();
    }

    private void getBundle() {
        Intent intent = getIntent();
        // Missing extras are not an error here, so the screen still opens without an id.
        if (intent == null) {
            return;
        }
        Bundle bundle = intent.getExtras();
        if (bundle == null) {
            return;
        }
        mGroupId = bundle.getString("groupId");
    }

    private void initPresenter() {
        GroupSettingPresenter presenter = new GroupSettingPresenter(new GroupSettingModel(), this);
        setPresenter(presenter);
    }

    @OnClick(R.id.tv_edit)
    public void onViewClicked() {
        String groupName = etGroupName.getText().toString();
        // An empty name shows a prompt, and no request is sent.
        if (ZDataTool.isNullString(groupName)) {
            showMessage(getString(R.string.pls_input_group_name));
            return;
        }
        mPresenter.updateGroupName(mGroupId, groupName);
    }

    @Override
    public void delGroupMember(BaseEntity data) {

    }

    @Override
    public void repealChatGroup(BaseEntity data) {

    }

    /**
     * Called once the presenter reports that the rename succeeded.
     */
    @Override
    public void updateGroupName(BaseEntity data) {
        showMessage(getString(R.string.update_group_name_success));
        finish();
        // GroupSettingActivity is removed as well, so that screen does not stay open with the old
        // name behind this one.
        ZActivityTool.popActivity(GroupSettingActivity.class);
        // The event carries the name that is still in the EditText, because finish() does not
        // destroy the views right away.
        EventBus.getDefault().post(new Event.RefreshGroupList(etGroupName.getText().toString()));
        EventBus.getDefault().post(new Event.RefreshMessageNotification());
    }

    @Override
    public void getGroupDetail(GroupDetailEntity data) {

    }

    @Override
    public void getGroupMember(GroupMembersContainerEntity data) {

    }
}
