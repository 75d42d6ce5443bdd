/*
 * Shows a patient's medication plans in two paged RecyclerViews, one per drug type, with a switch
 * that picks which list is visible and which type is fetched. Toggling the switch sets mDrugType,
 * swaps visibility and reloads from page one through the presenter. The result comes back in
 * getDrugPlanList and goes into the adapter that matches mDrugType. Each list keeps a placeholder
 * header item at the top, which is added again after every reset. Tapping a time-slot cell parses
 * that slot's encoded string and either requests plan details, shown in a dialog when they arrive,
 * or opens the execute dialog, and an EventBus event reloads the current type.
 */
package com.quaridor.Doctor.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.quaridor.Doctor.R;
import com.quaridor.Doctor.base.BaseEntity;
import com.quaridor.Doctor.base.BaseFragment;
import com.quaridor.Doctor.event.OnMedicianEvent;
import com.quaridor.Doctor.model.MedicationRecordsModel;
import com.quaridor.Doctor.model.entity.DrugPlanContainerEntity;
import com.quaridor.Doctor.model.entity.DrugPlanDetail;
import com.quaridor.Doctor.model.entity.MedicationEntity;
import com.quaridor.Doctor.presenter.MedicationRecordsPresenter;
import com.quaridor.Doctor.ui.adapter.MedicationInsideAdapter;
import com.quaridor.Doctor.ui.dialog.DrugPlanDetailDialog;
import com.quaridor.Doctor.ui.dialog.ExecutePlanDialog;
import com.quaridor.Doctor.ui.view.MedicationRecordsView;
import com.quaridor.Doctor.utils.ZDataTool;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.kyleduo.switchbutton.SwitchButton;
import com.oushangfeng.pinnedsectionitemdecoration.PinnedHeaderItemDecoration;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 用药记录
 */
public class MedicationRecordsFragment extends BaseFragment<MedicationRecordsPresenter>
        implements MedicationRecordsView, CompoundButton.OnCheckedChangeListener, BaseQuickAdapter.RequestLoadMoreListener {

    RecyclerView rvList;
    RecyclerView rvList2;
    TextView tvUserInfo;
    SwitchButton sbtnType;

    private MedicationInsideAdapter mAdapter;
    private MedicationInsideAdapter mAdapter2;
    private String mInfo;
    private String mPatientId;
    private String mHospitalizedId;
    /**
     * Current drug type: "2" selects rvList2 and mAdapter2 and matches the checked switch, while
     * "1" selects rvList and mAdapter; every branch on the type compares against these two
     * strings.
     */
    private String mDrugType = "2";
    /**
     * Next page to request for each type; it goes up by one after each response and is compared
     * with the server's page count to end load-more.
     */
    private int mPageNum1 = 1;
    private int mPageNum2 = 1;
    private List<MedicationEntity> mListType1;
    private List<MedicationEntity> mListType2;


    /**
     * The arguments are stored in a Bundle so they survive fragment re-creation; getBundle reads
     * them back under the same three keys.
     */
    public static BaseFragment newInstance(String userInfo, String patientId, String hospitalizedId) {
        MedicationRecordsFragment fragment = new MedicationRecordsFragment();
        Bundle bundle = new Bundle();
        bundle.putString("info", userInfo);
        bundle.putString("patientId", patientId);
        bundle.putString("hospitalizedId", hospitalizedId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_medication;
    }

    private void getBundle() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            mInfo = bundle.getString("info");
            mPatientId = bundle.getString("patientId");
            mHospitalizedId = bundle.getString("hospitalizedId");
        }
    }

    @Override
    protected void initView(View view) {
        // Order matters: arguments must be read before init shows the info text, both adapters
        // must exist before initListener attaches load-more listeners, and the presenter must be
        // set before the final setChecked, which can trigger the first request.
        getBundle();
        init();
        initList();
        initList2();
        initListener();
        initPresenter();
        // If this changes the switch state, the listener registered in initListener runs
        // onCheckedChanged, which shows rvList2 and loads type "2" from page one.
        sbtnType.setChecked(true);
    }

    private void init() {
        mListType1 = new ArrayList<>();
        mListType2 = new ArrayList<>();
        // With no info argument the layout's own text stays in place.
        if (!ZDataTool.isNullString(mInfo)) {
            tvUserInfo.setText(mInfo);
        }
    }

    private void initPresenter() {
        setPresenter(new MedicationRecordsPresenter(new MedicationRecordsModel(), this));
    }

    private void initListener() {
        sbtnType.setOnCheckedChangeListener(this);
        // Both lists send child clicks to executePlan, which reads the item from whichever adapter
        // mDrugType selects rather than from the adapter passed in.
        rvList.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                executePlan(view,position);
            }
        });
        rvList2.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                executePlan(view,position);
            }
        });
        mAdapter.setOnLoadMoreListener(this, rvList);
        mAdapter2.setOnLoadMoreListener(this, rvList2);
    }

    private void executePlan(View view, int position) {
        MedicationEntity item;
        // The item comes from the adapter of the current type, and a position with no item returns
        // early.
        if (mDrugType.equals("1")) {
            item = mAdapter.getItem(position);
        } else {
            item = mAdapter2.getItem(position);
        }
        if(item == null){
            return;
        }
        String planType = null;
        String planId = null;

        // Each of the eight container ids maps to one time slot of the item. The slot string must
        // split into five fields, where index 3 is the plan type and index 4 the plan id. An
        // unknown id leaves planType null, so the method returns below.
        switch (view.getId()){
            case R.id.fl_container1:
                String[]plan1Arr = getArray(item.getBeforeBreakfast());
                if(plan1Arr == null){
                    return;
                }
                planType = plan1Arr[3];
                planId = plan1Arr[4];
                break;
            case R.id.fl_container2:
                String[]plan2Arr = getArray(item.getAfterBreakfast());
                if(plan2Arr == null){
                    return;
                }
                planType = plan2Arr[3];
                planId = plan2Arr[4];
                break;
            case R.id.fl_container3:
                String[]plan3Arr = getArray(item.getBeforeLunch());
                if(plan3Arr == null){
                    return;
                }
                planType = plan3Arr[3];
                planId = plan3Arr[4];
                break;
            case R.id.fl_container4:
                String[]plan4Arr = getArray(item.getAfterLunch());
                if(plan4Arr == null){
                    return;
                }
                planType = plan4Arr[3];
                planId = plan4Arr[4];
                break;
            case R.id.fl_container5:
                String[]plan5Arr = getArray(item.getBeforeDinner());
                if(plan5Arr == null){
                    return;
                }
                planType = plan5Arr[3];
                planId = plan5Arr[4];
                break;
            case R.id.fl_container6:
                String[]plan6Arr = getArray(item.getAfterDinner());
                if(plan6Arr == null){
                    return;
                }
                planType = plan6Arr[3];
                planId = plan6Arr[4];
                break;
            case R.id.fl_container7:
                String[]plan7Arr = getArray(item.getBeforeSleep());
                if(plan7Arr == null){
                    return;
                }
                planType = plan7Arr[3];
                planId = plan7Arr[4];
                break;
            case R.id.fl_container8:
                String[]plan8Arr = getArray(item.getMiddleNight());
                if(plan8Arr == null){
                    return;
                }
                planType = plan8Arr[3];
                planId = plan8Arr[4];
                break;
            default:
                break;
        }
        if(ZDataTool.isNullString(planType)){
            return;
        }
        // Type "1" fetches the plan detail first and shows it later in getDrugPlanDetail; any
        // other type opens ExecutePlanDialog directly with the plan id. For a slot string
        // "a÷b÷c÷1÷42", the presenter is asked for plan "42".
        if(planType.equals("1")){
            mPresenter.getDrugPlanDetail(planId);
        }else {
            ExecutePlanDialog.newInstance(planId).show(this);
        }
    }

    /**
     * 按"÷"拆分，必须正好5段，否则返回null
     */
    private String[] getArray(String data){
        // String.split takes a regular expression, and "÷" has no special meaning there, so it
        // splits literally. split drops trailing empty fields, so "a÷b÷c÷d÷" yields four parts and
        // returns null, as does any string with more or fewer separators.
        String normal = "÷";
        String[] split = data.split(normal);
        if(split.length != 5){
            return null;
        }
        return split;
    }

    private void netData() {
        // Page size is fixed at 1000. For type "1" a refresh rewinds mPageNum1, and type "2"
        // requests the inherited mPageNum, which onCheckedChanged resets to 1.
        if (mDrugType.equals("1")) {
            if (isRefresh) {
                mPageNum1 = 1;
            }
            mPresenter.getDrugPlanList(mDrugType, mHospitalizedId, mPageNum1, 1000);
        } else {
            mPresenter.getDrugPlanList(mDrugType, mHospitalizedId, mPageNum, 1000);
        }
    }


    private void initList() {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        rvList.setLayoutManager(mLayoutManager);
        mAdapter = new MedicationInsideAdapter(null);
        rvList.setAdapter(mAdapter);
        // The decoration is built with header type 1, the same value used for the placeholder
        // MedicationEntity that addTop adds, and header clicks are left enabled.
        PinnedHeaderItemDecoration decoration = new PinnedHeaderItemDecoration.Builder(1)
                .enableDivider(false)//关闭小分割线
                .disableHeaderClick(false)
                .create();
        rvList.addItemDecoration(decoration);
        setLoadMoreView(mAdapter);
        // With mDrugType still "2", this call finds mAdapter2 null and adds nothing; the header
        // for list 2 comes from the call in initList2.
        addTop();
    }

    private void initList2() {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        rvList2.setLayoutManager(mLayoutManager);
        mAdapter2 = new MedicationInsideAdapter(null);
        rvList2.setAdapter(mAdapter2);
        PinnedHeaderItemDecoration decoration = new PinnedHeaderItemDecoration.Builder(1)
                .enableDivider(false)//关闭小分割线
                .disableHeaderClick(false)
                .create();
        rvList2.addItemDecoration(decoration);
        setLoadMoreView(mAdapter2);
        addTop();
    }

    /**
     * 增加占位头部
     */
    @Override
    protected void addTop() {
        // Adds the placeholder only to the adapter of the current type, and skips it if that
        // adapter has not been created yet.
        if (mDrugType.equals("2")) {
            if (mAdapter2 != null) {
                mAdapter2.addData(new MedicationEntity(1));
            }
        } else {
            if (mAdapter != null) {
                //占位头部
                mAdapter.addData(new MedicationEntity(1));
            }
        }
    }

    @Override
    public void getDrugPlanList(DrugPlanContainerEntity entity) {
        if (entity == null) {
            return;
        }
        // pages is the server's total page count, and once the next page number exceeds it,
        // load-more is ended. For example, with pages = 1 the first response raises the counter
        // from 1 to 2, so loadMoreEnd is called.
        int pages = entity.getPages();
        if (mDrugType.equals("1")) {
            mAdapter.loadMoreComplete();
            // A refresh clears the list and adds the placeholder back before the new rows so the
            // header stays first, while a load-more response is appended after the existing rows.
            if (isRefresh) {
                mAdapter.setNewData(null);
                addTop();
                List<MedicationEntity> list = entity.getList();
                mAdapter.addData(list);
                isRefresh = false;
            } else {
                mAdapter.addData(entity.getList());
            }
            mPageNum1++;
            if (mPageNum1 > pages) {
                mAdapter.loadMoreEnd();//数据加载完毕
            }
            addEmptyView(mAdapter);
        } else {

            mAdapter.loadMoreComplete();

            // For type "2" every response replaces the list, so rows from earlier pages are not
            // kept.
            mAdapter2.setNewData(null);
            addTop();
            mAdapter2.addData(entity.getList());
            isRefresh = false;
            mPageNum2++;
            if (mPageNum2 > pages) {
                mAdapter2.loadMoreEnd();//数据加载完毕
            }
            addEmptyView(mAdapter2);
        }
    }

    @Override
    public void getDrugPlanDetail(DrugPlanDetail data) {
        // The title is passed empty; only the executor name, time and remarks from the detail are
        // shown.
        DrugPlanDetailDialog dialog = DrugPlanDetailDialog.newInstance("", data.getExecutorName(),data.getExecutorTime(),data.getRemarks());
        dialog.show(this);
    }


    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        // Checked means type "2". Setting isRefresh and rewinding mPageNum before netData makes
        // the reload start from page one.
        mDrugType = b ? "2" : "1";
        showType(b);
        isRefresh = true;
        mPageNum = 1;
        netData();
    }

    @Override
    public void executePlan(BaseEntity data) {

    }

    /**
     * Runs on the main thread because netData leads to adapter updates; any OnMedicianEvent
     * reloads the current type as a refresh.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMedicianEvent(OnMedicianEvent event) {
        isRefresh = true;
        netData();
    }

    /**
     * 选中时显示第二个列表，否则显示第一个
     */
    private void showType(boolean b) {
        if (b) {
            rvList.setVisibility(View.GONE);
            rvList2.setVisibility(View.VISIBLE);
        } else {
            rvList.setVisibility(View.VISIBLE);
            rvList2.setVisibility(View.GONE);
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // Load-more clears isRefresh so type "1" responses are appended rather than replacing the
        // list.
        isRefresh = false;
        netData();
    }

    /**
     * 刷新信息
     */
    public void setInfo(String info) {
        // tvUserInfo is null before the view is bound and after it is unbound, so calls outside
        // that window are ignored, and empty info is ignored too.
        if (!ZDataTool.isNullString(info) && tvUserInfo != null) {
            tvUserInfo.setText(info);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // EventBus throws if the same subscriber is registered twice, so the check guards against
        // onViewCreated running again on the same instance.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering together with the view stops events from reaching a fragment whose lists
        // are gone.
        EventBus.getDefault().unregister(this);
    }


}
