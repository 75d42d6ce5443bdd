/*
 * Loads pages of recent chat friends through NotifyOutsidePresenter and shows them in a
 * RecyclerView. initView must set the presenter before it reads the cached first page; the cache
 * is shown at once and a refresh follows. Answers arrive in getMsgData, which caches page one,
 * passes the rows to the base paging helper and recounts the unread badge. Later resumes,
 * message-changed events and WebSocket events all call refresh(false), and EventBus registration
 * spans onCreate to onDestroy.
 */
package com.quaridor.Doctor.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.quaridor.Doctor.R;
import com.quaridor.Doctor.base.BaseFragment;
import com.quaridor.Doctor.event.Event;
import com.quaridor.Doctor.event.WebSocketEvent;
import com.quaridor.Doctor.model.NotifyOutsideModel;
import com.quaridor.Doctor.model.entity.LatelySendMsgFriendEntity;
import com.quaridor.Doctor.model.entity.NotificationOutsideContainerEntity;
import com.quaridor.Doctor.model.entity.NotifyOutsideDetail;
import com.quaridor.Doctor.presenter.NotifyOutsidePresenter;
import com.quaridor.Doctor.ui.activity.ChatOnlineActivity;
import com.quaridor.Doctor.ui.activity.OutsideTabDetailActivity;
import com.quaridor.Doctor.ui.adapter.NotifyAdapter;
import com.quaridor.Doctor.ui.main.MainOutsideActivity;
import com.quaridor.Doctor.ui.view.NotifyOutsideView;
import com.quaridor.Doctor.utils.ZActivityTool;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 院外首页"消息"页：最近聊过的好友和最后一条消息（chat/friend/latelySendMsgFriend），
 * 点一行进入聊天：医生好友进 ChatOnlineActivity，患者进 OutsideTabDetailActivity。
 * 列表缓存在 NotifyOutsidePresenter.saveList，打开时先显示缓存；未读总数显示在首页底部的消息角标上。
 */
public class NotifyFragment extends BaseFragment<NotifyOutsidePresenter> implements NotifyOutsideView,
        BaseQuickAdapter.RequestLoadMoreListener {
    /**
     * bizFriendType 22 为医生好友
     */
    private static final int DOCTORFRIEND = 22;

    private RecyclerView rvList;
    private NotifyAdapter mAdapter;
    /**
     * True until the first onResume, which is skipped because initView has already started a load.
     */
    private boolean isFirstResume = true;

    public static NotifyFragment newInstance() {
        return new NotifyFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_notify;
    }

    @Override
    protected void initView(View view) {
        rvList = view.findViewById(R.id.rv_list);
        // Must come before getList below, which reads mPresenter.
        setPresenter(new NotifyOutsidePresenter(new NotifyOutsideModel(), this));
        initList();
        initListener();
        // 先显示上次缓存的列表，有缓存时刷新不再弹加载框
        List<LatelySendMsgFriendEntity.ListBean> cache = mPresenter.getList();
        if (cache != null && !cache.isEmpty()) {
            mAdapter.setNewData(cache);
            showMsgNum();
        }
        // Passes true only when there was no cache to show: with 3 cached rows, the list and badge
        // appear at once and refresh gets false.
        refresh(cache == null || cache.isEmpty());
    }

    private void initList() {
        rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new NotifyAdapter(null);
        rvList.setAdapter(mAdapter);
        setLoadMoreView(mAdapter);
        setEmptyView(mAdapter);
        // Scrolling to the end calls onLoadMoreRequested, which loads the next page with isclear
        // false.
        mAdapter.setOnLoadMoreListener(this, rvList);
    }

    private void initListener() {
        rvList.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                LatelySendMsgFriendEntity.ListBean item = mAdapter.getItem(position);
                if (item == null) return;
                skipChat(item);
            }
        });
    }

    /**
     * 参数与 ContactFragment 打开聊天时相同
     */
    private void skipChat(LatelySendMsgFriendEntity.ListBean item) {
        Bundle bundle = new Bundle();
        bundle.putString("targetBizId", item.getId());
        bundle.putString("targetUserId", item.getUserId());
        bundle.putString("realName", item.getName());
        bundle.putString("avatar", item.getAvatar());
        bundle.putString("userName", item.getUsername());
        // Type 22 opens the doctor chat with the five strings only; every other type also gets
        // type 0 and its FriendType for OutsideTabDetailActivity.
        if (item.getBizFriendType() == DOCTORFRIEND) {
            ZActivityTool.skipActivity(mActivity, ChatOnlineActivity.class, bundle);
        } else {
            bundle.putInt("type", 0);
            bundle.putInt("FriendType", item.getBizFriendType());
            ZActivityTool.skipActivity(mActivity, OutsideTabDetailActivity.class, bundle);
        }
    }

    /**
     * isclear 为 true 表示第一次加载，显示加载框
     */
    @Override
    protected void getAutoLoadMoreData(boolean isclear) {
        super.getAutoLoadMoreData(isclear);
        // Uses the base class's mPageNum and mPageSize as they stand after the super call; the
        // presenter's answer comes back through getMsgData.
        mPresenter.latelySendMsgFriend(isclear, mPageNum, mPageSize);
    }

    @Override
    public void onLoadMoreRequested() {
        getAutoLoadMoreData(false);
    }

    /**
     * 从聊天页回来时未读数已变，重新拉第一页
     */
    @Override
    public void onResume() {
        super.onResume();
        if (isFirstResume) {
            isFirstResume = false;
            return;
        }
        refresh(false);
    }

    @Override
    public void getMsgData(LatelySendMsgFriendEntity result) {
        // 只缓存第一页
        if (isRefresh) {
            mPresenter.saveList(result.getList());
        }
        // The base helper puts the rows into mAdapter, so showMsgNum, called afterwards, counts
        // the updated data.
        setLoadMoreData(mAdapter, result.getPages(), result.getList(), false);
        showMsgNum();
    }

    /**
     * 已加载各行的未读条数之和
     */
    private void showMsgNum() {
        int count = 0;
        for (LatelySendMsgFriendEntity.ListBean bean : mAdapter.getData()) {
            // Negative counts add nothing: rows with 2, -1 and 5 unread give 7.
            count += Math.max(bean.getUnreadMsgNumber(), 0);
        }
        // Outside MainOutsideActivity the total is computed but not shown.
        if (mActivity instanceof MainOutsideActivity) {
            ((MainOutsideActivity) mActivity).setMsgNum(count);
        }
    }

    @Override
    public void notifyCount(int result) {
    }

    @Override
    public void getOutsideNotifyList(NotificationOutsideContainerEntity result) {
    }

    @Override
    public void getOutsideNotifyDetail(NotifyOutsideDetail result) {
    }

    /**
     * 群名修改等消息变化（EditGroupNameActivity）
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshMessage(Event.RefreshMessageNotification event) {
        // refresh(false) reloads page one, as onResume does, without the first-load flag.
        refresh(false);
    }

    /**
     * WebSocket 收到新的聊天消息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWebSocketMsg(WebSocketEvent event) {
        // Every WebSocket event reloads page one, whatever message it carries.
        refresh(false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // register throws for a subscriber that is already registered; this check avoids that.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        // Pairs with the registration in onCreate so the bus drops its reference to this fragment.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
