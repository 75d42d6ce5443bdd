/*
 * Pages through the temperature records of one hospital stay in a RecyclerView. initView reads the
 * stay id, attaches a TempDataListPresenter, sets up the list and then requests data with the
 * loading indicator on. Each result comes back through getTempDataList, which reports the total to
 * the parent PatientDataFragment and passes the page count and rows to the base class's
 * setLoadMoreData. Reaching the end of the list requests more with the same id and the base
 * class's mPageNum and mPageSize. Tapping a row opens EditTemeratureActivity with that record's
 * id.
 */
package com.quaridor.Doctor.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import com.quaridor.Doctor.R;
import com.quaridor.Doctor.base.BaseFragment;
import com.quaridor.Doctor.model.TempDataListModel;
import com.quaridor.Doctor.model.entity.TempDataListContainerEntity;
import com.quaridor.Doctor.model.entity.TempDataListEntity;
import com.quaridor.Doctor.presenter.TempDataListPresenter;
import com.quaridor.Doctor.ui.activity.EditTemeratureActivity;
import com.quaridor.Doctor.ui.adapter.TempDataListAdapter;
import com.quaridor.Doctor.ui.view.TempDataListView;
import com.quaridor.Doctor.ui.widget.MyDividerITemDecoration;
import com.quaridor.Doctor.utils.ZActivityTool;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

public class TempDataListFragment extends BaseFragment<TempDataListPresenter> implements TempDataListView, BaseQuickAdapter.RequestLoadMoreListener {
    protected final String TAG = getClass().getSimpleName();
    //---------------------业务相关-----------------------
    private String mHospitalizedId;//住院id
    /**
     * Created with no data in initList; rows arrive only through setLoadMoreData.
     */
    private TempDataListAdapter mAdapter;
    //---------------------view-----------------------
    RecyclerView rvList;
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_temp_data_list;
    }
    /**
     * UI初始化
     */
    @Override
    protected void initView(View view) {
        // initData must run first so mHospitalizedId is set, and initPresenter must run before
        // initBaseUI, because initBaseUI already sends the first request through mPresenter.
        initData();
        initPresenter();
        initBaseUI();
    }

    /**
     *获取体温数据列表
     */
    @Override
    public void getTempDataList(TempDataListContainerEntity tempDataListContainerEntity) {
        Log.e(TAG, ">>>getSleepDataList");
        //设置列表数据
        PatientDataFragment patientDataFragment = (PatientDataFragment) getParentFragment();
        // Requires the parent to be a PatientDataFragment: any other parent throws
        // ClassCastException and having no parent throws NullPointerException. The total is passed
        // up before the page reaches the adapter.
        patientDataFragment.setTempPatientInfo(tempDataListContainerEntity.getTotal());
        // The total page count goes to setLoadMoreData together with this page's rows.
        setLoadMoreData(mAdapter, tempDataListContainerEntity.getPages(), tempDataListContainerEntity.getList(), false);
    }
    /**
     *上拉加载更多
     */
    @Override
    public void onLoadMoreRequested() {
        // false means later pages load without the loading indicator that the first request shows.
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
        setPresenter(new TempDataListPresenter(new TempDataListModel(), this));
    }
    /**
     *初始化数据
     */
    private void initData() {
        // The empty default keeps the id non-null when there are no arguments; getBundle then
        // overrides it.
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
        mAdapter = new TempDataListAdapter(null);
        rvList.setAdapter(mAdapter);
        // The empty view and the load-more view both need the adapter, so they are set only after
        // it is created; setOnLoadMoreListener ties load-more requests to rvList.
        setEmptyView(mAdapter);
        setLoadMoreView(mAdapter);
        mAdapter.setOnLoadMoreListener(this, rvList);
    }

    private void initListener() {
        //设置点击事件
        rvList.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the adapter's data list, and only the record's id is passed on.
                TempDataListEntity tempDataListEntity = mAdapter.getData().get(position);
                skipEditTempActivity(tempDataListEntity.getId());
            }
        });
    }

    /**
     * 初始化基类UI
     */
    private void initBaseUI() {
        //初始化列表
        initList();
        // The adapter and the click listener are in place before the first request, so its results
        // have somewhere to go.
        initListener();
        //自动刷新 获取初出数据
        getAutoLoadMoreData(true);
    }

    @Override
    protected void getAutoLoadMoreData(boolean showLoading) {
        // The base method runs first, and mPageNum and mPageSize are read only after it returns.
        super.getAutoLoadMoreData(showLoading);
        mPresenter.getTempDataList(showLoading, mPageNum, mPageSize, mHospitalizedId);
    }
    /**
     * 跳转编辑体温页面
     */
    private void skipEditTempActivity(String recordId) {
        Bundle bundle = new Bundle();
        // The record id is passed under the key "id".
        bundle.putString("id", recordId);
        ZActivityTool.skipActivity(mActivity, EditTemeratureActivity.class, bundle);
    }

    /**
     * 构建Fragment
     *
     * @param hospitalizedId 住院id
     */
    public static BaseFragment newInstance(String hospitalizedId) {
        BaseFragment fragment = new TempDataListFragment();
        Bundle args = new Bundle();
        // This key matches the one that getBundle reads.
        args.putString("hospitalizedId", hospitalizedId);
        fragment.setArguments(args);
        return fragment;
    }
}
