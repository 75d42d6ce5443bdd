/*
 * Lists in-site notifications page by page and lets the user select several of them and delete
 * them. The right title button's text doubles as the mode: edit enters selection mode, back leaves
 * it and drops the selection, and delete asks for confirmation. In selection mode a tap toggles a
 * row in mList, the shared selection that drives the button text; otherwise a tap marks the row
 * read and opens NotifyInsideDetailActivity. Paging goes through the base class load-more helpers,
 * and the presenter answers through getInsideNotifyList and deleteNotify.
 */
package com.quaridor.Doctor.ui.activity;

import android.content.Intent;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.quaridor.Doctor.R;
import com.quaridor.Doctor.base.BaseActivity;
import com.quaridor.Doctor.model.NotifyInsideModel;
import com.quaridor.Doctor.model.entity.NotificationInsideContainerEntity;
import com.quaridor.Doctor.model.entity.NotificationInsideEntity;
import com.quaridor.Doctor.model.entity.NotifyCountEntity;
import com.quaridor.Doctor.model.entity.NotifyInsideDetail;
import com.quaridor.Doctor.presenter.NotifyInsidePresenter;
import com.quaridor.Doctor.ui.adapter.NotifyInsideListAdapter;
import com.quaridor.Doctor.ui.dialog.CommonDialog;
import com.quaridor.Doctor.ui.view.NotifyInsideView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class NotifyInsideListActivity extends BaseActivity<NotifyInsidePresenter> implements NotifyInsideView, BaseQuickAdapter.RequestLoadMoreListener {
    RecyclerView rvList;
    TextView tvRight;
    /**
     * True only between tapping edit and leaving through back or a finished delete; item taps
     * check it to choose between selecting a row and opening it.
     */
    private boolean edit;
    private NotifyInsideListAdapter mAdapter;
    /**
     * Holds the notifications ticked in edit mode; it is cleared whenever edit mode ends, and its
     * ids form the delete request.
     */
    private List<NotificationInsideEntity> mList = new ArrayList<>();

    @Override
    protected void initView() {
        setUpTitle(R.string.system_notify);
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText(R.string.edit);
        setPresenter(new NotifyInsidePresenter(new NotifyInsideModel(), this));
        initList();
        // initList must run first, because the listeners attach to the adapter it creates.
        initListener();
        // true asks for a refresh rather than the next page.
        getAutoLoadMoreData(true);
    }

    private void initListener() {
        mAdapter.setOnLoadMoreListener(this, rvList);
        rvList.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(final BaseQuickAdapter adapter, final View view, final int position) {
                NotificationInsideEntity entity = mAdapter.getItem(position);
                if (edit) {
                    // The new state is the inverse of the row's stored flag, so a second tap on
                    // the same row deselects it and removes it from mList by equals.
                    boolean isSelect = !mAdapter.getData().get(position).isSelect();
                    if (isSelect) {
                        mList.add(entity);
                    } else {
                        mList.remove(entity);
                    }
                    mAdapter.setSelect(position, isSelect);
                    // Any selection turns the button into delete; deselecting the last row turns
                    // it back into back, and edit mode stays on.
                    if (mList.size() > 0) {
                        tvRight.setText(getString(R.string.delete));
                    } else {
                        tvRight.setText(R.string.back);
                    }
                } else {
                    //标记已查看
                    mAdapter.setLook(position);
                    //跳转
                    Intent intent = new Intent(NotifyInsideListActivity.this, NotifyInsideDetailActivity.class);
                    if (entity != null) {
                        // Only the id extra is sent, so the detail screen sees notifyType 0 and
                        // just finishes on back.
                        intent.putExtra("id", entity.getId());
                    }
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    protected void getAutoLoadMoreData(boolean isRefresh) {
        super.getAutoLoadMoreData(isRefresh);
        // mPageNum and mPageSize are base class fields read after its getAutoLoadMoreData has run;
        // the last filter argument is null.
        mPresenter.getInsideNotifyList(isRefresh, mPageNum, mPageSize, null);
    }

    private void initList() {
        LinearLayoutManager mManager = new LinearLayoutManager(this);
        rvList.setLayoutManager(mManager);
        rvList.addItemDecoration(new DividerItemDecoration(this, mManager.getOrientation()));
        mAdapter = new NotifyInsideListAdapter(null);
        rvList.setAdapter(mAdapter);
        setLoadMoreView(mAdapter);
        setEmptyView(mAdapter);
    }


    @Override
    public void onLoadMoreRequested() {
        getAutoLoadMoreData(false);
    }

    @Override
    public void getInsideNotifyList(NotificationInsideContainerEntity entity) {
        // Passes the total page count together with this page's rows to the base class helper.
        setLoadMoreData(mAdapter, entity.getPages(), entity.getList(), false);
    }

    @Override
    public void getInsideNotifyDetail(NotifyInsideDetail entity) {

    }

    @Override
    public void deleteNotify() {
        edit = false;
        tvRight.setText(R.string.edit);
        // Deleted rows are removed locally by equals against mList rather than by reloading, so
        // mList must be cleared only after this removal.
        mAdapter.getData().removeAll(mList);
        mAdapter.notifyDataSetChanged();
        mList.clear();
        mAdapter.setEdit(false);
    }

    @Override
    public void getInsideNotViewCount(NotifyCountEntity entity) {

    }

    public void onViewClicked() {
        String str = tvRight.getText().toString();
        // The branches compare the shown text with the string resources, so the edit, back and
        // delete strings must stay distinct.
        if (str.equals(getString(R.string.edit))) {
            edit = true;
            tvRight.setText(getString(R.string.back));
            mAdapter.setEdit(true);
        } else if (str.equals(getString(R.string.back))) {
            edit = false;
            tvRight.setText(getString(R.string.edit));
            mList.clear();
            mAdapter.setEdit(false);
        } else if (str.equals(getString(R.string.delete))) {
            // Reachable only while at least one row is selected, because the button reads delete
            // only then.
            showTip();
        }
    }

    /**
     * 提示对话框
     */
    private void showTip() {
        // The dialog is cancelable and its left button is hidden, so dismissing it keeps edit mode
        // and the current selection.
        new CommonDialog(this)
                .title(getString(R.string.tip))
                .message(getString(R.string.sure_delete) + mList.size() + getString(R.string.this_notification))
                .setCancelable(true)
                .leftTextVisibility(View.GONE)
                .rightText(getString(R.string.confirm))
                .setRightOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Joins the selected ids with commas, so ids 12, 15 and 20 give
                        // "12,15,20"; the first id is added without a leading comma.
                        String ids = "";
                        for (int i = 0; i < mList.size(); i++) {
                            if (TextUtils.isEmpty(ids)) {
                                ids = ids + mList.get(i).getId();
                            } else {
                                ids = ids + "," + mList.get(i).getId();
                            }
                        }
                        // Local removal waits until the presenter calls deleteNotify back.
                        mPresenter.deleteNotify(ids);
                    }
                })
                .builder()
                .show();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_notify_list;
    }
}
