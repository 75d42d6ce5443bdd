/*
 * Shows a paged list of blood glucose rows for one patient and hospital stay, with a pinned header
 * row added first. initView reads the arguments, builds the presenter and the list, then wires the
 * listeners. Each load-more request calls the presenter with the stored ids and the current page,
 * and the rows come back through the getBloodSugarNom view callback. Tapping one of the nine cells
 * in a row either opens the edit screen for a single reading or shows a dialog when that slot
 * holds several readings.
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
import com.quaridor.Doctor.ui.activity.EditBloodActivity;
import com.quaridor.Doctor.ui.adapter.BloodNomAdapter;
import com.quaridor.Doctor.ui.dialog.BldByTimeDialog;
import com.quaridor.Doctor.ui.view.BloodSugarView;
import com.quaridor.Doctor.utils.ZActivityTool;
import com.quaridor.Doctor.utils.ZDataTool;
import com.quaridor.Doctor.utils.ZDeviceTool;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.linheimx.app.library.data.Entry;
import com.oushangfeng.pinnedsectionitemdecoration.PinnedHeaderItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class BloodNomFragment extends BaseFragment<BloodSugarPresenter> implements BloodSugarView, BaseQuickAdapter.RequestLoadMoreListener {

    private String mPatientId;
    private String mHospitalizedId  ;
    private String mStartTime = "";
    private String mEndTime = "";
    private BloodNomAdapter mAdapter;

    private View mAnchor; // adapter 中点击的子 view
    RecyclerView rvListNom;

    public static BaseFragment newInstance(String patientId,String hospitalizedId) {
        BloodNomFragment fragment = new BloodNomFragment();
        Bundle bundle = new Bundle();
        bundle.putString("patientId",patientId);
        bundle.putString("hospitalizedId", hospitalizedId  );
        fragment.setArguments(bundle);
        return fragment;
    }

    private void getBundle() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            mPatientId = bundle.getString("patientId");
            mHospitalizedId  = bundle.getString("hospitalizedId");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_blood_sugar_nom;
    }

    @Override
    protected void initView(View rootView) {
        // Arguments must be read first, because every later page request sends mPatientId and
        // mHospitalizedId.
        getBundle();
        setPresenter(new BloodSugarPresenter(new BloodSugarModel(),this));
        // initNomList must run before initListener, since initListener registers the load-more
        // listener on mAdapter, which initNomList creates.
        initNomList();
        initListener();
    }

    private void initNomList() {
        rvListNom.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new BloodNomAdapter(null, ZDeviceTool.getScreenWidth(getActivity()));
        rvListNom.setAdapter(mAdapter);

        // The 1 is the item type this decoration pins as a header while scrolling; addTop adds a
        // BloodNomEntity built with the same value.
        PinnedHeaderItemDecoration decoration = new PinnedHeaderItemDecoration
                .Builder(1)
                .enableDivider(false)
                .disableHeaderClick(false)
                .create();
        rvListNom.addItemDecoration(decoration);

        setLoadMoreView(mAdapter);
        addTop();
    }

    private void initListener() {
        rvListNom.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes the adapter data directly, and that data includes the
                // header row added by addTop.
                BloodNomEntity entity = mAdapter.getData().get(position);
                if (entity == null)
                    return;

                mAnchor = view;
                switch (view.getId()) {
                    case R.id.rl_container1:
                        getBldByTime(entity, 1, getString(R.string.reports_meal_type1));
                        break;
                    case R.id.rl_container2:
                        getBldByTime(entity, 2, getString(R.string.reports_meal_type2));
                        break;
                    case R.id.rl_container3:
                        getBldByTime(entity, 3, getString(R.string.reports_meal_type3));
                        break;
                    case R.id.rl_container4:
                        getBldByTime(entity, 4, getString(R.string.reports_meal_type4));
                        break;
                    case R.id.rl_container5:
                        getBldByTime(entity, 5, getString(R.string.reports_meal_type5));
                        break;
                    case R.id.rl_container6:
                        getBldByTime(entity, 6, getString(R.string.reports_meal_type6));
                        break;
                    case R.id.rl_container7:
                        getBldByTime(entity, 7, getString(R.string.reports_meal_type7));
                        break;
                    case R.id.rl_container8:
                        getBldByTime(entity, 8, getString(R.string.reports_meal_type8));
                        break;
                    case R.id.rl_container9:
                        getBldByTime(entity, 9, getString(R.string.random));
                        break;
                }
            }
        });

        mAdapter.setOnLoadMoreListener(this,rvListNom);
    }

    /**
     * mealType (1 to 9) indexes the row's array; slot 3 holds the reading count and slot 4 the
     * lookup id, so each inner array needs at least five entries.
     */
    private void getBldByTime(BloodNomEntity entity, int mealType, String mealName) {
        String[] nums = entity.getArray()[mealType];

        String count = nums[3]; // 几个血糖
        String bsId = nums[4]; // 查询 id

        // An empty id means the cell has no reading, so the tap does nothing.
        if (ZDataTool.isNullString(bsId))
            return;

        // count must parse as an integer. For example, "1" opens the edit screen for bsId, while
        // "3" opens BldByTimeDialog with "1" and the same id.
        int nView = Integer.valueOf(count);
        if (nView <= 1) {
            skipEditBldActivity(bsId);
        } else {
            String all = "1";
            BldByTimeDialog.newInstance(all, nums[4]).show(this);
        }
    }

    private void skipEditBldActivity(String bsId) {
        Bundle bundle = new Bundle();

        bundle.putString("id", bsId);
        // The edit screen is always opened with bloodType 0 from this list.
        bundle.putInt("bloodType", 0);
        ZActivityTool.skipActivity(mActivity, EditBloodActivity.class, bundle);
    }

    @Override
    protected void addTop() {
        super.addTop();
        // The header row is appended after the base class's own work in addTop, so it sits ahead
        // of the page data that loads later.
        mAdapter.addData(new BloodNomEntity(1));
    }

    @Override
    protected void getAutoLoadMoreData(boolean isReferesh) {
        super.getAutoLoadMoreData(isReferesh);
        // Start and end times stay empty strings here, because nothing in this fragment ever
        // changes them.
        if (mPresenter != null) {
            mPresenter.getBloodSugarNom(mStartTime, mEndTime, mPageNum, mPageSize, mPatientId, mHospitalizedId);
        }
    }

    @Override
    public void getBloodSugarNom(List<BloodNomEntity> list, int totalNum) {
        if (list != null) {
            // The page total is taken from ZDataTool.getCeil over totalNum and mPageSize, and it
            // is handed to the shared load-more handling.
            int total = ZDataTool.getCeil(totalNum, mPageSize);
            setLoadMoreData(mAdapter, total, list, true);
            addEmptyView(mAdapter);
        } else {
            // A null list is treated as one page of no rows, so the same load-more and empty-view
            // path still runs.
            List<BloodNomEntity> listFake = new ArrayList<>();
            setLoadMoreData(mAdapter,  1, listFake, true);
            addEmptyView(mAdapter);
        }
    }

    @Override
    public void getBloodSugarLineChart(ArrayList<Entry> chartXList, List<String> chartYList) {

    }

    @Override
    public void getBloodSugarSpecial(List<BloodSectionSpecEntity> list, int count) {

    }

    @Override
    public void getBloodSugarDeleted(List<BldDeleteDataEntity.ListBean> beanList, int dataType) {
    }

    /**
     * 刷新数据
     */
    public void refreshList() {
        // Public entry point for outside callers to reload the list through the base class's
        // refresh(false).
        refresh(false);
    }

    @Override
    public void onLoadMoreRequested() {
        // A load-more request passes false to getAutoLoadMoreData, which marks it as not being a
        // refresh.
        getAutoLoadMoreData(false);
    }
}
