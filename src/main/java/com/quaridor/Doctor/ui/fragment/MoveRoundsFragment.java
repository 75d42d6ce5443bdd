/*
 * Shows a paged list of patients for rounds, fetched through the workbench presenter 100 rows at a
 * time with an optional search value. Tapping a row opens PatientTableActivity with a formatted
 * info line and the patient's ids. A search bar whose button reads cancel or sure either applies
 * the typed text as the search value or clears it and hides the bar, then refreshes. On pause the
 * current rows are saved as JSON under "workbenchList", and loadListDataCache puts cached rows
 * back with load-more ended.
 */
package com.quaridor.Doctor.ui.fragment;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quaridor.Doctor.R;
import com.quaridor.Doctor.base.BaseEntity;
import com.quaridor.Doctor.base.BaseFragment;
import com.quaridor.Doctor.event.AddPatientEvent;
import com.quaridor.Doctor.model.WorkbenchModel;
import com.quaridor.Doctor.model.entity.WorkbenchContainerEntity;
import com.quaridor.Doctor.model.entity.WorkbenchEntity;
import com.quaridor.Doctor.model.entity.WorkbenchGridEntity;
import com.quaridor.Doctor.presenter.WorkbenchPresenter;
import com.quaridor.Doctor.ui.activity.PatientTableActivity;
import com.quaridor.Doctor.ui.adapter.WorkbenchListAdapter;
import com.quaridor.Doctor.ui.view.WorkbenchView;
import com.quaridor.Doctor.ui.widget.NoEmjEditText;
import com.quaridor.Doctor.utils.ZDataTool;
import com.quaridor.Doctor.utils.ZSPTool;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.oushangfeng.pinnedsectionitemdecoration.PinnedHeaderItemDecoration;

import java.util.List;

public class MoveRoundsFragment extends BaseFragment<WorkbenchPresenter>
        implements WorkbenchView, BaseQuickAdapter.RequestLoadMoreListener {

    RecyclerView rvList;
    LinearLayout llSearch;
    NoEmjEditText etInput;
    TextView tvCancel;
    private WorkbenchListAdapter mAdapter;
    /**
     * Search value sent with every request; toRefresh and the cancel button set it to empty.
     */
    private String mSearchVal;

    public static BaseFragment newInstance() {
        return new MoveRoundsFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_move_round;
    }

    @Override
    protected void initView(View view) {
        setPresenter(new WorkbenchPresenter(new WorkbenchModel(), this));
        initList();
        initListener();
        // true is passed for fresh loads, here and in toRefresh, and false for load-more requests.
        getAutoLoadMoreData(true);
    }

    @Override
    protected void getAutoLoadMoreData(boolean b) {
        super.getAutoLoadMoreData(b);
        // Runs the inherited handling first, then requests the current mPageNum with page size
        // "100".
        mPresenter.getWorkbenchList(b, String.valueOf(mPageNum), "100", mSearchVal);
    }

    private void initListener() {
        rvList.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A position with no item shows a message instead of opening the table.
                WorkbenchEntity item = mAdapter.getItem(position);
                if (item == null) {
                    showMessage(getString(R.string.cannot_search_data));
                    return;
                }
                // Builds name, sex, the age followed by the R.string.sui text, and the bed name
                // followed by the R.string.bed text, with no space between each value and its
                // suffix.
                String info = String.format("%s %s %s%s %s%s", item.getName(), item.getSex(), item.getAge(), getString(R.string.sui),
                        item.getBedName(), getString(R.string.bed));
                Intent intent = new Intent(mActivity, PatientTableActivity.class);
                intent.putExtra("moveinfo", info);
                intent.putExtra("patientId", item.getPatientId());
                intent.putExtra("bedNo", item.getBedName());
                intent.putExtra("realName", item.getName());
                intent.putExtra("hospitalizedId", item.getHospitalizedId());
                startActivity(intent);
            }
        });
        mAdapter.setOnLoadMoreListener(this, rvList);

        etInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The button label also serves as state: with empty input it reads cancel,
                // otherwise sure, and onSearchClick branches on that label.
                if (ZDataTool.isNullString(etInput.getText().toString())) {
                    tvCancel.setText(R.string.cancel);
                } else {
                    tvCancel.setText(R.string.sure);
                }
            }
        });
    }

    private void initList() {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        rvList.setLayoutManager(mLayoutManager);
        mAdapter = new WorkbenchListAdapter(null);
        rvList.setAdapter(mAdapter);
        PinnedHeaderItemDecoration decoration = new PinnedHeaderItemDecoration.Builder(1)
                .enableDivider(false)//关闭小分割线
                .disableHeaderClick(false)
                .create();
        rvList.addItemDecoration(decoration);
        setLoadMoreView(mAdapter);
    }

    @Override
    protected void addTop() {
        super.addTop();
    }

    @Override
    public void attention(BaseEntity data) {

    }

    @Override
    public void getGridData(List<WorkbenchGridEntity> list) {

    }

    @Override
    public void getListData(WorkbenchContainerEntity data) {
        // Paging goes to the inherited setLoadMoreData with the total page count and the new rows.
        setLoadMoreData(mAdapter, data.getPages(), data.getList(), true);
    }

    @Override
    public void loadListDataCache(List<WorkbenchEntity> data) {
        // Cached rows replace the list and load-more is ended, so scrolling does not request
        // further pages after a cache load.
        mAdapter.setNewData(data);
        mAdapter.loadMoreEnd();
    }

    @Override
    public void loadGridDataCache(List<WorkbenchGridEntity> data) {

    }

    @Override
    public void addSinglePatientSuccess(int pos, AddPatientEvent event, String bedNo, String hospitalizedId, WorkbenchGridEntity data) {

    }


    /**
     * 刷新
     */
    public void toRefresh() {
        // Resets the page, the refresh flag and the search value before loading, so the list
        // starts again from page one with no filter.
        mPageNum = 1;
        isRefresh = true;
        mSearchVal = "";
        getAutoLoadMoreData(true);
    }

    /**
     * 展示搜索框
     */
    public void showSearch() {
        etInput.setHint(R.string.hint_benno_patientname);
        llSearch.setVisibility(View.VISIBLE);
    }

    public void closeSearch() {
        llSearch.setVisibility(View.GONE);
    }

    /**
     * 点击事件
     */
    public void onSearchClick(View view) {
        switch (view.getId()) {
            case R.id.iv_clear:
                etInput.setText("");
                break;
            case R.id.tv_cancel:
                String text = tvCancel.getText().toString();
                if (ZDataTool.isNullString(text)) {
                    return;
                }
                // Any label other than cancel searches for the typed text; cancel clears the
                // filter and hides the bar. Both paths then call the inherited refresh().
                if (!text.equals(getString(R.string.cancel))) {
                    mSearchVal = etInput.getText().toString();
                } else {
                    mSearchVal = "";
                    closeSearch();
                }
                refresh();
                break;
            default:
                break;
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // false marks a load-more request, which continues from the current mPageNum.
        getAutoLoadMoreData(false);
    }


    @Override
    public void onPause() {
        super.onPause();
        // Saves the shown rows as JSON under the "workbenchList" key each time the fragment
        // pauses.
        ZSPTool.putJSONCache("workbenchList", new Gson().toJson(mAdapter.getData()));
    }
}
