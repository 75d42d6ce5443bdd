/*
 * Shows one in-site notification fetched by the id passed in the Intent. initView reads the
 * extras, builds the list and creates the presenter before requesting the detail, because the
 * request uses both mID and mPresenter. When the presenter answers through getInsideNotifyDetail,
 * an EventBus event asks listeners to refresh the unread count and the detail is added as a list
 * row. Back either finishes the screen or opens MainInsideActivity, depending on the notifyType
 * extra.
 */
package com.quaridor.Doctor.ui.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.quaridor.Doctor.R;
import com.quaridor.Doctor.base.BaseActivity;
import com.quaridor.Doctor.event.Event;
import com.quaridor.Doctor.model.NotifyInsideModel;
import com.quaridor.Doctor.model.entity.NotificationInsideContainerEntity;
import com.quaridor.Doctor.model.entity.NotifyCountEntity;
import com.quaridor.Doctor.model.entity.NotifyInsideDetail;
import com.quaridor.Doctor.presenter.NotifyInsidePresenter;
import com.quaridor.Doctor.ui.adapter.NotificationInsideAdapter;
import com.quaridor.Doctor.ui.main.MainInsideActivity;
import com.quaridor.Doctor.ui.view.NotifyInsideView;
import com.quaridor.Doctor.utils.ZActivityTool;

import org.greenrobot.eventbus.EventBus;

/**
 * 站内信消息详情
 */

public class NotifyInsideDetailActivity extends BaseActivity<NotifyInsidePresenter> implements NotifyInsideView {
    RecyclerView rvList;
    private NotificationInsideAdapter mAdapter;
    /**
     * Read from the "id" extra; it stays null when there is no Intent or no such extra.
     */
    private String mID;
    /**
     * Read from the "notifyType" extra and defaults to 0; 0 makes back just finish, while any
     * other value opens MainInsideActivity.
     */
    private int mType;

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the landscape request is applied again after returning from
        // another screen.
        ZActivityTool.requestLandscape(this);
    }

    @Override
    protected void initView() {
        setUpTitle(R.string.sys_notifi_detail);
        getIntentData();
        initList();
        initPresenter();
        getData();
    }

    private void getIntentData() {
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        mID = intent.getStringExtra("id");
        mType = intent.getIntExtra("notifyType", 0);
    }

    private void getData() {
        mPresenter.getInsideNotifyDetail(mID);
    }

    private void initPresenter() {
        setPresenter(new NotifyInsidePresenter(new NotifyInsideModel(), this));
    }

    private void initList() {
        LinearLayoutManager mManager = new LinearLayoutManager(this);
        rvList.setLayoutManager(mManager);
        mAdapter = new NotificationInsideAdapter(null);
        rvList.setAdapter(mAdapter);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // NotifyInsideListActivity starts this screen without a notifyType extra, so that path
        // takes the finish branch.
        if (mType == 0) {
            finish();
        } else {
            ZActivityTool.skipActivity(this, MainInsideActivity.class);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_system_notify;
    }

    @Override
    public void getInsideNotifyList(NotificationInsideContainerEntity entity) {

    }

    @Override
    public void getInsideNotifyDetail(NotifyInsideDetail entity) {
        // The refresh event is posted on every detail response, before the row is added.
        EventBus.getDefault().post(new Event.RefreshInsideNotifyCount());
        mAdapter.addData(entity);
    }

    @Override
    public void getInsideNotViewCount(NotifyCountEntity entity) {

    }

    @Override
    public void deleteNotify() {

    }
}
