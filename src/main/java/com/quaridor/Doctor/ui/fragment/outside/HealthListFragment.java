/*
 * Shows a patient's blood sugar records as a paged list under a pinned header row, loading the
 * pages through HealthListPresenter. Tapping a cell whose record carries a usable id opens a
 * detail dialog. initView reads the patient id, creates the presenter, builds the list and then
 * attaches listeners, in that order because the listeners need the adapter. Each page request goes
 * through getAutoLoadMoreData using the paging fields inherited from BaseFragment. The presenter
 * answers in getBloodSugarLeaveData, which wraps each row's string grid in an entity and hands the
 * rows to the base class's paging.
 */
package com.quaridor.Doctor.ui.fragment.outside;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.quaridor.Doctor.R;
import com.quaridor.Doctor.base.BaseFragment;
import com.quaridor.Doctor.event.Event;
import com.quaridor.Doctor.model.HealthListModel;
import com.quaridor.Doctor.model.entity.HealthListContainerEntity;
import com.quaridor.Doctor.model.entity.HealthListEntity;
import com.quaridor.Doctor.presenter.HealthListPresenter;
import com.quaridor.Doctor.ui.adapter.HealthListAdapter;
import com.quaridor.Doctor.ui.dialog.OutsideBldByTimeDialog;
import com.quaridor.Doctor.ui.view.HealthListView;
import com.quaridor.Doctor.ui.widget.MyDividerITemDecoration;
import com.quaridor.Doctor.utils.ZDataTool;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.oushangfeng.pinnedsectionitemdecoration.PinnedHeaderItemDecoration;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class HealthListFragment extends BaseFragment<HealthListPresenter> implements HealthListView, BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Assigned by the generated binding class, which is why it is not private. It is null before
     * binding and after unbind.
     */
    RecyclerView rvList;

    private String mPatientId;
    private String mStratDate ;
    private String mEndDate ;
    private HealthListAdapter mAdapter;

    /**
     * The id is stored in the arguments Bundle, which Android restores when it recreates the
     * fragment.
     */
    public static HealthListFragment newInstance(String patientId) {
        HealthListFragment fragment = new HealthListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("patientId", patientId);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void getBundle() {
        Bundle bundle = getArguments();
        // Without arguments mPatientId stays null, and that null is passed as is to the presenter.
        if (bundle == null) return;
        mPatientId = bundle.getString("patientId");

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_health_list;
    }

    @Override
    protected void initView(View root) {
        getBundle();
        initPresenter();
        initList();
        initListener();
    }


    private void initListener() {
        // When the list nears its end, the adapter calls onLoadMoreRequested, which fetches the
        // next page.
        mAdapter.setOnLoadMoreListener(this, rvList);
        rvList.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the adapter's data directly, and that data includes the header
                // entity added by addTop.
                List<HealthListEntity> data = mAdapter.getData();
                HealthListEntity healthListEntity = data.get(position);
                String[][] array = healthListEntity.getArray();
                // Each cell id ll_dateN reads row array index N, for N from 1 to 8. For example,
                // tapping ll_date3 passes array[3], and array[0] is never read here.
                switch (view.getId()){
                    case R.id.ll_date1:
                        String[] date1 = array[1];
                        skipDetails(date1);
                        break;
                    case R.id.ll_date2:
                        String[] date2 = array[2];
                        skipDetails(date2);
                        break;
                    case R.id.ll_date3:
                        String[] date3 = array[3];
                        skipDetails(date3);
                        break;
                    case R.id.ll_date4:
                        String[] date4 = array[4];
                        skipDetails(date4);
                        break;
                    case R.id.ll_date5:
                        String[] date5 = array[5];
                        skipDetails(date5);
                        break;
                    case R.id.ll_date6:
                        String[] date6 = array[6];
                        skipDetails(date6);
                        break;
                    case R.id.ll_date7:
                        String[] date7 = array[7];
                        skipDetails(date7);
                        break;
                    case R.id.ll_date8:
                        String[] date8 = array[8];
                        skipDetails(date8);
                        break;
                }

            }
        });


    }

    /**
     * Opens the dialog only if the cell has at least five entries, entry 3 is non-numeric or at
     * least 2, and entry 4 is a non-empty id. For example, {…, "1", "abc"} stops at the count
     * check, while {…, "3", "abc"} opens the dialog for "abc".
     */
    private void skipDetails(String[] date1) {
        if (date1==null) return;
        int length = date1.length;
        if (length<5) return;
        String s = date1[3];
        if (ZDataTool.isNumber(s)){
            int i = Integer.parseInt(s);
            if (i<2)return;
        }
        String onceId = date1[4];
        if (ZDataTool.isNullString(onceId))return;
        OutsideBldByTimeDialog.newInstance(onceId).show(this);
    }

    private void initPresenter() {
        HealthListModel healthListModel = new HealthListModel();
        // getAutoLoadMoreData calls this method again if mPresenter is still null when a page is
        // requested.
        setPresenter(new HealthListPresenter(healthListModel, this));

    }

    @Override
    public void refresh() {
        super.refresh();

    }

    @Override
    public void getAutoLoadMoreData(boolean isRefresh) {
        super.getAutoLoadMoreData(isRefresh);
        if (mPresenter==null) initPresenter();
        // Sends the patient id, the date range fields and the inherited page number and size to
        // the presenter.
        mPresenter.getBloodSugarLeaveData(isRefresh,mPatientId,mStratDate,mEndDate , mPageNum, mPageSize);

    }

    private void initList() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity);
        rvList.setLayoutManager(linearLayoutManager);
        rvList.addItemDecoration(new MyDividerITemDecoration(mActivity, linearLayoutManager.getOrientation()));
        // Builder(1) pins items of type 1, which is the type of the header entity that addTop
        // inserts.
        PinnedHeaderItemDecoration dividerItemDecoration = new PinnedHeaderItemDecoration.Builder(1).enableDivider(false).disableHeaderClick(false).create();
        rvList.addItemDecoration(dividerItemDecoration);

        // The adapter starts with no data list, so the header added next becomes its first item.
        mAdapter = new HealthListAdapter(null);
        rvList.setAdapter(mAdapter);
        setLoadMoreView(mAdapter);
        // The header row is added only after the adapter is attached and its load-more view is
        // set.
        addTop();
    }

    @Override
    protected void addTop() {
        // Header row (item type 1)
        HealthListEntity entity = new HealthListEntity(1);
        mAdapter.addData(entity);
    }

    private List<HealthListEntity> transformData(List<String[][]> list) {
        // Data rows use item type 0, and input order is kept. An empty list gives an empty result,
        // and a null list throws NullPointerException.
        List<HealthListEntity> result = new ArrayList<>();
        for (String[][] strings : list) {
            HealthListEntity healthListEntity = new HealthListEntity(0);
            healthListEntity.setArray(strings);
            result.add(healthListEntity);
        }
        return result;
    }


    @Override
    public void getBloodSugarLeaveData(HealthListContainerEntity entity) {
        // The closeRefresh event is posted before the rows are handled, on every response,
        // whatever the number of rows.
        EventBus.getDefault().post(new Event.closeRefresh());
        List<String[][]> list = entity.getList();
        List<HealthListEntity> list1 = transformData(list);
        int total = entity.getTotal();
        // ceil is derived from the server total and mPageSize, and it is passed to setLoadMoreData
        // as the page count.
        int ceil = ZDataTool.getCeil(total, mPageSize);

        setLoadMoreData(mAdapter,ceil ,list1 , true);
        // addEmptyView runs after every response, not only when the list comes back empty.
        addEmptyView(mAdapter);

    }

    @Override
    public void onLoadMoreRequested() {
        // Passing false marks this as a continuation request, not a reload.
        getAutoLoadMoreData(false);
    }
}
