/*
 * Shows one patient's measurement data behind a main menu (blood glucose, blood pressure,
 * ambulatory blood pressure, temperature) and a submenu, and places the chosen child fragment in
 * fl_container. initView runs initData (reads the arguments, builds the menu lists, stores the
 * menu type in ZSPTool), then initPresenter, then initBaseUI, which calls switchMenuType. Each
 * enterMenuType* method resets subTypeIndex to 0 and calls its enterMenuSubType* method, which
 * picks a show*Fragment method. The ambulatory path asks the presenter for the monitor device
 * list; the getMonitorDeviceList(List) callback fills the serial and count lists and shows the
 * ABPM fragment. The serial and count dialogs then reload that fragment through getData.
 */
package com.quaridor.Doctor.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quaridor.Doctor.R;
import com.quaridor.Doctor.base.BaseFragment;
import com.quaridor.Doctor.model.AbpmNormalModel;
import com.quaridor.Doctor.model.entity.AbpmListEntity;
import com.quaridor.Doctor.model.entity.MonitorDeviceEntity;
import com.quaridor.Doctor.presenter.AbpmNormalPresenter;
import com.quaridor.Doctor.ui.Interface.ITypeListener;
import com.quaridor.Doctor.ui.dialog.BloodTypeDialog;
import com.quaridor.Doctor.ui.dialog.RuleTypeDialog;
import com.quaridor.Doctor.ui.fragment.abpm.ABPMNomDataFragment;
import com.quaridor.Doctor.ui.fragment.pressure.BloodPreDeletedFragment;
import com.quaridor.Doctor.ui.fragment.pressure.BloodPreNomFragment;
import com.quaridor.Doctor.ui.fragment.pressure.LineBpFragment;
import com.quaridor.Doctor.ui.view.AbpmNormalView;
import com.quaridor.Doctor.utils.ZDataTool;
import com.quaridor.Doctor.utils.ZFragmentTool;
import com.quaridor.Doctor.utils.ZSPTool;
import com.quaridor.Doctor.utils.ZUiUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 类名称：PatientDataFragment
 * 类描述：展示病人数据
 */
public class PatientDataFragment extends BaseFragment implements AbpmNormalView{
    /**
     * Text from the "info" argument, written straight to tvUserInfo whenever the normal glucose
     * submenu is entered.
     */
    private String mInfo;
    private String mPatientId;
    private String mHospitalizedId;
    private String mBedNo;
    private String mName;
    private boolean isSpec;
    private String mHospitalTime;
    /**
     * Kept so updateBldSpe can reach a child; each show* call replaces the reference with a new
     * instance.
     */
    private BloodNomFragment mBloodNomFragment;
    private BloodSpecFragment bloodSpecFragment;
    private BloodPreNomFragment mBloodPreFragment;

    /**
     * Main menu titles in the same order as the type constants, because enterMenuType* reads the
     * title with mMenulist.get(mMenuType).
     */
    private ArrayList<String> mMenulist;
    /**
     * Submenu titles; each position matches the subTypeIndex branch in the enterMenuSubType*
     * method for that type.
     */
    private ArrayList<String> mBldMenuList;
    private ArrayList<String> mBpMenuList;
    private ArrayList<String> mABpMenuList;
    private ArrayList<String> mTempMenuList;

    private int mMenuType;//菜单类型：0：血糖数据；1：血压数据；2：动态血压；3：体温；
    /**
     * Index into the current type's submenu list; set to 0 on every main menu change and to the
     * dialog position on a submenu pick.
     */
    private int subTypeIndex;//菜单子类型选中索引

    /**
     * Device serials in the same order as monitorDeviceEntities, so one dialog position indexes
     * both lists.
     */
    private ArrayList<String> mSnlist;
    /**
     * One label per comma-separated entry of the selected device's getNumberTimes, in the same
     * order, so a position here also indexes that split.
     */
    private ArrayList<String> mTimeslist;
    private String device_sn;
    /**
     * Index of the selected device in monitorDeviceEntities, read later by the count dialog.
     */
    private int sn_position;

    private List<MonitorDeviceEntity> monitorDeviceEntities;

    //菜单类型
    public static  final  int Menu_Type_Glucose=0;//血糖;
    /**
     * These values double as indexes into mMenulist.
     */
    public static  final  int Time_Type_Bp=1;//血压;
    public static  final  int Time_Type_ABp=2;//动态血压;
    public static final int Time_Type_Temp=3;//体温;

    TextView tvUserInfo;//病人信息
    TextView tvTypeName;//主菜单名
    TextView tvSubTypeName;//子菜单名
    LinearLayout llDeviceSn;//动态血压设备sn
    TextView tvDeviceSn;//动态血压设备sn
    LinearLayout llDeviceTimes;//动态血压测量次数
    TextView tvDeviceTimes;//动态血压测量次数

    private ABPMNomDataFragment mAbpmNomDataFragment;
    private AbpmNormalPresenter mAbpmNormalPresenter;


    /**
     * Packs the arguments under the keys that getBundle reads back; a menu_type outside 0..3
     * matches no branch in switchMenuType, so no child fragment is shown.
     */
    public static BaseFragment newInstance(String info, String patient_id,String hospitalized_id,
                                           String bed_no ,String name,boolean isSpec ,int menu_type,String hospitalTime){
        BaseFragment mFragment = new PatientDataFragment();
        Bundle bundle = new Bundle();
        bundle.putString("info", info);
        bundle.putString("patientId", patient_id);
        bundle.putString("hospitalizedId", hospitalized_id);
        bundle.putString("bedNo", bed_no);
        bundle.putString("name", name);
        bundle.putBoolean("isSpec", isSpec);
        bundle.putInt("menu_type", menu_type);
        bundle.putString("mHospitalTime", hospitalTime);
        mFragment.setArguments(bundle);
        return mFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_patient_data;
    }

    /**
     * 设置病人信息
     */
    public void setPatientInfo(int total) {
        // Example: with total 12 the text is the name, two tabs, the total_num_measure label, a
        // tab, "12" and the ci suffix.
        setInfo((String.format("%s\t\t%s\t%s%s", mName, getString(R.string.total_num_measure), total, getString(R.string.ci))));
    }

    /**
     * 设置病人简单信息
     */
    public void setPatientSimpleInfo() {
        setInfo(mName);
    }

    /**
     * Produces the same text as setPatientInfo.
     */
    public void setTempPatientInfo(int total) {
        setInfo((String.format("%s\t\t%s\t%s%s", mName, getString(R.string.total_num_measure), total, getString(R.string.ci))));
    }

    public void setInfo(String info) {
        // Does nothing when ZDataTool.isNullString(info) is true or the view is not bound yet.
        if (!ZDataTool.isNullString(info) && tvUserInfo != null) {
            tvUserInfo.setText(info);
        }
    }

    /**
     * 更新血糖特殊模式
     */
    public void updateBldSpe(){
        // Stays null until the special glucose submenu has been shown once.
        if (bloodSpecFragment !=null){
            bloodSpecFragment.refreshList();
        }
    }


    @Override
    protected void initView(View view) {
        // initData must come first because switchMenuType reads mMenuType and the menu lists; the
        // presenter must exist before initBaseUI, since the ambulatory path calls it at once.
        initData();
        initPresenter();
        initBaseUI();
    }

    private void initPresenter() {
        mAbpmNormalPresenter = new AbpmNormalPresenter(new AbpmNormalModel(), this);
    }

    /**
     * 初始化参数
     */
    private void initData() {
        getBundle();
        mSnlist = new ArrayList<>();
        mTimeslist = new ArrayList<>();
        monitorDeviceEntities = new ArrayList<>();
        initMenuList();
        // Stores the starting menu type under "menuType"; showMenuDialog rewrites it on each main
        // menu pick.
        ZSPTool.putInt("menuType",mMenuType);
    }

    /**
     * 初始化UI
     */
    private void initBaseUI() {
        switchMenuType();
    }

    /**
     * 获取传递过来参数
     */
    private void getBundle() {
        // Defaults for a fragment created without arguments; with arguments, a missing string key
        // still yields null from Bundle.getString, and a missing menu_type gives 0 (glucose).
        mHospitalizedId="";
        mPatientId="";
        mMenuType=0;
        mName="";
        mBedNo="";
        mInfo="";
        mHospitalTime = "";
        isSpec = false;
        Bundle bundle = getArguments();
        if (null != bundle) {
            mInfo = bundle.getString("info");
            mPatientId = bundle.getString("patientId");
            mHospitalizedId= bundle.getString("hospitalizedId");
            mBedNo = bundle.getString("bedNo");
            mName = bundle.getString("name");
            isSpec = bundle.getBoolean("isSpec");
            mMenuType = bundle.getInt("menu_type");
            mHospitalTime = bundle.getString("mHospitalTime");
        }
    }

    /**
     * 初始化菜单列表
     */
    private void initMenuList() {
        // Order must follow the type constants; the literal temperature title is also matched by
        // equality in showMenuDialog.
        mMenulist = new ArrayList<>();
        mMenulist.add(getString(R.string.blood_glucose));
        mMenulist.add(getString(R.string.bp));
        mMenulist.add(getString(R.string.abpm));
        mMenulist.add("体温");

        mBldMenuList = new ArrayList<>();
        mBldMenuList.add(getString(R.string.normal_pattern));
        mBldMenuList.add(getString(R.string.special_pattern));
        mBldMenuList.add(getString(R.string.trend_chart));
        mBldMenuList.add(getString(R.string.suger_analyze));
        mBldMenuList.add(getString(R.string.deleted_data));

        mBpMenuList = new ArrayList<>();
        mBpMenuList.add(getString(R.string.bp_data));
        mBpMenuList.add(getString(R.string.bp_chart));
        mBpMenuList.add(getString(R.string.deleted_data));

        // Has only one entry, so the ambulatory submenu index can only be 0.
        mABpMenuList = new ArrayList<>();
        mABpMenuList.add(getString(R.string.bp_data));

        mTempMenuList = new ArrayList<>();
        mTempMenuList.add("体温数据");
        mTempMenuList.add("体温图表");
        mTempMenuList.add(getString(R.string.deleted_data));
    }


    /**
     * Receives the clicks that the binding class attaches to these four rows.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_menu_type://主菜单
                showMenuDialog();
                break;
            case R.id.ll_menu_subtype://子菜单
                showSubmenuDialog();
                break;
            case R.id.ll_device_sn://设备sn
                showSnDialog();
                break;
            case R.id.ll_device_times://测量次数
                showTimesDialog();
                break;
        }
    }

    /**
     * 切换菜单类型
     */
    private void switchMenuType() {
        // Values outside 0..3 leave the screen as it was.
        if (mMenuType == Menu_Type_Glucose) {
            enterMenuTypeGlucose();
        } else if (Time_Type_Bp == mMenuType) {
            enterMenuTypeBp();
        } else if (Time_Type_ABp == mMenuType) {
            enterMenuTypeABp();
        } else if (Time_Type_Temp == mMenuType) {
            enterMenuTypeTemp();
        }
    }

    /**
     * 血糖菜单类型
     */
    private void enterMenuTypeGlucose() {
        // Hides the device rows, which only the ambulatory callback makes visible.
        llDeviceSn.setVisibility(View.GONE);
        llDeviceTimes.setVisibility(View.GONE);
        tvTypeName.setText(mMenulist.get(mMenuType));
        subTypeIndex = 0;
        enterMenuSubTypeGlucose();
    }

    /**
     * 血压菜单类型
     */
    private void enterMenuTypeBp() {
        llDeviceSn.setVisibility(View.GONE);
        llDeviceTimes.setVisibility(View.GONE);
        tvTypeName.setText(mMenulist.get(mMenuType));
        subTypeIndex = 0;
        enterMenuSubTypeBp();
    }

    /**
     * 动态血压菜单类型
     */
    private void enterMenuTypeABp() {
        // Does not change row visibility; the rows are shown only once a non-empty device list
        // arrives.
        tvTypeName.setText(mMenulist.get(mMenuType));
        subTypeIndex = 0;
        enterMenuSubTypeABp();
    }

    /**
     * 体温菜单类型
     */
    private void enterMenuTypeTemp() {
        llDeviceSn.setVisibility(View.GONE);
        llDeviceTimes.setVisibility(View.GONE);
        tvTypeName.setText(mMenulist.get(mMenuType));
        subTypeIndex = 0;
        enterMenuSubTypeTemp();
    }

    /**
     * 切换子菜单类型
     */
    private void switchMenuSubType() {
        if (mMenuType == Menu_Type_Glucose) {
            enterMenuSubTypeGlucose();
        } else if (Time_Type_Bp == mMenuType) {
            enterMenuSubTypeBp();
        } else if (Time_Type_ABp == mMenuType) {
            enterMenuSubTypeABp();
        }else if (Time_Type_Temp == mMenuType) {
            enterMenuSubTypeTemp();
        }
    }

    /**
     * 血糖子菜单
     */
    private void enterMenuSubTypeGlucose() {
        // list.get throws if subTypeIndex is past the end of this list.
        tvSubTypeName.setText(mBldMenuList.get(subTypeIndex));
        if (subTypeIndex == 0) {
            tvUserInfo.setText(mInfo);
            showNomFragment();
        } else if (1 == subTypeIndex) {
            showSpecFragment();
        } else if (2 == subTypeIndex) {
            showLineFragment();
        } else if (3 == subTypeIndex) {
            showReportsFragment();
        } else if (4 == subTypeIndex) {
            showDeletedFragment();
        }

    }

    /**
     * 血压子菜单
     */
    private void enterMenuSubTypeBp() {
        tvSubTypeName.setText(mBpMenuList.get(subTypeIndex));
        if (subTypeIndex == 0) {
            showPreTypeFragment();
        } else if (1 == subTypeIndex) {
            showLinePreFragment();
        } else if (2 == subTypeIndex) {
            showBloodPreDeletedFragment();
        }
    }

    /**
     * 动态血压子菜单
     */
    private void enterMenuSubTypeABp() {
        tvSubTypeName.setText(mABpMenuList.get(subTypeIndex));
        // Shows nothing yet; the ABPM fragment appears when the presenter answers through
        // getMonitorDeviceList(List).
        getMonitorDeviceList();
    }

    /**
     * 体温子菜单
     */
    private void enterMenuSubTypeTemp() {
        tvSubTypeName.setText(mTempMenuList.get(subTypeIndex));
        if (subTypeIndex == 0) {
            showTempDataListFragment();
        } else if (1 == subTypeIndex) {
            showTempDataChartFragment();
        } else if (2 == subTypeIndex) {
            showTempDeletedFragment();
        }

    }

    /**
     * 展示血糖常规界面
     */
    private void showNomFragment() {
        // A new child instance is built on every selection, so earlier state in the container is
        // not reused.
        mBloodNomFragment = (BloodNomFragment) BloodNomFragment.newInstance(mPatientId,mHospitalizedId);
        ZFragmentTool.showChildFragment(PatientDataFragment.this,mBloodNomFragment, R.id.fl_container);
    }

    /**
     * 展示血糖特殊界面
     */
    private void showSpecFragment() {
        bloodSpecFragment= (BloodSpecFragment) BloodSpecFragment.newInstance(mPatientId,mHospitalizedId);
        ZFragmentTool.showChildFragment(PatientDataFragment.this,bloodSpecFragment, R.id.fl_container);
    }

    /**
     * 展示血糖图表界面
     */
    private void showLineFragment() {
        ZFragmentTool.showChildFragment(PatientDataFragment.this,LineFragment.newInstance(mPatientId,mHospitalizedId,mHospitalTime), R.id.fl_container);
    }

    /**
     * 展示血糖报告界面
     */
    private void showReportsFragment() {
        ZFragmentTool.showChildFragment(PatientDataFragment.this,BloodReportsFragment.newInstance(mPatientId, mHospitalizedId), R.id.fl_container);
    }

    /**
     * 展示血糖已删除界面
     */
    private void showDeletedFragment() {
        ZFragmentTool.showChildFragment(PatientDataFragment.this,(BloodDeletedFragment) BloodDeletedFragment.newInstance(mPatientId,mHospitalizedId), R.id.fl_container);
    }

    /**
     * 展示血压常规界面
     */
    private void showPreTypeFragment() {
        mBloodPreFragment= (BloodPreNomFragment) BloodPreNomFragment.newInstance(mPatientId,mHospitalizedId);
        ZFragmentTool.showChildFragment(PatientDataFragment.this,mBloodPreFragment, R.id.fl_container);
    }

    /**
     * 展示血压图表界面
     */
    private void showLinePreFragment() {
        ZFragmentTool.showChildFragment(PatientDataFragment.this,LineBpFragment.newInstance(mPatientId,mHospitalizedId,mHospitalTime), R.id.fl_container);
    }

    /**
     * 展示血压已删除界面
     */
    private void showBloodPreDeletedFragment() {
        ZFragmentTool.showChildFragment(PatientDataFragment.this,(BloodPreDeletedFragment) BloodPreDeletedFragment.newInstance(mPatientId,mHospitalizedId), R.id.fl_container);
    }

    /**
     * 展示动态血压常规界面
     */
    private void showABPMNomDataFragment(String snString ,String timeString) {
        mAbpmNomDataFragment= (ABPMNomDataFragment) ABPMNomDataFragment.newInstance(mPatientId,mHospitalizedId,snString,timeString);
        ZFragmentTool.showChildFragment(PatientDataFragment.this,mAbpmNomDataFragment, R.id.fl_container);
    }

    /**
     * 展示体温的listview
     */
    private void showTempDataListFragment() {
        // Temperature children take only the hospitalized id, not the patient id.
        TempDataListFragment tempDataListFragment = (TempDataListFragment) TempDataListFragment.newInstance(mHospitalizedId);
        ZFragmentTool.showChildFragment(PatientDataFragment.this,tempDataListFragment,R.id.fl_container);
    }
    /**
     * 展示体温的图表
     */
    private void showTempDataChartFragment() {
        TempDataChartFragment tempDataChartFragment = (TempDataChartFragment) TempDataChartFragment.newInstance(mHospitalizedId,mHospitalTime);
        ZFragmentTool.showChildFragment(PatientDataFragment.this,tempDataChartFragment,R.id.fl_container);
    }
    /**
     * 展示已删除的体温列表
     */
    private void showTempDeletedFragment() {
        TempDeletedFragment tempDeletedFragment = (TempDeletedFragment) TempDeletedFragment.newInstance(mHospitalizedId);
        ZFragmentTool.showChildFragment(PatientDataFragment.this,tempDeletedFragment,R.id.fl_container);
    }



    /*------------------------------展示动态血压Listview--------------------------------------------*/

    @Override
    public void ignoreMonitor(boolean isSuccess) {

    }

    @Override
    public void getMonitorDeviceList(List<MonitorDeviceEntity> monitorDeviceList) {
        // With no devices the labels are cleared and the ABPM fragment is still shown, with an
        // empty serial and count; row visibility is left unchanged.
        if (monitorDeviceList == null|| monitorDeviceList.size() == 0){
            tvDeviceSn.setText("");
            tvDeviceTimes.setText("");
            showABPMNomDataFragment("","");
        }else {
            llDeviceSn.setVisibility(View.VISIBLE);
            llDeviceTimes.setVisibility(View.VISIBLE);
            this.monitorDeviceEntities = monitorDeviceList;

            if (monitorDeviceEntities.size()==0){
                tvDeviceSn.setText("");
                tvDeviceTimes.setText("");
                showABPMNomDataFragment("","");
            }else {

                // Cleared so a repeated callback does not append to the old entries.
                mSnlist.clear();
                mTimeslist.clear();

                for (MonitorDeviceEntity entity : monitorDeviceEntities){
                    mSnlist.add(entity.getSn());
                }

                // Selects the last device; with three devices this is index 2.
                sn_position = mSnlist.size()-1;
                device_sn = mSnlist.get(sn_position);

                tvDeviceSn.setText(device_sn);
                // getListTimes appends labels for that device's entries to the list cleared above.
                getListTimes(monitorDeviceEntities.get(sn_position).getNumberTimes());
                if (mTimeslist.size() > 0){
                    // The label shows the last count, matching the count passed to the fragment
                    // below.
                    tvDeviceTimes.setText(mTimeslist.get(mTimeslist.size()-1));
                }

                // Entries are comma-separated and the count is the text before the first '|'; for
                // "1|a,2|b,3|c" the last entry "3|c" gives "3".
                String times = monitorDeviceEntities.get(sn_position).getNumberTimes();
                String[] arr = times.split(",");
                showABPMNomDataFragment(device_sn,arr[arr.length-1].split("\\|")[0]);


            }
        }
    }

    @Override
    public void getAbpmList(List<AbpmListEntity.ListBean> list, int total) {

    }

    /**
     * Asynchronous; the result comes back through getMonitorDeviceList(List).
     */
    private void getMonitorDeviceList(){
        mAbpmNormalPresenter.getMonitorDeviceList(mHospitalizedId);
    }
    /**
     * Adds to mTimeslist without clearing it, so callers clear first; "1|x,2|y" adds two labels
     * built from "1" and "2" between the No_ and ci strings.
     */
    private void getListTimes(String times){
        String[] arr = times.split(",");
        for (String str : arr){
            mTimeslist.add(getString(R.string.No_)+str.split("\\|")[0]+getString(R.string.ci));
        }
    }

    /**
     * 显示主菜单弹窗
     */
    private void showMenuDialog() {
        // Titles are matched by text; a title matching no branch keeps the old type, but the
        // screen is still rebuilt and the submenu reset to 0.
        RuleTypeDialog ruleTypeDialog = RuleTypeDialog.newInstance(mMenulist);
        ruleTypeDialog.show(mActivity);
        ruleTypeDialog.addITypeListener(new RuleTypeDialog.MTypeListener() {
            @Override
            public void onTypeClick(String title) {
                if (title.equals(ZUiUtils.getString(R.string.blood_glucose))) {//血糖
                    mMenuType = Menu_Type_Glucose;
                } else if (title.equals(ZUiUtils.getString(R.string.bp))) {//血压
                    mMenuType = Time_Type_Bp;
                } else if (title.equals(getString(R.string.abpm))){
                    mMenuType = Time_Type_ABp;
                }else if (title.equals("体温")){
                    mMenuType = Time_Type_Temp;
                }
                ZSPTool.putInt("menuType",mMenuType);
                switchMenuType();

            }
        });
    }

    /**
     * 显示子菜单弹窗
     */
    private void showSubmenuDialog() {
        // Copies the current type's submenu into a new list for the dialog.
        ArrayList<String> list = new ArrayList<>();
        if (mMenuType == Menu_Type_Glucose) {
            list.addAll(mBldMenuList);
        } else if (Time_Type_Bp == mMenuType) {
            list.addAll(mBpMenuList);
        } else if (Time_Type_ABp == mMenuType) {
            list.addAll(mABpMenuList);
        }else if (Time_Type_Temp == mMenuType) {
            list.addAll(mTempMenuList);
        }
        BloodTypeDialog bloodTypeDialog = BloodTypeDialog.newInstance(list);
        bloodTypeDialog.show(mActivity);
        bloodTypeDialog.addITypeListener(new ITypeListener() {
            @Override
            public void onTypeClick(int position) {
                // The dialog position is used directly as the submenu index.
                subTypeIndex = position;
                switchMenuSubType();

            }
        });
    }

    /**
     * 设备sn弹窗
     */
    private void showSnDialog() {
        // mSnlist stays empty until the device list callback has filled it.
        BloodTypeDialog bloodTypeDialog = BloodTypeDialog.newInstance(mSnlist);
        bloodTypeDialog.show(mActivity);
        bloodTypeDialog.addITypeListener(new ITypeListener() {
            @Override
            public void onTypeClick(int position) {
                sn_position = position;
                // position indexes monitorDeviceEntities because mSnlist was built from it in the
                // same order.
                device_sn = monitorDeviceEntities.get(position).getSn();
                tvDeviceSn.setText(device_sn);
                mTimeslist.clear();
                getListTimes(monitorDeviceEntities.get(position).getNumberTimes());
                if (mTimeslist.size()>0){
                    // A manual device pick selects the first count, while the initial load selects
                    // the last.
                    tvDeviceTimes.setText(mTimeslist.get(0));
                }
                // The fragment is null until the ambulatory path has shown it; when it exists it
                // reloads in place instead of being replaced.
                if (mAbpmNomDataFragment != null){
                    // Takes the count of the first entry, matching the label set above.
                    String times = monitorDeviceEntities.get(position).getNumberTimes().split(",")[0].split("\\|")[0];

                    mAbpmNomDataFragment.getData(device_sn,times);
                }

            }
        });
    }

    /**
     * 测量次数
     */
    private void showTimesDialog() {
        BloodTypeDialog bloodTypeDialog = BloodTypeDialog.newInstance(mTimeslist);
        bloodTypeDialog.show(mActivity);
        bloodTypeDialog.addITypeListener(new ITypeListener() {
            @Override
            public void onTypeClick(int position) {
                // The same position picks the matching entry from the selected device's split,
                // since both lists come from one string.
                tvDeviceTimes.setText(mTimeslist.get(position));
                if (mAbpmNomDataFragment != null){
                    String times = monitorDeviceEntities.get(sn_position).getNumberTimes().split(",")[position].split("\\|")[0];
                    mAbpmNomDataFragment.getData(device_sn,times);
                }
            }
        });
    }

}
