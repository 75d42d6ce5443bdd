/*
 * Shows a chat group's name and member count, and offers rename, member list, dissolve and close
 * actions. initView reads the group id from the extras and asks the presenter for details.
 * getGroupDetail fills the labels and compares the app's user id with the group's owner id. That
 * check sets isEnableEdit, which gates renaming and is forwarded to the member screen to control
 * its invite button. Dissolving shows a message, finishes this screen, pops the group chat
 * activity and posts RefreshGroupList.
 */
package com.quaridor.Doctor.ui.activity.group;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quaridor.Doctor.MainApplication;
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

public class GroupSettingActivity extends BaseActivity<GroupSettingPresenter> implements GroupSettingView {

    TextView tvCount;
    TextView tvName;
    ImageView ivName;
    TextView tvDissolution;

    private String mGroupId;
    /**
     * False until getGroupDetail finds that the current user owns the group.
     */
    private boolean isEnableEdit;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_group_setting;
    }

    @Override
    protected void initView() {
        setUpTitle(getString(R.string.chat_setting));
        getBundle();
        initPresenter();
        // Must run after getBundle and initPresenter, or the request uses a null group id or a
        // missing presenter.
        mPresenter.getGroupDetail(mGroupId);
    }

    private void getBundle() {
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        Bundle bundle = intent.getExtras();
        if (bundle==null){
            return;
        }
        mGroupId = bundle.getString("groupId");
    }


    private void initPresenter() {
        setPresenter(new GroupSettingPresenter(new GroupSettingModel(), this));
    }

    /**
     * Wired by the binding to four views; the switch picks the action by the clicked view's id.
     */
    public void onViewClicked(View view) {
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.ll_group_name:
                // Non-owners, and taps that arrive before the details load, do nothing.
                if (!isEnableEdit) {
                    return;
                }
                bundle.putString("groupId", mGroupId);
                ZActivityTool.skipActivity(this, EditGroupNameActivity.class, bundle);
                break;
            case R.id.ll_members:
                bundle.putString("groupId", mGroupId);
                // Becomes isShowRight on the members screen, which shows the invite button only
                // for owners.
                bundle.putBoolean("isEnableEdit", isEnableEdit);
                ZActivityTool.skipActivity(this, GroupMembersActivity.class, bundle);
                break;
            case R.id.tv_dissolution:
                // Sent without a confirmation step; the outcome comes back in repealChatGroup.
                mPresenter.repealChatGroup(mGroupId);
                break;
            case R.id.tv_send:
                finish();
                break;
        }
    }

    @Override
    public void updateGroupName(BaseEntity entity) {

    }

    @Override
    public void getGroupDetail(GroupDetailEntity entity) {
        String groupName = entity.getName();
        int numberMember = entity.getNumberMember();
        // An empty name leaves the label's existing text.
        if (!ZDataTool.isNullString(groupName)) {
            tvName.setText(groupName);
        }
        // The count is placed before the localized suffix; for example, 12 members gives "12"
        // followed by that suffix.
        tvCount.setText(String.format("%s" + getString(R.string.ming), numberMember));
        String groupUserId = entity.getGroupUserId();
        String userId = MainApplication.getInstance().getUserInfoId();
        // If either id is missing, the method returns before changing isEnableEdit or any
        // visibility, so both keep their earlier state.
        if (ZDataTool.isNullString(groupUserId) || ZDataTool.isNullString(userId)) {
            return;
        }
        // Only the group's owner sees the dissolve button and the rename icon.
        if (userId.equals(groupUserId)) {
            isEnableEdit = true;
            tvDissolution.setVisibility(View.VISIBLE);
            ivName.setVisibility(View.VISIBLE);
        } else {
            isEnableEdit = false;
            tvDissolution.setVisibility(View.GONE);
            ivName.setVisibility(View.GONE);
        }

    }

    @Override
    public void getGroupMember(GroupMembersContainerEntity entity) {

    }

    @Override
    public void delGroupMember(BaseEntity entity) {

    }

    @Override
    public void repealChatGroup(BaseEntity entity) {
        // Finishing this screen and popping the chat screen together return the user past the
        // dissolved group. The event then makes the group list reload.
        showMessage(getString(R.string.dissolve_success));
        finish();
        ZActivityTool.popActivity(GroupChatOnlineActivity.class);
        EventBus.getDefault().post( new Event.RefreshGroupList());
    }
}
