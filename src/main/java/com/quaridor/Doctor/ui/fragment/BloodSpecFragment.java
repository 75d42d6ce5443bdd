/*
 * Shows one patient stay's special blood-sugar records as a paged grid list, with an empty-state
 * view in place of the list when a page comes back empty. The factory puts the patient and
 * hospitalization ids into the arguments, and initView reads them, builds the presenter, sets up
 * the list and the tap handler, then asks for the first page. The presenter answers through
 * getBloodSugarSpecial, which hands each page to the base class's load-more handling, and reaching
 * the list's end asks for the next page. Tapping a record that has a measure date opens the edit
 * screen for it.
 */
package com.quaridor.Doctor.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.quaridor.Doctor.MainApplication;
import com.quaridor.Doctor.R;
import com.quaridor.Doctor.base.BaseFragment;
import com.quaridor.Doctor.model.BloodSugarModel;
import com.quaridor.Doctor.model.entity.BldDeleteDataEntity;
import com.quaridor.Doctor.model.entity.BloodNomEntity;
import com.quaridor.Doctor.model.entity.BloodSectionSpecEntity;
import com.quaridor.Doctor.model.entity.BloodSpecSubEntity;
import com.quaridor.Doctor.presenter.BloodSugarPresenter;
import com.quaridor.Doctor.ui.activity.EditBloodActivity;
import com.quaridor.Doctor.ui.adapter.BloodSectionSpecAdapter;
import com.quaridor.Doctor.ui.view.BloodSugarView;
import com.quaridor.Doctor.utils.ZActivityTool;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.linheimx.app.library.data.Entry;

import java.util.ArrayList;
import java.util.List;

/**
 * 血糖特殊数据列表
 */
public class BloodSpecFragment extends BaseFragment<BloodSugarPresenter> implements BloodSugarView, BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.rv_list_spec)
    RecyclerView rvListSpec;
    @BindView(R.id.view_empty)
    LinearLayout view_empty;

    /**
     * Built in initSpecList, so initListener and the data callback depend on initSpecList having
     * run first.
     */
    private BloodSectionSpecAdapter mAdapter;
    private String mPatientId;
    private String mHospitalizedId;

    /**
     * fragment..
     *
     * @return BaseFragment
     */
    public static BaseFragment newInstance(String patientId, String hospitalizedId) {
        BaseFragment bloodSugarFragment = new BloodSpecFragment();
        Bundle bundle = new Bundle();
        bundle.putString("patientId", patientId);
        bundle.putString("hospitalizedId", hospitalizedId);
        bloodSugarFragment.setArguments(bundle);
        return bloodSugarFragment;
    }

    /**
     * Without arguments both ids stay null and are sent to the presenter as null.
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
        return R.layout.fragment_blood_sugar_spec;
    }

    @Override
    protected void initView(View rootView) {
        // The order matters: the ids must be read and the presenter and adapter created before the
        // first request is sent.
        getBundle();
        initPresenter();
        initSpecList();
        initListener();
        getAutoLoadMoreData(true);
    }

    private void initPresenter() {
        BloodSugarPresenter mPresenter = new BloodSugarPresenter(new BloodSugarModel(), this);
        setPresenter(mPresenter);
    }

    private void initSpecList() {
        // Each row of the grid has 11 spans.
        GridLayoutManager manager = new GridLayoutManager(mActivity, 11);
        rvListSpec.setLayoutManager(manager);
        int width = MainApplication.getInstance().getWidth();
        int height = MainApplication.getInstance().getHeight();
        // The adapter starts with no data and gets the screen's longer side whatever the
        // orientation, e.g. 1920 for a 1080 by 1920 screen.
        mAdapter = new BloodSectionSpecAdapter(null, (width > height ? width : height));
        rvListSpec.setAdapter(mAdapter);
        setLoadMoreView(mAdapter);
    }

    private void initListener() {
        mAdapter.setOnLoadMoreListener(this, rvListSpec);
        mAdapter.setEnableLoadMore(false);

        rvListSpec.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Rows with no sub-entity, or with an empty measure date, are ignored, so only
                // real records open the editor.
                BloodSectionSpecEntity item = (BloodSectionSpecEntity) mAdapter.getItem(position);
                BloodSpecSubEntity t = item.t;
                if (t == null) return;
                if (TextUtils.isEmpty(t.getMeasureDate())) return;

                Bundle bundle = new Bundle();
                bundle.putString("id", t.getBloodSugarId());
                bundle.putInt("bloodType", 1);
                ZActivityTool.skipActivity(mActivity, EditBloodActivity.class, bundle);
            }
        });
    }

    @Override
    protected void getAutoLoadMoreData(boolean isClean) {
        super.getAutoLoadMoreData(isClean);
        // The base method runs first, so any page state it updates is in place when mPageNum and
        // mPageSize are read.
        mPresenter.getBloodSugarSpecial(mPageNum, mPageSize, mPatientId, mHospitalizedId);
    }

    @Override
    public void getBloodSugarSpecial(List<BloodSectionSpecEntity> dataList, int count) {

        // A null or empty page of any number shows the empty view and hides the list.
        if(dataList == null || dataList.size() == 0){
            view_empty.setVisibility(View.VISIBLE);
            rvListSpec.setVisibility(View.GONE);
        }else{
            view_empty.setVisibility(View.GONE);
            rvListSpec.setVisibility(View.VISIBLE);
        }

        setLoadMoreData(mAdapter, count, dataList, false);
    }

    @Override
    public void onLoadMoreRequested() {
        // Passes false so a scroll-triggered request is not treated as a clean reload.
        getAutoLoadMoreData(false);
    }

    /**
     * Public hook for other screens to reload this list through the base class's refresh.
     */
    public void refreshList() {
        refresh(false);
    }

    /**
     * This list uses only the special data, so the other view callbacks do nothing.
     */
    @Override
    public void getBloodSugarLineChart(ArrayList<Entry> datas, List<String> listDateTime) {
    }

    @Override
    public void getBloodSugarNom(List<BloodNomEntity> dataList, int count) {

    }

    @Override
    public void getBloodSugarDeleted(List<BldDeleteDataEntity.ListBean> dataList, int count) {

    }
}
