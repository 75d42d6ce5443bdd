/*
 * Runs the in-hospital main screen. A navigation drawer loads one page at a time into
 * fl_container, and three toolbar icons change meaning with each page. Callbacks from several
 * presenters and EventBus events send updates to the workbench fragment for the chosen measurement
 * type. The drawer entries (initList) and the page loaders (showWhichFragment) are built from the
 * same four flags in the same order, so an entry index picks a loader. Tapping an entry only
 * records mPosition; the page loads when the drawer closes. Cached workbench lists are stored as
 * JSON keyed by the doctor id, and unsent measurements are pushed through submitCache.
 */
package com.quaridor.Doctor.ui.main;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.quaridor.Doctor.AppConfig;
import com.quaridor.Doctor.Constant;
import com.quaridor.Doctor.MainApplication;
import com.quaridor.Doctor.R;
import com.quaridor.Doctor.base.BaseActivity;
import com.quaridor.Doctor.base.BaseEntity;
import com.quaridor.Doctor.db.BldMeasureTab;
import com.quaridor.Doctor.event.AddPatientEvent;
import com.quaridor.Doctor.event.DeletePatientItem;
import com.quaridor.Doctor.event.Event;
import com.quaridor.Doctor.event.LeaveHospital;
import com.quaridor.Doctor.event.RefreshSolutionType;
import com.quaridor.Doctor.event.RefreshTestPaper;
import com.quaridor.Doctor.event.UpdateWorkerPosition;
import com.quaridor.Doctor.model.AddBldSugarModel;
import com.quaridor.Doctor.model.BldCacheModel;
import com.quaridor.Doctor.model.LeaveModel;
import com.quaridor.Doctor.model.MemModel;
import com.quaridor.Doctor.model.NotifyInsideModel;
import com.quaridor.Doctor.model.SectorCacheModel;
import com.quaridor.Doctor.model.UpdateCheckModel;
import com.quaridor.Doctor.model.entity.MemEntity;
import com.quaridor.Doctor.model.entity.NavListEntity;
import com.quaridor.Doctor.model.entity.NotificationInsideContainerEntity;
import com.quaridor.Doctor.model.entity.NotifyCountEntity;
import com.quaridor.Doctor.model.entity.NotifyInsideDetail;
import com.quaridor.Doctor.model.entity.UpgradeEntity;
import com.quaridor.Doctor.model.entity.UserInfo;
import com.quaridor.Doctor.model.entity.WorkbenchEntity;
import com.quaridor.Doctor.model.entity.WorkbenchGridEntity;
import com.quaridor.Doctor.model.entity.WorkbenchPressureEntity;
import com.quaridor.Doctor.model.entity.WorkbenchRuleTypeEntity;
import com.quaridor.Doctor.model.entity.WorkbenchTempEntity;
import com.quaridor.Doctor.presenter.AddBldSugarPresenter;
import com.quaridor.Doctor.presenter.BldCachePresenter;
import com.quaridor.Doctor.presenter.LeavePresenter;
import com.quaridor.Doctor.presenter.MemPresenter;
import com.quaridor.Doctor.presenter.NotifyInsidePresenter;
import com.quaridor.Doctor.presenter.SectorCachePresenter;
import com.quaridor.Doctor.presenter.UpdateCheckPresenter;
import com.quaridor.Doctor.ui.Interface.IBatteryListener;
import com.quaridor.Doctor.ui.Interface.IDataListener;
import com.quaridor.Doctor.ui.Interface.IFunInitFragment;
import com.quaridor.Doctor.ui.Interface.INetWorkConnectListener;
import com.quaridor.Doctor.ui.activity.AddPatientActivity;
import com.quaridor.Doctor.ui.activity.ControlListActivity;
import com.quaridor.Doctor.ui.activity.NotifyInsideListActivity;
import com.quaridor.Doctor.ui.activity.TestPaperTableActivity;
import com.quaridor.Doctor.ui.activity.outpatient.OutpatientDataActivity;
import com.quaridor.Doctor.ui.activity.outpatient.OutpatientStatisticsActivity;
import com.quaridor.Doctor.ui.adapter.NavListAdapter;
import com.quaridor.Doctor.ui.dialog.SelectPermissionsDialog;
import com.quaridor.Doctor.ui.dialog.UpdateDialog;
import com.quaridor.Doctor.ui.dialog.WorkbenchRuleTypeDialog;
import com.quaridor.Doctor.ui.dialog.ZToast;
import com.quaridor.Doctor.ui.fragment.BldSerialPortFragment;
import com.quaridor.Doctor.ui.fragment.BldSerialPortG35Fragment;
import com.quaridor.Doctor.ui.fragment.ControlFragment;
import com.quaridor.Doctor.ui.fragment.DataStatisticsFragment;
import com.quaridor.Doctor.ui.fragment.MoveRoundsFragment;
import com.quaridor.Doctor.ui.fragment.OutpatientManageFragment;
import com.quaridor.Doctor.ui.fragment.PatientMgrFragment;
import com.quaridor.Doctor.ui.fragment.SettingFragment;
import com.quaridor.Doctor.ui.fragment.workbench.WorkbenchAbpmFragment;
import com.quaridor.Doctor.ui.fragment.workbench.WorkbenchBldFragment;
import com.quaridor.Doctor.ui.fragment.workbench.WorkbenchPressureFragment;
import com.quaridor.Doctor.ui.fragment.workbench.WorkbenchTempFragment;
import com.quaridor.Doctor.ui.receiver.NetWorkConnectReceiver;
import com.quaridor.Doctor.ui.view.AddBldSugarView;
import com.quaridor.Doctor.ui.view.AddBpView;
import com.quaridor.Doctor.ui.view.BldCacheView;
import com.quaridor.Doctor.ui.view.LeaveView;
import com.quaridor.Doctor.ui.view.MemView;
import com.quaridor.Doctor.ui.view.NotifyInsideView;
import com.quaridor.Doctor.ui.view.SectorCacheView;
import com.quaridor.Doctor.ui.view.UpdateCheckView;
import com.quaridor.Doctor.ui.view.ValidatorLoginView;
import com.quaridor.Doctor.ui.widget.CircleImageView;
import com.quaridor.Doctor.utils.ZActivityTool;
import com.quaridor.Doctor.utils.ZAppTool;
import com.quaridor.Doctor.utils.ZDataTool;
import com.quaridor.Doctor.utils.ZFileTool;
import com.quaridor.Doctor.utils.ZFragmentTool;
import com.quaridor.Doctor.utils.ZLog;
import com.quaridor.Doctor.utils.ZNetTool;
import com.quaridor.Doctor.utils.ZSPTool;
import com.quaridor.Doctor.utils.ZUiUtils;
import com.quaridor.Doctor.utils.Zcache.ZCacheUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import butterknife.BindView;
import butterknife.OnClick;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Besides the drawer UI, the activity acts as the view for seven presenters and as the listener
 * for radio, battery, network and member-picker callbacks. Most callbacks forward to whichever
 * workbench fragment instance was created last.
 */
public class MainInsideActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener, NotifyInsideView, UpdateCheckView, IDataListener<MemEntity>, MemView, BldCacheView, AddBldSugarView, IBatteryListener.OnBatteryListener, ValidatorLoginView, SectorCacheView, INetWorkConnectListener, LeaveView, AddBpView {
    /**
     * Drawer entry waiting to be loaded when the drawer closes. -1 means nothing is pending;
     * showWhichFragment sets it back to -1 after every load.
     */
    private int mPosition = 0;
    /**
     * Time of the last back press that showed the exit toast. exit() compares against it to detect
     * a second press within Constant.exitAppInterval.
     */
    private long clickTime = 0;
    private NotifyInsidePresenter mInsidePresenter;
    private MemPresenter mMemPresenter;
    /**
     * Assigned only by initPatientMgr, so it stays null until the patient manager page has been
     * opened once.
     */
    private PatientMgrFragment mPatMgrFragment;
    private BldCachePresenter bldCachePresenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_inside_main;
    }

    /**
     * This must be the same container id that every show call passes to
     * ZFragmentTool.showFragment, because pages replace each other there.
     */
    @Override
    protected int setFragmentContainerId() {
        return R.id.fl_container;
    }

    private UserInfo mUserInfo;
    private SelectPermissionsDialog mSelectPermissionsDialog;
    private IBatteryListener mBatteryListener;

    private MoveRoundsFragment mRoundsFragment;

    private OutpatientManageFragment mOutpatientManageFragment;
    private DataStatisticsFragment dataStatisticsFragment;
    private WorkbenchBldFragment mWorkbenchBldFragment;
    private WorkbenchPressureFragment mWorkbenchPressureFragment;
    private WorkbenchAbpmFragment mWorkbenchAbpmFragment;
    private WorkbenchTempFragment mWorkbenchTempFragment;
    private SettingFragment mSettingFragment;
    private ControlFragment mControlFragment;
    private BldSerialPortFragment mSerialPortFragment;
    private BldSerialPortG35Fragment mSerialPortG35Fragment;


    @BindView(R.id.fl_container)
    FrameLayout flContainer;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_add)
    ImageView mIvAdd;
    @BindView(R.id.iv_refresh)
    ImageView mIvRefresh;
    @BindView(R.id.iv_search)
    ImageView mIvSearch;

    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.drawer_layout)
    DrawerLayout mDrawerLayout;
    @BindView(R.id.cirv_content_head)
    CircleImageView mCirvContentHead;
    @BindView(R.id.tv_content_name)
    TextView mTvContentName;
    @BindView(R.id.tv_content_keshi)
    TextView tvContentKeshi;

    @BindView(R.id.radio_group)
    RadioGroup radioGroup;
    @BindView(R.id.tv_nav_name)
    TextView mtvNavName;
    @BindView(R.id.tv_nav_keshi)
    TextView tvNavKeshi;
    @BindView(R.id.iv_nav_arrow)
    ImageView mIvNavArrow;
    @BindView(R.id.cirv_nav_head)
    CircleImageView mCirvNavHead;
    @BindView(R.id.ll_mem)
    LinearLayout llMem;
    @BindView(R.id.fl_notify)
    FrameLayout flNotify;
    @BindView(R.id.tv_notify)
    TextView tvNotify;
    ImageView ivNotify;
    @BindView(R.id.radio_head_n)
    RadioButton mRadioHeadN;
    @BindView(R.id.radio_head_w)
    RadioButton mRadioHeadW;

    @BindView(R.id.iv_title_workbench)
    ImageView ivTitleWorkbench;

    @BindView(R.id.fl_battery)
    FrameLayout flBattery;
    @BindView(R.id.tv_battery)
    TextView tvBattery;
    @BindView(R.id.iv_battery)
    ImageView ivBattery;
    /**
     * Organization id of the signed-in user. It is searched for in the member tree to find
     * hospitalOrgId, and refreshNotifyCount compares it with the app-level user to detect an
     * organization change.
     */
    private String bizOrgId;
    /**
     * Each flag defaults to true but is overwritten from preferences in initUserInfo when user
     * info exists. Both initList and showWhichFragment read these flags, so they must not change
     * between building the list and loading an entry.
     */
    private boolean isShowControlPage = true;
    private boolean isShowOutpatient = true;
    private boolean isShowStatistics = true;
    private boolean isShowPatientMgr = true;
    /**
     * Hospital id of the organization picked in the member tree. While it is null, the add-patient
     * icon stays visible and isHospital reports true; otherwise it is compared with the user's own
     * hospital id.
     */
    private String hospitalOrgId;

    /**
     * The order matters. User info comes first because it sets the page flags that initList reads.
     * The adapter must exist before select(0) is called. mCurrentShow is set to -1 before
     * showWhichFragment(0), so the workbench opens on the blood glucose page.
     */
    @Override
    protected void initView() {
        initUserInfo();
        initRule();
        showView();
        mRadioHeadN.setChecked(true);
        mRadioHeadW.setChecked(false);
        initPresenter();
        initDrawer();
        initListener();
        initList();
        mListAdapter.select(0);
        mCurrentShow = -1;
        showWhichFragment(0);
        initAccessTokenWithAkSk();
        // The receiver is only created here. onResume attaches this activity as its listener and
        // starts it, and onPause stops it again.
        mConnectChangeListener = new NetWorkConnectReceiver(this);
    }

    /**
     * Requests an OCR access token from the credential pair. A successful result is ignored and a
     * failure is only printed and logged, so the screen keeps working without a token.
     */
    private void initAccessTokenWithAkSk() {
        OCR.getInstance(this).initAccessTokenWithAkSk(new OnResultListener<AccessToken>() {
            @Override
            public void onResult(AccessToken result) {

            }

            @Override
            public void onError(OCRError error) {
                error.printStackTrace();
                ZLog.e("AK，SK GET token error" + error.getMessage());
            }
        }, getApplicationContext(), "YOUR_OCR_API_KEY",
                "YOUR_OCR_SECRET_KEY");
    }

    /**
     * Stays false until a network loss has been reported, and nothing in this class sets it back.
     * After that, every reconnect triggers submitCache.
     */
    private boolean isEnableSubmitCache = false;
    /**
     * Reads the four workbench-type switches. When a preference is absent, blood glucose and
     * temperature default to on and pressure and ABPM to off, replacing the field initializers.
     * The switches decide which choices the title dialog lists.
     */
    private void initRule() {
        isEnableBld = ZSPTool.getBoolean("WorkbenchBld", true);
        isEnablePressure = ZSPTool.getBoolean("WorkbenchPressure", false);
        isEnableAbpm = ZSPTool.getBoolean("WorkbenchAbpm", false);
        isEnableTemp = ZSPTool.getBoolean("WorkbenchTemp", true);
    }

    /**
     * Asks the presenter for the sector list each time the activity becomes visible. The result
     * comes back through the SectorCacheView callbacks.
     */
    @Override
    protected void onStart() {
        super.onStart();
        init();
    }

    /**
     * Reusing the running activity closes the permissions dialog, scrolls the drawer to the top
     * and highlights entry 0. No page is loaded here, so the visible fragment stays as it was
     * until the drawer closes with a pending position.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        closeDialog();
        if (rvList != null) {
            rvList.smoothScrollToPosition(0);
        }

        if (null != mListAdapter) {
            mListAdapter.select(0);
        }
        init();
    }

    private void init() {
        getSelectorCache();
    }

    /**
     * Removes the contents of the shared public Downloads directory, not a directory private to
     * the app.
     */
    private void clearFile() {
        ZFileTool.deleteFilesInDir(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS));
    }

    /**
     * Hides the battery indicator. When the stored "hisStatus" is 1, the second header radio
     * becomes INVISIBLE, which keeps its layout space but takes no taps.
     */
    private void showView() {
        closeDialog();
        flBattery.setVisibility(View.GONE);
        if (ZSPTool.getInt("hisStatus") == 1) {
            mRadioHeadW.setVisibility(View.INVISIBLE);
        } else {
            mRadioHeadW.setVisibility(View.VISIBLE);
        }
    }

    private void closeDialog() {
        if (mSelectPermissionsDialog != null) {
            if (mSelectPermissionsDialog.isVisible()) {
                mSelectPermissionsDialog.dismiss();
            }
        }
    }

    /**
     * Each presenter gets this activity as its view, so results come back through the interface
     * methods below. getMem() starts the member-tree request at once and delivers to getMemInfo.
     * selectBldCacheCount must run after bldCachePresenter is created, or its null guard skips the
     * count.
     */
    private void initPresenter() {
        mInsidePresenter = new NotifyInsidePresenter(new NotifyInsideModel(), this);
        mMemPresenter = new MemPresenter(new MemModel(), this);
        mMemPresenter.getMem();

        bldCachePresenter = new BldCachePresenter(new BldCacheModel(), this);
        mAddBldSugarPresenter = new AddBldSugarPresenter(new AddBldSugarModel(), this);

        sectorCachePresenter = new SectorCachePresenter(new SectorCacheModel(), this);
        mLeavePresenter = new LeavePresenter(new LeaveModel(), this);
        selectBldCacheCount();
    }

    /**
     * The update check runs only when "hisStatus" is non-zero; a missing preference reads as 0 and
     * skips it. The presenter answers through updateApp(UpgradeEntity).
     */
    private void updateApp() {
        UpdateCheckPresenter updateCheckPresenter = new UpdateCheckPresenter(new UpdateCheckModel(), this);
        int hisStatus = ZSPTool.getInt("hisStatus", 0);
        if (hisStatus != 0) {
            updateCheckPresenter.updateApp(101);
        }
    }

    private SectorCachePresenter sectorCachePresenter;

    private void getSelectorCache() {
        sectorCachePresenter.getSectorList();
    }

    private LeavePresenter mLeavePresenter;
    private AddBldSugarPresenter mAddBldSugarPresenter;

    /**
     * Each call builds its own one-item stream, so the 60-second throttleFirst only filters within
     * that stream and every call reaches submitAddPatient once. The value starts on an io thread
     * and is then delivered on the main thread, where the presenter is called.
     */
    private void submitCache() {
        Flowable.just(0)
                .throttleFirst(60, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object object) throws Exception {
                        if (null != bldCachePresenter) {
                            bldCachePresenter.submitAddPatient();
                        }
                    }
                });
    }


    /**
     * With no user info, the page flags and header texts keep their previous values. The cached
     * member list is still read. The cache key adds the doctor id to "mem", and findPositionList
     * sets hospitalOrgId from it before the network result arrives.
     */
    private void initUserInfo() {
        mUserInfo = MainApplication.getInstance().getUserInfo();

        if (null != mUserInfo) {
            bizOrgId = mUserInfo.getBizOrgId();
            isShowControlPage = ZSPTool.getBoolean("ShowControlPage");
            isShowOutpatient = ZSPTool.getBoolean("outpatientmanage");
            isShowStatistics = ZSPTool.getBoolean("dataStatistics");
            isShowPatientMgr = ZSPTool.getBoolean("patientmanage");

            String realName = mUserInfo.getUser().getRealName();
            String deptName = mUserInfo.getBizOrgName();
            String avatar = mUserInfo.getUser().getAvatar();
            // The avatar field holds a path, so it is appended to the API server base URL before
            // loading.
            setHead(AppConfig.API_SERVER_URL + avatar);
            if (!ZDataTool.isNullString(realName)) {
                mTvContentName.setText(realName);
                mtvNavName.setText(realName);
            }
            if (!ZDataTool.isNullString(deptName)) {
                tvNavKeshi.setText(deptName);
                tvContentKeshi.setText(deptName);
            }

        }
        String memStr = ZCacheUtil.get("mem" + MainApplication.getInstance().getDoctorId());
        if (!ZDataTool.isNullString(memStr)) {
            List<MemEntity> memList = new Gson().fromJson(memStr, new TypeToken<List<MemEntity>>() {
            }.getType());
            findPositionList(memList);
        }
    }

    /**
     * Loads the same URL twice, into the content header and the drawer header, scaled to 100x100.
     * The default head image shows while loading and when the load fails.
     */
    private void setHead(String userHead) {
        Glide.with(this).load(userHead).apply(new RequestOptions()
                .placeholder(R.drawable.default_head)
                .error(R.drawable.default_head).override(100, 100)).into(mCirvContentHead);
        Glide.with(this).load(userHead).apply(new RequestOptions()
                .placeholder(R.drawable.default_head)
                .error(R.drawable.default_head).override(100, 100)).into(mCirvNavHead);
    }

    /**
     * A tap on a drawer entry only highlights it and stores its index in mPosition; the page
     * switch happens in onDrawerClosed. Tapping the entry that is already selected just closes the
     * drawer, so that page is not recreated.
     */
    private void initListener() {
        rvList.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                closeDrawer();
                if (mListAdapter.getSelectedIndex() == position) {
                    return;
                }
                mListAdapter.select(position);
                mPosition = position;
            }
        });
        radioGroup.setOnCheckedChangeListener(this);
    }

    private NavListAdapter mListAdapter;

    /**
     * Entries are added in a fixed order that showWhichFragment repeats exactly. For example, with
     * control off and the other flags on, the indices are workbench 0, ward round 1, outpatient 2,
     * patient manager 3, statistics 4, settings 5. Workbench, ward round and settings are always
     * present, so there are between three and seven entries.
     */
    private void initList() {
        List<NavListEntity> listData = new ArrayList<>();
        NavListEntity navListEntity = new NavListEntity();
        navListEntity.setName(ZUiUtils.getString(R.string.main_workbench));
        navListEntity.setResSelectID(R.drawable.nav_worker_nom);
        navListEntity.setResNomID(R.drawable.nav_worker_select);
        listData.add(navListEntity);

        NavListEntity navListEntity1 = new NavListEntity();
        navListEntity1.setName(ZUiUtils.getString(R.string.mobile_ward_round));
        navListEntity1.setResSelectID(R.drawable.nav_move_select);
        navListEntity1.setResNomID(R.drawable.nav_move_nom);
        listData.add(navListEntity1);

        if (isShowControlPage) {
            NavListEntity navListEntity2 = new NavListEntity();
            navListEntity2.setName(ZUiUtils.getString(R.string.quality_control));
            navListEntity2.setResSelectID(R.drawable.nav_control_select);
            navListEntity2.setResNomID(R.drawable.nav_control_nom);
            listData.add(navListEntity2);
        }

        if(isShowOutpatient){
            NavListEntity navListEntity2 = new NavListEntity();
            navListEntity2.setName(ZUiUtils.getString(R.string.outpatient_manage));
            navListEntity2.setResSelectID(R.drawable.ic_outpatient);
            navListEntity2.setResNomID(R.drawable.ic_outpatient_white);
            listData.add(navListEntity2);
        }

        if (isShowPatientMgr) {
            NavListEntity navListEntity4 = new NavListEntity();
            navListEntity4.setName(ZUiUtils.getString(R.string.patient_mgr_title));
            navListEntity4.setResSelectID(R.drawable.patient_mgr_select);
            navListEntity4.setResNomID(R.drawable.patient_mgr_nom);
            listData.add(navListEntity4);
        }

        if(isShowStatistics){
            NavListEntity navListEntity5 = new NavListEntity();
            navListEntity5.setName(ZUiUtils.getString(R.string.data_statistics2));
            navListEntity5.setResSelectID(R.drawable.nav_statistics_n);
            navListEntity5.setResNomID(R.drawable.nav_statistics_nor);
            listData.add(navListEntity5);
        }

        NavListEntity navListEntity3 = new NavListEntity();
        navListEntity3.setName(ZUiUtils.getString(R.string.system_setting));
        navListEntity3.setResSelectID(R.drawable.nav_setting_select);
        navListEntity3.setResNomID(R.drawable.nav_setting_nom);
        listData.add(navListEntity3);

        // Each call makes a new adapter, which drops the previous selection. switchMem calls this
        // again after an organization change, so callers reselect afterwards.
        rvList.setLayoutManager(new LinearLayoutManager(this));
        mListAdapter = new NavListAdapter(listData);
        rvList.setAdapter(mListAdapter);
    }

    /**
     * The toggle keeps the drawer indicator in sync. The second listener loads the pending entry
     * once the drawer has fully closed. Example: tapping entry 2 sets mPosition to 2; closing
     * calls showWhichFragment(2), which resets mPosition to -1, so the next close loads nothing.
     */
    private void initDrawer() {
        final ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, mDrawerLayout
                , R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        mDrawerLayout.addDrawerListener(toggle);
        toggle.syncState();

        mDrawerLayout.addDrawerListener(new DrawerLayout.SimpleDrawerListener() {
            @Override
            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);
                if (-1 == mPosition) {
                    return;
                }
                showWhichFragment(mPosition);
            }
        });
    }

    /**
     * The first press, or one after the interval has passed, only shows a toast and stores the
     * time. A second press within Constant.exitAppInterval closes the app WebSocket and exits
     * through ZActivityTool.
     */
    private void exit() {
        if (System.currentTimeMillis() - clickTime > Constant.exitAppInterval) {
            ZToast.error(getString(R.string.press_again_exit));
            clickTime = System.currentTimeMillis();
        } else {
            MainApplication.getInstance().closeWebSocket();
            ZActivityTool.exit(this);
        }
    }

    /**
     * Back first closes an open left drawer; only with the drawer closed does it count toward the
     * double-press exit.
     */
    @Override
    public void onBackPressed() {
        if (mDrawerLayout.isDrawerOpen(Gravity.LEFT)) {
            closeDrawer();
        } else {
            exit();
        }
    }

    /**
     * The handlers dispatch on the selected drawer index. Indices 0 and 1 are always workbench and
     * ward round, but what 2, 3 and 4 mean depends on which page flags are on, so each branch
     * checks the flags as well.
     */
    @OnClick({R.id.cirv_content_head, R.id.cirv_nav_head, R.id.iv_add, R.id.iv_refresh, R.id.iv_search, R.id.ll_mem, R.id.fl_notify, R.id.ll_title})
    public void onViewClicked(View view) {
        int selectedIndex = mListAdapter.getSelectedIndex();
        switch (view.getId()) {
            case R.id.fl_notify:
                ZActivityTool.skipActivity(this, NotifyInsideListActivity.class);
                break;
            case R.id.cirv_content_head:
                // Opening is posted to the drawer's message queue instead of being called
                // directly, so it runs after the current touch handling finishes.
                mDrawerLayout.post(new Runnable() {
                    @Override
                    public void run() {
                        mDrawerLayout.openDrawer(Gravity.START);
                    }
                });
                break;
            case R.id.cirv_nav_head:
                // Selects the fourth entry, which is loaded when the drawer closes. Which page
                // that is depends on the flags: outpatient with every flag on, patient manager
                // when the control page is off. With only three entries nothing is selected.
                if (isShowControlPage || isShowOutpatient || isShowPatientMgr || isShowStatistics) {
                    mPosition = 3;
                    mListAdapter.select(mPosition);
                }
                closeDrawer();
                break;
            // The add icon is INVISIBLE, and so cannot be tapped, on the outpatient, patient
            // manager, statistics and settings pages. So index 2 reaches mControlFragment here
            // only when entry 2 is the quality control page.
            case R.id.iv_add:
                if (selectedIndex == 0) {
                    refreshWhoWorkbench(true);
                } else if (selectedIndex == 2) {
                    mControlFragment.refreshList(true);
                }
                break;
            // On the workbench this icon opens AddPatientActivity, and on ward round it refreshes
            // the list. At index 2 it opens the control list when the control page exists;
            // otherwise entry 2 is the outpatient page, and its data-manage icon opens the
            // statistics activity. Index 3 opens the same statistics activity.
            case R.id.iv_refresh:
                if (selectedIndex == 2) {
                    if(isShowControlPage){
                        ZActivityTool.skipActivity(this, ControlListActivity.class);
                    }else{
                        ZActivityTool.skipActivity(this, OutpatientStatisticsActivity.class);
                    }

                } else if (selectedIndex == 0) {
                    ZActivityTool.skipActivity(this, AddPatientActivity.class);
                } else if (selectedIndex == 1) {
                    mRoundsFragment.toRefresh();
                } else if (selectedIndex == 3) {
                    ZActivityTool.skipActivity(this, OutpatientStatisticsActivity.class);
                }
                break;
            // Search follows the same index shift as refresh. The outpatient data activity is
            // started with request code 529; onActivityResult hands its patientId and type to
            // mOutpatientManageFragment.
            case R.id.iv_search:
                if (selectedIndex == 0) {
                    searchWorkBench();
                } else if (1 == selectedIndex) {
                    mRoundsFragment.showSearch();
                } else if (2 == selectedIndex) {
                    if(isShowControlPage){
                        ZActivityTool.skipActivity(this, TestPaperTableActivity.class);
                    }else if(isShowOutpatient){
                        ZActivityTool.skipActivityForResult(this, OutpatientDataActivity.class, 529);
                    }else if (isShowPatientMgr) {
                        mPatMgrFragment.openSearch();
                    }

                } else if (3 == selectedIndex) {
                    if(isShowOutpatient){
                        ZActivityTool.skipActivityForResult(this, OutpatientDataActivity.class, 529);
                    }else if (isShowPatientMgr) {
                        mPatMgrFragment.openSearch();
                    }
                } else if(4 == selectedIndex){
                    if (isShowPatientMgr) {
                        mPatMgrFragment.openSearch();
                    }
                }
                break;
            // Opens the organization picker for the current bizOrgId. A choice comes back through
            // getData, which starts the member switch.
            case R.id.ll_mem:
                closeDrawer();
                mSelectPermissionsDialog = SelectPermissionsDialog.newInstance(bizOrgId);
                mSelectPermissionsDialog.show(this);
                mSelectPermissionsDialog.addIDataListener(this);
                break;
            // The title only opens the type picker on the workbench (index 0) and when at least
            // one workbench type is enabled; otherwise the dialog would be empty.
            case R.id.ll_title:
                if (0 != selectedIndex) {
                    return;
                }

                if (isEnableBld || isEnablePressure || isEnableAbpm || isEnableTemp) {
                    switchWorkBenchDialog();
                }
                break;
        }
    }

    /**
     * Routes search by the stored "currentShow" preference, not the mCurrentShow field: -1 blood
     * glucose, 0 pressure, 2 temperature, anything else ABPM. Each fragment is created lazily, so
     * the null checks skip types that have not been opened.
     */
    private void searchWorkBench() {
        if (ZSPTool.getInt("currentShow") == -1) {
            if (null != mWorkbenchBldFragment) {
                mWorkbenchBldFragment.showSearch();
            }
        } else if (ZSPTool.getInt("currentShow") == 0) {
            if (null != mWorkbenchPressureFragment) {
                mWorkbenchPressureFragment.showSearch();
            }
        } else if (2 == ZSPTool.getInt("currentShow")) {
            if (null != mWorkbenchTempFragment) {
                mWorkbenchTempFragment.showSearch();
            }
        } else {
            if (null != mWorkbenchAbpmFragment) {
                mWorkbenchAbpmFragment.showSearch();
            }
        }
    }

    /**
     * Starts a cache submit, then on the main thread refreshes the fragment for the stored type,
     * passing isbedNo through. For glucose, pressure and temperature it also reloads sectors and
     * the unread count. The ABPM branch always passes true and reloads neither. The subscription
     * is bound to the activity lifecycle through bindToLifecycle.
     */
    public void refreshWhoWorkbench(boolean isbedNo) {
        submitCache();
        Flowable.just(1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<Integer>bindToLifecycle())
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer integer) throws Exception {
                        if (ZSPTool.getInt("currentShow") == -1) {
                            if (null != mWorkbenchBldFragment) {
                                mWorkbenchBldFragment.refreshAllList(isbedNo);
                            }
                            getSelectorCache();
                            refreshNotViewCount();
                        } else if (ZSPTool.getInt("currentShow") == 0) {
                            if (null != mWorkbenchPressureFragment) {
                                mWorkbenchPressureFragment.refreshAllList(isbedNo);
                            }
                            getSelectorCache();
                            refreshNotViewCount();
                        } else if (2 == ZSPTool.getInt("currentShow")) {
                            if (null != mWorkbenchTempFragment) {
                                mWorkbenchTempFragment.refreshAllList(isbedNo);
                            }
                            getSelectorCache();
                            refreshNotViewCount();
                        } else {
                            if (null != mWorkbenchAbpmFragment) {
                                mWorkbenchAbpmFragment.refreshAllList(true);
                            }
                        }
                    }
                });
    }


    /**
     * Lists only the enabled types, in the fixed order glucose, pressure, ABPM, temperature. The
     * chosen label is matched back against the same strings: glucose gives -1, pressure 0, ABPM 1
     * and temperature 2. The temperature label is a literal here and in onTypeClick, so the two
     * must stay equal for that choice to match.
     */
    private void switchWorkBenchDialog() {
        ArrayList<WorkbenchRuleTypeEntity> listData = new ArrayList<>();
        if (isEnableBld) {
            listData.add(new WorkbenchRuleTypeEntity(getString(R.string.blood_glucose), R.drawable.ic_type_bgm));
        }
        if (isEnablePressure) {
            listData.add(new WorkbenchRuleTypeEntity(getString(R.string.bp), R.drawable.ic_type_bp));
        }
        if (isEnableAbpm) {
            listData.add(new WorkbenchRuleTypeEntity(getString(R.string.abpm), R.drawable.ic_type_abpm));
        }
        if (isEnableTemp) {
            listData.add(new WorkbenchRuleTypeEntity("体温", R.drawable.ic_type_temp));
        }

        WorkbenchRuleTypeDialog workbenchRuleTypeDialog = WorkbenchRuleTypeDialog.newInstance(listData);
        workbenchRuleTypeDialog.show(this);
        workbenchRuleTypeDialog.addITypeListener(new WorkbenchRuleTypeDialog.MTypeListener() {
            @Override
            public void onTypeClick(String type) {
                if (type.equals(ZUiUtils.getString(R.string.blood_glucose))) {
                    mCurrentShow = -1;
                } else if (type.equals(ZUiUtils.getString(R.string.bp))) {
                    mCurrentShow = 0;
                } else if (type.equals(ZUiUtils.getString(R.string.abpm))) {
                    mCurrentShow = 1;
                } else if (type.equals("体温")) {
                    mCurrentShow = 2;
                }
                initWorker();
            }
        });
    }

    private void refreshNotViewCount() {
        mInsidePresenter.notViewCount();
    }

    /**
     * These initial values are always overwritten by initRule during initView, so the preference
     * defaults apply.
     */
    private boolean isEnableBld = true;
    private boolean isEnablePressure = true;

    private boolean isEnableAbpm = true;
    private boolean isEnableTemp = true;

    /**
     * Repeats initList's order and flags so that the same index reaches the matching loader. An
     * index of the loader count or more throws IndexOutOfBoundsException. With every flag on, the
     * indices are workbench 0, ward round 1, control 2, outpatient 3, patient manager 4,
     * statistics 5, settings 6. A visible outpatient fragment is removed first, and mPosition is
     * cleared after loading.
     */
    private void showWhichFragment(int position) {
        if (null != mOutpatientManageFragment) {
            if (mOutpatientManageFragment.isVisible()) {
                ZFragmentTool.removeFragment(this, mOutpatientManageFragment);
            }
        }

        List<IFunInitFragment> funInitFragments = new ArrayList<>();
        funInitFragments.add(this::initWorker);
        funInitFragments.add(this::initMove);
        if (isShowControlPage) {
            funInitFragments.add(this::initControl);
        }

        if(isShowOutpatient){
            funInitFragments.add(this::initOutpatient);
        }

        if (isShowPatientMgr) {
            funInitFragments.add(this::initPatientMgr);
        }

        if(isShowStatistics){
            funInitFragments.add(this::initDataStatistics);
        }

        funInitFragments.add(this::initSetting);
        funInitFragments.get(position).initFragment();
        mPosition = -1;
    }

    /**
     * Workbench type used when loading the page: -1 glucose, 0 pressure, 1 ABPM, 2 temperature. It
     * is set in initView and by the title dialog. It is separate from the stored "currentShow"
     * preference, which the routing methods read.
     */
    private int mCurrentShow = -1;

    /**
     * Loads a fresh fragment for mCurrentShow; any value other than -1, 0 or 2 loads ABPM without
     * refreshing the unread count. On this page the add icon shows the refresh image and the
     * refresh icon shows add-patient. When hospitalOrgId is known, the global Constant.is_hospital
     * is set by comparing it with the user's hospital, and add-patient is hidden for another
     * hospital.
     */
    public void initWorker() {
        mListAdapter.select(0);
        mPosition = 0;
        if (mCurrentShow == -1) {
            refreshNotViewCount();
            initBldWorkbench();
        } else if (mCurrentShow == 0) {
            refreshNotViewCount();
            initPressureWorkbench();
        } else if (2 == mCurrentShow) {
            refreshNotViewCount();
            initTempWorkbench();
        } else {
            initAbpmbench();
        }
        mIvAdd.setVisibility(View.VISIBLE);
        mIvRefresh.setVisibility(View.VISIBLE);
        mIvSearch.setVisibility(View.VISIBLE);
        mIvAdd.setImageResource(R.drawable.refresh);
        if(hospitalOrgId == null){
            mIvRefresh.setVisibility(View.VISIBLE);
        }else{
            if(hospitalOrgId.equals(mUserInfo.getHospitalOrgId())){
                Constant.is_hospital = true;
                mIvRefresh.setVisibility(View.VISIBLE);
            }else{
                Constant.is_hospital = false;
                mIvRefresh.setVisibility(View.GONE);
            }
        }

        mIvRefresh.setImageResource(R.drawable.icon_add_patient);
        mIvSearch.setImageResource(R.drawable.search);
        flNotify.setVisibility(View.VISIBLE);
        ivTitleWorkbench.setVisibility(View.VISIBLE);
    }

    /**
     * Each loader makes a new fragment instance and replaces the field, so callbacks always go to
     * the fragment shown last. A failure to set the title is printed and ignored after the
     * fragment has been shown.
     */
    private void initPressureWorkbench() {
        mWorkbenchPressureFragment = WorkbenchPressureFragment.newInstance();
        ZFragmentTool.showFragment(this, mWorkbenchPressureFragment, R.id.fl_container);
        String title = ZUiUtils.getString(R.string.workbench_pressure_title);
        try {
            tvTitle.setText(title);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initBldWorkbench() {
        mWorkbenchBldFragment = WorkbenchBldFragment.newInstance();
        ZFragmentTool.showFragment(this, mWorkbenchBldFragment, R.id.fl_container);
        String title = ZUiUtils.getString(R.string.workbench_bld_title);
        try {
            tvTitle.setText(title);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initAbpmbench() {
        mWorkbenchAbpmFragment = WorkbenchAbpmFragment.newInstance();
        ZFragmentTool.showFragment(this, mWorkbenchAbpmFragment, R.id.fl_container);
        String title = ZUiUtils.getString(R.string.workbench_abpm);
        try {
            tvTitle.setText(title);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * On ward round the add icon is hidden, refresh calls mRoundsFragment.toRefresh and search
     * calls showSearch; the notification badge and the workbench title arrow are hidden.
     */
    private void initMove() {
        mRoundsFragment = (MoveRoundsFragment) MoveRoundsFragment.newInstance();
        ZFragmentTool.showFragment(this, mRoundsFragment, R.id.fl_container);
        tvTitle.setText(ZUiUtils.getString(R.string.mobile_ward_round));

        mIvAdd.setVisibility(View.INVISIBLE);
        mIvRefresh.setVisibility(View.VISIBLE);
        mIvSearch.setVisibility(View.VISIBLE);
        mIvAdd.setImageResource(R.drawable.ic_add);
        mIvRefresh.setImageResource(R.drawable.refresh);
        mIvSearch.setImageResource(R.drawable.search);
        flNotify.setVisibility(View.GONE);
        ivTitleWorkbench.setVisibility(View.GONE);
    }

    /**
     * Statistics has no toolbar actions, so all three icons are INVISIBLE and keep their layout
     * space.
     */
    private void initDataStatistics() {

        dataStatisticsFragment = (DataStatisticsFragment) DataStatisticsFragment.newInstance();
        ZFragmentTool.showFragment(this, dataStatisticsFragment, R.id.fl_container);
        tvTitle.setText(ZUiUtils.getString(R.string.data_statistics2));

        mIvAdd.setVisibility(View.INVISIBLE);
        mIvRefresh.setVisibility(View.INVISIBLE);
        mIvSearch.setVisibility(View.INVISIBLE);
        flNotify.setVisibility(View.GONE);
        ivTitleWorkbench.setVisibility(View.GONE);
    }

    /**
     * On the outpatient page, refresh shows the data-manage image and opens the statistics
     * activity, and search shows the list image and opens OutpatientDataActivity for request code
     * 529.
     */
    private void initOutpatient() {

        mOutpatientManageFragment = OutpatientManageFragment.newInstance();
        ZFragmentTool.showFragment(this, mOutpatientManageFragment, R.id.fl_container);
        tvTitle.setText(ZUiUtils.getString(R.string.outpatient_manage));

        mIvAdd.setVisibility(View.INVISIBLE);
        mIvRefresh.setVisibility(View.VISIBLE);
        mIvSearch.setVisibility(View.VISIBLE);
        flNotify.setVisibility(View.GONE);
        mIvRefresh.setImageResource(R.drawable.ic_data_manage);
        mIvSearch.setImageResource(R.drawable.icon_control_top_list);
        ivTitleWorkbench.setVisibility(View.GONE);
    }

    /**
     * The control page uses all three icons: add refreshes the control list, refresh opens the
     * control list activity and search opens the test paper table. The notification frame is
     * INVISIBLE here rather than GONE, so it still takes layout space.
     */
    private void initControl() {
        mControlFragment = ControlFragment.newInstance(0, "", "", "", false, 0);
        ZFragmentTool.showFragment(this, mControlFragment, R.id.fl_container);
        tvTitle.setText(ZUiUtils.getString(R.string.quality_control));

        mIvAdd.setVisibility(View.VISIBLE);
        mIvRefresh.setVisibility(View.VISIBLE);
        mIvSearch.setVisibility(View.VISIBLE);
        mIvAdd.setImageResource(R.drawable.refresh);
        mIvRefresh.setImageResource(R.drawable.icon_control_top_list);
        mIvSearch.setImageResource(R.drawable.icon_control_woter);
        flNotify.setVisibility(View.INVISIBLE);

        ivTitleWorkbench.setVisibility(View.GONE);
    }

    private void initSetting() {
        mSettingFragment = SettingFragment.newInstance(0);
        ZFragmentTool.showFragment(this, mSettingFragment, R.id.fl_container);
        tvTitle.setText(ZUiUtils.getString(R.string.system_setting));

        mIvAdd.setVisibility(View.INVISIBLE);
        mIvRefresh.setVisibility(View.INVISIBLE);
        mIvSearch.setVisibility(View.INVISIBLE);
        flNotify.setVisibility(View.GONE);
        ivTitleWorkbench.setVisibility(View.GONE);
    }

    /**
     * Only search is shown here, and it calls mPatMgrFragment.openSearch from any index that maps
     * to this page.
     */
    private void initPatientMgr() {
        mPatMgrFragment = PatientMgrFragment.newInstance();
        ZFragmentTool.showFragment(this, mPatMgrFragment, R.id.fl_container);
        tvTitle.setText(ZUiUtils.getString(R.string.patient_mgr_title));

        mIvAdd.setVisibility(View.INVISIBLE);
        mIvRefresh.setVisibility(View.INVISIBLE);
        flNotify.setVisibility(View.GONE);
        ivTitleWorkbench.setVisibility(View.GONE);

        mIvSearch.setVisibility(View.VISIBLE);
        mIvSearch.setImageResource(R.drawable.search);
    }

    /**
     * Picker callback. A null choice only closes the drawer. hospitalOrgId is stored before the
     * switch request so that initWorker, run from switchMem, compares against the newly chosen
     * organization.
     */
    @Override
    public void getData(MemEntity data) {
        closeDrawer();
        if (data == null) {
            return;
        }
        hospitalOrgId = data.getHospitalOrgId();
        mMemPresenter.switchingMem(data.getId());
    }

    private void closeDrawer() {
        mDrawerLayout.closeDrawer(Gravity.LEFT);
    }

    /**
     * Runs after the server has switched organization; the returned entity is not read. User info
     * is read again, so the page flags may change. The drawer list is therefore rebuilt before the
     * workbench loads, and then sectors are reloaded.
     */
    @Override
    public void switchMem(BaseEntity<UserInfo> userInfoBaseEntity) {
        mPosition = 0;
        mListAdapter.select(mPosition);
        initUserInfo();
        initList();
        showWhichFragment(0);
        getSelectorCache();
    }

    /**
     * Refreshes hospitalOrgId from the fresh member tree. mPosition is 0 only while entry 0 is
     * pending in the drawer or after a type was picked from the title dialog, because
     * showWhichFragment resets it to -1; only then is add-patient visibility and
     * Constant.is_hospital updated here.
     */
    @Override
    public void getMemInfo(List<MemEntity> memEntities) {
        findPositionList(memEntities);
        if (mPosition == 0) {
            if(hospitalOrgId == null){
                mIvRefresh.setVisibility(View.VISIBLE);
            }else{
                if(hospitalOrgId.equals(mUserInfo.getHospitalOrgId())){
                    Constant.is_hospital = true;
                    mIvRefresh.setVisibility(View.VISIBLE);
                }else{
                    Constant.is_hospital = false;
                    mIvRefresh.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Reports true while no hospital has been found, otherwise whether the chosen hospital equals
     * the user's own. mUserInfo must be non-null whenever hospitalOrgId is set.
     */
    public boolean isHospital(){
        if(hospitalOrgId == null){
            return true;
        }else{
            return hospitalOrgId.equals(mUserInfo.getHospitalOrgId());
        }
    }

    /**
     * Searches the member tree depth-first for the node whose id equals bizOrgId and copies its
     * hospital id, stopping at the first match. The result is true when the match is in this list
     * or any descendant. Example: for bizOrgId "b" in [a{children:[b]}], "a" does not match, the
     * recursion finds "b" and sets hospitalOrgId, and both levels return true.
     */
    private boolean findPositionList(List<MemEntity> memList) {
        boolean hasSelf = false;
        for (int i = 0; i < memList.size(); i++) {
            if (memList.get(i).getId().equals(bizOrgId)) {
                hospitalOrgId = memList.get(i).getHospitalOrgId();
                hasSelf = true;
                break;
            }
            if (memList.get(i).getChildren() != null && !memList.get(i).getChildren().isEmpty()) {
                if (findPositionList(memList.get(i).getChildren())) {
                    hasSelf = true;
                    break;
                }
            }
        }
        return hasSelf;
    }

    /**
     * The first header radio only closes the drawer. The second asks the leave presenter with
     * argument 2, and a positive answer arrives through isLeave().
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.radio_head_n:
                closeDrawer();
                break;
            case R.id.radio_head_w:
                if (null != mLeavePresenter) {
                    mLeavePresenter.isLeave(2);
                }
                break;
        }
    }

    /**
     * Leaving this screen clears the "isn" flag and opens the manager or outside main activity
     * depending on "isManager". Only the non-manager path reopens the app WebSocket, and this
     * activity finishes either way.
     */
    @Override
    public void isLeave() {
        ZSPTool.putBoolean("isn", false);
        boolean isManager = ZSPTool.getBoolean("isManager");
        Class activity = isManager ? MainManagerActivity.class : MainOutsideActivity.class;
        ZActivityTool.skipActivity(this, activity);
        if (!isManager) {
            MainApplication.getInstance().openWebSocket();
        }
        finish();
    }

    @Override
    public void deleteNotify() {
    }

    @Override
    public void getInsideNotifyDetail(NotifyInsideDetail entity) {
    }


    @Override
    public void getInsideNotifyList(NotificationInsideContainerEntity entity) {

    }


    /**
     * The bed, patient and measurement counts always go to the glucose fragment, whatever type is
     * shown. The unread badge is hidden for zero or negative counts and otherwise shows the
     * number.
     */
    @Override
    public void getInsideNotViewCount(NotifyCountEntity entity) {
        if (null != mWorkbenchBldFragment) {
            mWorkbenchBldFragment.setInfo(entity.getEmptyBedCount(), entity.getPatientCount(), entity.getMeasureCount());
        }
        int notViewCount = entity.getNotViewCount();
        if (notViewCount <= 0) {
            tvNotify.setVisibility(View.GONE);
        } else {
            tvNotify.setVisibility(View.VISIBLE);
            tvNotify.setText(String.valueOf(notViewCount));
        }
    }

    @Override
    public void finishThisActivity() {

    }


    /**
     * Shows the update dialog only when the server version code is strictly greater than the
     * installed one; an equal or older version returns silently. The title is the version name
     * followed by the "updating" string.
     */
    @Override
    public void updateApp(UpgradeEntity entity) {
        int versionNow = ZAppTool.getAppVersionCode(this);
        int versionNew = entity.getVersionCode();
        String title = entity.getVersionNum();
        String content = entity.getRemarks();
        String versionUrl = entity.getAppUrl();
        if (versionNew <= versionNow) {
            return;
        }
        UpdateDialog.newInstance(String.format("%s%s", title, getString(R.string.version_updating)), content, versionUrl).show(this);
    }

    /**
     * After cached records are submitted, the pending count is fetched again so the workbench
     * badge drops.
     */
    @Override
    public void submitCacheSuccess() {

        selectBldCacheCount();
    }

    /**
     * Guarded so callers such as onResume and the event handlers need not know whether
     * initPresenter has run. The count comes back in getBldCacheCount.
     */
    public void selectBldCacheCount() {
        if (null != bldCachePresenter) {
            bldCachePresenter.getBldCacheCount();
        }
    }


    @Override
    public void addPatientSuccess() {
        selectBldCacheCount();
    }


    /**
     * Routes by the stored "currentShow": -1 goes to glucose, 2 to temperature, and every other
     * value, ABPM included, to the pressure fragment.
     */
    @Override
    public void getBldCacheCount(int bldCacheCount) {
        if (ZSPTool.getInt("currentShow") == -1) {
            if (null != mWorkbenchBldFragment) {
                mWorkbenchBldFragment.getBldCacheCount(bldCacheCount);
            }
        } else {
            if (2 == ZSPTool.getInt("currentShow")) {
                if (null != mWorkbenchTempFragment) {
                    mWorkbenchTempFragment.getBldCacheCount(bldCacheCount);
                }
            } else {
                if (null != mWorkbenchPressureFragment) {
                    mWorkbenchPressureFragment.getBldCacheCount(bldCacheCount);
                }
            }
        }
    }

    @Override
    public void getBldCacheList(List<BldMeasureTab> list) {
    }


    /**
     * Adds the new patient to the fragment for the stored type, using the same four-way split as
     * searchWorkBench. A fragment that has not been created is skipped.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void addPatientEvent(AddPatientEvent addPatientEvent) {
        if (ZSPTool.getInt("currentShow") == -1) {
            if (null != mWorkbenchBldFragment) {
                mWorkbenchBldFragment.addSinglePatient(addPatientEvent);

            }
        } else if (ZSPTool.getInt("currentShow") == 0) {
            if (null != mWorkbenchPressureFragment) {
                mWorkbenchPressureFragment.addSinglePatient(addPatientEvent);
            }

        } else if (2 == ZSPTool.getInt("currentShow")) {
            if (null != mWorkbenchTempFragment) {
                mWorkbenchTempFragment.addSinglePatient(addPatientEvent);
            }
        } else {
            if (null != mWorkbenchAbpmFragment) {
                mWorkbenchAbpmFragment.addSinglePatient(addPatientEvent);
            }
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshBldCacheCount(Event.RefreshBldCacheCount event) {
        selectBldCacheCount();
    }


    /**
     * Waits one second before refreshing, with isbedNo false. The Handler binds to the main looper
     * because this subscriber runs on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshWorkBench(Event.RefreshWorkbenchList list) {
        new Handler().postDelayed(() -> refreshWhoWorkbench(false), 1000);

    }

    /**
     * Routes by the event's own measuretype, not the stored type: 0 updates glucose with value and
     * type fields, 2 updates temperature with the value, and any other value updates pressure with
     * systolic, diastolic and heart rate.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateSingleItem(Event.UpdateSingleItem singleItem) {
        if (singleItem.measuretype == 0) {
            if (null != mWorkbenchBldFragment) {
                mWorkbenchBldFragment.updateItem(singleItem.hospitalizedId, singleItem.time, singleItem.val,
                        singleItem.typeName, singleItem.type);
            }
        } else if (2 == singleItem.measuretype) {
            if (null != mWorkbenchTempFragment) {
                mWorkbenchTempFragment.updateItem(singleItem.hospitalizedId, singleItem.time, singleItem.val);
            }
        } else {
            if (null != mWorkbenchPressureFragment) {
                mWorkbenchPressureFragment.updateItem(singleItem.hospitalizedId, singleItem.time, singleItem.systolicPressure,
                        singleItem.diastolicPressure, singleItem.heartRate);
            }
        }
    }

    /**
     * Besides the unread count, this checks whether the app-level user now belongs to a different
     * organization than bizOrgId; if so, it switches members, which ends in switchMem.
     * getUserInfo() must not return null here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshNotifyCount(Event.RefreshInsideNotifyCount refreshInsideNotifyCount) {
        if (null != mInsidePresenter) {
            refreshNotViewCount();
        }
        if (!MainApplication.getInstance().getUserInfo().getBizOrgId().equals(bizOrgId)) {
            mMemPresenter.switchingMem(MainApplication.getInstance().getUserInfo().getBizOrgId());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshHead(Event.RefreshHead head) {
        setHead(AppConfig.API_SERVER_URL + head.head);
    }


    /**
     * Control-page events are ignored until the control fragment has been created once.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshTestPaper(RefreshTestPaper refreshTestPaper) {
        if (null != mControlFragment) {
            mControlFragment.getTestPaper();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshSolutionType(RefreshSolutionType type) {
        if (null != mControlFragment) {
            mControlFragment.getSolutionType();
        }
    }

    /**
     * Reloads sectors and the pending count, then removes the patient from the fragment for the
     * stored type. Glucose also drops the patient from the cached grid and list by the grid index
     * of the name. Temperature changes only the fragment, and every other type edits the pressure
     * caches. With no cache, Gson returns null, the size() call throws, and the outer catch only
     * prints it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void leaveHospital(LeaveHospital leaveHospital) {
        getSelectorCache();
        selectBldCacheCount();
        try {
            if (ZSPTool.getInt("currentShow") == -1) {
                if (null != mWorkbenchBldFragment) {
                    mWorkbenchBldFragment.removeSingleItem();
                    mWorkbenchBldFragment.deletebedNo();
                }

                int position = getPositionFromPatientId(leaveHospital.name);
                if (-1 != position) {
                    saveGrid(position);
                    saveList(position);
                }

            } else {
                if (2 == ZSPTool.getInt("currentShow")) {
                    if (null != mWorkbenchTempFragment) {
                        mWorkbenchTempFragment.deletebedNo();
                        mWorkbenchTempFragment.removeSingleItem();
                    }
                } else {
                    if (null != mWorkbenchPressureFragment) {
                        mWorkbenchPressureFragment.deletebedNo();
                        mWorkbenchPressureFragment.removeSingleItem();
                    }
                    int position = getPositionFromName(leaveHospital.name);
                    if (-1 != position) {
                        savePreGrid(position);
                        savePreList(position);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes one index from the cached pressure grid and writes the list back under the doctor's
     * key. A null list or an out-of-range index returns without writing.
     */
    public void savePreGrid(int position) {
        List<WorkbenchPressureEntity> workbenchGridList = getPreGridList();
        if (null != workbenchGridList && workbenchGridList.size() > position) {
            workbenchGridList.remove(position);
        } else {
            return;
        }
        String gridString = new Gson().toJson(workbenchGridList);
        ZSPTool.putJSONCache("workbenchPreGrid" + MainApplication.getInstance().getDoctorId(), gridString);
    }

    /**
     * The index comes from the grid cache and is removed here from the list cache, so both caches
     * must hold patients in the same order.
     */
    public void savePreList(int position) {
        List<WorkbenchPressureEntity> workbenchList = getPreList();
        if (null != workbenchList && workbenchList.size() > position) {
            workbenchList.remove(position);
        } else {
            return;
        }
        String listString = new Gson().toJson(workbenchList);
        ZSPTool.putJSONCache("workbenchPreList" + MainApplication.getInstance().getDoctorId(), listString);
    }

    /**
     * The argument is compared with each grid entry's name. The loop has no break, so the last
     * match wins: for names [A, B, A] and "A" the result is 2. A null name throws inside the loop
     * and the index found so far is returned; -1 means no match.
     */
    private int getPositionFromPatientId(String bedNo) {
        List<WorkbenchGridEntity> workbenchGridList = getGridList();
        int size = workbenchGridList.size();
        int position = -1;
        for (int i = 0; i < size; i++) {
            try {
                if (workbenchGridList.get(i).getName().equals(bedNo)) {
                    position = i;
                }
            } catch (Exception e) {
                ZLog.e("zdw", e.toString());
                return position;
            }
        }
        return position;
    }

    /**
     * Same last-match scan as getPositionFromPatientId, run over the pressure grid cache.
     */
    private int getPositionFromName(String name) {
        List<WorkbenchPressureEntity> workbenchGridList = getPreGridList();
        int size = workbenchGridList.size();
        int position = -1;
        for (int i = 0; i < size; i++) {
            try {
                if (workbenchGridList.get(i).getName().equals(name)) {
                    position = i;
                }
            } catch (Exception e) {
                ZLog.e("zdw", e.toString());
                return position;
            }
        }
        return position;
    }


    /**
     * Gson returns null for an empty or absent cache string, so callers must allow a null list.
     */
    private List<WorkbenchPressureEntity> getPreGridList() {
        String gridString = ZSPTool.readJSONCache("workbenchPreGrid" + MainApplication.getInstance().getDoctorId());
        return new Gson().fromJson(gridString, new TypeToken<List<WorkbenchPressureEntity>>() {
        }.getType());
    }

    private List<WorkbenchPressureEntity> getPreList() {
        String listString = ZSPTool.readJSONCache("workbenchPreList" + MainApplication.getInstance().getDoctorId());
        return new Gson().fromJson(listString, new TypeToken<List<WorkbenchPressureEntity>>() {
        }.getType());
    }

    /**
     * Same remove-and-rewrite step as savePreGrid, applied to the glucose grid cache.
     */
    public void saveGrid(int position) {
        List<WorkbenchGridEntity> workbenchGridList = getGridList();
        if (null != workbenchGridList && workbenchGridList.size() > position) {
            workbenchGridList.remove(position);
        } else {
            return;
        }
        String gridString = new Gson().toJson(workbenchGridList);
        ZSPTool.putJSONCache("workbenchGrid" + MainApplication.getInstance().getDoctorId(), gridString);
    }

    /**
     * Takes the same grid-derived index as saveGrid and applies it to the glucose list cache.
     */
    public void saveList(int position) {
        List<WorkbenchEntity> workbenchList = getList();
        if (null != workbenchList && workbenchList.size() > position) {
            workbenchList.remove(position);
        } else {
            return;
        }
        String listString = new Gson().toJson(workbenchList);
        ZSPTool.putJSONCache("workbenchList" + MainApplication.getInstance().getDoctorId(), listString);
    }

    private List<WorkbenchEntity> getList() {
        String listString = ZSPTool.readJSONCache("workbenchList" + MainApplication.getInstance().getDoctorId());
        return new Gson().fromJson(listString, new TypeToken<List<WorkbenchEntity>>() {
        }.getType());
    }

    private List<WorkbenchGridEntity> getGridList() {
        String gridString = ZSPTool.readJSONCache("workbenchGrid" + MainApplication.getInstance().getDoctorId());
        return new Gson().fromJson(gridString, new TypeToken<List<WorkbenchGridEntity>>() {
        }.getType());
    }


    /**
     * Removal by name reaches only the glucose fragment, whatever type is shown.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void deletePatientItem(DeletePatientItem event) {
        if (null != mWorkbenchBldFragment) {
            mWorkbenchBldFragment.removeSingleItem(event.getName());
        }
    }

    /**
     * Uses the three-way split on the stored type: ABPM, like pressure, goes to the pressure
     * fragment.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateSelectPosition(UpdateWorkerPosition event) {
        if (ZSPTool.getInt("currentShow") == -1) {
            if (null != mWorkbenchBldFragment) {
                mWorkbenchBldFragment.updatePosition(event.position);
            }
        } else if (2 == ZSPTool.getInt("currentShow")) {
            if (null != mWorkbenchTempFragment) {
                mWorkbenchTempFragment.updatePosition(event.position);
            }
        } else {
            if (null != mWorkbenchPressureFragment) {
                mWorkbenchPressureFragment.updatePosition(event.position);
            }
        }
    }

    /**
     * A loss arms isEnableSubmitCache and clears "onHomeClick". A connection submits the cache
     * only once a loss has been seen, so the first connected report after start does not submit
     * from here.
     */
    @Override
    public void onNetConnect(boolean isConnect, int type) {
        ZLog.e("zdw", isConnect);
        if (isConnect) {
            if (isEnableSubmitCache) {
                submitCache();
            }
        } else {

            isEnableSubmitCache = true;
            ZSPTool.putBoolean("onHomeClick", false);
        }
    }

    /**
     * Switches Wi-Fi off through the receiver. The signature fits an RxJava Consumer method
     * reference, and any exception is printed and swallowed.
     */
    private void disableWifi(Object o) throws Exception {
        try {
            mConnectChangeListener.setWifiEnable(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void enableWifi(Object o) throws Exception {
        try {
            ZLog.e("setWifiEnable");
            mConnectChangeListener.setWifiEnable(true);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Owned by this activity: created in initView, started in onResume, stopped in onPause and
     * onDestroy.
     */
    private NetWorkConnectReceiver mConnectChangeListener;


    /**
     * Each request code passes only with its matching result code. For 666 with 999, only
     * hospitalizedId, time, val, type name and the numeric type reach the glucose fragment.
     * Integer.valueOf throws NumberFormatException when "bloodSugarType" is null or not numeric.
     * 665 and 664 only check their codes.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 666) {
            if (resultCode != 999) {
                return;
            }
            if (data == null) {
                return;
            }
            String type = data.getStringExtra("bloodSugarType");
            String hospitalizedId = data.getStringExtra("hospitalizedId");
            String time = data.getStringExtra("measureTime");
            String patientId = data.getStringExtra("patientId");
            String remarks = data.getStringExtra("remarks");
            String val = data.getStringExtra("val");
            String name = data.getStringExtra("name");
            String typeName = data.getStringExtra("type");
            String bldId = data.getStringExtra("bldId");
            int inputWay = data.getIntExtra("inputWay", 0);
            if (null != mWorkbenchBldFragment) {
                mWorkbenchBldFragment.updateItem(hospitalizedId, time, val, typeName, Integer.valueOf(type));
            }
        } else if (requestCode == 665) {
            if (resultCode != 998) {
                return;
            }
        } else if (664 == requestCode) {
            if (resultCode != 997) {
                return;
            }
        } else if (requestCode == 727) {
            if (resultCode != RESULT_OK) {
                return;
            }
            // The search result goes to the fragment chosen by the mCurrentShow field, unlike the
            // event handlers, which read the stored preference.
            if (mCurrentShow == -1) {
                if (null != mWorkbenchBldFragment) {
                    mWorkbenchBldFragment.search(data.getStringExtra("result"));
                }
            } else if (mCurrentShow == 0) {
                if (null != mWorkbenchPressureFragment) {
                    mWorkbenchPressureFragment.search(data.getStringExtra("result"));
                }
            } else if (2 == mCurrentShow) {
                if (null != mWorkbenchTempFragment) {
                    mWorkbenchTempFragment.search(data.getStringExtra("result"));
                }
            } else {
                if (null != mWorkbenchAbpmFragment) {
                    mWorkbenchAbpmFragment.search(data.getStringExtra("result"));
                }
            }
        }else if(requestCode == 529){
            if (resultCode != RESULT_OK) {
                return;
            }
            if(mOutpatientManageFragment != null){
                // The type extra defaults to 1 when absent.
                mOutpatientManageFragment.setPatientData(data.getStringExtra("patientId"), data.getIntExtra("type", 1));
            }
        }
    }

    /**
     * Every successful measurement add, glucose or blood pressure, triggers a cache submit.
     */
    @Override
    public void addBloodSugar(BaseEntity baseEntity) {
        ZLog.e("zdw", "addBloodSugar----submitCache");
        submitCache();
    }

    @Override
    public void addBpSuccess(BaseEntity baseEntity) {
        submitCache();
    }

    /**
     * Battery callbacks can arrive when the bound views are already gone, so a null text view ends
     * the update.
     */
    @Override
    public void getBattery(int battery) {
        ZLog.e("zdw", "getBattery：" + battery);
        if (tvBattery == null) {
            return;
        }
        tvBattery.setText(battery + "%");
    }

    /**
     * While charging, the connected icon replaces the percentage text; unplugging brings the text
     * back.
     */
    @Override
    public void powerConnected(boolean isConnect) {
        if (tvBattery == null) {
            return;
        }
        if (isConnect) {
            ivBattery.setImageResource(R.drawable.battery_connected);
            tvBattery.setVisibility(View.GONE);
        } else {
            ivBattery.setImageResource(R.drawable.battery);
            tvBattery.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Attaches this activity to the receiver before starting it, refreshes the pending count, and
     * submits the cache only when ZNetTool reports a connection.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (mConnectChangeListener != null) {
            mConnectChangeListener.addNetConnectListener(this);
            mConnectChangeListener.start();
        }
        selectBldCacheCount();
        if (ZNetTool.isConnected(this)) {
            submitCache();
        }

    }

    /**
     * The isRegistered check keeps a second register call from throwing, since EventBus rejects
     * registering the same subscriber twice.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected
    void onStop() {
        super.onStop();
    }

    /**
     * Unregisters so events stop reaching a destroyed activity, and stops the receiver again in
     * case onPause was skipped.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (null != mConnectChangeListener) {
            mConnectChangeListener.stop();
        }
    }

    /**
     * Unlike the other workbench loaders, this sets the title from a literal string without a try
     * block.
     */
    private void initTempWorkbench() {
        mWorkbenchTempFragment = WorkbenchTempFragment.newInstance();
        ZFragmentTool.showFragment(this, mWorkbenchTempFragment, R.id.fl_container);
        tvTitle.setText("工作台(体温)");
    }


    /**
     * Stopping the receiver here means network callbacks reach this activity only while it is
     * resumed. The global connect timeout is set to 30 on every pause.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (null != mConnectChangeListener) {
            mConnectChangeListener.stop();
        }
        AppConfig.CONNECTTIMEOUT = 30;

    }

    /**
     * Scans the pressure grid cache ("workbenchPreGrid"), not the temperature cache, and returns
     * the last index whose name matches, or -1.
     */
    private int getPositionOfTempByName(String name) {
        List<WorkbenchPressureEntity> workbenchGridList = getPreGridList();
        int size = workbenchGridList.size();
        int position = -1;
        for (int i = 0; i < size; i++) {
            try {
                if (workbenchGridList.get(i).getName().equals(name)) {
                    position = i;
                }
            } catch (Exception e) {
                ZLog.e("zdw", e.toString());
                return position;
            }
        }
        return position;
    }

    /**
     * Removes one index from the cached temperature grid and writes it back. A null list or an
     * out-of-range index leaves the cache untouched.
     */
    public void saveTempGrid(int position) {
        List<WorkbenchTempEntity> workbenchGridList = (List<WorkbenchTempEntity>) getTempGridList();
        if (null != workbenchGridList && workbenchGridList.size() > position) {
            workbenchGridList.remove(position);
        } else {
            return;
        }
        String gridString = new Gson().toJson(workbenchGridList);
        ZSPTool.putJSONCache("workbenchTempGrid" + MainApplication.getInstance().getDoctorId(), gridString);
    }

    /**
     * Applies the same remove-and-rewrite step to the temperature list cache, so its order must
     * match the temperature grid.
     */
    public void saveTempList(int position) {
        List<WorkbenchTempEntity> workbenchList = getTempList();
        if (null != workbenchList && workbenchList.size() > position) {
            workbenchList.remove(position);
        } else {
            return;
        }
        String listString = new Gson().toJson(workbenchList);
        ZSPTool.putJSONCache("workbenchTempList" + MainApplication.getInstance().getDoctorId(), listString);
    }

    /**
     * Both temperature readers return null when nothing is cached under the doctor's key.
     */
    private List<WorkbenchTempEntity> getTempGridList() {
        String gridString = ZSPTool.readJSONCache("workbenchTempGrid" + MainApplication.getInstance().getDoctorId());
        return new Gson().fromJson(gridString, new TypeToken<List<WorkbenchTempEntity>>() {
        }.getType());
    }

    private List<WorkbenchTempEntity> getTempList() {
        String listString = ZSPTool.readJSONCache("workbenchTempList" + MainApplication.getInstance().getDoctorId());
        return new Gson().fromJson(listString, new TypeToken<List<WorkbenchTempEntity>>() {
        }.getType());
    }
}
