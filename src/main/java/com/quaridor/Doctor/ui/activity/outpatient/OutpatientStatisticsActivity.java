/*
 * Shows outpatient statistics for a date range, optionally narrowed to one department and one
 * doctor. initView installs the presenter, defaults the range to the last seven days, prepares the
 * record list and the pinned header, and asks for the user's organisation's child departments and
 * doctors. Results come back through the OutpatientStatisticsView callbacks. Department picks,
 * doctor picks and date changes then reissue the outpatientTotal and doctorRecord pair with the
 * current doctor id, the department id and the two dates. The department id is sent only when
 * showDepartment is true. Doctor picks and date changes arrive as EventBus events, registered in
 * onCreate and unregistered in onDestroy.
 */
package com.quaridor.Doctor.ui.activity.outpatient;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaridor.Doctor.MainApplication;
import com.quaridor.Doctor.R;
import com.quaridor.Doctor.base.BaseActivity;
import com.quaridor.Doctor.event.Event;
import com.quaridor.Doctor.model.OutpatientStatisticsModel;
import com.quaridor.Doctor.model.entity.ChildrenEntity;
import com.quaridor.Doctor.model.entity.ChildrenOrgEntity;
import com.quaridor.Doctor.model.entity.DoctorRecordEntity;
import com.quaridor.Doctor.model.entity.MemEntity;
import com.quaridor.Doctor.model.entity.NomListDialogEntity;
import com.quaridor.Doctor.model.entity.OrgDirectEntity;
import com.quaridor.Doctor.model.entity.OutpatientTotalEntity;
import com.quaridor.Doctor.presenter.OutpatientStatisticsPresenter;
import com.quaridor.Doctor.ui.Interface.IDataListener;
import com.quaridor.Doctor.ui.adapter.DoctorRecordAdapter;
import com.quaridor.Doctor.ui.dialog.BloodTypeDialog;
import com.quaridor.Doctor.ui.dialog.NomLandListDialog;
import com.quaridor.Doctor.ui.dialog.SelectDepartmentDialog;
import com.quaridor.Doctor.ui.view.OutpatientStatisticsView;
import com.quaridor.Doctor.ui.widget.CustomScrollView;
import com.quaridor.Doctor.ui.widget.MyDividerITemDecoration;
import com.quaridor.Doctor.utils.ZDataTool;
import com.quaridor.Doctor.utils.ZDialogTool;
import com.quaridor.Doctor.utils.ZTimeTool;
import com.quaridor.Doctor.utils.ZUiUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import butterknife.BindView;
import butterknife.OnClick;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Description： 问诊统计
 */
public class OutpatientStatisticsActivity extends BaseActivity<OutpatientStatisticsPresenter> implements OutpatientStatisticsView, IDataListener<MemEntity> {

   @BindView(R.id.tv_date_start)
   TextView tvDateStart;
   @BindView(R.id.tv_date_end)
   TextView tvDateEnd;
   @BindView(R.id.tv_doctor)
   TextView tvDoctor;
   @BindView(R.id.tv_day_num)
   TextView tvDayNum;
   @BindView(R.id.tv_patient_num)
   TextView tvPatientNum;
   @BindView(R.id.tv_bld_g_num)
   TextView tvBldGNum;
   @BindView(R.id.tv_bld_p_num)
   TextView tvBldPNum;
   @BindView(R.id.rv_outpatient_statistics)
   RecyclerView rvOutpatientStatistics;
   @BindView(R.id.scrollView)
   CustomScrollView scrollView;
   @BindView(R.id.rl_list)
   RelativeLayout rlList;
   @BindView(R.id.ll_title_1)
   LinearLayout llTitle1;
   @BindView(R.id.ll_title_2)
   LinearLayout llTitle2;
   @BindView(R.id.ll_department)
   LinearLayout llDepartment;
   @BindView(R.id.tv_department)
   TextView tvDepartment;
   private SelectDepartmentDialog mSelectPermissionsDialog;

   /**
    * Doctors of the current scope; replaced by getOrgDirect, getCacheOtherList and a department
    * pick. Null makes the doctor row show a no-doctor message instead of a dialog.
    */
   private List<OrgDirectEntity> mDoctors;
   /**
    * Display names with the all-doctors label at index 0; showDoctorOrNurse reads only that first
    * entry.
    */
   private ArrayList<String> doctor_list;
   /**
    * Department names built in the same order as childrenEntities, so a dialog position indexes
    * both lists.
    */
   private ArrayList<String> bingqu_list;
   @BindView(R.id.ll_doctor)
   LinearLayout llDoctor;


   private String mStartTime, mEndTime;

   private String mDepartmentID;
   /**
    * An empty string means all doctors; it is reset to "" whenever the doctor list or the
    * department changes.
    */
   private String mDoctorID;


   /**
    * Passed as the type to getOrgDirect and, plus 10 (so 12), to the doctor list dialog.
    */
   private final int DOCTOR = 2;
   private Map<String, MemEntity> entityMap = new HashMap<>();

   private DoctorRecordAdapter mDoctorRecordAdapter;
   private boolean isScroll;
   private List<ChildrenEntity> childrenEntities;
   /**
    * True only when the organisation has child departments; while false, every query sends "" in
    * place of mDepartmentID.
    */
   private boolean showDepartment;
   /**
    * Kept in a field so the layout callback can unregister itself after its first run.
    */
   private ViewTreeObserver.OnGlobalLayoutListener listener;

   @Override
   protected int getLayoutId() {
      return R.layout.activity_outpatient_statistics;
   }

   @Override
   protected void initView() {
      setUpTitle(getString(R.string.outpatient_statistics));
      setPresenter(new OutpatientStatisticsPresenter(new OutpatientStatisticsModel(), this));

      MainApplication.getInstance().getUserInfo();

      // The dates must be set before getOrgData, because the getOrgDirect callback immediately
      // queries with mStartTime and mEndTime.
      setDate();
      initRecyclerView();

      initScrollView();
      getOrgData();

   }

   private void getOrgData() {
      try {
         // Both requests use the user's business org id. Any exception, such as from a null user
         // info, is printed and swallowed, leaving the screen without data.
         mPresenter.getChildrenOrgs(MainApplication.getInstance().getUserInfo().getBizOrgId());
         mPresenter.getOrgDirect(MainApplication.getInstance().getUserInfo().getBizOrgId(), DOCTOR);
      } catch (Exception e) {
         e.printStackTrace();
      }
   }

   /**
    * 初始化RecyclerView
    */
   private void initRecyclerView() {
      // The list lies inside CustomScrollView, so its own nested scrolling is turned off and the
      // outer view does all the scrolling.
      rvOutpatientStatistics.setNestedScrollingEnabled(false);
      LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
      rvOutpatientStatistics.setLayoutManager(linearLayoutManager);
      rvOutpatientStatistics.addItemDecoration(new MyDividerITemDecoration(this, linearLayoutManager.getOrientation()));
      // Starts with no data; doctorRecord replaces the contents, and the empty view covers the
      // time before that.
      mDoctorRecordAdapter = new DoctorRecordAdapter(null);
      rvOutpatientStatistics.setAdapter(mDoctorRecordAdapter);
      setEmptyView(mDoctorRecordAdapter);
   }

   private void initScrollView() {
      // llTitle2 is a copy of the header that floats over llTitle1. After the first layout it is
      // moved to llTitle1's top and shown, then the listener removes itself, so this runs only
      // once.
      listener = new ViewTreeObserver.OnGlobalLayoutListener() {
         @Override
         public void onGlobalLayout() {
            int top = llTitle1.getTop();
            llTitle2.setTranslationY(top);
            llTitle2.setVisibility(View.VISIBLE);
            rlList.getViewTreeObserver().removeOnGlobalLayoutListener(listener);

         }
      };
      rlList.getViewTreeObserver().addOnGlobalLayoutListener(listener);


      scrollView.setOnTouchListener(new View.OnTouchListener() {
         @Override
         public boolean onTouch(View view, MotionEvent motionEvent) {
            switch (motionEvent.getAction()) {
               case MotionEvent.ACTION_DOWN:
                  isScroll = true;
                  break;
            }
            // Returning false leaves the touch to the scroll view, so scrolling still works.
            return false;
         }
      });

      scrollView.setCallbacks(new CustomScrollView.Callbacks() {
         @Override
         public void onScrollChanged(int x, int y, int scrollX, int scrollY) {
            // The header stays at llTitle1's position until the scroll offset passes it, then
            // follows the offset. With llTitle1 at 400, y 150 gives 400, and y 600 gives 600,
            // which keeps it at the visible top.
            int translation = Math.max(y, llTitle1.getTop());
            llTitle2.setTranslationY(translation);
         }
      });
   }


   private void setDate() {
      mStartTime = ZTimeTool.getBefore7Day();
      mEndTime = ZTimeTool.getCurrentDateTime("yyyy-MM-dd");
      setTime();
   }

   private void setTime() {
      // A null or empty value leaves the label's current text unchanged.
      if (!ZDataTool.isNullString(mStartTime)) {
         tvDateStart.setText(mStartTime);
      }
      if (!ZDataTool.isNullString(mEndTime)) {
         tvDateEnd.setText(mEndTime);
      }
   }


   /**
    * 构造成员信息
    */
   private void initMap(List<MemEntity> children) {

      if (children == null) {
         return;
      }
      // Recursively flattens the member tree into entityMap keyed by id; a repeated id overwrites
      // the earlier entry, and a null child list ends that branch.
      for (int i = 0; i < children.size(); i++) {
         entityMap.put(children.get(i).getId(), children.get(i));
         initMap(children.get(i).getChildren());
      }
   }

   private void getCacheOtherList(ChildrenEntity childrenEntity) {
      mDoctors = childrenEntity.getDoctorList();
      if (mDoctors != null) {
         // The first doctor in the list becomes both the selected id and the shown name.
         mDoctorID = mDoctors.get(0).getId();
         tvDoctor.setText(mDoctors.get(0).getName());
      }
   }

   @OnClick({R.id.ll_date_start, R.id.ll_date_end, R.id.ll_doctor, R.id.ll_department})
   public void onViewClicked(View view) {
      switch (view.getId()) {
         case R.id.ll_date_start:
            // The date pickers only write into the labels; mStartTime and mEndTime change when the
            // UpdateDate event arrives.
            ZDialogTool.showTimeYMD(this, tvDateStart, true, tvDateStart.getText().toString());
            break;
         case R.id.ll_date_end:
            ZDialogTool.showTimeYMD(this, tvDateEnd, true, tvDateEnd.getText().toString());
            break;
         case R.id.ll_department:
            showbingquDialog();

            break;
         case R.id.ll_doctor:
            // When departments exist, one must be chosen before the doctor list opens.
            if (showDepartment) {
               if (mDepartmentID == null) {
                  showMessage(getString(R.string.pls_select_keshi));
                  return;
               }
            }
            if (mDoctors == null) {
               showMessage(getString(R.string.no_doctor));
               return;
            }
            showDoctorOrNurse(DOCTOR);
            break;
      }
   }


   /**
    * 显示对话框
    */
   private void showDoctorOrNurse(int type) {
      List<OrgDirectEntity> mDoctors = this.mDoctors;
      ArrayList<NomListDialogEntity> data = new ArrayList<>();
      String current = tvDoctor.getText().toString();
      // The first dialog entry has an empty id, so choosing it sets mDoctorID to "" (all doctors)
      // in onDialogSelect.
      data.add(new NomListDialogEntity(doctor_list.get(0), ""));
      for (OrgDirectEntity entity : mDoctors) {
         if (entity == null) continue;
         data.add(new NomListDialogEntity(entity.getName(), entity.getId()));
      }
      NomLandListDialog dialog = NomLandListDialog.newInstance(getString(R.string.primary_care_doctor), data, type + 10, current);
      dialog.show(this);

   }


   @Override
   public void outpatientTotal(OutpatientTotalEntity outpatientTotalEntity) {
      if (outpatientTotalEntity != null) {
         // Appending "" turns the counts into text; a null result leaves the previous figures on
         // screen.
         tvDayNum.setText(outpatientTotalEntity.getDayCount() + "");
         tvPatientNum.setText(outpatientTotalEntity.getPatientCount() + "");
         tvBldGNum.setText(outpatientTotalEntity.getBsCount() + "");
         tvBldPNum.setText(outpatientTotalEntity.getBpCount() + "");
      }
   }

   @Override
   public void doctorRecord(List<DoctorRecordEntity> doctorRecordEntities) {
      mDoctorRecordAdapter.setNewData(doctorRecordEntities);
   }

   @Override
   public void getOrgDirect(List<OrgDirectEntity> doctors, int type) {
      // The type argument is not used. Any new doctor list resets the filter to all doctors and
      // reruns both queries. With three doctors doctor_list has four entries and the doctor row
      // shows; with none it has one entry and the row is hidden.
      mDoctors = doctors;

      doctor_list = new ArrayList<>();
      doctor_list.add(ZUiUtils.getString(R.string.all_doctor));
      if (doctors != null && doctors.size() > 0) {
         for (OrgDirectEntity orgDirectEntity : doctors) {
            doctor_list.add(orgDirectEntity.getName());
         }

      }
      tvDoctor.setText(doctor_list.get(0));
      mDoctorID = "";
      mPresenter.outpatientTotal(mDoctorID, showDepartment ? mDepartmentID : "", mStartTime, mEndTime);
      mPresenter.doctorRecord(mDoctorID, showDepartment ? mDepartmentID : "", mStartTime, mEndTime);
      if (doctor_list.size() > 1) {
         llDoctor.setVisibility(View.VISIBLE);
      } else {
         llDoctor.setVisibility(View.GONE);
      }

   }


   @Override
   public void getChildrenOrgs(ChildrenOrgEntity childrenOrgEntity) {
      childrenEntities = childrenOrgEntity.getChilrenOrg().getChildren();
      // With no child departments the department filter is hidden and left out of every query.
      if (childrenEntities == null || childrenEntities.size() <= 0) {
         showDepartment = false;
         llDepartment.setVisibility(View.GONE);
         return;
      }
      llDepartment.setVisibility(View.VISIBLE);
      showDepartment = true;
      bingqu_list = new ArrayList<>();
      // Iterates the same children as childrenEntities, keeping names and ids aligned by index.
      // The first department is preselected but no query is reissued here.
      for (ChildrenEntity childrenEntity : childrenOrgEntity.getChilrenOrg().getChildren()) {
         bingqu_list.add(childrenEntity.getText());
      }
      tvDepartment.setText(bingqu_list.get(0));
      mDepartmentID = childrenEntities.get(0).getId();

   }


   @Override
   public void getData(MemEntity memEntity) {
      if (memEntity == null) {
         return;
      }

      //科室
      mDepartmentID = memEntity.getId();
      tvDepartment.setText(memEntity.getName());

      String departmentID = memEntity.getId();

      mPresenter.getOrgDirect(departmentID, DOCTOR);
   }

   @Subscribe(threadMode = ThreadMode.MAIN)
   public void updateData(Event.UpdateDate updateDate) {
      // The pickers have already written the chosen dates into the labels, so the labels are read
      // back before both queries rerun.
      mStartTime = tvDateStart.getText().toString();
      mEndTime = tvDateEnd.getText().toString();
      mPresenter.outpatientTotal(mDoctorID, showDepartment ? mDepartmentID : "", mStartTime, mEndTime);
      mPresenter.doctorRecord(mDoctorID, showDepartment ? mDepartmentID : "", mStartTime, mEndTime);

   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // EventBus rejects a second registration of the same subscriber, so registration is guarded.
      if (!EventBus.getDefault().isRegistered(this)) {
         EventBus.getDefault().register(this);
      }


   }

   @Override
   protected void onDestroy() {
      super.onDestroy();
      EventBus.getDefault().unregister(this);
   }

   @Override
   public void getMemInfo(List<MemEntity> memEntities) {

   }


   @Subscribe(threadMode = ThreadMode.MAIN)
   public void onDialogSelect(Event.NomListDialogEvent event) {
      String content = event.content;
      // The event's id is used as the doctor id without checking which dialog sent it; empty
      // content keeps the current label.
      mDoctorID = event.id;

      if (!ZDataTool.isNullString(content)) {
         tvDoctor.setText(content);
      }

      mPresenter.outpatientTotal(mDoctorID, showDepartment ? mDepartmentID : "", mStartTime, mEndTime);
      mPresenter.doctorRecord(mDoctorID, showDepartment ? mDepartmentID : "", mStartTime, mEndTime);
   }

   private void showbingquDialog() {
      BloodTypeDialog dialog = BloodTypeDialog.newInstance(bingqu_list);
      dialog.show(this);
      // The position indexes both bingqu_list and childrenEntities. The doctor list comes from the
      // chosen department's own entry rather than from the presenter, so doctor_list is not
      // rebuilt here.
      dialog.addITypeListener((position) -> {
         // The doctor filter resets to all doctors and both queries rerun for the new department.
         tvDepartment.setText(bingqu_list.get(position));
         //科室id
         mDepartmentID = childrenEntities.get(position).getId();

         mDoctors = childrenEntities.get(position).getDoctorList();
         mDoctorID = "";
         tvDoctor.setText(ZUiUtils.getString(R.string.all_doctor));
         mPresenter.outpatientTotal(mDoctorID, showDepartment ? mDepartmentID : "", mStartTime, mEndTime);
         mPresenter.doctorRecord(mDoctorID, showDepartment ? mDepartmentID : "", mStartTime, mEndTime);


      });

   }
}
