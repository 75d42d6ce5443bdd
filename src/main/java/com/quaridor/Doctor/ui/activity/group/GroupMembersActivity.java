/*
 * Shows a paged list of a chat group's members, lets members be removed by swipe, and shows an
 * invite button only when the caller allows editing. The group id and the edit flag come from the
 * launching intent's extras. After that, the presenter fetches pages through getAutoLoadMoreData,
 * and getGroupMember passes each page to the base class's setLoadMoreData. A swipe stores the row
 * position in mPosition before the delete request, and the delGroupMember callback removes that
 * stored row. While the activity is registered, a RefreshGroupMember event reloads the list on the
 * main thread.
 */
package com.quaridor.Doctor.ui.activity.group;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.quaridor.Doctor.R;
import com.quaridor.Doctor.base.BaseActivity;
import com.quaridor.Doctor.base.BaseEntity;
import com.quaridor.Doctor.event.Event;
import com.quaridor.Doctor.model.GroupSettingModel;
import com.quaridor.Doctor.model.entity.GroupDetailEntity;
import com.quaridor.Doctor.model.entity.GroupMembersContainerEntity;
import com.quaridor.Doctor.model.entity.GroupMembersEntity;
import com.quaridor.Doctor.presenter.GroupSettingPresenter;
import com.quaridor.Doctor.ui.adapter.GroupMembersAdapter;
import com.quaridor.Doctor.ui.view.GroupSettingView;
import com.quaridor.Doctor.utils.ZActivityTool;
import com.chad.library.adapter.base.BaseQuickAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GroupMembersActivity extends BaseActivity<GroupSettingPresenter> implements GroupSettingView,
        BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Assigned by GroupMembersActivity_ViewBinding; null before binding and after unbind.
     */
    RecyclerView rvList;
    TextView tvRight;

    /**
     * Read from the "groupId" extra; stays null when the intent has no extras, and is passed to
     * the presenter as is.
     */
    private String mGroupId;
    /**
     * False unless the caller passed isEnableEdit true; it decides whether the invite button is
     * shown.
     */
    private boolean isShowRight;

    private GroupMembersAdapter mAdapter;
    /**
     * Adapter position of the last swiped row. Only one position is held, so a later swipe
     * replaces it.
     */
    private int mPosition;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_group_members;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // EventBus throws if a subscriber registers twice, so the check keeps a repeated onCreate
        // path harmless.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Paired with the register in onCreate so the bus stops delivering refresh events to a
        // destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initView() {
        // The steps below depend on order: the extras must set mGroupId before any request,
        // mPresenter must exist before getAutoLoadMoreData, and mAdapter must exist before
        // initListener attaches to it.
        setUpTitle(getString(R.string.group_members));
        tvRight.setText(R.string.invite);
        getBundle();
        initPresenter();
        initList();
        initListener();
        //自动获取数据
        getAutoLoadMoreData(true);

        tvRight.setVisibility(isShowRight ? View.VISIBLE : View.GONE);
    }

    private void initListener() {
        mAdapter.setOnLoadMoreListener(this, rvList);
        mAdapter.setOnDelListener(new GroupMembersAdapter.onSwipeListener() {
            @Override
            public void onDelete(int pos) {
                // A null item means there is no row at pos, so no delete request is sent.
                GroupMembersEntity data = mAdapter.getItem(pos);
                if (data ==null){
                    return;
                }
                // Recorded before the request so the later delGroupMember callback knows which row
                // to drop.
                mPosition = pos;
                mPresenter.delGroupMember(mGroupId, data.getUserId());
            }
        });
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
        isShowRight = bundle.getBoolean("isEnableEdit");
    }


    @Override
    protected void getAutoLoadMoreData(boolean firstLoad) {
        super.getAutoLoadMoreData(firstLoad);
        // firstLoad is true for the initial load and false when more rows are requested; mPageNum
        // and mPageSize are the base class's paging state.
        mPresenter.getGroupMember(firstLoad, mGroupId, mPageNum, mPageSize);
    }

    private void initPresenter() {
        setPresenter(new GroupSettingPresenter(new GroupSettingModel(), this));
    }

    private void initList() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        rvList.setLayoutManager(manager);
        rvList.addItemDecoration(new DividerItemDecoration(this, manager.getOrientation()));
        // Starts with no data; rows arrive only through setLoadMoreData.
        mAdapter = new GroupMembersAdapter(null);
        rvList.setAdapter(mAdapter);
        setLoadMoreView(mAdapter);
        setEmptyView(mAdapter);
    }

    public void onRightClick() {
        // Called by the binding's click listener. SelectContactsActivity takes its add-member
        // branch for any type other than 0 and reads "id" as the group id.
        Bundle bundle = new Bundle();
        bundle.putInt("type", 666);
        bundle.putString("id", mGroupId);
        ZActivityTool.skipActivity(this, SelectContactsActivity.class, bundle);
    }

    /**
     * Group-name, detail and dissolve results are not used on this screen; these bodies stay empty
     * to satisfy GroupSettingView.
     */
    @Override
    public void updateGroupName(BaseEntity entity) {

    }

    @Override
    public void getGroupDetail(GroupDetailEntity entity) {

    }

    @Override
    public void getGroupMember(GroupMembersContainerEntity entity) {
        // The total page count lets the base helper decide whether more pages can load.
        setLoadMoreData(mAdapter, entity.getPages(), entity.getList(), false);
    }

    @Override
    public void delGroupMember(BaseEntity entity) {
        // Removes the row saved at swipe time; the reply entity itself is not inspected.
        mAdapter.remove(mPosition);
    }

    @Override
    public void repealChatGroup(BaseEntity entity) {

    }

    @Override
    public void onLoadMoreRequested() {
        // Registered as the load-more listener in initListener; asks for the next page with
        // firstLoad false.
        getAutoLoadMoreData(false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshList(Event.RefreshGroupMember event) {
        // Posted by SelectContactsActivity after members are added, so the list reloads with the
        // new members.
        refresh();
    }
}
