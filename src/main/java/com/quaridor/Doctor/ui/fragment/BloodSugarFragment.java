/*
 * Hosts one patient's glucose, blood-pressure or ABPM screens, swapping child fragments into
 * R.id.fl_container according to menu_type, which starts from the arguments and is rewritten by
 * the menu dialog. A type dialog then picks the sub-view for the current menu. For ABPM, the
 * presenter is asked for the monitor device list, and its getMonitorDeviceList(List) callback
 * fills the serial-number and session lists. It then shows the newest session. The serial-number
 * and session dialogs share those lists, plus sn_position and device_sn, and push their choice
 * into the shown ABPMNomDataFragment.
 */
package com.quaridor.Doctor.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quaridor.Doctor.R;
import com.quaridor.Doctor.base.BaseFragment;
import com.quaridor.Doctor.event.Event;
import com.quaridor.Doctor.model.AbpmNormalModel;
import com.quaridor.Doctor.model.entity.AbpmListEntity;
import com.quaridor.Doctor.model.entity.MonitorDeviceEntity;
import com.quaridor.Doctor.presenter.AbpmNormalPresenter;
import com.quaridor.Doctor.ui.Interface.ITypeListener;
import com.quaridor.Doctor.ui.activity.BloodSugarTestActivity;
import com.quaridor.Doctor.ui.dialog.BloodTypeDialog;
import com.quaridor.Doctor.ui.dialog.RuleTypeDialog;
import com.quaridor.Doctor.ui.fragment.abpm.ABPMNomDataFragment;
import com.quaridor.Doctor.ui.fragment.pressure.BloodPreDeletedFragment;
import com.quaridor.Doctor.ui.fragment.pressure.BloodPreNomFragment;
import com.quaridor.Doctor.ui.fragment.pressure.LineBpFragment;
import com.quaridor.Doctor.ui.view.AbpmNormalView;
import com.quaridor.Doctor.utils.ZActivityTool;
import com.quaridor.Doctor.utils.ZDataTool;
import com.quaridor.Doctor.utils.ZFragmentTool;
import com.quaridor.Doctor.utils.ZSPTool;
import com.quaridor.Doctor.utils.ZUiUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 血糖检测
 */
public class BloodSugarFragment extends BaseFragment<AbpmNormalPresenter>implements AbpmNormalView {
    /*用户信息*/
    TextView tvUserInfo;
    /*正常*/
    TextView tvTypeName;
    TextView tvMenuTypeName;

    LinearLayout llShowMenuType;
    TextView tvDeviceSn;
    LinearLayout llDeviceSn;
    TextView tvDeviceTimes;
    LinearLayout llDeviceTimes;
    private String mInfo;
    private String mPatientId;
    private String mHospitalizedId;
    private String mBedNo;
    private String mName;
    /**
     * Menu names for the bottom menu dialog, holding only the menus whose workbench flag is on, so
     * its size runs from zero to three.
     */
    private ArrayList<String> list=new ArrayList<String>();
    private ArrayList<String> list1=new ArrayList<String>(); /*血糖类型*/
    private ArrayList<String> list2=new ArrayList<String>(); /*血压类型*/
    private ArrayList<String> list3=new ArrayList<String>(); /*ABPM类型*/
    /**
     * Only read from the arguments and handed on to BloodSugarTestActivity in skipActivity.
     */
    private boolean isSpec;

    /*正常和特殊*/
    private BloodNomFragment mBloodNomFragment;
    /**
     * Kept only so updateBldSpe can refresh it, and it stays null until the special pattern has
     * been shown once.
     */
    private BloodSpecFragment bloodSpecFragment;
    private BloodPreNomFragment mBloodPreFragment;
    /**
     * Set only by showABPMNomDataFragment, and the serial-number and session dialogs update data
     * through it only when it is non-null.
     */
    private ABPMNomDataFragment mAbpmNomDataFragment;
    /**
     * In initView a value outside 0 to 2 shows no child and sets no labels, while showDialog
     * treats any value other than 0 or 1 like ABPM.
     */
    private int menu_type;//数据展示类型(ABPM BLD BP)
    private String mHospitalTime="";//入院时间
    /**
     * The bundle keys written here must match those read back in getBundle, and the time argument
     * is stored under "mHospitalTime".
     */
    public static BaseFragment newInstance(String mInfo, String mPatientId, String mHospitalizedId, String mBedNo,
                                           String mName, boolean isSpec, int menu_type, String time) {
        BloodSugarFragment patientInfoFragment = new BloodSugarFragment();
        Bundle bundle = new Bundle();
        bundle.putString("info", mInfo);
        bundle.putString("patientId", mPatientId);
        bundle.putString("hospitalizedId", mHospitalizedId);
        bundle.putString("bedNo", mBedNo);
        bundle.putString("name", mName);
        bundle.putBoolean("isSpec", isSpec);
        bundle.putInt("menu_type", menu_type);
        bundle.putString("mHospitalTime", time);
        patientInfoFragment.setArguments(bundle);
        return patientInfoFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_blood_sugar;
    }

    /**
     * Copies every argument into fields, and with no arguments the fields keep their defaults, so
     * menu_type stays 0.
     */
    private void getBundle() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            mInfo = bundle.getString("info");
            mPatientId = bundle.getString("patientId");
            mHospitalizedId = bundle.getString("hospitalizedId");
            mBedNo = bundle.getString("bedNo");
            mName = bundle.getString("name");
            isSpec = bundle.getBoolean("isSpec");
            menu_type = bundle.getInt("menu_type");
            mHospitalTime=bundle.getString("mHospitalTime");
        }

        // Relies on llShowMenuType already being bound, since it runs from initView.
        llShowMenuType.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initView(View view) {
        // The presenter must exist before the ABPM branch below calls getMonitorDeviceList, which
        // goes through mPresenter.
        setPresenter(new AbpmNormalPresenter(new AbpmNormalModel(),this));
        getBundle();
        // Must run before the list1, list2 and list3 lookups below, which read index 0.
        initList();

        initTime();
        // The patient info line is filled from the arguments only for the glucose menu.
        if (menu_type==0){
            if (!ZDataTool.isNullString(mInfo)) {
                tvUserInfo.setText(mInfo);
            }
        }

        // The menu label is taken from its string resource, because list only holds the menus
        // whose workbench flags are on, so positions in it shift.
        if (menu_type==0){
            showNomFragment();
            //菜单名称切换bld,显示血糖分类：常规，膳食等
            tvMenuTypeName.setText(getString(R.string.blood_glucose));//分类名称
            tvTypeName.setText(list1.get(0));
        }else if (menu_type==1){
            showPreTypeFragment();

            tvMenuTypeName.setText(getString(R.string.bp));//BP分类名称
            tvTypeName.setText(list2.get(0));
        }else if(menu_type==2){//ABPM 隐藏逻辑，直接显示最新数据，选择sn和times展示对应的ABPM
            // Only asks the presenter, and the ABPM child fragment is shown later from the
            // getMonitorDeviceList(List) callback.
            getMonitorDeviceList();

            tvMenuTypeName.setText(getString(R.string.abpm));//分类名称
            tvTypeName.setText(list3.get(0));
        }
        initListener();
    }

    /**
     * Each workbench flag defaults to true when unset, so with no stored settings the menu holds
     * glucose, BP and ABPM in that order.
     */
    private void initList(){
        if (ZSPTool.getBoolean("WorkbenchBld", true))
            list.add(getString(R.string.blood_glucose));
        if (ZSPTool.getBoolean("WorkbenchPressure", true))
            list.add(getString(R.string.bp));
        if (ZSPTool.getBoolean("WorkbenchAbpm", true))
            list.add(getString(R.string.abpm));

        list1.add(getString(R.string.normal_pattern));/*常规*/
        list1.add(getString(R.string.special_pattern));/*特殊*/
        list1.add(getString(R.string.trend_chart));/*折线图*/
        list1.add(getString(R.string.suger_analyze));/*打点分析*/
        list1.add(getString(R.string.deleted_data));/*已删除数据*/

        list2.add(getString(R.string.bp_data));/*数据*/
        list2.add(getString(R.string.bp_chart));/*折线图*/
        list2.add(getString(R.string.deleted_data));/*已删除数据*/

        list3.add(getString(R.string.bp_data));/*数据*/
    }

    /**
     * Builds the item list from the current menu's sub-types, so the dialog's clicked position
     * indexes into it. Glucose offers five items, BP three and ABPM one.
     */
    private void showDialog() {
        ArrayList<String> list = new ArrayList<>();
        if (menu_type==0){
            list.addAll(list1);
        }else if (menu_type==1){
            list.addAll(list2);
        }else {
            list.addAll(list3);
        }

        BloodTypeDialog t = BloodTypeDialog.newInstance(list);
        t.show(mActivity);
        t.addITypeListener(new ITypeListener() {
            @Override
            public void onTypeClick(int type) {
                // The same position means different screens per menu. For glucose it maps to
                // normal, special, trend, analysis and deleted, and for BP it maps to data, chart
                // and deleted.
                switch (type) {
                    case 0:
                        if (menu_type==0){//血糖常规，特殊
                            showTypeFragment(true);
                        }else if (menu_type==1){//血压数据
                            showPreTypeFragment();
                        }else {//ABPM历史数据
                            getMonitorDeviceList();
                        }

                        // This is the local copy built above, not the menu-name field, so the
                        // label matches the clicked item.
                        tvTypeName.setText(list.get(0));
                        break;
                    case 1:
                        if (menu_type==0){//血糖特殊
                            showTypeFragment(false);
                        }else{//血压折线图
                            showLinePreFragment();
                        }
                        tvTypeName.setText(list.get(1));
                        break;
                    case 2:
                        if (menu_type==0){//血糖折线图
                            showLineFragment();
                        }else {//血压已删除
                            showBloodPreDeletedFragment();
                        }
                        tvTypeName.setText(list.get(2));
                        break;
                    // Positions 3 and 4 exist only in list1, so these cases act for glucose only.
                    case 3:
                        showReportsFragment();
                        tvTypeName.setText(list.get(3));
                        break;
                    case 4:
                        showDeletedFragment();
                        tvTypeName.setText(list.get(4));
                        break;
                    default:
                        break;
                }
            }
        });
    }
    /** 底部菜单选择*/
    private void showMenuDialog() {
        // Matches the chosen name against the string resources rather than by position, because
        // the item list varies with the workbench flags.
        RuleTypeDialog t= RuleTypeDialog.newInstance(list);
        t.show(mActivity);
        t.addITypeListener(new RuleTypeDialog.MTypeListener() {
            @Override
            public void onTypeClick(String string) {
                if (string.equals(ZUiUtils.getString(R.string.blood_glucose))){//血糖常规
                    menu_type=0;
                    showTypeFragment(true);
                    tvTypeName.setText(list1.get(0));

                }else if (string.equals(ZUiUtils.getString(R.string.bp))){//血压
                    showPreTypeFragment();

                    menu_type=1;
                    tvTypeName.setText(list2.get(0));
                }else if (string.equals(ZUiUtils.getString(R.string.abpm))){//ABPM
                    getMonitorDeviceList();

                    menu_type=2;
                    tvTypeName.setText(list3.get(0));
                }
                // Writing menu_type back into the arguments lets getBundle restore the chosen menu
                // if the view is built again.
                getArguments().putInt("menu_type",menu_type);
                tvMenuTypeName.setText(string);
            }
        });
    }
    private void showAbpmMenuDialog() {
        BloodTypeDialog t = BloodTypeDialog.newInstance(list3);
        t.show(mActivity);
        t.addITypeListener(new ITypeListener() {
            @Override
            public void onTypeClick(int type) {
                switch (type) {
                    case 0:
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * An empty sn and times are passed when the device list is empty.
     */
    private void showABPMNomDataFragment(String sn,String device_times) {
        mAbpmNomDataFragment = (ABPMNomDataFragment) ABPMNomDataFragment.newInstance(mPatientId, mHospitalizedId,sn,device_times);
        ZFragmentTool.showChildFragment(this, mAbpmNomDataFragment, R.id.fl_container);
    }
    /**
     * Hides the ABPM device rows, since they only apply when the ABPM child is shown.
     */
    private void showPreTypeFragment() {
        mBloodPreFragment = (BloodPreNomFragment) BloodPreNomFragment.newInstance(mPatientId, mHospitalizedId);
        ZFragmentTool.showChildFragment(this, mBloodPreFragment, R.id.fl_container);
        llDeviceSn.setVisibility(View.GONE);
        llDeviceTimes.setVisibility(View.GONE);
    }
    private void showLineFragment() {
        ZFragmentTool.showChildFragment(this, LineFragment.newInstance(mPatientId, mHospitalizedId,mHospitalTime), R.id.fl_container);
    }
    private void showLinePreFragment() {
        ZFragmentTool.showChildFragment(this, LineBpFragment.newInstance(mPatientId, mHospitalizedId,mHospitalTime), R.id.fl_container);
    }

    private void showBloodPreDeletedFragment() {
        BloodPreDeletedFragment mBloodPreDeletedFragment = (BloodPreDeletedFragment) BloodPreDeletedFragment.newInstance(mPatientId, mHospitalizedId);
        ZFragmentTool.showChildFragment(this, mBloodPreDeletedFragment, R.id.fl_container);
    }
    private void showReportsFragment() {
        ZFragmentTool.showChildFragment(this, BloodReportsFragment.newInstance(mPatientId, mHospitalizedId), R.id.fl_container);
    }

    /**
     * IsNormal
     * true:常规，false:特殊
     */
    private void showTypeFragment(boolean IsNormal) {
        // Re-applies mInfo because the normal view shares the header with the info line.
        if (IsNormal) {//常规
            showNomFragment();
            setInfo(mInfo);
        } else {
            showSpecFragment();
        }
    }

    private void showSpecFragment() {
        bloodSpecFragment = (BloodSpecFragment) BloodSpecFragment.newInstance(mPatientId, mHospitalizedId);
        ZFragmentTool.showChildFragment(this, bloodSpecFragment, R.id.fl_container);
    }
    /**
     * Builds a new child each time and hides the ABPM device rows.
     */
    private void showNomFragment() {
        mBloodNomFragment = (BloodNomFragment) BloodNomFragment.newInstance(mPatientId, mHospitalizedId);
        ZFragmentTool.showChildFragment(this, mBloodNomFragment, R.id.fl_container);

        llDeviceSn.setVisibility(View.GONE);
        llDeviceTimes.setVisibility(View.GONE);
    }
    private void showDeletedFragment() {
        ZFragmentTool.showChildFragment(this, BloodDeletedFragment.newInstance(mPatientId, mHospitalizedId), R.id.fl_container);
    }

    /**
     * The name is passed under "realName", not "name".
     */
    public void skipActivity() {
        Bundle bundle = new Bundle();
        bundle.putString("hospitalizedId", mHospitalizedId);
        bundle.putString("patientId", mPatientId);
        bundle.putString("bedNo", mBedNo);
        bundle.putString("realName", mName);
        bundle.putBoolean("isSpec", isSpec);
        ZActivityTool.skipActivity(mActivity, BloodSugarTestActivity.class, bundle);
    }

    /**
     * view updates
     */
    /*正常血糖采样完成 */
    public void updateBldNom() {
        // Marks glucose as the menu in the arguments, and creates an instance to refresh if none
        // has been shown yet.
        getArguments().putInt("menu_type",0);//血糖文件刷新菜单
        if (mBloodNomFragment == null) {
            mBloodNomFragment = (BloodNomFragment) BloodNomFragment.newInstance(mPatientId, mHospitalizedId);
        }
        mBloodNomFragment.refreshList();
    }

    /*特殊血糖采样完成 */
    public void updateBldSpe() {
        // Special data is refreshed only if that view was shown before.
        if (bloodSpecFragment != null) {
            bloodSpecFragment.refreshList();
        }
    }
    /*血压采样完成 */
    public void updateBldPre() {
        // Marks BP as the menu in the arguments, but refreshes only an existing BP child.
        getArguments().putInt("menu_type",1);//血压
        if (mBloodPreFragment != null) {
            mBloodPreFragment.refreshList();
        }
    }

    /**
     * Blank text is ignored, and the null check covers calls after the view binding has cleared
     * tvUserInfo.
     */
    public void setInfo(String info) {
        if (!ZDataTool.isNullString(info)) {
            if (tvUserInfo != null) {
                tvUserInfo.setText(info);
            }
        }
    }

    /**
     * Runs on the main thread when an EventBus event arrives and rebuilds the header with the
     * event's measurement count.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshPatientInfo(Event.RefreshPatientInfo event) {
        // Yields name, two tabs, the total label, a tab, then the count with its unit. For
        // example, size 12 gives name, label, "12" and the unit.
        String info = String.format("%s\t\t%s\t%s%s",
                mName, getString(R.string.total_num_measure), event.size, getString(R.string.ci));
        setInfo(info);
    }

    /**
     * Same header format as refreshPatientInfo, with the count passed in directly.
     */
    public void setPatientInfo(int size) {
        String info = String.format("%s\t\t%s\t%s%s",
                mName, getString(R.string.total_num_measure), size, getString(R.string.ci));
        setInfo(info);
    }

    /**
     * Shows just the patient name.
     */
    public void setPatientSimpleInfo() {
        setInfo(mName);
    }

    /**
     * Reached through the click listeners set in BloodSugarFragment_ViewBinding, whose view ids
     * match these cases.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_show_menu_type:/*菜单选择：血糖，血压 等*/
                showMenuDialog();
                break;
            case R.id.ll_show_type:/*tab分类选择*/
                showDialog();
                break;
            case R.id.ll_device_sn:/*设备sn选择*/
                showSnDialog();
                break;
            case R.id.ll_device_times:/*连接时间选择*/
                showTimesDialog();
                break;
        }
    }
    /**
     * With a non-empty list, it shows the device rows and defaults to the last device and its last
     * session. With a null or empty list, it shows the ABPM child with blank sn and times.
     */
    @Override
    public void getMonitorDeviceList(List<MonitorDeviceEntity> entity) {
        if (entity!=null&&entity.size()>0){
            llDeviceSn.setVisibility(View.VISIBLE);
            llDeviceTimes.setVisibility(View.VISIBLE);
            monitorDeviceEntities=entity;
            try {
                list_sn.clear();
                list_times.clear();
                for (MonitorDeviceEntity deviceEntity:monitorDeviceEntities) {
                    list_sn.add(deviceEntity.getSn());
                }
                // Session labels are built only for the last device, and that device's index
                // becomes sn_position so the session dialog reads the same entry.
                getListTimes(monitorDeviceEntities.get(monitorDeviceEntities.size()-1).getNumberTimes());
                device_sn=list_sn.get(list_sn.size()-1);
                sn_position=list_sn.size()-1;
                tvDeviceSn.setText(device_sn);
                // With at least one label, the newest session is shown, matching the data loaded
                // below.
                if (list_times.size()>0){
                    tvDeviceTimes.setText(list_times.get(list_times.size()-1));
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            // This repeats the split outside the try block. For example, "3|x,7|y" gives the last
            // entry "7|y", so the number is "7".
            String last_times=monitorDeviceEntities.get(monitorDeviceEntities.size()-1).getNumberTimes();
            String[] time=last_times.split(",");
            String number=time[time.length-1].split("\\|")[0];/*获取大序列*/
            showABPMNomDataFragment(device_sn,number);//默认显示最新的一组数据
        }else {
            showABPMNomDataFragment("","");
        }
    }

    /**
     * records: comma-separated entries, each "number|..."
     */
    private void getListTimes(String records) {
        // Labels are appended, not replaced, so callers clear list_times first. For example,
        // "3|x,7|y" gives No_ + "3" + ci and then No_ + "7" + ci, with both parts from string
        // resources.
        String[] time=records.split(",");
        for (int i=0;i<time.length;i++){
            String str=getString(R.string.No_);
            list_times.add(str+time[i].split("\\|")[0]+getString(R.string.ci));
        }
    }

    /** ABPM*/
    @Override
    public void getAbpmList(List<AbpmListEntity.ListBean> item,int totalPages) {
    }
    /**
     * Starts the ABPM flow, and the result comes back through the getMonitorDeviceList(List)
     * override.
     */
    public void getMonitorDeviceList() {
        mPresenter.getMonitorDeviceList(mHospitalizedId);
    }
    /**
     * Index into monitorDeviceEntities of the device whose sessions list_times currently holds,
     * which showTimesDialog uses.
     */
    private int sn_position;
    private String device_sn="";
    private List<MonitorDeviceEntity> monitorDeviceEntities=new ArrayList<MonitorDeviceEntity>();
    private ArrayList<String> list_sn=new ArrayList<String>();
    private ArrayList<String> list_times=new ArrayList<String>();
    /**
     * A clicked position indexes both list_sn and monitorDeviceEntities, since list_sn was built
     * from that list in the same order.
     */
    private void showSnDialog() {
        BloodTypeDialog t = BloodTypeDialog.newInstance(list_sn);
        t.show(mActivity);
        t.addITypeListener(new ITypeListener() {
            @Override
            public void onTypeClick(int pos) {
                sn_position=pos;/*保存当前设备的位置*/
                try {
                    list_times.clear();
                    // Rebuilds the session labels for the chosen device, and here the first
                    // session is shown rather than the last.
                    getListTimes(monitorDeviceEntities.get(pos).getNumberTimes());
                    if (list_times.size()>0){
                        tvDeviceTimes.setText(list_times.get(0));
                    }

                    device_sn=monitorDeviceEntities.get(pos).getSn();
                    tvDeviceSn.setText(device_sn);

                    //auto get the big sequence
                    if (mAbpmNomDataFragment!=null){
                        // Loads the first session, so the data matches the label set just above.
                        String[] the_number=monitorDeviceEntities.get(pos).getNumberTimes().split(",");
                        String first_number=the_number[0].split("\\|")[0];/*获取大序列*/
                        mAbpmNomDataFragment.getData(device_sn,first_number);
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        });
    }
    /**
     * A clicked position indexes both list_times and the comma-split NumberTimes of the device at
     * sn_position, since getListTimes built the labels in that order.
     */
    private void showTimesDialog() {
        BloodTypeDialog t = BloodTypeDialog.newInstance(list_times);
        t.show(mActivity);
        t.addITypeListener(new ITypeListener() {
            @Override
            public void onTypeClick(int pos) {
                /*点击设备次数item，刷新数据_使用子Fragment刷新数据*/
                try {
                    tvDeviceTimes.setText(list_times.get(pos));
                    if (mAbpmNomDataFragment!=null){
                        // For example, "3|x,7|y" with position 1 gives "7".
                        String the_number=monitorDeviceEntities.get(sn_position).getNumberTimes().split(",")[pos].split("\\|")[0];/*获取大序列*/
                        mAbpmNomDataFragment.getData(device_sn,the_number);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
    private void initTime() {
    }

    /**
     * The body is empty, so clicks reach this fragment only through the listeners set by the view
     * binding.
     */
    private void initListener() {
    }

    /** ABPM config*/
    @Override
    public void ignoreMonitor(boolean isSuccess) {
    }

}
