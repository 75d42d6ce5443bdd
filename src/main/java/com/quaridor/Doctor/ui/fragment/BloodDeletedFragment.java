/*
 * Shows a paged list of deleted blood-sugar records for one hospital stay. The two ids travel in
 * the fragment's arguments. `initView` reads them, attaches a BloodSugarPresenter that reports
 * back to this fragment, builds the RecyclerView with a pinned-header decoration and a type-1 row,
 * and then requests the first page. The presenter returns each page through
 * `getBloodSugarDeleted`, which hands the rows and the page total to the base class's load-more
 * handling. The adapter asks for later pages through `onLoadMoreRequested`.
 */
package com.quaridor.Doctor.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.quaridor.Doctor.R;
import com.quaridor.Doctor.base.BaseFragment;
import com.quaridor.Doctor.model.BloodSugarModel;
import com.quaridor.Doctor.model.entity.BldDeleteDataEntity;
import com.quaridor.Doctor.model.entity.BloodNomEntity;
import com.quaridor.Doctor.model.entity.BloodSectionSpecEntity;
import com.quaridor.Doctor.presenter.BloodSugarPresenter;
import com.quaridor.Doctor.ui.adapter.BloodDeletedAdapter;
import com.quaridor.Doctor.ui.view.BloodSugarView;
import com.quaridor.Doctor.utils.ZDataTool;
import com.quaridor.Doctor.utils.ZDeviceTool;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.linheimx.app.library.data.Entry;
import com.oushangfeng.pinnedsectionitemdecoration.PinnedHeaderItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BloodDeletedFragment extends BaseFragment<BloodSugarPresenter> implements BloodSugarView, BaseQuickAdapter.RequestLoadMoreListener {
    RecyclerView rvListDeleted;
    private BloodDeletedAdapter mAdapter;
    private String mPatientId;
    private String mHospitalizedId;
    private String mStartTime = "";
    private String mEndTime = "";
    private View mAnchor;

    /**
     * The bundle keys used here must match the ones `getBundle` reads.
     */
    public static BaseFragment newInstance(String patientId, String hospitalizedId) {
        Bundle args = new Bundle();
        args.putString("patientId", patientId);
        args.putString("hospitalizedId", hospitalizedId);
        BloodDeletedFragment fragment = new BloodDeletedFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * If the fragment has no arguments, both ids stay null, and the request map then carries a
     * null `hospitalizedId`.
     */
    private void getBundle() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            mPatientId = arguments.getString("patientId");
            mHospitalizedId = arguments.getString("hospitalizedId");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_blood_deleted;
    }

    @Override
    protected void initView(View view) {
        // The order matters here. The ids must be read and the presenter set before the first
        // request is built, because `getAutoLoadMoreData` reads `mHospitalizedId` and calls
        // `mPresenter`.
        getBundle();
        setPresenter(new BloodSugarPresenter(new BloodSugarModel(), this));
        initDeletedList();
        // The first load passes true. Later loads triggered by scrolling pass false through
        // `onLoadMoreRequested`.
        getAutoLoadMoreData(true);
    }

    private void initDeletedList() {
        rvListDeleted.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter starts with no data. Rows arrive later through `addTop` and
        // `setLoadMoreData`.
        mAdapter = new BloodDeletedAdapter(null, ZDeviceTool.getScreenWidth(getActivity()));
        rvListDeleted.setAdapter(mAdapter);
        // Item type 1 marks the pinned title rows
        PinnedHeaderItemDecoration pinnedHeader = new PinnedHeaderItemDecoration.Builder(1)
                .enableDivider(false)
                .disableHeaderClick(false)
                .create();

        rvListDeleted.addItemDecoration(pinnedHeader);
        // Registers the adapter's load-more view with the base class before the header row is
        // added.
        setLoadMoreView(mAdapter);
        addTop();
    }

    @Override
    protected void addTop() {
        super.addTop();
        // Appends a row built with type 1, which the pinned decoration treats as its header type,
        // ahead of any record rows. The base `addTop` runs first.
        mAdapter.addData(new BldDeleteDataEntity.ListBean(1));
    }

    @Override
    protected void getAutoLoadMoreData(boolean fromUser) {
        super.getAutoLoadMoreData(fromUser);
        // Paging values are sent as strings. For example, an `mPageNum` of 2 becomes "2".
        // `mPatientId` is not part of this request.
        Map<String, String> map = new HashMap<>();
        map.put("hospitalizedId", mHospitalizedId);
        map.put("pageNum", (mPageNum + "")); //查询页数
        map.put("pageSize", (mPageSize + ""));

        // If no presenter is set, the request is skipped and no callback follows.
        if (mPresenter != null) {
            mPresenter.getBloodSugarDeleted(map);
        }

    }

    @Override
    public void getBloodSugarLineChart(ArrayList<Entry> mLineList, List<String> timeList) {

    }

    @Override
    public void getBloodSugarDeleted(List<BldDeleteDataEntity.ListBean> list, int total) {
        // The server's total record count and `mPageSize` give `pageTotal`. `setLoadMoreData` uses
        // it together with the new rows to update the list's paging. `addEmptyView` runs after
        // every response, including empty ones.
        int pageTotal = ZDataTool.getCeil(total, mPageSize);
        setLoadMoreData(mAdapter, pageTotal, list, true);
        addEmptyView(mAdapter);
    }

    @Override
    public void getBloodSugarSpecial(List<BloodSectionSpecEntity> mEntityList, int total) {

    }


    @Override
    public void getBloodSugarNom(List<BloodNomEntity> mEntityList, int total) {

    }


    /**
     * Called by the adapter when the list scrolls to its end. It fetches the next page with
     * `fromUser` set to false.
     */
    @Override
    public void onLoadMoreRequested() {
        getAutoLoadMoreData(false);
    }

    /**
     * Public entry point for other code to reload the list. It delegates to the base class's
     * `refresh` with false.
     */
    public void refreshList() {
        refresh(false);
    }
}
