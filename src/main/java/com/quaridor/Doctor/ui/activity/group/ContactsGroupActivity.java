/*
 * Paged list of public groups. initView() creates the presenter and the adapter, then starts the
 * first load. The presenter reports each page through getGroupList(), which hands it to the base
 * class's load-more handling. Scrolling to the end requests the next page, and a tap on a row
 * opens that group's chat with its name and id. The activity also registers with EventBus, so a
 * RefreshGroupList event, such as the one EditGroupNameActivity posts after a rename, reloads the
 * list. The toolbar icon opens the screen for creating a group.
 */
package com.quaridor.Doctor.ui.activity.group;

import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.quaridor.Doctor.R;
import com.quaridor.Doctor.base.BaseActivity;
import com.quaridor.Doctor.event.Event;
import com.quaridor.Doctor.model.GroupListModel;
import com.quaridor.Doctor.model.entity.ContactsGroupEntity;
import com.quaridor.Doctor.model.entity.GroupListContainerEntity;
import com.quaridor.Doctor.presenter.GroupListPresenter;
import com.quaridor.Doctor.ui.adapter.ContactsGroupAdapter;
import com.quaridor.Doctor.ui.view.GroupListView;
import com.quaridor.Doctor.utils.ZActivityTool;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * 类描述：公共群组
 */
public class ContactsGroupActivity extends BaseActivity<GroupListPresenter> implements GroupListView, BaseQuickAdapter.RequestLoadMoreListener {
    /**
     * Filled in by the generated view binding before initView() runs any code that uses it.
     */
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.toolbar_right)
    ImageView toolbarRight;
    // 群组列表适配器
    private ContactsGroupAdapter mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_contacts_group;
    }

    @Override
    protected void initView() {
        setUpTitle(getString(R.string.public_group));
        toolbarRight.setImageResource(R.drawable.follow);
        // The order matters: the presenter must exist before getAutoLoadMoreData() calls it, and
        // initList() must create mAdapter before initListener() attaches listeners to it.
        initPresenter();
        initList();
        initListener();
        // true marks this as a refresh, which loads the first page.
        getAutoLoadMoreData(true);
    }

    private void initListener() {
        mAdapter.setOnLoadMoreListener(this, rvList);
        rvList.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // getItem() can return null, for example when the position falls outside the
                // loaded data, so a tap on such a row is ignored.
                ContactsGroupEntity group = mAdapter.getItem(position);
                if (group == null) {
                    return;
                }
                Bundle bundle = new Bundle();
                // GroupChatOnlineActivity receives the group under the keys "groupName" and
                // "groupId".
                bundle.putString("groupName", group.getName());
                bundle.putString("groupId", group.getGroupId());
                ZActivityTool.skipActivity(ContactsGroupActivity.this, GroupChatOnlineActivity.class, bundle);
            }
        });
    }

    @Override
    protected void getAutoLoadMoreData(boolean isRefresh) {
        // The base call runs first, so the presenter receives mPageNum and mPageSize as the base
        // class leaves them.
        super.getAutoLoadMoreData(isRefresh);
        mPresenter.getGroupList(isRefresh, mPageNum, mPageSize);
    }

    private void initPresenter() {
        GroupListPresenter presenter = new GroupListPresenter(new GroupListModel(), this);
        setPresenter(presenter);
    }

    private void initList() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        rvList.setLayoutManager(manager);
        rvList.addItemDecoration(new DividerItemDecoration(this, manager.getOrientation()));
        // The adapter starts with no data; rows arrive through getGroupList().
        mAdapter = new ContactsGroupAdapter(null);
        rvList.setAdapter(mAdapter);
        // The load-more and empty views are attached only after the adapter is set on the list.
        setLoadMoreView(mAdapter);
        setEmptyView(mAdapter);
    }


    @OnClick(R.id.toolbar_right)
    public void onViewClicked() {
        ZActivityTool.skipActivity(this, AddContactsGroupActivity.class);
    }

    @Override
    public void getGroupList(GroupListContainerEntity data) {
        // The total page count goes with each page, so the base class can decide when to stop
        // asking for more.
        setLoadMoreData(mAdapter, data.getPages(), data.getList(), false);
    }


    @Override
    public void onLoadMoreRequested() {
        // false means the next page is appended instead of reloading from the first.
        getAutoLoadMoreData(false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshGroupList(Event.RefreshGroupList event) {
        // Runs on the main thread because the subscription asks for ThreadMode.MAIN; the event's
        // contents are not used.
        refresh(false);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The isRegistered check stops a second registration of the same instance, which EventBus
        // would reject.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering releases EventBus's reference to this activity, so no refresh events reach
        // it after it is destroyed.
        EventBus.getDefault().unregister(this);
    }

}
