/*
 * Shows a paged list of health detail records for one patient in a RecyclerView with load-more
 * paging. initView reads the patient id, builds the presenter, sets up the list and adapter, hooks
 * the load-more listener and requests the first page. Later pages are requested when the adapter
 * calls onLoadMoreRequested. Each response comes back through getBldSugarLeaveDetails, which
 * notifies closeRefresh subscribers and hands the rows to the base class paging helper.
 */
package com.quaridor.Doctor.ui.fragment.outside;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.quaridor.Doctor.R;
import com.quaridor.Doctor.base.BaseFragment;
import com.quaridor.Doctor.event.Event;
import com.quaridor.Doctor.model.HealthDetailModel;
import com.quaridor.Doctor.model.entity.HealthDetailContainerEntity;
import com.quaridor.Doctor.model.entity.HealthDetailEntity;
import com.quaridor.Doctor.presenter.HealthDetailPresenter;
import com.quaridor.Doctor.ui.adapter.HealthDetailAdapter;
import com.quaridor.Doctor.ui.view.HealthDetailView;
import com.quaridor.Doctor.ui.widget.MyDividerITemDecoration;
import com.quaridor.Doctor.utils.ZDataTool;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class HealthDetailFragment extends BaseFragment<HealthDetailPresenter> implements HealthDetailView, BaseQuickAdapter.RequestLoadMoreListener{

    RecyclerView rvList;

    private HealthDetailAdapter mAdapter;
    private String mPatientId;
    private String mBloodSugarId;

    public static HealthDetailFragment newInstance(String id) {
        HealthDetailFragment fragment = new HealthDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putString("patientId",id);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void getBundle() {
        Bundle bundle = getArguments();
        if (bundle == null) {
            return;
        }
        mPatientId=bundle.getString("patientId");
    }

    @Override
    public void refresh() {
        super.refresh();
    }

    /**
     * isAutoRefresh is true for the first load from initView and false for load-more. The base
     * implementation runs first, so the request uses whatever mPageNum and mPageSize it leaves.
     */
    @Override protected void getAutoLoadMoreData(boolean isAutoRefresh) {
        super.getAutoLoadMoreData(isAutoRefresh);
        mPresenter.getBldSugarLeaveDetails(isAutoRefresh,mPatientId,mBloodSugarId,mPageNum,mPageSize);
    }

    /**
     * The order matters: initListener needs the adapter that initList builds, and the first fetch
     * needs both the presenter and the list in place.
     */
    @Override protected void initView(View view) {
        getBundle();
        initPresenter();
        initList();
        initListener();
        getAutoLoadMoreData(true);
    }

    private void initPresenter() {
        setPresenter(new HealthDetailPresenter(new HealthDetailModel(), this));
    }

    private void initListener() {
        mAdapter.setOnLoadMoreListener(this,rvList);
    }

    private void initList() {
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(mActivity);
        rvList.addItemDecoration(new MyDividerITemDecoration(getActivity(), linearLayoutManager.getOrientation()));
        rvList.setLayoutManager(linearLayoutManager);
        // The adapter starts with no data; rows are added later through setLoadMoreData.
        mAdapter=new HealthDetailAdapter(null);
        rvList.setAdapter(mAdapter);
        setLoadMoreView(mAdapter);
        setEmptyView(mAdapter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_health_detail;
    }

    @Override
    public void onLoadMoreRequested() {
        getAutoLoadMoreData(false);
    }

    @Override
    public void getBldSugarLeaveDetails(HealthDetailContainerEntity responseBody, List<HealthDetailEntity> array) {
        EventBus.getDefault().post(new Event.closeRefresh());
        // The total page count comes from the reported total and mPageSize, and is passed to
        // setLoadMoreData together with this page's rows.
        int page = ZDataTool.getCeil(responseBody.getTotal(), mPageSize);
        setLoadMoreData(mAdapter,page,array,false);
    }
}
