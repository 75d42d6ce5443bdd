/*
 * Shows a paged list of outside notifications in a RecyclerView and opens the detail screen for a
 * tapped row. initView builds the presenter before it sets up the list and click handling, then
 * asks for the first page. The presenter answers through getOutsideNotifyList, which hands the
 * page count and rows to setLoadMoreData on the shared adapter. Later pages are requested through
 * onLoadMoreRequested when the adapter reaches the end of the list. The detail, count and message
 * callbacks of the view interface do nothing on this screen.
 */
package com.quaridor.Doctor.ui.activity;

import android.content.Intent;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.quaridor.Doctor.R;
import com.quaridor.Doctor.base.BaseActivity;
import com.quaridor.Doctor.model.NotifyOutsideModel;
import com.quaridor.Doctor.model.entity.LatelySendMsgFriendEntity;
import com.quaridor.Doctor.model.entity.NotificationInsideEntity;
import com.quaridor.Doctor.model.entity.NotificationOutsideContainerEntity;
import com.quaridor.Doctor.model.entity.NotifyOutsideDetail;
import com.quaridor.Doctor.presenter.NotifyOutsidePresenter;
import com.quaridor.Doctor.ui.adapter.NotifyOutsideListAdapter;
import com.quaridor.Doctor.ui.view.NotifyOutsideView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

public class NotifyOutsideListActivity extends BaseActivity<NotifyOutsidePresenter> implements NotifyOutsideView, BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Assigned by NotifyOutsideListActivity_ViewBinding from R.id.rv_list and set back to null
     * when the binding is unbound.
     */
    RecyclerView rvList;

    private NotifyOutsideListAdapter mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_notify_list;
    }

    @Override
    protected void initView() {
        setUpTitle(R.string.system_notify);
        // The presenter must exist before getAutoLoadMoreData below, because that method calls
        // mPresenter.
        setPresenter(new NotifyOutsidePresenter(new NotifyOutsideModel(), this));
        initList();
        initListener();
        getAutoLoadMoreData(true);
    }


    private void initListener() {
        rvList.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The row is read before setLook marks it. A null item still opens the detail
                // screen, only without the "id" extra.
                NotificationInsideEntity data = (NotificationInsideEntity) mAdapter.getItem(position);
                mAdapter.setLook(position);
                Intent intent = new Intent(NotifyOutsideListActivity.this, NotifyOutsideDetailActivity.class);
                if (data != null) {
                    intent.putExtra("id", data.getId());
                }
                startActivity(intent);
            }
        });
    }

    @Override
    protected void getAutoLoadMoreData(boolean show) {
        super.getAutoLoadMoreData(show);
        mPresenter.getOutsideNotifyList(
                show,
                mPageNum,
                mPageSize,
                null
        );
    }

    private void initList() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rvList.setLayoutManager(layoutManager);
        rvList.addItemDecoration(new DividerItemDecoration(
                this,
                layoutManager.getOrientation()));
        // The adapter starts with no data, and rows arrive only through getOutsideNotifyList.
        mAdapter = new NotifyOutsideListAdapter(null);
        rvList.setAdapter(mAdapter);
        setLoadMoreView(mAdapter);

        setEmptyView(mAdapter);

        // Passing rvList lets the adapter watch this list and call onLoadMoreRequested when the
        // end is reached.
        mAdapter.setOnLoadMoreListener(this, rvList);
    }

    @Override
    public void onLoadMoreRequested() {
        getAutoLoadMoreData(false);
    }

    @Override
    public void getOutsideNotifyList(NotificationOutsideContainerEntity entity) {
        setLoadMoreData(mAdapter, entity.getPages(), entity.getList(), false);
    }

    @Override
    public void getOutsideNotifyDetail(NotifyOutsideDetail entity) {

    }

    @Override
    public void notifyCount(int count) {

    }

    @Override
    public void getMsgData(LatelySendMsgFriendEntity entity) {

    }

}
