/*
 * Loads a patient's medication records page by page into a RecyclerView. initView reads the
 * patient id, builds the presenter and list, and loads the first page with isPull true. Reaching
 * the end of the list calls onLoadMoreRequested, which loads the next page with isPull false. Each
 * response comes back through getDrugLeaveRecords, where BaseFragment's setLoadMoreData merges it
 * into the adapter.
 */
package com.quaridor.Doctor.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.quaridor.Doctor.R;
import com.quaridor.Doctor.base.BaseFragment;
import com.quaridor.Doctor.model.MedicationDataModel;
import com.quaridor.Doctor.model.entity.MedicationContainerEntity;
import com.quaridor.Doctor.presenter.MedicationDataPresenter;
import com.quaridor.Doctor.ui.adapter.MedicationDataAdapter;
import com.quaridor.Doctor.ui.view.MedicationDataView;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

public class MedicationDataFragment extends BaseFragment<MedicationDataPresenter> implements MedicationDataView, BaseQuickAdapter.RequestLoadMoreListener {
    RecyclerView rvList;
    private String mPatientId;
    private MedicationDataAdapter mAdapter;

    public static MedicationDataFragment newInstance(String patientId) {
        MedicationDataFragment fragment = new MedicationDataFragment();
        Bundle args = new Bundle();
        args.putString("patientId", patientId);
        fragment.setArguments(args);
        return fragment;
    }

    private void getBundle() {
        Bundle bundle = getArguments();
        if (bundle == null) {
            return;
        }
        mPatientId = bundle.getString("patientId");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_medication_data;
    }

    @Override
    protected void initView(View view) {
        getBundle();
        setPresenter(new MedicationDataPresenter(new MedicationDataModel(), this));
        initList();
        initListener();
        getAutoLoadMoreData(true);
    }

    @Override
    protected void getAutoLoadMoreData(boolean isPull) {
        super.getAutoLoadMoreData(isPull);
        mPresenter.getDrugLeaveRecords(isPull,mPatientId,mPageNum,mPageSize);
    }

    private void initListener() {
        // Ties load-more to rvList, so scrolling to its end triggers onLoadMoreRequested.
        mAdapter.setOnLoadMoreListener(this, rvList);
    }

    private void initList() {
        rvList.setLayoutManager(new LinearLayoutManager(mActivity));
        // The adapter starts with no data, and its load-more and empty views are attached only
        // after it is set on the list.
        mAdapter = new MedicationDataAdapter(null);
        rvList.setAdapter(mAdapter);
        setLoadMoreView(mAdapter);
        setEmptyView(mAdapter);
    }

    @Override
    public void onLoadMoreRequested() {
        getAutoLoadMoreData(false);
    }

    @Override
    public void getDrugLeaveRecords(MedicationContainerEntity entity) {
        List list = entity.getList();
        int pages = entity.getPages();
        // pages lets the base class decide whether more pages remain.
        setLoadMoreData(mAdapter,pages,list,false);
        // Passes the total number of rows loaded so far, counted after the merge.
        mAdapter.setMax(mAdapter.getData().size());
    }
}
