/*
 * Shows a paged list of control records with an optional keyword search. initView wires up the
 * presenter, the list and the listeners, then loads the first page. Reaching the end of the list
 * asks for the next page through onLoadMoreRequested, and the presenter answers through
 * getRecordList. The search bar's cancel label also acts as a confirm button: its text changes
 * with the input, and onSearchClick reads that text to decide whether to apply the keyword or to
 * clear it and close the bar. A RefreshRecordList event reloads the list after a delay, and
 * tapping a row opens EditControlRecordActivity with that record's fields.
 */
package com.quaridor.Doctor.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quaridor.Doctor.R;
import com.quaridor.Doctor.base.BaseActivity;
import com.quaridor.Doctor.event.RefreshRecordList;
import com.quaridor.Doctor.model.ControlListModel;
import com.quaridor.Doctor.model.entity.ControlEntity;
import com.quaridor.Doctor.model.entity.ControlListEntity;
import com.quaridor.Doctor.presenter.ControlListPresenter;
import com.quaridor.Doctor.ui.adapter.ControlAdapter;
import com.quaridor.Doctor.ui.view.ControlListView;
import com.quaridor.Doctor.ui.widget.NoEmjEditText;
import com.quaridor.Doctor.utils.ZActivityTool;
import com.quaridor.Doctor.utils.ZDataTool;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ControlListActivity extends BaseActivity<ControlListPresenter> implements ControlListView, BaseQuickAdapter.RequestLoadMoreListener {


    RecyclerView rvList;
    LinearLayout llSearch;
    NoEmjEditText etInput;
    TextView tvCancel;
    /**
     * Null until the first search is confirmed or cancelled. It is sent with every page request,
     * so loading more pages keeps the current filter.
     */
    private String mSearchKey;

    private ControlAdapter mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_control;
    }

    @Override
    protected void initView() {
        // The presenter must exist before the first load. initList must run before initListener,
        // because the load-more listener is attached to mAdapter.
        initPresenter();
        initList();
        initListener();
        getAutoLoadMoreData(true);
    }


    private void initPresenter() {
        setPresenter(new ControlListPresenter(new ControlListModel(), this));
    }


    private void initListener() {
        mAdapter.setOnLoadMoreListener(this, rvList);
        etInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The label follows the input. Empty input shows cancel and any text shows sure,
                // and onSearchClick depends on this.
                if (ZDataTool.isNullString(etInput.getText().toString())) {
                    tvCancel.setText(R.string.cancel);

                } else {
                    tvCancel.setText(R.string.sure);
                }
            }
        });
        rvList.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Skips the tap when the adapter has no item at that position.
                ControlEntity entity = (ControlEntity) mAdapter.getItem(position);
                if (entity == null) return;
                Bundle bundle = new Bundle();
                bundle.putString("testPaper", entity.getTestPaperNumber());
                bundle.putString("liquidTypeName", entity.getLiquidTypeName());
                bundle.putDouble("measureValue", entity.getMeasureValue());
                bundle.putString("sn", entity.getDevSn());
                bundle.putString("qcTime", entity.getQcTime());
                bundle.putString("id", entity.getId());
                bundle.putString("qcScope", entity.getQcScope());
                bundle.putString("tpId", entity.getTpId());
                bundle.putString("liquidId", entity.getLiquidId());

                ZActivityTool.skipActivity(ControlListActivity.this, EditControlRecordActivity.class, bundle);
            }
        });
    }


    @Override
    protected void getAutoLoadMoreData(boolean recreate) {
        super.getAutoLoadMoreData(recreate);
        mPresenter.getRecordList(recreate, null, null, "", mPageNum, mPageSize, mSearchKey);
    }

    private void initList() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rvList.setLayoutManager(layoutManager);
        // Starts with no data, and pages arrive through getRecordList.
        mAdapter = new ControlAdapter(null);
        rvList.setAdapter(mAdapter);
        // The empty view and load-more view are set by BaseActivity helpers on the same adapter.
        this.setEmptyView(mAdapter);
        this.setLoadMoreView(mAdapter);
    }


    private void showSearch() {
        etInput.setHint(R.string.input_contrllist);
        llSearch.setVisibility(View.VISIBLE);
    }

    private void closeSearch() {
        llSearch.setVisibility(View.GONE);
    }

    public void onSearchClick(View view) {
        switch (view.getId()) {
            case R.id.iv_clear:
                etInput.setText("");
                break;
            case R.id.tv_cancel:
                // The label decides the mode. For example, typing "abc" makes the label sure, and
                // tapping it sets mSearchKey to "abc" and refreshes with the bar left open.
                // Clearing the input turns the label back to cancel, and tapping it then resets
                // the key to "" and hides the bar before refreshing.
                String str = tvCancel.getText().toString();
                if (ZDataTool.isNullString(str)) return;
                if (!str.equals(getString(R.string.cancel))) {
                    mSearchKey = etInput.getText().toString();
                } else {
                    mSearchKey = "";
                    closeSearch();
                }
                // Both branches reload the list from the start with the key as just set.
                this.refresh();
                break;
        }
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                this.finish();
                break;
            case R.id.iv_add:
                this.finish();
                break;
            case R.id.iv_search:
                showSearch();
                break;
        }
    }

    @Override
    public void getRecordList(ControlListEntity entity) {
        // The value passed to setLoadMoreData as total is ZDataTool.getCeil of the record count
        // and the page size, not the raw record count.
        int total = ZDataTool.getCeil(entity.getTotal(), mPageSize);
        setLoadMoreData(mAdapter, total, entity.getList(), false);
    }

    @Override
    public void onLoadMoreRequested() {
        getAutoLoadMoreData(false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshList(RefreshRecordList list) {
        // Does not reload right away. postDelayed schedules it, and the reload happens in
        // executeDelayed.
        this.postDelayed(300, 0);
    }

    @Override
    protected void executeDelayed(int msgType) {
        super.executeDelayed(msgType);
        // Refreshes for any message type that reaches this method.
        this.refresh();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // EventBus throws if the same subscriber is registered twice, so registration is checked
        // first.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters so that RefreshRecordList events stop reaching a destroyed activity.
        EventBus.getDefault().unregister(this);
    }

}
