/*
 * Lists a patient's blood-pressure records in a RecyclerView, grouped by measurement time.
 * initView reads the patient id, creates the presenter, sets up the list and requests data through
 * getbpList. The presenter answers through getBloodPrerNom, and each group is flattened into one
 * header row carrying the group's measure time, followed by that group's records. The load-more
 * callback, the chart callback and the statistics callback are empty here.
 */
package com.quaridor.Doctor.ui.fragment.outside;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.quaridor.Doctor.R;
import com.quaridor.Doctor.base.BaseFragment;
import com.quaridor.Doctor.db.BldMeasureTab;
import com.quaridor.Doctor.model.OutsideBloodPreModel;
import com.quaridor.Doctor.model.entity.OutsideBpListEntity;
import com.quaridor.Doctor.model.entity.OutsideBpStatisticsEntity;
import com.quaridor.Doctor.presenter.OutsideBloodPrePresenter;
import com.quaridor.Doctor.ui.adapter.HealthBpDataListAdapter;
import com.quaridor.Doctor.ui.view.OutsideBloodPreView;
import com.quaridor.Doctor.ui.widget.MyDividerITemDecoration;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.mikephil.charting.data.LineData;

import java.util.ArrayList;
import java.util.List;

//血压列表
public class HealthBpDataListFragment extends BaseFragment<OutsideBloodPrePresenter> implements OutsideBloodPreView, BaseQuickAdapter.RequestLoadMoreListener {

    RecyclerView rvList;
    View viewEmpty;
    private HealthBpDataListAdapter mAdapter;
    /**
     * Flattened rows; getBloodPrerNom appends to this list on every call, and this class never
     * clears it.
     */
    private ArrayList<OutsideBpListEntity.TodayRecordsBean> mList;
    private String mPatientId;
    private String mStratDate;
    private String mEndDate;

    public static HealthBpDataListFragment newInstance(String patientId) {

        HealthBpDataListFragment fragment = new HealthBpDataListFragment();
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
        return R.layout.fragment_health_bp_data_list;
    }

    @Override
    protected void initView(View view) {
        getBundle();
        setPresenter(new OutsideBloodPrePresenter(new OutsideBloodPreModel(), this));
        initList();
    }

    private void initList() {
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        rvList.setLayoutManager(manager);
        rvList.addItemDecoration(new MyDividerITemDecoration(getActivity(), manager.getOrientation()));
        // The adapter starts with no data and is filled by setLoadMoreData once the presenter
        // replies.
        mAdapter = new HealthBpDataListAdapter(null);
        rvList.setAdapter(mAdapter);
        // Load-more is attached to rvList, but onLoadMoreRequested does nothing, so no further
        // page is requested.
        mAdapter.setOnLoadMoreListener(this, rvList);
        setLoadMoreView(mAdapter);
        addEmptyView(mAdapter);
        mList = new ArrayList<>();
        mPresenter.getbpList(mPatientId);

    }

    private void setData() {

        ArrayList<BldMeasureTab> strings = new ArrayList<>();
        strings.add(new BldMeasureTab(1));
        strings.add(new BldMeasureTab(0));
        strings.add(new BldMeasureTab(1));
        strings.add(new BldMeasureTab(0));
    }


    @Override
    public void onLoadMoreRequested() {

    }

    @Override
    public void getBloodPrerNom(List<OutsideBpListEntity> mList, int mode) {

        // A null or empty result shows the empty view and hides the list.
        if (mList != null && mList.size() > 0) {
            for (int i = 0; i < mList.size(); i++) {
                // A header row is built with type 1. For example, groups with 2 and 1 records
                // become 5 rows: header, record, record, header, record.
                OutsideBpListEntity.TodayRecordsBean todayRecordsBean = new OutsideBpListEntity.TodayRecordsBean(1);
                todayRecordsBean.setMeasureTime(mList.get(i).getMeasureTime());
                this.mList.add(todayRecordsBean);
                for (int j = 0; j < mList.get(i).getTodayRecords().size(); j++) {
                    com.quaridor.Doctor.model.entity.OutsideBpListEntity.TodayRecordsBean bean = mList.get(i).getTodayRecords().get(j);
                    // Each record from the presenter is changed in place to type 0, which sets it
                    // apart from the header rows.
                    bean.setType(0);
                    this.mList.add(bean);
                }
            }
            // The whole accumulated list is passed as page 1.
            setLoadMoreData(mAdapter, 1, this.mList, true);
            addEmptyView(mAdapter);
            viewEmpty.setVisibility(View.GONE);
            rvList.setVisibility(View.VISIBLE);
        } else {
            viewEmpty.setVisibility(View.VISIBLE);
            rvList.setVisibility(View.GONE);
            return;
        }


    }


    @Override
    public void getOutsideBpStatistics(OutsideBpStatisticsEntity entity) {

    }

    @Override
    public void getBloodPreLineChart(LineData data, List<String> dates, List<OutsideBpListEntity.TodayRecordsBean> dayrecordsBeans) {

    }
}
