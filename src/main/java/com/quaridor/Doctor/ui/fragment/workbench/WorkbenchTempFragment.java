/*
 * Shows the same patient entries in two switchable views, a grid and a linear list, chosen by
 * mState and the type button. WorkbenchTempPresenter supplies the header counts, follow toggling
 * and single-patient adds. Separate grid and list presenters load data for the current search
 * value, patch single items and cache each adapter. BldCachePresenter reports and stores
 * unsubmitted local records. The two adapters are kept in step by hospitalizedId, so later update
 * and remove calls hit the same patient in both, and the header counters are adjusted locally and
 * cached per doctor.
 */
package com.quaridor.Doctor.ui.fragment.workbench;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quaridor.Doctor.CacheConfig;
import com.quaridor.Doctor.MainApplication;
import com.quaridor.Doctor.R;
import com.quaridor.Doctor.base.BaseEntity;
import com.quaridor.Doctor.base.BaseFragment;
import com.quaridor.Doctor.db.BldMeasureTab;
import com.quaridor.Doctor.event.AddPatientEvent;
import com.quaridor.Doctor.model.BldCacheModel;
import com.quaridor.Doctor.model.WorkbenchTempGridDataModel;
import com.quaridor.Doctor.model.WorkbenchTempListDataModel;
import com.quaridor.Doctor.model.WorkbenchTempModel;
import com.quaridor.Doctor.model.entity.AddPatientCacheEntity;
import com.quaridor.Doctor.model.entity.BedEntity;
import com.quaridor.Doctor.model.entity.NotifyCountEntity;
import com.quaridor.Doctor.model.entity.WorkbenchRuleTypeEntity;
import com.quaridor.Doctor.model.entity.WorkbenchTempEntity;
import com.quaridor.Doctor.model.requestParms.AddPatientParams;
import com.quaridor.Doctor.presenter.BldCachePresenter;
import com.quaridor.Doctor.presenter.WorkbenchTempGridDataPresenter;
import com.quaridor.Doctor.presenter.WorkbenchTempListDataPresenter;
import com.quaridor.Doctor.presenter.WorkbenchTempPresenter;
import com.quaridor.Doctor.ui.activity.BldCacheListActivity;
import com.quaridor.Doctor.ui.activity.LeaveHospitalActivity;
import com.quaridor.Doctor.ui.activity.PatientTableActivity;
import com.quaridor.Doctor.ui.activity.QRCodeScanActivity;
import com.quaridor.Doctor.ui.activity.TempMeasureActivity;
import com.quaridor.Doctor.ui.adapter.WorkbenchTempGridAdapter;
import com.quaridor.Doctor.ui.adapter.WorkbenchTempListAdapter;
import com.quaridor.Doctor.ui.dialog.WorkbenchRuleTypeDialog;
import com.quaridor.Doctor.ui.main.MainInsideActivity;
import com.quaridor.Doctor.ui.view.BldCacheView;
import com.quaridor.Doctor.ui.view.WorkbenchTempGridDataView;
import com.quaridor.Doctor.ui.view.WorkbenchTempListDataView;
import com.quaridor.Doctor.ui.view.WorkbenchTempView;
import com.quaridor.Doctor.ui.widget.NoEmjEditText;
import com.quaridor.Doctor.utils.ZActivityTool;
import com.quaridor.Doctor.utils.ZDataTool;
import com.quaridor.Doctor.utils.ZLog;
import com.quaridor.Doctor.utils.ZSPTool;
import com.quaridor.Doctor.utils.ZUiUtils;
import com.quaridor.Doctor.utils.Zcache.ZCacheUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnItemLongClickListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * Implements four view callbacks so each of the four presenters created in initPresenter can call
 * back into this one fragment.
 */
public class WorkbenchTempFragment extends BaseFragment<WorkbenchTempPresenter> implements
        WorkbenchTempView, BldCacheView, WorkbenchTempGridDataView, WorkbenchTempListDataView {

    @BindView(R.id.iv_clear)
    ImageView ivClear;
    @BindView(R.id.et_search_input)
    NoEmjEditText etSearchInput;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_cache_count)
    TextView tvCacheCount;
    @BindView(R.id.iv_scan)
    ImageView ivScan;
    @BindView(R.id.iv_type)
    ImageView ivType;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.ll_list_container)
    LinearLayout llListContainer;
    @BindView(R.id.rv_grid)
    RecyclerView rvGrid;

    /**
     * Values taken by mState; any other value makes switchDataType and getTempEntity do nothing.
     */
    public static final int Type_Grid = 0; //表格
    public static final int Type_List = 1; //列表
    protected final String TAG = getClass().getSimpleName();

    private WorkbenchTempGridAdapter mGridAdapter;
    private WorkbenchTempListAdapter mListAdapter;
    /**
     * Entry whose follow button was tapped, held from the attention request until the attention
     * callback flips its flag and clears it.
     */
    private WorkbenchTempEntity mGridBean = null; //修改关注需要的
    /**
     * Grid and list indexes of the patient last acted on; click handlers, addSinglePatientSuccess
     * and updatePosition set them, and remove, update and navigation methods read them.
     */
    private int mGridPosition; //表格点击位置
    private int mListPosition; //列表点击位置
    private int mState; //0:表格数据;1:列表数据
    private String mSearchVal; //搜索值
    private BldCachePresenter bldCachePresenter; //本地缓存
    /**
     * Header counters: the first three are loaded by getInfo and then changed locally by add,
     * remove and update; mNoSubmitCount is set by getBldCacheCount and raised after each add.
     */
    private int mMeasureCount; //今日测量数量
    private int mEmptyBedCount; //空床数量
    private int mPatientCount; //患者数量
    private int mNoSubmitCount; //未提交数量
    private WorkbenchTempGridDataPresenter mGridPresenter;
    private WorkbenchTempListDataPresenter mListPresenter;

    public static WorkbenchTempFragment newInstance() {
        return new WorkbenchTempFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_workbench_temp;
    }

    @Override
    protected void initView(View view) {
        // Order matters: initData sets mState before initBaseUI reads it in switchDataType, and
        // the presenters must exist before initBaseUI starts the grid, list, count and cache
        // requests.
        initData();
        //初始化P层
        initPresenter();
        //初始化列表UI
        initBaseUI();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Reloads both views with the current mSearchVal; b is passed through as the presenters' show
     * flag.
     */
    public void refreshAllList(boolean b) {
        getGridData(b);
        getListData(b);
    }

    @Override
    public void getInfo(NotifyCountEntity data) {
        // Takes the server counts and shows them; mNoSubmitCount is not part of this entity and is
        // left unchanged.
        mMeasureCount = data.getMeasureCount();
        mEmptyBedCount = data.getEmptyBedCount();
        mPatientCount = data.getPatientCount();
        // Nine arguments fill three label/count/unit groups, patients, today's measurements and
        // empty beds; e.g. counts 12, 30 and 4 appear in that order, each between its label and
        // unit resource strings.
        String text = String.format("%s：%s%s %s%s%s %s：%s%s", getString(R.string.patient),
                mPatientCount, getString(R.string.ren), getString(R.string.today_measure),
                mMeasureCount, getString(R.string.ci), getString(R.string.empty_bed),
                mEmptyBedCount, getString(R.string.zhang));
        tvCount.setText(text);
    }

    @Override
    public void loadTempGridCacheData(List<WorkbenchTempEntity> data) {
        mGridAdapter.setNewData(data);
    }

    @Override
    public void loadListDataCache(List<WorkbenchTempEntity> data) {
        mListAdapter.setNewData(data);
    }

    @Override
    public void attention(BaseEntity data) {
        // Only applied while the grid view is shown (Type_Grid is 0), since the follow button
        // exists only in grid items; mGridBean is cleared so a later callback cannot flip it
        // again.
        if (mState == 0) {
            if (mGridBean != null ) {
                // Passes the current flag, which updateGridFollow inverts.
                updateGridFollow(mGridBean.getIsFollow());
                mGridBean = null;
            }
        }
    }

    @Override
    public void addPatientSuccess() {

    }

    public void search(String content) {
        // setText fires afterTextChanged, which also sets mSearchVal and switches the cancel
        // button text; the explicit assignment keeps the value before the refresh either way.
        etSearchInput.setText(content);
        mSearchVal = content;
        refreshAllList(true);
    }

    public void showSearch() {
        etSearchInput.setHint(R.string.hint_benno_patientname);
        llSearch.setVisibility(View.VISIBLE);
    }

    /**************************数量相关**********************************/
    private void getInfoData() {
        getPresenter().getWorkBenchTempCount();
    }

    /**
     * Shows the counters exactly as getInfo does, then caches them under a key with the doctor id
     * appended, so each doctor has a separate cached copy.
     */
    private void saveInfoData() {
        String text = String.format("%s：%s%s %s%s%s %s：%s%s", getString(R.string.patient),
                mPatientCount, getString(R.string.ren), getString(R.string.today_measure),
                mMeasureCount, getString(R.string.ci), getString(R.string.empty_bed),
                mEmptyBedCount, getString(R.string.zhang));
        tvCount.setText(text);
        NotifyCountEntity notifyCountEntity = new NotifyCountEntity();
        notifyCountEntity.setEmptyBedCount(mEmptyBedCount);
        notifyCountEntity.setMeasureCount(mMeasureCount);
        notifyCountEntity.setPatientCount(mPatientCount);
        ZCacheUtil.put(CacheConfig.worker_temp_count + MainApplication.getInstance().getDoctorId(), notifyCountEntity);
    }

    @Override
    public void getBldCacheCount(int num) {
        mNoSubmitCount = num;
        // Shows the count and a tab before the label, and remembers it so addSinglePatientSuccess
        // can increase it without querying again.
        tvCacheCount.setText(String.format("%s\t%s", num, getString(R.string.no_upload)));
    }

    public void selectCacheCount() {
        // Guard for calls made before initPresenter has created the cache presenter.
        if (bldCachePresenter == null)
            return;
        bldCachePresenter.getBldCacheCount();
    }

    @Override
    public void getBldCacheList(List<BldMeasureTab> data) {

    }

    @Override
    public void submitCacheSuccess() {

    }
    /**************************初始化相关**********************************/

    private void initData() {
        // Writes the value 2 under the "currentShow" preference key each time the view is built.
        ZSPTool.putInt("currentShow", 2);

        // Each new view starts in grid mode at position 0, whatever mode was used before.
        mState = 0;
        mGridPosition = mListPosition = 0;
    }

    private void initPresenter() {
        WorkbenchTempModel mModel = new WorkbenchTempModel();
        setPresenter(new WorkbenchTempPresenter(mModel, this));
        // Cache presenter gets this fragment as its BldCacheView, so getBldCacheCount and the
        // other cache callbacks arrive here.
        bldCachePresenter = new BldCachePresenter(new BldCacheModel(), this);
        initGridPresenter();
        initListPresenter();
    }

    private void initBaseUI() {
        // The scan icon is shown and the search icon hidden; the search bar itself stays as the
        // layout defines it until showSearch is called.
        ivScan.setVisibility(View.VISIBLE);
        ivSearch.setVisibility(View.GONE);
        initList();
        initListener();
        //初始化列表类型
        switchDataType();
        //初始化数量数据
        getInfoData();
        //初始化缓存数量
        selectCacheCount();
        //获取表格数据
        getGridData(true);
        //获取列表数据
        getListData(true);
    }

    /**************************列表相关**********************************/
    private void initList() {
        //表格list
        initGridList();
        //列表list
        initListList();
    }

    /**************************监听相关**********************************/
    private void initListener() {
        //搜索框
        initSeaListener();
        //表格数据list
        initGridListener();
        //列表数据list
        initListListener();
    }

    /**************************搜索框相关**********************************/
    private void initSeaListener() {
        // Only tracks the typed text and button label; it does not reload, so results change only
        // when cancelSearch or search runs.
        etSearchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String value = etSearchInput.getText().toString();
                mSearchVal = value;
                // Empty input turns the button into cancel, which closes the search bar; any text
                // turns it into confirm, which searches with that text (see cancelSearch).
                if (ZDataTool.isNullString(value)) {
                    //文案取消
                    tvCancel.setText(getString(R.string.cancel));
                } else {
                    tvCancel.setText(getString(R.string.sure));
                }
            }
        });
    }

    /**
     * Passes the grid adapter so the presenter can pick the insert position; the result comes back
     * through addSinglePatientSuccess.
     */
    public void addSinglePatient(AddPatientEvent event) {
        if (mPresenter != null) {
            mPresenter.addSinglePatient(event, mGridAdapter);
        }
    }

    @Override
    public void addSinglePatientSuccess(int position, AddPatientEvent event, String hosId, String pId, WorkbenchTempEntity tempEntity) {
        ZLog.e("zdw", "addData===" + position);
        // The same entity is inserted at the same index in both adapters, so both lists must
        // already share the same order for positions to stay aligned.
        mGridPosition = position;
        mGridAdapter.addData(mGridPosition, tempEntity);
        rvGrid.smoothScrollToPosition(mGridPosition);
        //本地化
        saveGridDataToCache();
        //添加
        mListPosition = mGridPosition;
        mListAdapter.addData(mListPosition, tempEntity);
        rvList.smoothScrollToPosition(mListPosition);
        saveListDataToCache();
        //保存本地患者
        savePatientToCache(event);
        //更新
        mPatientCount++;
        mEmptyBedCount--;
        // Updates and caches the three header counts; the unsubmitted label is set on its own
        // below because saveInfoData leaves it alone.
        saveInfoData();
        mNoSubmitCount++;
        String s = String.format("%s\t%s", mNoSubmitCount, getString(R.string.no_upload));
        tvCacheCount.setText(s);
    }

    @OnClick({R.id.iv_clear, R.id.iv_scan, R.id.tv_cancel, R.id.iv_type, R.id.tv_cache_count})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_clear:
                etSearchInput.setText("");
                break;
            case R.id.iv_scan:
                // Launched through the host activity, so the scan result with request code 727
                // goes to that activity's onActivityResult, not to this fragment.
                Intent intent = new Intent(mActivity, QRCodeScanActivity.class);
                intent.putExtra("scanType", "scanWandai");
                mActivity.startActivityForResult(intent, 727);
                break;
            case R.id.iv_type:
                onClickType();
                break;
            case R.id.tv_cache_count:
                onClickCacheCount();
                break;
            case R.id.tv_cancel:
                cancelSearch();
                break;
        }
    }

    private void switchDataType() {
        // Shows exactly one of the two containers; the list lives inside llListContainer, so that
        // container is what gets hidden.
        if (mState == Type_Grid) {
            enterDataTypeGrid();
        } else if (Type_List == mState) {
            enterDataTypeList();
        }
    }


    private void enterDataTypeGrid() {
        ivType.setImageResource(R.drawable.worker_swich_grid);
        llListContainer.setVisibility(View.GONE);
        rvGrid.setVisibility(View.VISIBLE);
    }

    private void enterDataTypeList() {
        ivType.setImageResource(R.drawable.worker_swich_list);
        rvGrid.setVisibility(View.GONE);
        llListContainer.setVisibility(View.VISIBLE);
    }

    /**************************表格数据**********************************/

    private void initGridPresenter() {
        WorkbenchTempGridDataModel mGridDataModel = new WorkbenchTempGridDataModel();
        mGridPresenter = new WorkbenchTempGridDataPresenter(mGridDataModel, this);
    }

    /**
     * Column count is the longer screen side in dp divided by 160 with integer division; e.g. a
     * longer side of 1280 dp gives 8 columns, the same in portrait and landscape.
     */
    private void initGridList() {
        int min = MainApplication.getInstance().getWidth();
        int maxBest = MainApplication.getInstance().getHeight();
        int width = min > maxBest ? min : maxBest;
        width = ZUiUtils.px2dip(width);
        int column = width / 160;
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), column, RecyclerView.VERTICAL, false);
        rvGrid.setLayoutManager(gridLayoutManager);
        // Adapter starts with null data; rows arrive through setNewData from the presenter or
        // cache callbacks.
        mGridAdapter = new WorkbenchTempGridAdapter(null);
        rvGrid.setAdapter(mGridAdapter);
        setEmptyView(mGridAdapter);
    }

    private void initGridListener() {
        rvGrid.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Stores the grid index and finds the same patient's list index, so later calls
                // that use either position point at this entry.
                mGridPosition = position;
                WorkbenchTempEntity bean = mGridAdapter.getItem(position);
                getListPosition(bean.getHospitalizedId());
                skipMeasure();
            }
        });
        rvGrid.addOnItemTouchListener(new OnItemLongClickListener() {
            @Override
            public void onSimpleItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                mGridPosition = position;
                WorkbenchTempEntity bean = mGridAdapter.getItem(position);
                getListPosition(bean.getHospitalizedId());
                showDialog();
            }
        });
        rvGrid.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the follow icon inside a grid cell starts a follow toggle; other child
                // views are ignored.
                if (view.getId() == R.id.iv_love) {
                    //关注或取消关注
                    mGridPosition = position;
                    mGridBean = mGridAdapter.getItem(position);
                    if (mGridBean == null)
                        return;
                    // The entry is kept in mGridBean so the attention callback knows which item to
                    // flip.
                    mPresenter.attention(true,
                            mGridBean.getHospitalizedId(),
                            mGridBean.getPatientId());
                }
            }
        });
    }

    @Override
    public void getWorkbenchTempGridData(List<WorkbenchTempEntity> list) {
        // A null result leaves the shown data and the cache as they are.
        if (list == null) {
            return;
        }
        mGridAdapter.setNewData(list);
        // Each fresh load overwrites the grid cache with the adapter contents.
        saveGridDataToCache();
    }

    public void removeSingleGridItem() {
        // Removes whatever is at mGridPosition, so a tap, updatePosition or add must have set it
        // to the intended patient first.
        mGridAdapter.remove(mGridPosition);
        saveGridDataToCache();
    }

    /**
     * Removes the stored entry from both views and lowers the patient count; the empty-bed count
     * is not changed here.
     */
    public void removeSingleItem() {
        removeSingleGridItem();
        removeSingleListItem();
        mPatientCount--;
        saveInfoData();
    }

    /**
     * Sets both indexes to one value, for callers whose two lists share the same order.
     */
    public void updatePosition(int mPosition) {
        this.mGridPosition = mPosition;
        this.mListPosition = mPosition;
    }

    /**
     * Applies one measurement to the matching entry in both views and raises today's measure count
     * by one.
     */
    public void updateItem(String hosId, String category, String num) {
        ZLog.e(TAG, ">>>updateItem");
        updateGridItem(hosId, category, num);
        updateListItem(hosId, category, num);
        mMeasureCount++;
        saveInfoData();
    }

    /**
     * Frees the bed of the grid entry at mGridPosition in the cached ward data: the bed with the
     * same id is marked unselected, given occupancy 2 and an empty patient name, then written
     * back; nothing happens if no bed matches.
     */
    public void deletebedNo() {
        WorkbenchTempEntity bean = mGridAdapter.getItem(mGridPosition);
        if (bean == null) {
            return;
        }
        String bedId = bean.getBedId();
        AddPatientCacheEntity childrenEntity = ZCacheUtil.get("childrenEntity" + MainApplication.getInstance().getDoctorId(), AddPatientCacheEntity.class);
        // The bed list is read from the cached entity and changed in place, so the put below
        // stores the changed list.
        List<BedEntity> bedList = childrenEntity.getSectorList().getBedList();
        int postions = -1;
        for (int i = 0; i < bedList.size(); i++) {
            if (bedId.equals(bedList.get(i).getId())) {
                postions = i;
                break;
            }
        }
        if (-1 == postions) {
            return;
        }
        BedEntity bedEntity = bedList.get(postions);
        bedEntity.setSelect(false);
        bedEntity.setIsOccupy(2);
        bedEntity.setPatientName("");
        ZCacheUtil.put("childrenEntity" + MainApplication.getInstance().getDoctorId(), childrenEntity);
    }

    public void updateGridItem(String hosId, String category, String num) {
        // The position is resolved before scrolling and reading the item. If hosId is absent,
        // nothing is updated.
        getGridPosition(hosId);
        rvGrid.smoothScrollToPosition(mGridPosition);
        WorkbenchTempEntity bean = mGridAdapter.getItem(mGridPosition);
        // Also stops when the item at the stored index is another patient, which covers a hosId
        // that was not found.
        if (bean == null || !Objects.equals(hosId, bean.getHospitalizedId())) {
            return;
        }
        notifySingleGrid(category, num, bean);
        saveGridDataToCache();
    }

    private void notifySingleGrid(String category, String num, WorkbenchTempEntity listBean) {
        if (mGridPresenter != null) {
            // The presenter changes the entry at mGridPosition in the adapter using category and
            // num.
            mGridPresenter.notifySingleItem(mGridAdapter, mGridPosition, category, num, listBean);
        }
    }

    private void saveGridDataToCache() {
        // Stores the whole grid adapter contents, so every change to the grid is followed by this
        // call.
        mGridPresenter.saveGridToCache(mGridAdapter);
    }

    private void getGridData(boolean show) {
        // Uses mSearchVal as it stands; an empty or null value is passed on unchanged.
        mGridPresenter.getWorkbenchTempGridData(mSearchVal, show);
    }

    /**
     * Linear search by hospitalizedId; the first match wins, and with no match mGridPosition keeps
     * its old value, which is why callers check the item's id afterwards.
     */
    private void getGridPosition(String argHosId) {
        List<WorkbenchTempEntity> data = mGridAdapter.getData();
        for (int i = 0; i < data.size(); i++) {
            String hosId = data.get(i).getHospitalizedId();
            if (hosId.equals(argHosId)) {
                mGridPosition = i;
                break;
            }
        }
    }

    private void updateGridFollow(int enter) {
        // Flips the follow flag: 0 becomes 1, any other value becomes 0; e.g. a followed entry (1)
        // becomes 0 and its cell is redrawn.
        if (enter == 0) {
            mGridBean.setIsFollow(1);
        } else {
            mGridBean.setIsFollow(0);
        }
        mGridAdapter.notifyItemChanged(mGridPosition);
    }

    /**************************列表数据**********************************/

    private void initListPresenter() {
        // List presenter gets this fragment as its WorkbenchTempListDataView, so list data and
        // cache callbacks arrive here.
        mListPresenter = new WorkbenchTempListDataPresenter(new WorkbenchTempListDataModel(), this);
    }

    private void initListList() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        rvList.setLayoutManager(layoutManager);
        // Like the grid, the list starts empty and is filled by setNewData.
        mListAdapter = new WorkbenchTempListAdapter(null);
        rvList.setAdapter(mListAdapter);
        setEmptyView(mListAdapter);
    }

    private void initListListener() {
        rvList.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Mirrors the grid click: stores the list index and finds the matching grid index
                // by hospitalizedId.
                mListPosition = position;
                WorkbenchTempEntity bean = mListAdapter.getItem(position);
                getGridPosition(bean.getHospitalizedId());
                skipMeasure();
            }
        });
        rvList.addOnItemTouchListener(new OnItemLongClickListener() {
            @Override
            public void onSimpleItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                mListPosition = position;
                WorkbenchTempEntity bean = mListAdapter.getItem(position);
                getGridPosition(bean.getHospitalizedId());
                showDialog();
            }
        });
    }

    @Override
    public void getWorkbenchTempListData(List<WorkbenchTempEntity> list) {
        // A null result leaves the shown list and its cache as they are.
        if (list == null) {
            return;
        }
        mListAdapter.setNewData(list);
        saveListDataToCache();
    }

    public void removeSingleListItem() {
        // Depends on mListPosition already pointing at the intended patient, as set by a tap or
        // updatePosition.
        mListAdapter.remove(mListPosition);
        saveListDataToCache();
    }

    public void updateListItem(String hosId, String category, String num) {
        // Same scheme as updateGridItem: find the index, scroll, then skip the change unless the
        // entry there has this hosId.
        getListPosition(hosId);
        rvList.smoothScrollToPosition(mListPosition);
        WorkbenchTempEntity bean = mListAdapter.getItem(mListPosition);
        if (bean == null || !Objects.equals(hosId, bean.getHospitalizedId())) {
            return;
        }
        notifySingleList(category, num, bean);
        saveListDataToCache();
    }

    private void notifySingleList(String category, String num, WorkbenchTempEntity listBean) {
        if (mListPresenter != null) {
            // The presenter changes the entry at mListPosition in the list adapter using category
            // and num.
            mListPresenter.notifySingleItem(mListAdapter, mListPosition, category, num, listBean);
        }
    }

    private void saveListDataToCache() {
        // Stores the whole list adapter contents, as with the grid cache.
        mListPresenter.saveListToCache(mListAdapter);
    }

    private void getListData(boolean show) {
        mListPresenter.getWorkbenchTempListData(mSearchVal, show);
    }

    /**
     * First match wins; with no match mListPosition keeps its old value.
     */
    private void getListPosition(String argHosId) {
        List<WorkbenchTempEntity> data = mListAdapter.getData();
        for (int i = 0; i < data.size(); i++) {
            String hosId = data.get(i).getHospitalizedId();
            if (hosId.equals(argHosId)) {
                mListPosition = i;
                break;
            }
        }
    }

    private void onClickCacheCount() {
        ZActivityTool.skipActivity(mActivity, BldCacheListActivity.class);
    }

    private void onClickType() {
        // Switches between the two modes; any value other than Type_Grid becomes Type_Grid.
        if (mState == Type_Grid) {
            mState = Type_List;
        } else {
            mState = Type_Grid;
        }
        switchDataType();
    }

    private void cancelSearch() {
        // The button text, set in afterTextChanged, decides the action, so the input must have
        // changed at least once before this tap does anything.
        String text = tvCancel.getText().toString();
        if (ZDataTool.isNullString(text)) {
            return;
        }
        String cancel = getString(R.string.cancel);
        // Cancel clears the search value and hides the bar; confirm takes the current input; both
        // then reload the two views.
        if (text.equals(cancel)) {
            //搜索取消
            mSearchVal = "";
            llSearch.setVisibility(View.GONE);
        } else {
            //sure
            mSearchVal = etSearchInput.getText().toString();
        }
        refreshAllList(true);
    }

    private void savePatientToCache(AddPatientEvent txEvent) {
        AddPatientParams newParams = txEvent.getAddPatientParams();
        // Nothing is stored when the event carries no add parameters.
        if (newParams == null) {
            return;
        }
        String hospitId = txEvent.getHospitalId();
        String patientId = txEvent.getPatientId();
        bldCachePresenter.saveAddPatient(newParams, hospitId, patientId);
    }

    /**
     * 获取当前选中的患者
     */
    private WorkbenchTempEntity getTempEntity() {
        WorkbenchTempEntity tempBean = null;
        // Reads from the adapter that matches the view on screen, using that view's stored
        // position; returns null for an unknown mode.
        if (mState == Type_Grid) {
            tempBean = mGridAdapter.getItem(mGridPosition);
        } else if (Type_List == mState) {
            tempBean = mListAdapter.getItem(mListPosition);
        }
        return tempBean;
    }

    private void skipMeasure() {
        WorkbenchTempEntity tempEntity = getTempEntity();
        if (tempEntity == null) {
            return;
        }
        // Passes the entry's identifiers and display fields as String extras, with request code
        // 664 for the result.
        Bundle bundle = new Bundle();
        bundle.putString("hospitalizedId", tempEntity.getHospitalizedId());
        bundle.putString("patientId", tempEntity.getPatientId());
        bundle.putString("realName", tempEntity.getName());
        bundle.putString("sex", tempEntity.getSex());
        bundle.putString("age", tempEntity.getAge());
        bundle.putString("bedNo", tempEntity.getBedName());
        ZActivityTool.skipActivityForResult(mActivity, TempMeasureActivity.class, bundle, 664);
    }

    /**
     * 显示弹框
     */
    private void showDialog() {
        ArrayList<WorkbenchRuleTypeEntity> mClassifyList = new ArrayList<>();
        // The details option is always listed; the leave option is added only when the host
        // activity reports isHospital.
        mClassifyList.add(new WorkbenchRuleTypeEntity(getString(R.string.patient_detail), R.drawable.ic_patient_info));
        // The host must be a MainInsideActivity; requireNonNull throws when the fragment is
        // detached.
        boolean hospital = ((MainInsideActivity) Objects.requireNonNull(getActivity())).isHospital();
        if (hospital) {
            mClassifyList.add(new WorkbenchRuleTypeEntity(getString(R.string.leave_hospital), R.drawable.ic_leave_hospital));
        }
        WorkbenchRuleTypeDialog mWorkbenchRuleTypeDialog = WorkbenchRuleTypeDialog.newInstance(mClassifyList);
        mWorkbenchRuleTypeDialog.show(this);
        mWorkbenchRuleTypeDialog.addITypeListener(new WorkbenchRuleTypeDialog.MTypeListener() {
            @Override
            public void onTypeClick(String type) {
                // The choice is matched by its display text, so these strings must equal the ones
                // used to build the options above.
                if (type.equals(ZUiUtils.getString(R.string.patient_detail))) {
                    skipDetail();
                } else if (type.equals(ZUiUtils.getString(R.string.leave_hospital))) {
                    skipOut();
                }
            }
        });
    }


    /**
     * 跳转患者详情
     */
    private void skipDetail() {
        WorkbenchTempEntity tempEntity = getTempEntity();
        if (tempEntity == null) {
            return;
        }
        // Starts the details screen with type 3 and the patient's identifiers; no result is
        // expected.
        Intent intent = new Intent(mActivity, PatientTableActivity.class);
        intent.putExtra("patientId", tempEntity.getPatientId());
        intent.putExtra("type", 3);
        intent.putExtra("bedNo", tempEntity.getBedName());
        intent.putExtra("realName", tempEntity.getName());
        intent.putExtra("hospitalizedId", tempEntity.getHospitalizedId());
        mActivity.startActivity(intent);
    }

    /**
     * 跳转出院
     */
    private void skipOut() {
        // Reads the entry for the current mode again at the moment the option is chosen, so a
        // position changed in between would send another patient.
        WorkbenchTempEntity tempEntity = getTempEntity();
        if (tempEntity == null) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("realName", tempEntity.getName());
        bundle.putString("sex", tempEntity.getSex());
        // Concatenating with an empty string turns the age value into a String for putString.
        bundle.putString("age", tempEntity.getAge() + "");
        bundle.putString("idCard", tempEntity.getIdcard());
        bundle.putString("bedNo", tempEntity.getBedName());
        bundle.putString("hospitalizedId", tempEntity.getHospitalizedId());
        bundle.putString("patientId", tempEntity.getPatientId());
        ZActivityTool.skipActivity(mActivity, LeaveHospitalActivity.class, bundle);
    }
}
