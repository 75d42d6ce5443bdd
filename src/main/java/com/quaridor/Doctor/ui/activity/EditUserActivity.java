/*
 * Lets the signed-in user view and edit their profile. On start it requests the setting details
 * for the current user id and fills the form from the reply, skipping empty values. The avatar
 * goes through three steps: the picked image is uploaded, the upload reply's relative path is sent
 * as an avatar change, and the change reply shows the picked file, stores the absolute path in the
 * cached user info and posts a head-refresh event. Saving collects the form into
 * UpdateDoctorParams, and the screen closes once the update succeeds. The "flag_editUserinfo"
 * extra decides which long-text field gets focus after the form is filled.
 */
package com.quaridor.Doctor.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import com.quaridor.Doctor.AppConfig;
import com.quaridor.Doctor.MainApplication;
import com.quaridor.Doctor.R;
import com.quaridor.Doctor.base.BaseActivity;
import com.quaridor.Doctor.base.BaseEntity;
import com.quaridor.Doctor.event.Event;
import com.quaridor.Doctor.libs.imgPicker.bean.ImageItem;
import com.quaridor.Doctor.libs.imgPicker.ui.ImageGridActivity;
import com.quaridor.Doctor.model.EditUserInfoModel;
import com.quaridor.Doctor.model.MemModel;
import com.quaridor.Doctor.model.SettingModel;
import com.quaridor.Doctor.model.UpLoadModel;
import com.quaridor.Doctor.model.entity.ChildrenOrgEntity;
import com.quaridor.Doctor.model.entity.MemEntity;
import com.quaridor.Doctor.model.entity.NomListDialogEntity;
import com.quaridor.Doctor.model.entity.OrgTreeEntity;
import com.quaridor.Doctor.model.entity.SettingDetailEntity;
import com.quaridor.Doctor.model.entity.UpLoadImgEntity;
import com.quaridor.Doctor.model.entity.UserInfo;
import com.quaridor.Doctor.model.requestParms.UpdateDoctorParams;
import com.quaridor.Doctor.presenter.EditUserInfoPresenter;
import com.quaridor.Doctor.presenter.MemPresenter;
import com.quaridor.Doctor.presenter.SettingPresenter;
import com.quaridor.Doctor.presenter.UpLoadPresenter;
import com.quaridor.Doctor.ui.Interface.IDataListener;
import com.quaridor.Doctor.ui.dialog.NomLandListDialog;
import com.quaridor.Doctor.ui.dialog.ZToast;
import com.quaridor.Doctor.ui.view.EditUserInfoView;
import com.quaridor.Doctor.ui.view.MemView;
import com.quaridor.Doctor.ui.view.SettingView;
import com.quaridor.Doctor.ui.view.UpLoadView;
import com.quaridor.Doctor.ui.widget.CircleImageView;
import com.quaridor.Doctor.utils.ZActivityTool;
import com.quaridor.Doctor.utils.ZDataTool;
import com.quaridor.Doctor.utils.ZSPTool;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class EditUserActivity extends BaseActivity<EditUserInfoPresenter>
        implements EditUserInfoView, UpLoadView, SettingView, IDataListener<OrgTreeEntity>, MemView {

    EditText etAddress;
    EditText etGoodAt;
    EditText etIdCard;
    EditText etIntroduction;
    EditText etName;
    EditText etPhone;
    CircleImageView ivHead;
    ScrollView scrollview;

    TextView tvJobTitle;
    TextView tvOccupation;
    TextView tvSex;
    TextView tvUserName;
    TextView tvZuzhi;

    /**
     * Read from the launching intent: 1 focuses etGoodAt and 2 focuses etIntroduction once the
     * settings reply arrives; any other value, including the default 0, focuses nothing.
     */
    private int flag;

    /**
     * Request code passed to the image picker; onActivityResult uploads only results that carry
     * it.
     */
    private int IMAGE_PICKER = 0x110;
    private UpLoadPresenter mUpLoadPresenter;
    /**
     * First picked image; changeAvatar shows its local path in ivHead.
     */
    private ImageItem mImageItem;
    /**
     * Absolute path from the upload reply, set in onUpLoad and written as the cached avatar in
     * changeAvatar.
     */
    private String mImgUrl;
    private UserInfo mUserInfo;
    private String mId;
    private String mJobTitle;
    private MemPresenter memPresenter;
    /**
     * Organization id, overwritten both by the settings reply and by an organization chosen
     * through getData, so whichever arrives last wins.
     */
    private String mOrgID;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_user;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, so the landscape request is repeated each time the activity returns
        // while the stored "isn" value is true.
        if (ZSPTool.getBoolean("isn")) {
            ZActivityTool.requestLandscape(this);
        }
    }

    @Override
    protected void initView() {
        setUpTitle(R.string.edit_info);
        // May be null; enableSubmit checks mUserInfo again before reading its doctor id.
        mUserInfo = MainApplication.getInstance().getUserInfo();
        if (mUserInfo != null) {
            mId = mUserInfo.getHospitalOrgId();
        }

        // getBundle runs before initPresenter so flag is set before the settings request whose
        // reply reads it is started.
        getBundle();
        initPresenter();
    }

    /**
     * A missing intent or missing extras leave flag at 0, so no field is focused later.
     */
    private void getBundle() {
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        Bundle bundle = intent.getExtras();
        if (bundle == null) {
            return;
        }
        flag = bundle.getInt("flag_editUserinfo", 0);
    }

    @Override
    public void getOrgInfo(OrgTreeEntity organizeEntity) {

    }

    @Override
    public void getChildrenOrgs(ChildrenOrgEntity childrenOrgEntity) {

    }

    /**
     * Wires each presenter to this activity as its view callback; the edit presenter becomes
     * mPresenter, which enableSubmit uses. The settings request sent last drives the first fill of
     * the form through getSettingDetails.
     */
    private void initPresenter() {
        EditUserInfoModel editUserInfoModel = new EditUserInfoModel();
        setPresenter(new EditUserInfoPresenter(editUserInfoModel, this));
        mUpLoadPresenter = new UpLoadPresenter(new UpLoadModel(), this);
        SettingPresenter settingPresenter = new SettingPresenter(new SettingModel(), this);
        memPresenter = new MemPresenter(new MemModel(), this);
        settingPresenter.getSettingDetails(MainApplication.getInstance().getUserInfoId());

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1004: image picker returned selected items
        if (resultCode == ImageGridActivity.RESULT_CODE_ITEMS) {
            // A null intent or a different request code falls through to the error toast; an empty
            // or null list does nothing.
            if (data != null && requestCode == IMAGE_PICKER) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImageGridActivity.EXTRA_RESULT_ITEMS);
                if (images != null && images.size() >= 1) {
                    // Only the first item is used, even when several were returned.
                    mImageItem = images.get(0);
                    File file = new File(mImageItem.path);
                    List<File> list = new ArrayList<>();
                    list.add(file);
                    // Starts the avatar chain; the reply arrives in onUpLoad.
                    mUpLoadPresenter.upLoad(list, "photo", "1");
                }
            } else {
                ZToast.normal(getString(R.string.img_load_error));

            }
        }
    }

    /**
     * Receives the clicks routed by the binding class; only the head container, save and sex ids
     * have a case here, so clicks on the two bound edit fields do nothing.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_head_container:
                // Picker options are set before launching so the grid activity opens with them.
                MainApplication.getInstance().initImagePicker(true, true);


                Intent intent = new Intent(this, ImageGridActivity.class);
                startActivityForResult(intent, IMAGE_PICKER);
                break;
            case R.id.tv_save:
                enableSubmit();
                break;
            case R.id.tv_sex:
                showSex();
                break;
        }
    }

    @Override
    public void getData(OrgTreeEntity t) {
        if (t == null) {
            return;
        }

        String text = t.getText();
        mOrgID = t.getId();
        if (!ZDataTool.isNullString(text)) {
            tvZuzhi.setText(text);
        }
    }

    /**
     * Maps the numeric account type to a label: 1 administrator, 2 doctor, 3 nurse. Any other
     * value, e.g. 0, returns an empty string, which getSettingDetails skips, so tvOccupation keeps
     * its text.
     */
    private String getType(int type) {
        String typeStr = "";
        switch (type) {
            case 1:
                typeStr = getString(R.string.administrator);
                break;
            case 2:
                typeStr = getString(R.string.doctor);
                break;
            case 3:
                typeStr = getString(R.string.nurse);
                break;
        }
        return typeStr;
    }

    /**
     * Builds the update request from the current form: doctor-level fields go on the outer params
     * and personal fields on the nested UserBean. The reply arrives in updateInfoSuccess, which
     * closes the screen.
     */
    private void enableSubmit() {
        UpdateDoctorParams updateDoctorParams = new UpdateDoctorParams();

        updateDoctorParams.setCharacteristic(etGoodAt.getText().toString());
        // Falls back to an empty doctor id when no cached user info was found in initView.
        updateDoctorParams.setId(mUserInfo == null ? "" : mUserInfo.getDoctorId());
        updateDoctorParams.setIntroduce(etIntroduction.getText().toString());
        UpdateDoctorParams.UserBean userBean = new UpdateDoctorParams.UserBean();
        userBean.setAddress(etAddress.getText().toString());
        userBean.setId(MainApplication.getInstance().getUserInfoId());
        userBean.setMobile(etPhone.getText().toString());
        userBean.setRealName(etName.getText().toString());
        // Sends tvSex's displayed text, which is either the value filled from the settings reply
        // or a name picked in showSex.
        userBean.setSex(tvSex.getText().toString());
        userBean.setIdcard(etIdCard.getText().toString());
        updateDoctorParams.setUser(userBean);

        mPresenter.updateUserInfo(updateDoctorParams);

    }

    @Override
    public void onUpLoad(UpLoadImgEntity upLoadImgEntity) {
        if (upLoadImgEntity == null) {
            return;
        }
        mImgUrl = upLoadImgEntity.getAbsolutePath();
        String relativePath = upLoadImgEntity.getRelativePath();
        mUpLoadPresenter.changeAvatar(relativePath);
    }

    @Override
    public void changeAvatar(BaseEntity baseEntity) {
        if (mImageItem != null) {
            Glide.with(this).load(mImageItem.path)
                    .apply(new RequestOptions().placeholder(R.drawable.default_head_1abc9c)).into(ivHead);
        }
        UserInfo userInfo = MainApplication.getInstance().getUserInfo();
        // Without cached user info or its user, the method returns after updating the image, so
        // neither the stored copy nor the event is touched.
        if (userInfo == null) {
            return;
        }
        UserInfo.UserBean user = userInfo.getUser();
        if (user == null) {
            return;
        }

        user.setAvatar(mImgUrl);
        userInfo.setUser(user);
        // Extra is cleared before saving, so the stored copy holds no extra.
        userInfo.setExtra(null);
        ZSPTool.saveObj("fileKey", "userinfo", userInfo);
        // Carries the same absolute path that was just saved as the avatar.
        EventBus.getDefault().post(new Event.RefreshHead(mImgUrl));
    }


    /**
     * Shows a two-entry picker and passes the current label to it. The listener is attached right
     * after show and writes a chosen name back into tvSex only when it is non-empty.
     */
    private void showSex() {


        ArrayList<NomListDialogEntity> list = new ArrayList<>();
        // The second argument of each entry is not read here; only the name reaches tvSex.
        list.add(new NomListDialogEntity(getString(R.string.man), "2"));
        list.add(new NomListDialogEntity(getString(R.string.women), "1"));

        NomLandListDialog nomLandListDialog = NomLandListDialog.newInstance(getString(R.string.sex), list, 6, tvSex.getText().toString());
        nomLandListDialog.show(EditUserActivity.this);
        nomLandListDialog.addIDataListener(new IDataListener<NomListDialogEntity>() {
            @Override
            public void getData(NomListDialogEntity t) {
                if (t == null) {
                    return;
                }
                String name = t.getName();
                if (ZDataTool.isNullString(name)) {
                    return;
                }
                tvSex.setText(name);
            }
        });
    }

    @Override
    public void updateInfoSuccess(BaseEntity baseEntity) {
        showMessage(getString(R.string.update_success));
        finish();
    }

    @Override
    public void getMemInfo(List<MemEntity> list) {

    }

    @Override
    public void switchMem(BaseEntity<UserInfo> userInfoBaseEntity) {
        finish();
    }

    @Override
    public void changePwd(BaseEntity baseEntity) {

    }

    @Override
    public void getSettingDetails(SettingDetailEntity settingDetailEntity) {
        if (settingDetailEntity == null) {
            return;
        }

        // Replaces any organization id chosen earlier through getData.
        mOrgID = settingDetailEntity.getOrganizeOrgId();
        String type = String.valueOf(settingDetailEntity.getType());
        String avatar = settingDetailEntity.getAvatar();

        String job = settingDetailEntity.getTechnicalTitle();
        String realName = settingDetailEntity.getRealName();

        String username = settingDetailEntity.getUsername();
        String idcard = settingDetailEntity.getIdcard();
        String sex = settingDetailEntity.getSex();
        String mobile = settingDetailEntity.getMobile();
        String address = settingDetailEntity.getAddress();
        String introduce = settingDetailEntity.getIntroduce();
        String characteristic = settingDetailEntity.getCharacteristic();
        String occupation = getType(settingDetailEntity.getType());
        String orgName = settingDetailEntity.getName();
        // The avatar is a path appended to the server base URL; the default head image shows while
        // loading and on failure.
        Glide.with(this).load(AppConfig.API_SERVER_URL + avatar).apply(new RequestOptions()
                .placeholder(R.drawable.default_head_solid).error(R.drawable.default_head_solid))
                .into(ivHead);
        if (!ZDataTool.isNullString(username)) {
            tvUserName.setText(username);
        }
        if (!ZDataTool.isNullString(realName)) {
            etName.setText(realName);
        }
        if (!ZDataTool.isNullString(mobile)) {
            etPhone.setText(mobile);
        }
        if (!ZDataTool.isNullString(idcard)) {
            etIdCard.setText(idcard);
        }
        if (!ZDataTool.isNullString(sex)) {
            tvSex.setText(sex);
        }
        if (!ZDataTool.isNullString(address)) {
            etAddress.setText(address);
        }
        if (!ZDataTool.isNullString(orgName)) {
            tvZuzhi.setText(orgName);
        }
        if (!ZDataTool.isNullString(occupation)) {
            tvOccupation.setText(occupation);
        }

        if (!ZDataTool.isNullString(job)) {
            tvJobTitle.setText(job);
        }
        if (!ZDataTool.isNullString(characteristic)) {
            etGoodAt.setText(characteristic);
        }
        if (!ZDataTool.isNullString(introduce)) {
            etIntroduction.setText(introduce);
        }
        // Flag 1 or 2 scrolls down by the scroll view's own height and gives focus to the matching
        // long-text field; other values leave the scroll position and focus unchanged.
        switch (flag) {
            case 1:
                scrollview.scrollTo(0, scrollview.getHeight());
                //设置可编辑
                etGoodAt.setFocusable(true);
                etGoodAt.setFocusableInTouchMode(true);
                //请求获得焦点
                etGoodAt.requestFocus();
                break;
            case 2:
                scrollview.scrollTo(0, scrollview.getHeight());
                etIntroduction.setFocusable(true);
                etIntroduction.setFocusableInTouchMode(true);
                //请求获得焦点
                etIntroduction.requestFocus();
                break;
        }
    }
}
