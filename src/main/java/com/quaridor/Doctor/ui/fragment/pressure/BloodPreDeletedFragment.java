/*
 * Shows a paged list of deleted blood-pressure records for one hospital stay. newInstance stores
 * the patient and hospital-stay ids as arguments. initView reads them, creates a BloodPrePresenter
 * with this fragment as its view, builds the list with a pinned header row, and then asks for the
 * first page. The presenter answers through getBloodPreDeleted, and scrolling to the end triggers
 * onLoadMoreRequested for further pages. mPresenter, mPageNum and mPageSize come from
 * BaseFragment.
 */
package com.quaridor.Doctor.ui.fragment.pressure;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.quaridor.Doctor.R;
import com.quaridor.Doctor.base.BaseFragment;
import com.quaridor.Doctor.model.BloodPreModel;
import com.quaridor.Doctor.model.entity.BldDeleteDataEntity;
import com.quaridor.Doctor.model.entity.BldPreListEntity;
import com.quaridor.Doctor.presenter.BloodPrePresenter;
import com.quaridor.Doctor.ui.adapter.BloodPreDeletedAdapter;
import com.quaridor.Doctor.ui.view.BloodPreView;
import com.quaridor.Doctor.utils.ZDataTool;
import com.quaridor.Doctor.utils.ZDeviceTool;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.mikephil.charting.data.LineData;
import com.oushangfeng.pinnedsectionitemdecoration.PinnedHeaderItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class BloodPreDeletedFragment extends BaseFragment<BloodPrePresenter> implements BloodPreView,
        BaseQuickAdapter.RequestLoadMoreListener {

    RecyclerView rvListDeleted;

    private String mPatientId;
    private String mHospitalizedId;
    private String mStartTime = "";
    private String mEndTime = "";
    private BloodPreDeletedAdapter mAdapter;
    private View mAnchor;

    public static BaseFragment newInstance(String patientId, String hospitalizedId) {
        BaseFragment fragment = new BloodPreDeletedFragment();
        Bundle mBundle = new Bundle();
        mBundle.putString("patientId", patientId);
        mBundle.putString("hospitalizedId", hospitalizedId);
        fragment.setArguments(mBundle);
        return fragment;
    }

    /**
     * initView calls this before any request, so mHospitalizedId is set when getAutoLoadMoreData
     * sends it. If no arguments are present, both ids stay null.
     */
    private void getBundle() {
        Bundle bundle = getArguments();
        if (null != bundle) {
            mPatientId = bundle.getString("patientId");
            mHospitalizedId = bundle.getString("hospitalizedId");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_blood_deleted;
    }

    @Override
    protected void initView(View view) {
        getBundle();
        // The presenter receives this fragment as its view, so its results come back through the
        // BloodPreView callbacks below.
        setPresenter(new BloodPrePresenter(new BloodPreModel(), this));
        initDeletedList();
        //自动加载更多
        getAutoLoadMoreData(true);
    }

    private void initDeletedList() {
        rvListDeleted.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new BloodPreDeletedAdapter(null, ZDeviceTool.getScreenWidth(getActivity()));
        rvListDeleted.setAdapter(mAdapter);
        // Builder(1) pins items of view type 1 while scrolling. The header row that addTop adds is
        // built with that same value.
        PinnedHeaderItemDecoration decoration = new PinnedHeaderItemDecoration.Builder(1).enableDivider(false)
                .disableHeaderClick(false)
                .create();
        rvListDeleted.addItemDecoration(decoration);
        setLoadMoreView(mAdapter);
        // The header row is added right after the adapter is set, so it is the first item before
        // any page arrives.
        addTop();
    }


    @Override
    protected void addTop() {
        super.addTop();
        mAdapter.addData(new BldDeleteDataEntity.ListBean(1));
    }

    @Override
    protected void getAutoLoadMoreData(boolean isRefresh) {
        super.getAutoLoadMoreData(isRefresh);
        // If this is called before initView sets the presenter, no request is sent.
        if (null != mPresenter) {
            mPresenter.getbpDeleteList(mHospitalizedId, mPageNum, mPageSize);
        }
    }


    @Override
    public void getBloodPrerNom(List<BldPreListEntity.BldPreListBean> data, int total) {

    }

    @Override
    public void getBloodPreDeleted(BldDeleteDataEntity body) {
        int max;
        // A null body is handled as a single page with no rows, so loading more ends and the empty
        // view can show.
        if (null == body) {
            setLoadMoreData(mAdapter, 1, new ArrayList<>(), true);
            addEmptyView(mAdapter);
        } else {
            // getCeil derives max from the total record count and mPageSize, and max is passed to
            // setLoadMoreData as the page count.
            max = ZDataTool.getCeil(body.getTotal(), mPageSize);
            setLoadMoreData(mAdapter, max, body.getList(), true);
            addEmptyView(mAdapter);
        }
    }

    @Override
    public void getBloodPreLineChart(LineData lineData, List<String> xAxis, List<BldPreListEntity.BldPreListBean> dataBeanList) {

    }

    @Override
    public void onLoadMoreRequested() {
        getAutoLoadMoreData(false);
    }

    public void refreshList() {
        refresh(false);
    }
}
