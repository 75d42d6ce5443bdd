/*
 * Shows a paged list of friend entries and lets the user act on each entry. initView installs a
 * NewFriendPresenter, builds the list and asks for the first page. The presenter returns pages
 * through getNewFriendList, and reaching the end of the list requests the next page through
 * onLoadMoreRequested. Tapping a row opens a detail screen for the other party, while tapping a
 * child view sends addFriend for that row's apply record. The presenter's reply marks the row with
 * status 2 and posts a contact refresh event.
 */
package com.quaridor.Doctor.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.quaridor.Doctor.R;
import com.quaridor.Doctor.base.BaseActivity;
import com.quaridor.Doctor.base.BaseEntity;
import com.quaridor.Doctor.event.Event;
import com.quaridor.Doctor.model.NewFriendModel;
import com.quaridor.Doctor.model.entity.NewFriendContainerEntity;
import com.quaridor.Doctor.model.entity.NewFriendEntity;
import com.quaridor.Doctor.presenter.NewFriendPresenter;
import com.quaridor.Doctor.ui.adapter.NewFriendAdapter;
import com.quaridor.Doctor.ui.view.NewFriendView;
import com.quaridor.Doctor.utils.ZActivityTool;
import com.quaridor.Doctor.utils.ZDataTool;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class NewFriendActivity extends BaseActivity<NewFriendPresenter>
    implements NewFriendView, BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.rvList)
    RecyclerView rvList;
    private NewFriendAdapter mAdapter;
    /**
     * mPosition of -1 means no row is waiting for an addFriend reply. Together with mEntity it
     * records the last row tapped, and a newer tap overwrites both.
     */
    private int mPosition = -1;
    private NewFriendEntity mEntity;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_friend;
    }

    @Override
    protected void initView() {
        setUpTitle(getString(R.string.title_new_friend));
        // The presenter must exist before getAutoLoadMoreData runs, because that method calls
        // mPresenter directly.
        initPresenter();
        initList();
        // initListener depends on mAdapter, so initList has to run before it.
        initListener();
        getAutoLoadMoreData(true);
    }

    private void initPresenter() {
        NewFriendModel contactModel = new NewFriendModel();
        setPresenter(new NewFriendPresenter(contactModel, this));
    }

    @Override
    protected void getAutoLoadMoreData(boolean pull) {
        // pull is true for the initial load and false for a load-more request. The page number and
        // size come from inherited fields.
        mPresenter.getNewFriendList(pull, mPageNum, mPageSize);
    }

    private void initListener() {
        mAdapter.setOnLoadMoreListener(this, rvList);
        rvList.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, final int position) {
                NewFriendEntity entity = (NewFriendEntity) mAdapter.getData().get(position);
                // friend type 22 opens the doctor detail page, everything else the patient page
                if (entity.getBizFriendType() == 22) {
                    Bundle bundle = new Bundle();
                    // Both branches send the same bundle keys and differ only in the screen that
                    // is started.
                    bundle.putString("bizFriendId", entity.getBizApplyFrendId());
                    bundle.putInt("typeShow", 1);
                    ZActivityTool.skipActivity(NewFriendActivity.this, DoctorDetailActivity.class, bundle);

                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("bizFriendId", entity.getBizApplyFrendId());
                    bundle.putInt("typeShow", 1);
                    ZActivityTool.skipActivity(NewFriendActivity.this, PatientDetailActivity.class, bundle);

                }
            }
        });
        rvList.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                // The entity and position are kept so that the asynchronous addFriend reply can
                // update exactly this row.
                mEntity = (NewFriendEntity) mAdapter.getData().get(position);
                mPosition = position;
                mPresenter.addFriend(mEntity.getApplyRecordId());
            }
        });
    }

    private void initList() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        rvList.setLayoutManager(manager);
        mAdapter = new NewFriendAdapter(null);
        rvList.setAdapter(mAdapter);
        rvList.addItemDecoration(new DividerItemDecoration(this, manager.getOrientation()));
        setLoadMoreView(mAdapter);
        setEmptyView(mAdapter);
    }

    @Override
    public void getNewFriendList(NewFriendContainerEntity container) {
        List datas = container.getList();
        // The total record count and mPageSize give the page count that is passed, with this
        // page's rows, to setLoadMoreData.
        int totalPage = ZDataTool.getCeil(container.getTotal(), mPageSize);
        setLoadMoreData(mAdapter, totalPage, datas, false);
    }

    @Override
    public void addFriend(BaseEntity baseEntity) {
        // The guard ignores a reply when no row has been tapped.
        if (mEntity == null || mPosition == -1) return;
        // The row is updated in place to status 2 and redrawn alone instead of reloading the whole
        // list.
        mEntity.setStatus(2);
        mAdapter.notifyItemChanged(mPosition);
        // The refresh event is posted so that other EventBus subscribers showing contacts can
        // reload.
        EventBus.getDefault().post(new Event.RefreshContact());
    }

    @Override
    public void onLoadMoreRequested() {
        // false marks this request as the next page rather than a fresh first load.
        getAutoLoadMoreData(false);
    }
}
