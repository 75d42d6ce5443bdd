/*
 * Shows a paged list of ABPM readings for one device recording, with a pinned header row at the
 * top, and lets the user long-press a reading to mark it ignored. initView reads the arguments,
 * creates the presenter, builds the list and registers listeners. Each load, whether a refresh or
 * a next page, goes through getAutoLoadMoreData to the presenter. Results come back in
 * getAbpmList, which checks isRefresh to decide whether to clear the list first. A long press
 * stores the row index in position, and ignoreMonitor later uses that index to mark the row
 * ignored.
 */
package com.quaridor.Doctor.ui.fragment.abpm;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.quaridor.Doctor.R;
import com.quaridor.Doctor.base.BaseFragment;
import com.quaridor.Doctor.model.AbpmNormalModel;
import com.quaridor.Doctor.model.entity.AbpmListEntity;
import com.quaridor.Doctor.model.entity.MonitorDeviceEntity;
import com.quaridor.Doctor.presenter.AbpmNormalPresenter;
import com.quaridor.Doctor.ui.adapter.AbpmDataNomAdapter;
import com.quaridor.Doctor.ui.dialog.CommonDialog;
import com.quaridor.Doctor.ui.fragment.PatientDataFragment;
import com.quaridor.Doctor.ui.view.AbpmNormalView;
import com.quaridor.Doctor.utils.ZDataTool;
import com.quaridor.Doctor.utils.ZDeviceTool;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemLongClickListener;
import com.oushangfeng.pinnedsectionitemdecoration.PinnedHeaderItemDecoration;

import java.util.List;

/**
 * 正常的数据
 */
public class ABPMNomDataFragment extends BaseFragment<AbpmNormalPresenter> implements AbpmNormalView, BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Assigned by ABPMNomDataFragment_ViewBinding from R.id.rv_list_nom. It is null after unbind.
     */
    RecyclerView rvListNom;

    private AbpmDataNomAdapter mAdapter;

    private String mPatientId;
    private String mHospitalizedId;
    /**
     * The device serial and times sent with every list request. getData can replace them at
     * runtime.
     */
    private String device_sn;
    private String device_times;

    // 开始时间和结束时间
    private String mStartTime = "";
    private String mEndTime = "";
    // 判断刷新还是加载更多
    boolean isRefresh = true;

    /**
     * Index of the row last long-pressed. ignoreMonitor updates this index when the presenter
     * reports the result, so it must still point at the same row then.
     */
    private int position;

    private View mAnchor;

    /**
     * The four values are stored under the keys that getBundle reads back, so the key strings in
     * the two methods must match.
     */
    public static BaseFragment newInstance(String patientId, String hospitalizedId, String device_sn, String device_times) {
        BaseFragment fragment = new ABPMNomDataFragment();
        Bundle bundle = new Bundle();
        // 病人id
        bundle.putString("patientId", patientId);
        bundle.putString("hospitalizedId", hospitalizedId);
        bundle.putString("device_sn", device_sn);
        bundle.putString("device_times", device_times);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void getBundle() {
        Bundle bundle = getArguments();
        if (null != bundle) {
            mPatientId = bundle.getString("patientId");
            mHospitalizedId = bundle.getString("hospitalizedId");
            device_sn = bundle.getString("device_sn");
            device_times = bundle.getString("device_times");
        }
        // Fixes the page size at 50 rows. The same value is sent with each request and used to
        // compute the page count in getAbpmList.
        mPageSize = 50;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_blood_sugar_nom;
    }

    @Override
    protected void initView(View view) {
        // getBundle runs first so the device and hospitalization ids are set before any load reads
        // them.
        getBundle();
        setPresenter(new AbpmNormalPresenter(new AbpmNormalModel(), this));
        initNomList();
        initListener();
    }

    private void initNomList() {
        rvListNom.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter starts with no data. addTop then inserts the header row.
        mAdapter = new AbpmDataNomAdapter(null, ZDeviceTool.getScreenWidth(getActivity()));
        rvListNom.setAdapter(mAdapter);
        // Builder(1) pins rows of item type 1, the same type as the header bean added by addTop
        // and getAbpmList.
        PinnedHeaderItemDecoration decoration = new PinnedHeaderItemDecoration.Builder(1)
                .enableDivider(false)
                .disableHeaderClick(false)
                .create();
        rvListNom.addItemDecoration(decoration);
        // 设置加载更多
        setLoadMoreView(mAdapter);
        addTop();
        //设置长按
        rvListNom.addOnItemTouchListener(new OnItemLongClickListener() {
            @Override
            public void onSimpleItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                // 头部和已忽略的数据不处理
                if (mAdapter.getData().get(position).getItemType() == 1
                        || mAdapter.getData().get(position).getStatus() == 2)
                    return;
                // Saved for ignoreMonitor. Header rows (type 1) and rows already at status 2
                // return early, so they never reach the dialog.
                ABPMNomDataFragment.this.position = position;
                showHintDialog(mAdapter.getData().get(position).getId());
            }
        });
    }

    private void initListener() {
        rvListNom.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                AbpmListEntity.ListBean bean = mAdapter.getData().get(position);

            }
        });
        // The adapter calls onLoadMoreRequested when the list is scrolled to its end.
        mAdapter.setOnLoadMoreListener(this, rvListNom);
    }

    /**
     * 添加顶部View
     */
    protected void addTop() {
        // The header bean of type 1 is added at index 0, ahead of any data rows.
        super.addTop();
        // 先加一个头部的空布局
        mAdapter.addData(new AbpmListEntity.ListBean(1));
    }

    /**
     * 刷新数据
     *
     * @param showLoad
     */
    @Override
    protected void getAutoLoadMoreData(boolean showLoad) {
        super.getAutoLoadMoreData(showLoad);
        // Sends the current device, times, hospitalization id and page fields. The result returns
        // asynchronously through getAbpmList.
        if (mPresenter != null) {
            mPresenter.getAbpmList(device_sn, device_times, mHospitalizedId, mPageNum, mPageSize);
        }
    }

    @Override
    public void getMonitorDeviceList(List<MonitorDeviceEntity> deviceList) {

    }

    /**
     * 加载更多数据
     */
    @Override
    public void onLoadMoreRequested() {
        // Set to false so the next getAbpmList result is appended rather than replacing the list.
        isRefresh = false;
        getAutoLoadMoreData(false);
    }

    /**
     * 从上面Fragment传过来的刷新
     */
    public void refreshList() {
        // Set to true so the next result clears the list before the new rows are added.
        isRefresh = true;
        refresh();
    }

    /**
     * 从上面获取到数据，设置数据
     */
    public void getData(String deviceSN, String times){
        // Switches to another device recording and reloads from a cleared list.
        device_sn = deviceSN;
        device_times = times;
        isRefresh = true;
        refresh();
    }

    /***
     * 动态血压数据
     * @param bean
     */
    @Override
    public void getAbpmList(List<AbpmListEntity.ListBean> bean, int total) {

        // If the parent is not a PatientDataFragment, or there is none, the cast or call fails.
        // The exception is only printed, and the list update still runs.
        try {
            //设置患者简要信息
            ((PatientDataFragment) getParentFragment()).setPatientSimpleInfo();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The page count is derived from the server total and mPageSize. setLoadMoreData receives
        // it to decide whether more pages remain.
        int pages = ZDataTool.getCeil(total, mPageSize);
        // 判断是刷新还是加载更多
        if (isRefresh) {
            // On refresh, all rows are dropped and the header bean is re-added, so the header
            // stays at index 0 and the type-1 checks keep matching it.
            mAdapter.getData().clear();
            mAdapter.addData(new AbpmListEntity.ListBean(1));
        }
        setLoadMoreData(mAdapter, pages, bean, true);
        addEmptyView(mAdapter);
    }

    @Override
    public void ignoreMonitor(boolean isIgnore) {
        // Only on success is the saved row set to status 2. The long-press handler skips status 2,
        // so an ignored row cannot be ignored again.
        if (isIgnore) {
            mAdapter.getData().get(position).setStatus(2);
            mAdapter.notifyItemChanged(position);
        }
    }

    /**
     * 弹回提示框
     */
    private void showHintDialog(String id) {
        // Only the confirm button sends the ignore request, with the row's id. The row is not
        // changed until ignoreMonitor is called back.
        CommonDialog dialog = new CommonDialog(getContext());
        dialog.title(getString(R.string.Confirm_that_the_data_is_ignored))
                .message(getString(R.string.ignored_data_hint))
                .leftText(getString(R.string.cancel))
                .rightText(getString(R.string.confirm))
                .setRightOnClickListener(v -> {
                    mPresenter.ignoreAbpmMonitor(id);
                })
                .builder()
                .show();
    }
}
