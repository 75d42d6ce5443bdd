/*
 * Shows one notification detail fetched by the id in the Intent and, when that detail carries
 * patient information, opens OutsideTabDetailActivity for the patient. initView reads the extras
 * and builds the list and its click handler before creating the presenter. The presenter requests
 * the detail at once, so mID and mAdapter are ready by then. The answer arrives in
 * getOutsideNotifyDetail, which posts an EventBus event to refresh the unread count and adds the
 * detail as a row. Row taps and the tv_go button fill the same Bundle of patient fields.
 */
package com.quaridor.Doctor.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.quaridor.Doctor.R;
import com.quaridor.Doctor.base.BaseActivity;
import com.quaridor.Doctor.event.Event;
import com.quaridor.Doctor.model.NotifyOutsideModel;
import com.quaridor.Doctor.model.entity.LatelySendMsgFriendEntity;
import com.quaridor.Doctor.model.entity.NotificationOutsideContainerEntity;
import com.quaridor.Doctor.model.entity.NotifyOutsideDetail;
import com.quaridor.Doctor.presenter.NotifyOutsidePresenter;
import com.quaridor.Doctor.ui.adapter.NotificationOutsideAdapter;
import com.quaridor.Doctor.ui.main.MainOutsideActivity;
import com.quaridor.Doctor.ui.view.NotifyOutsideView;
import com.quaridor.Doctor.utils.ZActivityTool;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import org.greenrobot.eventbus.EventBus;

/**
 * 通知消息详情
 */

public class NotifyOutsideDetailActivity extends BaseActivity<NotifyOutsidePresenter> implements NotifyOutsideView {
    RecyclerView rvList;
    /**
     * Bound to R.id.tv_go; a tap on it opens the patient from the first row, and a row tap with no
     * item at that position hides it.
     */
    TextView tvGo;
    private NotificationOutsideAdapter mAdapter;
    private String mID;
    private int mType;

    @Override
    protected void initView() {
        setUpTitle(R.string.sys_notifi_detail);
        getIntentData();
        initList();
        initPresenter();
    }

    private void initPresenter() {
        setPresenter(new NotifyOutsidePresenter(new NotifyOutsideModel(), this));
        // The request uses mID, so getIntentData must run before initPresenter.
        mPresenter.getInsideNotifyDetail(mID);
    }

    private void getIntentData() {
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        mID = intent.getStringExtra("id");
        // 0, which is also the default, makes back just finish; any other value opens
        // MainOutsideActivity instead.
        mType = intent.getIntExtra("notifyType", 0);
    }

    private void initList() {
        LinearLayoutManager mManager = new LinearLayoutManager(this);
        rvList.setLayoutManager(mManager);
        mAdapter = new NotificationOutsideAdapter(null);
        rvList.setAdapter(mAdapter);
        rvList.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(final BaseQuickAdapter adapter, final View view, final int position) {
                NotifyOutsideDetail data = mAdapter.getItem(position);
                // A tap with no item at that position hides tv_go and opens nothing.
                if (data == null) {
                    tvGo.setVisibility(View.GONE);
                    return;
                }
                if (data.getPatientInfo() == null) {
                    return;
                }
                // Rows of item type 200 are not opened, even when they carry patient information.
                if (data.getItemType() == 200) {
                    return;
                }
                // onViewClicked builds the same keys and fixed values (type 0, FriendType 23), so
                // a change to one Bundle belongs in both.
                Bundle bundle = new Bundle();
                bundle.putInt("type", 0);
                bundle.putString("targetBizId", data.getPatientInfo().getPatientId());
                bundle.putString("targetUserId", data.getPatientInfo().getUserId());
                bundle.putInt("FriendType", 23);
                bundle.putString("realName", data.getPatientInfo().getName());
                bundle.putString("userName", data.getPatientInfo().getUserName());
                bundle.putString("avatar", data.getPatientInfo().getAvatar());
                ZActivityTool.skipActivity(NotifyOutsideDetailActivity.this, OutsideTabDetailActivity.class, bundle);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_system_notify;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (mType == 0) {
            finish();
        } else {
            ZActivityTool.skipActivity(this, MainOutsideActivity.class);
        }
    }

    @Override
    public void getOutsideNotifyList(NotificationOutsideContainerEntity entity) {

    }

    @Override
    public void getOutsideNotifyDetail(NotifyOutsideDetail entity) {
        // The refresh event is posted on every detail response, before the row is added.
        EventBus.getDefault().post(new Event.RefreshOutsideNotifyCount());
        mAdapter.addData(entity);
    }

    @Override
    public void notifyCount(int count) {

    }

    @Override
    public void getMsgData(LatelySendMsgFriendEntity entity) {

    }

    public void onViewClicked() {
        // Uses only the first row. An empty list, a null row or a row without patient information
        // makes the tap do nothing, and unlike a row tap the item type is not checked.
        if (mAdapter.getData().isEmpty()) {
            return;
        }
        NotifyOutsideDetail data = mAdapter.getData().get(0);
        if (data == null || data.getPatientInfo() == null) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putInt("type", 0);
        bundle.putString("targetBizId", data.getPatientInfo().getPatientId());
        bundle.putString("targetUserId", data.getPatientInfo().getUserId());
        bundle.putInt("FriendType", 23);
        bundle.putString("realName", data.getPatientInfo().getName());
        bundle.putString("userName", data.getPatientInfo().getUserName());
        bundle.putString("avatar", data.getPatientInfo().getAvatar());
        ZActivityTool.skipActivity(this, OutsideTabDetailActivity.class, bundle);
    }
}
