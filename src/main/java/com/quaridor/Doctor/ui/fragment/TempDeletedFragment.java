/*
 * Pages through the temperature records that TempDeletedPresenter returns for one hospital stay.
 * initView reads the stay id, attaches the presenter, builds the RecyclerView with an empty view
 * and a load-more view, and then requests data with the loading indicator on. Each page comes back
 * through getTempDeletedData and goes to setLoadMoreData with its page count. Reaching the end of
 * the list requests more without the indicator, and rows have no click handling.
 */
package com.quaridor.Doctor.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import com.quaridor.Doctor.R;
import com.quaridor.Doctor.base.BaseFragment;
import com.quaridor.Doctor.model.TempDeletedModel;
import com.quaridor.Doctor.model.entity.TempDeletedContainerEntity;
import com.quaridor.Doctor.presenter.TempDeletedPresenter;
import com.quaridor.Doctor.ui.adapter.TempDeletedAdapter;
import com.quaridor.Doctor.ui.view.TempDeletedView;
import com.quaridor.Doctor.ui.widget.MyDividerITemDecoration;
import com.chad.library.adapter.base.BaseQuickAdapter;

public class TempDeletedFragment extends BaseFragment<TempDeletedPresenter> implements TempDeletedView, BaseQuickAdapter.RequestLoadMoreListener {
    protected final String TAG = getClass().getSimpleName();
    //---------------------业务相关-----------------------
    private String mHospitalizedId;//住院id
    /**
     * Starts empty; it is filled only through setLoadMoreData.
     */
    private TempDeletedAdapter mAdapter;
    //---------------------view-----------------------
    RecyclerView rvList;
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_temp_deleted;
    }
    /**
     * UI初始化
     */
    @Override
    protected void initView(View view) {
        // Order matters: the id first, then the presenter, then the list and the first request,
        // which needs both.
        initData();
        initPresenter();
        initBaseUI();
    }

    /**
     *获取已删除的体温数据
     */
    @Override
    public void getTempDeletedData(TempDeletedContainerEntity userDataListContainerEntity) {
        Log.e(TAG, ">>>getTempDeletedData");
        //设置列表数据
        setLoadMoreData(mAdapter, userDataListContainerEntity.getPages(), userDataListContainerEntity.getList(), false);
    }

    /**
     *上拉加载更多
     */
    @Override
    public void onLoadMoreRequested() {
        // false keeps the loading indicator off for later pages.
        getAutoLoadMoreData(false);
    }

    /**
     * 得到数据
     */
    private void getBundle() {
        Bundle bundle = getArguments();
        if (bundle == null) return;
        mHospitalizedId = bundle.getString("hospitalizedId");
    }
    /**
     * 初始化presenter
     */
    private void initPresenter() {
        setPresenter(new TempDeletedPresenter(new TempDeletedModel(), this));
    }

    /**
     *初始化数据
     */
    private void initData() {
        // The empty default keeps the id non-null when there are no arguments; getBundle overrides
        // it.
        mHospitalizedId = "";
        getBundle();
    }
    /**
     * 初始化列表
     */
    private void initList() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        rvList.setLayoutManager(linearLayoutManager);
        rvList.addItemDecoration(new MyDividerITemDecoration(getActivity(), linearLayoutManager.getOrientation()));
        mAdapter = new TempDeletedAdapter(null);
        rvList.setAdapter(mAdapter);
        setEmptyView(mAdapter);
        setLoadMoreView(mAdapter);
        mAdapter.setOnLoadMoreListener(this, rvList);
    }

    /**
     * 初始化基类UI
     */
    private void initBaseUI() {
        //初始化列表
        initList();
        //自动刷新 获取初出数据
        getAutoLoadMoreData(true);
    }

    @Override
    protected void getAutoLoadMoreData(boolean showLoading) {
        super.getAutoLoadMoreData(showLoading);
        // The request reads mPageNum and mPageSize only after the base method has run.
        mPresenter.getTempDeletedData(showLoading, mPageNum, mPageSize, mHospitalizedId);
    }

    /**
     * 构建Fragment
     *
     * @param hospitalizedId 住院id
     */
    public static BaseFragment newInstance(String hospitalizedId) {
        BaseFragment fragment = new TempDeletedFragment();
        Bundle args = new Bundle();
        // This key matches the one that getBundle reads.
        args.putString("hospitalizedId", hospitalizedId);
        fragment.setArguments(args);
        return fragment;
    }
}
