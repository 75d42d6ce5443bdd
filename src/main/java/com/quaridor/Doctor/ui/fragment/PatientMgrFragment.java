/*
 * Shows a paged list of patients fetched through PatientMgrPresenter and lets the user filter it
 * by status, a start and end date and a search text. The filter state lives in mStatus,
 * mStartTime, mEndTime and searchVal. The status dialog, the date event and the query/cancel label
 * each update those fields and then call refresh(), and getAutoLoadMoreData sends their current
 * values to the presenter, which answers through getPatientMgrList. The filter panel is shown by
 * openSearch and hidden by closeSearch, both public so a hosting screen can call them, and tapping
 * a row opens PatientTableActivity for that patient.
 */
package com.quaridor.Doctor.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quaridor.Doctor.R;
import com.quaridor.Doctor.base.BaseFragment;
import com.quaridor.Doctor.event.Event;
import com.quaridor.Doctor.model.PatientMgrModel;
import com.quaridor.Doctor.model.entity.PatientMgrEntity;
import com.quaridor.Doctor.presenter.PatientMgrPresenter;
import com.quaridor.Doctor.ui.Interface.ITypeListener;
import com.quaridor.Doctor.ui.activity.PatientTableActivity;
import com.quaridor.Doctor.ui.adapter.PatientMgrListAdapter;
import com.quaridor.Doctor.ui.dialog.BloodTypeDialog;
import com.quaridor.Doctor.ui.view.PatientMgrView;
import com.quaridor.Doctor.ui.widget.NoEmjEditText;
import com.quaridor.Doctor.utils.ZDataTool;
import com.quaridor.Doctor.utils.ZDialogTool;
import com.quaridor.Doctor.utils.ZTimeTool;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 患者管理 fragment
 */

public class PatientMgrFragment extends BaseFragment<PatientMgrPresenter> implements PatientMgrView {

    /**
     * Panel holding every filter control; its visibility decides whether openSearch does anything.
     */
    @BindView(R.id.patmgr_dialog_search)
    ConstraintLayout topView;   //查询条件模块

    @BindView(R.id.ll_patient_status)
    LinearLayout llPatStatus;   //选择状态
    @BindView(R.id.tv_status)
    TextView     tvPatStatus;
    @BindView(R.id.ll_patmgr_date_start)
    LinearLayout llPatDateStart;    //起始时间
    @BindView(R.id.tv_date_start)
    TextView     tvDateStart;
    @BindView(R.id.ll_patmgr_date_end)
    LinearLayout llPatDateEnd;      //结束时间
    @BindView(R.id.tv_date_end)
    TextView     tvDateEnd;
    @BindView(R.id.et_input)
    NoEmjEditText etInput;          //输入框
    /**
     * Its label is the button's mode: afterTextChanged sets it and cancelSearch reads it back.
     */
    @BindView(R.id.tv_cancel)
    TextView     tvCancel;          //取消 或 查询


    @BindView(R.id.patmgr_list_rv)
    RecyclerView rvList;

    /**
     * Labels in index order, so position i is the status code i that is sent to the presenter and
     * shown for mStatus.
     */
    private ArrayList<String> statuslist;
    // 状态 0 全部 1 在院 2 出院
    private int    mStatus;
    /**
     * Both are empty until openSearch or a date event fills them, and initQueryCriteria puts them
     * back to "".
     */
    private String mStartTime;
    private String mEndTime;
    /**
     * Rewritten on every keystroke by the text watcher, so any load uses whatever is typed, even
     * before the query label is pressed.
     */
    private String searchVal;

    private PatientMgrListAdapter mAdapter;


    public static PatientMgrFragment newInstance() {
        return new PatientMgrFragment();
    }

    @Override
    public void onCreate( Bundle savedInstanceState ) {
        super.onCreate(savedInstanceState);
        // Registers only once, since EventBus throws when the same subscriber is registered twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        // Unregistered before super so no UpdateDate event reaches a fragment that is being torn
        // down.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_patient_mgr;
    }

    //初始化 view
    @Override
    protected void initView( View view ) {
        // Order matters: the status list, the criteria and the presenter must exist before
        // initList, whose first load reads all of them.
        initPatMgrFragemnt();
        initPresenter();
        initList();
        initListener();
    }

    //初始化 查询条件
    private void initQueryCriteria() {
        // Defaults: all statuses, no date bounds, no search text.
        mStatus = 0;
        mStartTime = "";
        mEndTime = "";
        searchVal = "";
    }

    //初始化提前定义的变量
    private void initPatMgrFragemnt() {
        statuslist = new ArrayList<>();
        statuslist.add( getString(R.string.patmgr_status_all) );
        statuslist.add( getString(R.string.patmgr_status_in) );
        statuslist.add( getString(R.string.patmgr_status_leave) );

        initQueryCriteria();
    }

    //初始化 presenter
    private void initPresenter() {
        // The presenter gets this fragment as its view, so results come back through
        // getPatientMgrList.
        setPresenter( new PatientMgrPresenter( new PatientMgrModel(), this ) );
    }

    //初始化 list
    private void initList() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        rvList.setLayoutManager(layoutManager);

        // Starts with no data; rows arrive later through setLoadMoreData.
        mAdapter = new PatientMgrListAdapter(null);
        rvList.setAdapter(mAdapter);
        // 设置数据为空时显示的布局
        setEmptyView(mAdapter);
        //在第一次时需要调用这个来获取数据
        getAutoLoadMoreData(true);
    }

    private void initListener() {
        //点击进入下一个页面
        rvList.addOnItemTouchListener( new OnItemClickListener() {
            @Override
            public void onSimpleItemClick( BaseQuickAdapter adapter, View view, int position ) {
                PatientMgrEntity.ListBean bean = mAdapter.getItem(position);
                // A null item means there is no row data for the tapped position, so only a
                // message is shown and nothing opens.
                if (bean == null) {
                    showMessage(getString(R.string.cannot_search_data));
                    return;
                }

                // The row's identifiers and status go to the next screen as extras under these
                // four keys.
                Intent intent = new Intent( mActivity, PatientTableActivity.class );
                intent.putExtra( "patientId", bean.getPatientId() );
                intent.putExtra( "realName", bean.getName() );
                intent.putExtra( "hospitalizedId", bean.getId() );
                intent.putExtra( "status", bean.getStatus() );

                startActivity( intent );
            }
        } );

        //监听 编辑框
        etInput.addTextChangedListener( new TextWatcher() {
            @Override
            public void beforeTextChanged( CharSequence s, int start, int count, int after ) { }

            @Override
            public void onTextChanged( CharSequence s, int start, int before, int count ) { }

            @Override
            public void afterTextChanged( Editable s ) {
                // Non-empty text shows the query label and empty text shows cancel; for example,
                // typing "a" gives the query label, and deleting it brings cancel back.
                String search = etInput.getText().toString();
                searchVal = search;

                if (!ZDataTool.isNullString(searchVal)) {
                    tvCancel.setText( R.string.patmgr_query );
                }
                else {
                    tvCancel.setText( R.string.cancel );
                }
            }
        } );
    }

    /**
     * 自动加载更多
     */
    @Override
    protected void getAutoLoadMoreData( boolean isRefresh ) {
        super.getAutoLoadMoreData( isRefresh );
        // The "" concatenation turns the base class's mPageNum into text; the other arguments are
        // the live filter fields, so a changed filter takes effect on the next load.
        mPresenter.getPatientMgrList( true, "" + mPageNum,
            "1000", searchVal, mStartTime, mEndTime, mStatus );
    }

    //在 model 获取到数据后，回调显示
    @Override
    public void getPatientMgrList( PatientMgrEntity bean ) {
        //设置刷新加载数据
        setLoadMoreData( mAdapter, bean.getPages(), bean.getList(), false );
    }

    @OnClick({ R.id.ll_patient_status, R.id.ll_patmgr_date_start, R.id.ll_patmgr_date_end })
    public void onViewClicked( View view ) {
        switch (view.getId()) {
            case R.id.ll_patient_status:    //选择状态
                showTypeDialog();
                break;
            case R.id.ll_patmgr_date_start: //显示日期框
                // Each date label's current text is passed to the picker as its starting value.
                ZDialogTool.showTimeYMD( mActivity, tvDateStart, true, tvDateStart.getText().toString() );
                break;
            case R.id.ll_patmgr_date_end:
                ZDialogTool.showTimeYMD( mActivity, tvDateEnd, true, tvDateEnd.getText().toString() );
                break;
        }
    }

    //status 选择
    private void showTypeDialog(){
        // type indexes statuslist, so the dialog must return 0, 1 or 2; the chosen label replaces
        // the status text and the list reloads.
        BloodTypeDialog dialog = BloodTypeDialog.newInstance( statuslist );
        dialog.show( mActivity );
        dialog.addITypeListener( new ITypeListener() {
            @Override
            public void onTypeClick( int type ) {
                mStatus = type;
                tvPatStatus.setText( statuslist.get(type) );
                refresh();
            }
        } );
    }


    //监听更新时间
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateData(Event.UpdateDate date) {
        // Dates are read from the labels, not from the event, so the labels must already hold the
        // picked dates when it arrives; MAIN thread mode is needed because this touches views.
        mStartTime = tvDateStart.getText().toString();
        mEndTime = tvDateEnd.getText().toString();
        refresh();
    }

    @OnClick({ R.id.tv_cancel })
    public void onSearchClick( View view ) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                cancelSearch();
                break;
        }
    }

    //点击取消
    private void cancelSearch() {
        String menu = tvCancel.getText().toString();
        // An empty label gives no mode to act on, so nothing is reloaded.
        if (ZDataTool.isNullString(menu)) return;
        //如果是查询键 立即搜索
        if (!menu.equals( getString(R.string.cancel) )) {
            searchVal = etInput.getText().toString();
        }
        //如果是取消 恢复默认值
        else {
            closeSearch();
        }

        // Both branches reload: after a query with the new text, after cancel with the defaults.
        refresh();
    }


    //打开搜索
    public void openSearch() {
        // Already open: keeps the user's current filters instead of resetting them.
        if (topView.getVisibility() == View.VISIBLE) {
            return;
        }
        initQueryCriteria();
        //赋值
        tvPatStatus.setText( statuslist.get(mStatus) );
        // The start comes from ZTimeTool.getBefore7Day and the end is today as yyyy-MM-dd, so
        // opening the panel filters to that window at once.
        mStartTime = ZTimeTool.getBefore7Day();
        mEndTime = ZTimeTool.getCurrentDateTime( "yyyy-MM-dd" );
        tvDateStart.setText( mStartTime );
        tvDateEnd.setText( mEndTime );
        // searchVal is "" at this point, so this clears the input, which fires afterTextChanged
        // and sets the label back to cancel.
        etInput.setText( searchVal );

        topView.setVisibility( View.VISIBLE );
    }

    //关闭搜索并初始化
    public void closeSearch() {
        // Resets only the filter fields and does not reload; labels and input keep their text
        // until openSearch rewrites them, and cancelSearch calls refresh itself.
        initQueryCriteria();
        topView.setVisibility( View.GONE );
    }
}
