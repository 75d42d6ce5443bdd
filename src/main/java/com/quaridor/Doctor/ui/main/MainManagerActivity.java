/*
 * Manager home screen with a bottom bar of four items that swap fragments into fl_container, a
 * header showing the current user and organization, and organization switching through a member
 * dialog. initView builds the presenters and requests the member list. getMemInfo receives that
 * list, works out the seniority flag for bizOrgId and opens the contacts tab. Each resume
 * refreshes the header from MainApplication's user info. A choice in SelectPermissionsDialog comes
 * back through getData, which asks the presenter to switch, and switchMem then refreshes the
 * header and contacts. A LeaveWN EventBus event starts the leave check, and its isLeave callback
 * moves to MainInsideActivity.
 */
package com.quaridor.Doctor.ui.main;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quaridor.Doctor.Constant;
import com.quaridor.Doctor.MainApplication;
import com.quaridor.Doctor.R;
import com.quaridor.Doctor.base.BaseActivity;
import com.quaridor.Doctor.base.BaseEntity;
import com.quaridor.Doctor.event.LeaveWN;
import com.quaridor.Doctor.model.LeaveModel;
import com.quaridor.Doctor.model.MemModel;
import com.quaridor.Doctor.model.UpdateCheckModel;
import com.quaridor.Doctor.model.entity.MemEntity;
import com.quaridor.Doctor.model.entity.UpgradeEntity;
import com.quaridor.Doctor.model.entity.UserInfo;
import com.quaridor.Doctor.presenter.LeavePresenter;
import com.quaridor.Doctor.presenter.MemPresenter;
import com.quaridor.Doctor.presenter.UpdateCheckPresenter;
import com.quaridor.Doctor.ui.Interface.IDataListener;
import com.quaridor.Doctor.ui.dialog.SelectPermissionsDialog;
import com.quaridor.Doctor.ui.dialog.UpdateDialog;
import com.quaridor.Doctor.ui.dialog.ZToast;
import com.quaridor.Doctor.ui.fragment.OtcContactFragment;
import com.quaridor.Doctor.ui.fragment.SettingFragment;
import com.quaridor.Doctor.ui.fragment.manager.ManagerStatisticsFragment;
import com.quaridor.Doctor.ui.fragment.outside.OutsideStatisticsFragment;
import com.quaridor.Doctor.ui.view.LeaveView;
import com.quaridor.Doctor.ui.view.MemView;
import com.quaridor.Doctor.ui.view.UpdateCheckView;
import com.quaridor.Doctor.ui.widget.CircleImageView;
import com.quaridor.Doctor.utils.ZActivityTool;
import com.quaridor.Doctor.utils.ZAppTool;
import com.quaridor.Doctor.utils.ZDataTool;
import com.quaridor.Doctor.utils.ZDialogTool;
import com.quaridor.Doctor.utils.ZFragmentTool;
import com.quaridor.Doctor.utils.ZSPTool;
import com.quaridor.Doctor.utils.ZUiUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainManagerActivity extends BaseActivity implements UpdateCheckView
    , LeaveView
    , MemView
    , IDataListener<MemEntity> {
  //<editor-fold desc="控件">

  @BindView(R.id.iv_head) CircleImageView ivHead;
  @BindView(R.id.tv_user_name) TextView tvUserName;
  @BindView(R.id.tv_nav_keshi) TextView tvNavKeshi;
  //标头
  @BindView(R.id.tv_title) TextView tvTitle;
  //底部
  @BindView(R.id.iv_img1) ImageView ivImg1;
  @BindView(R.id.tv_title1) TextView tvTitle1;
  @BindView(R.id.ll_item1) LinearLayout llItem1;
  @BindView(R.id.iv_img2) ImageView ivImg2;
  @BindView(R.id.tv_title2) TextView tvTitle2;
  @BindView(R.id.iv_img3) ImageView ivImg3;
  @BindView(R.id.tv_title3) TextView tvTitle3;
  @BindView(R.id.iv_img4) ImageView ivImg4;
  @BindView(R.id.tv_title4) TextView tvTitle4;

  //</editor-fold>

  //<editor-fold desc="其他">

  private MemPresenter mMemPresenter;
  //选择成员/组织
  SelectPermissionsDialog mSelectPermissionsDialog;
  /**
   * Current organization id, set from user info on each resume and by switchMem. It is passed to
   * the member dialog and used by getIsSenior to find this organization in the member list.
   */
  private String bizOrgId;
  /**
   * Starts at 0, so the first back press is always far enough from it to show the exit hint
   * instead of exiting.
   */
  private long clickTime = 0;
  /**
   * -1 means no tab chosen yet. Otherwise it holds 0 for item1, 1 for item2, 3 for item3 and 2 for
   * item4, matching the colour checks in setBg.
   */
  private int mPosition = -1;
  private LeavePresenter mLeavePresenter;

  /**
   * True when the current organization's member entry has type "3"; passed to each new
   * OtcContactFragment.
   */
  private boolean isSenior;
  private OtcContactFragment mContactFragment;
  OutsideStatisticsFragment mOutsideStatisticsFragment;
  //</editor-fold>

  @Override
  protected int getLayoutId() {
    return R.layout.activity_manager_main;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The guard avoids a second registration, which EventBus rejects with an exception; onDestroy
    // unregisters.
    if (!EventBus.getDefault().isRegistered(this))
      EventBus.getDefault().register(this);
  }

  @Override
  protected void onRestart() {
    super.onRestart();
  }

  @Override
  protected void initView() {
    // Also set back to true in onDestroy.
    Constant.first_in = true;
    initPresenter();
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Runs on every resume, so changes to the stored user info appear when the screen returns to
    // the front.
    initUserInfo();
  }

  private void updateApp() {
    UpdateCheckPresenter updateCheckPresenter = new UpdateCheckPresenter(new UpdateCheckModel(), this);
    // The update check is requested only when the stored hisStatus is non-zero; with the default 0
    // nothing is sent.
    if (ZSPTool.getInt("hisStatus", 0) != 0) {
      updateCheckPresenter.updateApp(101);
    }
  }

  private void initPresenter() {
    mMemPresenter = new MemPresenter(new MemModel(), this);
    // getMemInfo is the MemView method that takes the member list.
    mMemPresenter.getMem();

    // Until this runs, getIsLeave does nothing because of its null check.
    mLeavePresenter = new LeavePresenter(new LeaveModel(), this);
  }

  private void initUserInfo() {
    UserInfo userInfo = MainApplication.getInstance().getUserInfo();
    // With no user info the header keeps its current text. If only the user is missing, bizOrgId
    // is still updated before returning.
    if (userInfo == null) return;
    bizOrgId = userInfo.getBizOrgId();
    UserInfo.UserBean user = userInfo.getUser();
    if (user == null) return;
    String realName = user.getRealName();
    String bizOrgName = userInfo.getBizOrgName();
    String avatar = user.getAvatar();
    if (!ZDataTool.isNullString(realName)) tvUserName.setText(realName);
    tvNavKeshi.setText(bizOrgName);
    // default_head is shown while the avatar loads and if loading fails.
    Glide.with(this).load(avatar).apply(new RequestOptions()
        .placeholder(R.drawable.default_head)
        .error(R.drawable.default_head)
    ).into(ivHead);
  }

  private OtcContactFragment showContactFragment() {
    // A new fragment is built on each call, so it picks up the isSenior value at that moment;
    // switchMem relies on this to refresh contacts.
    mContactFragment = OtcContactFragment.newInstance(-1, isSenior);
    ZFragmentTool.showFragment(this, mContactFragment, R.id.fl_container);
    return mContactFragment;
  }

  private void showStatisticsFragment() {
    mOutsideStatisticsFragment = OutsideStatisticsFragment.newInstance();
    ZFragmentTool.showFragment(this, mOutsideStatisticsFragment, R.id.fl_container);
  }

  private ManagerStatisticsFragment showManagerStatisticsFragment() {
    ManagerStatisticsFragment managerStatisticsFragment = ManagerStatisticsFragment.newInstance();
    ZFragmentTool.showFragment(this, managerStatisticsFragment, R.id.fl_container);
    return managerStatisticsFragment;
  }

  private SettingFragment showSettingFragment() {
    SettingFragment settingFragment = SettingFragment.newInstance(2);
    ZFragmentTool.showFragment(this, settingFragment, R.id.fl_container);
    return settingFragment;
  }

  @Override
  public void onBackPressed() {
    // Example: with an interval of 2000 ms, a press at t=0 shows the hint and a press at t=1500
    // exits; a press at t=2500 only shows the hint again and restarts the window.
    if ((System.currentTimeMillis() - clickTime) > Constant.exitAppInterval) {
      ZToast.error(getString(R.string.press_again_exit));
      clickTime = System.currentTimeMillis();
    } else {
      // The web socket is closed before the activities are finished.
      MainApplication.getInstance().closeWebSocket();
      ZActivityTool.exit(this);
    }
  }

  @OnClick({
      R.id.iv_head,
      R.id.ll_mem
  })
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.iv_head:
        ZDialogTool.showOutsidePopup(this, ivHead, 130);
        break;
      case R.id.ll_mem:
        // A new dialog is built on each click with the current bizOrgId. Its selection comes back
        // through getData.
        mSelectPermissionsDialog = SelectPermissionsDialog.newInstance(bizOrgId);
        mSelectPermissionsDialog.show(this);
        mSelectPermissionsDialog.addIDataListener(this);
        break;
    }
  }

  @OnClick({
      R.id.ll_item1,
      R.id.ll_item2,
      R.id.ll_item3,
      R.id.ll_item4
  })
  public void onBottomClicked(View view) {
    // Tapping the tab that is already selected returns early, so the fragment is not rebuilt and
    // setBg is skipped.
    switch (view.getId()) {
      case R.id.ll_item1:
        if (mPosition == 0) return;
        mPosition = 0;
        showContactFragment();
        tvTitle.setText(R.string.contact);
        break;
      case R.id.ll_item2:
        if (mPosition == 1) return;
        mPosition = 1;
        showManagerStatisticsFragment();
        tvTitle.setText(R.string.data_statistics);
        break;
      case R.id.ll_item3:
        // item3 uses position 3 and item4 uses 2, so the numbers do not follow the layout order;
        // setBg uses the same values.
        if (mPosition == 3) return;
        mPosition = 3;
        showSettingFragment();
        tvTitle.setText(R.string.user_center);
        break;
      case R.id.ll_item4:
        if (mPosition == 2) return;
        mPosition = 2;
        showStatisticsFragment();
        tvTitle.setText(R.string.statistics);
        break;
    }
    setBg(mPosition);
  }

  /**
   * Tints the icon and title of the selected item with the accent colour and the other three grey.
   * Example: position 2 highlights item4 only.
   */
  private void setBg(int position) {
    int item1Color, item2Color, item3Color, item4Color;
    if (position == 0) {
      item1Color = R.color.color_1ABC9C;
    } else {
      item1Color = R.color.color_9b9b9b;
    }
    Drawable drawable_1 = ZUiUtils.tintDrawable(ZUiUtils.getDrawablebyResource(R.drawable.emotion), ZUiUtils.getColor(item1Color));
    ivImg1.setImageDrawable(drawable_1);
    tvTitle1.setTextColor(ZUiUtils.getColor(item1Color));

    if (position == 1) {
      item2Color = R.color.color_1ABC9C;
    } else {
      item2Color = R.color.color_9b9b9b;
    }
    Drawable drawable_2 = ZUiUtils.tintDrawable(ZUiUtils.getDrawablebyResource(R.drawable.contact), ZUiUtils.getColor(item2Color));
    ivImg2.setImageDrawable(drawable_2);
    tvTitle2.setTextColor(ZUiUtils.getColor(item2Color));

    if (position == 3) {
      item3Color = R.color.color_1ABC9C;
    } else {
      item3Color = R.color.color_9b9b9b;
    }
    Drawable drawable_3 = ZUiUtils.tintDrawable(ZUiUtils.getDrawablebyResource(R.drawable.user_center), ZUiUtils.getColor(item3Color));
    ivImg3.setImageDrawable(drawable_3);
    tvTitle3.setTextColor(ZUiUtils.getColor(item3Color));

    if (position == 2) {
      item4Color = R.color.color_1ABC9C;
    } else {
      item4Color = R.color.color_9b9b9b;
    }
    Drawable drawable_4 = ZUiUtils.tintDrawable(ZUiUtils.getDrawablebyResource(R.drawable.nav_statistics_n), ZUiUtils.getColor(item4Color));
    ivImg4.setImageDrawable(drawable_4);
    tvTitle4.setTextColor(ZUiUtils.getColor(item4Color));
  }

  @Override
  public void updateApp(UpgradeEntity upgradeEntity) {
    if (upgradeEntity == null) return;
    // Example: a server versionCode of 12 against an installed 11 shows the dialog, titled with
    // the version number followed by the updating text; 11 against 11 shows nothing.
    if (upgradeEntity.getVersionCode() > ZAppTool.getAppVersionCode(this)) {
      UpdateDialog.newInstance(
          String.format("%s%s", upgradeEntity.getVersionNum()
              , getString(R.string.version_updating))
          , upgradeEntity.getRemarks()
          , upgradeEntity.getAppUrl()
      ).show(this);
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void getIsLeave(LeaveWN event) {
    if (mLeavePresenter != null) {
      // The argument 1 is passed unchanged to the presenter; the outcome arrives through the
      // LeaveView callback isLeave.
      mLeavePresenter.isLeave(1);
    }
  }

  @Override
  public void isLeave() {
    // Stores the "isn" flag before switching screens, then finishes so that back does not return
    // here.
    ZSPTool.putBoolean("isn", true);
    ZActivityTool.skipActivity(this, MainInsideActivity.class);
    finish();
  }

  @Override
  protected void onDestroy() {
    Constant.first_in = true;
    super.onDestroy();
    EventBus.getDefault().unregister(this);
  }

  //<editor-fold desc="选择成员/组织">
  @Override
  public void getData(MemEntity data) {
    if (data == null) return;
    // Set before the switch request, so the contacts fragment rebuilt in switchMem gets the new
    // value.
    isSenior = data.getType().equals("3");
    mMemPresenter.switchingMem(data.getId());
  }

  @Override
  public void getMemInfo(List<MemEntity> memEntities) {
    getIsSenior(memEntities);
    // On the first delivery mPosition is -1, so this opens contacts and tints item1. If contacts
    // are already shown, it returns early.
    onBottomClicked(llItem1);
  }

  private void getIsSenior(List<MemEntity> memEntities) {
    // Depth-first search of the member tree. A matching id sets isSenior and stops scanning that
    // list. The children of a non-matching node are searched before its next sibling, and the
    // parent list keeps scanning after a child search.
    for (int i = 0; i < memEntities.size(); i++) {
      if (memEntities.get(i).getId().equals(bizOrgId)) {
        isSenior = memEntities.get(i).getType().equals("3");
        break;
      } else if (memEntities.get(i).getChildren() != null) {
        getIsSenior(memEntities.get(i).getChildren());
      }
    }
  }

  @Override
  public void switchMem(BaseEntity<UserInfo> mUserInfoBaseEntity) {
    // Refreshes the header the same way initUserInfo does, but without reloading the avatar.
    UserInfo userInfo = mUserInfoBaseEntity.getData();
    if (userInfo == null) return;
    bizOrgId = userInfo.getBizOrgId();
    UserInfo.UserBean user = userInfo.getUser();
    if (user == null) return;
    String realName = user.getRealName();
    String bizOrgName = userInfo.getBizOrgName();
    String avatar = user.getAvatar();
    if (!ZDataTool.isNullString(realName)) tvUserName.setText(realName);
    tvNavKeshi.setText(bizOrgName);
    // The contacts fragment is rebuilt only when the contacts tab is showing; other tabs keep
    // their current fragment.
    if (mPosition == 0) showContactFragment();
  }
//</editor-fold>
}
