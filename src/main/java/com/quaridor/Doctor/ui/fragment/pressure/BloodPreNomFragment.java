/*
 * Shows a paged list of normal blood-pressure records for one hospital stay. Tapping a row opens
 * EditBloodPreActivity for that record. Pages are requested through BloodPrePresenter and arrive
 * in getBloodPrerNom, which also reports the total count to the parent PatientDataFragment. The
 * isRefresh field links the request side and the response side: it decides whether the next
 * response replaces the list or is appended to it.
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
import com.quaridor.Doctor.ui.activity.EditBloodPreActivity;
import com.quaridor.Doctor.ui.adapter.BloodPreNomAdapter;
import com.quaridor.Doctor.ui.fragment.PatientDataFragment;
import com.quaridor.Doctor.ui.view.BloodPreView;
import com.quaridor.Doctor.utils.ZActivityTool;
import com.quaridor.Doctor.utils.ZDataTool;
import com.quaridor.Doctor.utils.ZDeviceTool;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.github.mikephil.charting.data.LineData;
import com.oushangfeng.pinnedsectionitemdecoration.PinnedHeaderItemDecoration;

import java.util.List;

public class BloodPreNomFragment extends BaseFragment<BloodPrePresenter> implements BloodPreView,
        BaseQuickAdapter.RequestLoadMoreListener {

    RecyclerView rvListNom;

    private String mPatientId;
    private String mHospitalizedId;
    private String mStartTime = "";
    private String mEndTime = "";
    private BloodPreNomAdapter mAdapter;
    private View mAnchor;
    //方便刷新
    boolean isRefresh = true;

    public static BaseFragment newInstance(String patientId, String hospitalizedId) {
        BaseFragment fragment = new BloodPreNomFragment();
        Bundle mBundle = new Bundle();
        mBundle.putString("patientId", patientId);
        mBundle.putString("hospitalizedId", hospitalizedId);
        fragment.setArguments(mBundle);
        return fragment;
    }

    private void getBundle() {
        Bundle bundle = getArguments();
        if (null != bundle) {
            mPatientId = bundle.getString("patientId");
            mHospitalizedId = bundle.getString("hospitalizedId");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_blood_sugar_nom;
    }

    @Override
    protected void initView(View view) {
        getBundle();
        setPresenter(new BloodPrePresenter(new BloodPreModel(), this));
        initNomList();
        initListener();
    }


    private void initNomList() {
        rvListNom.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new BloodPreNomAdapter(null, ZDeviceTool.getScreenWidth(getActivity()));
        rvListNom.setAdapter(mAdapter);
        PinnedHeaderItemDecoration decoration = new PinnedHeaderItemDecoration.Builder(1).enableDivider(false)
                .disableHeaderClick(false)
                .create();
        rvListNom.addItemDecoration(decoration);
        setLoadMoreView(mAdapter);
        addTop();
    }

    private void initListener() {
        // position indexes mAdapter's data, and that data includes the header row added by addTop
        // at index 0.
        rvListNom.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                BldPreListEntity.BldPreListBean dataBean = (BldPreListEntity.BldPreListBean) mAdapter.getData().get(position);
                skipEditBldActivity(dataBean.getId());
            }
        });
        // Registering this fragment lets reaching the end of rvListNom call onLoadMoreRequested.
        mAdapter.setOnLoadMoreListener(this, rvListNom);
    }

    private void skipEditBldActivity(String id) {
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        // The record id is passed under the key "id" in the bundle.
        ZActivityTool.skipActivity(mActivity, EditBloodPreActivity.class, bundle);
    }

    @Override
    protected void addTop() {
        super.addTop();
        mAdapter.addData(new BldPreListEntity.BldPreListBean(1));
    }

    @Override
    protected void getAutoLoadMoreData(boolean isRefresh) {
        // The isRefresh parameter shadows the field here, so only the base class sees the
        // argument. The field keeps whatever value it already had.
        super.getAutoLoadMoreData(isRefresh);
        if (null != mPresenter) {
            mPresenter.getbpList(mStartTime, mEndTime, mHospitalizedId, mPageNum, mPageSize);
        }
    }

    @Override
    public void getBloodPrerNom(List<BldPreListEntity.BldPreListBean> data, int total) {

        // If there is no parent, or the parent is not a PatientDataFragment, the exception is only
        // printed and the list still updates.
        try {
            PatientDataFragment fragment = (PatientDataFragment) getParentFragment();
            fragment.setPatientInfo(total);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        int max = ZDataTool.getCeil(total, mPageSize);
        // On a refresh, the old rows are cleared and a new header row is added, so the new page
        // replaces the list while the header stays first. On a load more, the page is appended.
        if (isRefresh) {
            mAdapter.getData().clear();
            mAdapter.addData(new BldPreListEntity.BldPreListBean(1));
        }
        setLoadMoreData(mAdapter, max, data, true);
        addEmptyView(mAdapter);
    }

    @Override
    public void getBloodPreDeleted(BldDeleteDataEntity body) {

    }

    @Override
    public void getBloodPreLineChart(LineData lineData, List<String> xAxis, List<BldPreListEntity.BldPreListBean> dataBeanList) {

    }

    @Override
    public void onLoadMoreRequested() {
        // The flag is set before the request, so the response that follows is appended instead of
        // clearing the list.
        isRefresh = false;
        getAutoLoadMoreData(false);
    }


    public void refreshList() {
        // This only sets the flag, so the next response that arrives will clear the list and
        // rebuild it from that page.
        isRefresh = true;
    }
}
