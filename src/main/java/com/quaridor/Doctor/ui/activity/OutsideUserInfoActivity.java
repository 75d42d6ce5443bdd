/*
 * Shows the profile of a patient who has left hospital, loaded by the patient id from the
 * launching intent's extras, and manages the devices bound to that patient. initView reads the
 * bundle before initPresenter, so the detail request carries the id. The presenter answers through
 * getPatientLeaveDetail, which fills the header fields and replaces the device list. Binding a
 * serial number, typed or returned by the scanner through onActivityResult, reloads the whole
 * detail. Unbinding removes only the row saved in mPosition when its dialog opened. The cached
 * entity and name fields feed the phone call and the edit screen.
 */
package com.quaridor.Doctor.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.quaridor.Doctor.R;
import com.quaridor.Doctor.base.BaseActivity;
import com.quaridor.Doctor.base.BaseEntity;
import com.quaridor.Doctor.model.OutsideUserInfoModel;
import com.quaridor.Doctor.model.entity.BindDeviceEntity;
import com.quaridor.Doctor.model.entity.PatientLeaveDetailEntity;
import com.quaridor.Doctor.presenter.OutsideUserInfoPresenter;
import com.quaridor.Doctor.ui.adapter.BindDeviceAdapter;
import com.quaridor.Doctor.ui.dialog.CommonDialog;
import com.quaridor.Doctor.ui.view.OutsideUserInfoView;
import com.quaridor.Doctor.ui.widget.CircleImageView;
import com.quaridor.Doctor.ui.widget.MyDividerITemDecoration;
import com.quaridor.Doctor.utils.ZActivityTool;
import com.quaridor.Doctor.utils.ZDataTool;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;

import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * 离院患者信息详情页
 */
public class OutsideUserInfoActivity extends BaseActivity<OutsideUserInfoPresenter> implements OutsideUserInfoView {
    @BindView(R.id.toolbar_right)
    ImageView toolbarRight;
    @BindView(R.id.cir_img)
    CircleImageView cirImg;
    @BindView(R.id.tv_sex_age)
    TextView tvSexAge;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_memo_name)
    TextView tvMemoName;
    @BindView(R.id.tv_medication_type)
    TextView tvMedicationType;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_id_card)
    TextView tvIdCard;
    @BindView(R.id.tv_height)
    TextView tvHeight;
    @BindView(R.id.tv_weight)
    TextView tvWeight;
    @BindView(R.id.tv_bmi)
    TextView tvBmi;
    @BindView(R.id.tv_past_medical_history)
    TextView tvPastMedicalHistory;
    @BindView(R.id.et_sn_input)
    EditText etSnInput;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.iv_phone)
    ImageView ivPhone;
    @BindView(R.id.tv_disease_type)
    TextView tvDiseaseType;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    /**
     * Patient id from the "patientId" extra; it is sent with the detail and bind requests and
     * forwarded to the edit screen, and stays null when the intent has no extras.
     */
    private String mPatientId;
    /**
     * Last detail received; it stays null until the first response, so the phone button does
     * nothing before then.
     */
    private PatientLeaveDetailEntity entity;
    private BindDeviceAdapter mAdapter;
    /**
     * Adapter index of the row whose unbind dialog was opened last; unBindDevice removes this
     * index once the server confirms.
     */
    private int mPosition;
    /**
     * These three values are copied from the detail response only so the edit button can pass them
     * to PatientSettingActivity.
     */
    private String mMemoName;
    private String mRealName;
    private int isFollowed;
    //扫码回调
    private int requestCode = 666;

    @Override
    protected void initView() {
        // The phone icon starts visible; setData hides it later if the patient has no mobile
        // number.
        showView();
        // getBundle must run before initPresenter, because initPresenter requests the detail at
        // once with mPatientId.
        getBundle();
        setUpTitle(R.string.user_info);
        toolbarRight.setImageResource(R.drawable.icon_edit_custom);
        // initList must create mAdapter before any response or item click can reach it.
        initList();
        initPresenter();
        initListener();
    }

    private void showView() {
        ivPhone.setVisibility(View.VISIBLE);
    }

    private void initListener() {
        // A click on a child view of a device row opens a confirmation dialog; only its right
        // button sends the unbind request, with that row's device id.
        rvList.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                // Stored because the unbind callback receives only the server result, not the row
                // it came from.
                mPosition = position;
                final BindDeviceEntity entity = (BindDeviceEntity) mAdapter.getItem(position);
                if (entity == null) {
                    return;
                }
                new CommonDialog(OutsideUserInfoActivity.this)
                        .title(getString(R.string.tip))
                        .message(getString(R.string.unbind_tip))
                        .leftText(getString(R.string.cancel))
                        .rightText(getString(R.string.sure))
                        .setRightOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mPresenter.unBindDevice(entity.getId());
                            }
                        })
                        .builder()
                        .show();
            }
        });
    }

    private void initList() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        rvList.setLayoutManager(manager);
        rvList.addItemDecoration(new MyDividerITemDecoration(this, manager.getOrientation()));
        // The adapter starts empty; setList replaces its data each time a detail response arrives.
        mAdapter = new BindDeviceAdapter(null);
        rvList.setAdapter(mAdapter);
    }

    private void initPresenter() {
        setPresenter(new OutsideUserInfoPresenter(new OutsideUserInfoModel(), this));
        // The detail is requested as soon as the presenter exists, so mPatientId has to be read
        // already.
        getLeaveDetail();
    }

    private void getLeaveDetail() {
        mPresenter.getPatientLeaveDetail(mPatientId);
    }

    /**
     * If the intent or its extras are missing, mPatientId stays null and the edit button stays
     * visible; "type" defaults to 0 when absent.
     */
    private void getBundle() {
        Intent intent = getIntent();
        if (intent == null) return;
        Bundle bundle = intent.getExtras();
        if (bundle == null) return;
        mPatientId = bundle.getString("patientId");
        int mType = bundle.getInt("type", 0);
        if (mType == 2) {
            toolbarRight.setVisibility(View.GONE);//  mType = 2   隐藏编辑按钮
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The parameter shadows the field, so this.requestCode is the value that iv_scan passed to
        // startActivityForResult; only that request with result code 1 is handled.
        if (requestCode == this.requestCode && resultCode == 1) {
            String result = data.getStringExtra("result");
            // A non-empty scan result fills the serial input, and the user still has to press
            // bind.
            if (!ZDataTool.isNullString(result)) {
                etSnInput.setText(result);
            }
        }
    }

    @OnClick({R.id.toolbar_right, R.id.tv_bind, R.id.iv_scan, R.id.iv_phone})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The edit screen gets the cached id, memo name, real name and follow flag, which are
            // null or 0 until the detail arrives.
            case R.id.toolbar_right:// 编辑
                Bundle bundle = new Bundle();
                bundle.putString("patientId", mPatientId);
                bundle.putString("memoName", mMemoName);
                bundle.putString("realName", mRealName);
                bundle.putInt("isFollowed", isFollowed);
                ZActivityTool.skipActivity(this, PatientSettingActivity.class, bundle);
                break;
            case R.id.tv_bind:
                // The input text is sent exactly as typed, without any check in this class.
                String sn = etSnInput.getText().toString();
                mPresenter.bindDev(sn, mPatientId);
                break;
            case R.id.iv_scan:
                Intent intent = new Intent(this, QRCodeScanActivity.class);
                intent.putExtra("scanType", "PatientFragment");
                startActivityForResult(intent, requestCode);
                break;
            case R.id.iv_phone:
                // The call uses the full, unmasked number from the cached entity, while tvPhone
                // shows a masked copy.
                if (entity == null) {
                    break;
                }
                ZActivityTool.callPhone(this, entity.getMobile());
                break;
        }
    }

    /**
     * After a successful bind the input is cleared and the whole detail is reloaded, so the new
     * device appears through setList rather than being added here.
     */
    @Override
    public void bindDev(BaseEntity entity) {
        showMessage(getString(R.string.device_bind_success));
        etSnInput.setText("");
        getLeaveDetail();
    }

    /**
     * After an unbind only the stored row is removed; the detail is not reloaded.
     */
    @Override
    public void unBindDevice(BaseEntity entity) {
        showMessage(getString(R.string.unbind_success));
        mAdapter.remove(mPosition);
    }

    @Override
    public void getPatientLeaveDetail(PatientLeaveDetailEntity entity) {
        setData(entity);
        setList(entity);//   填充设备列表
    }

    private void setList(PatientLeaveDetailEntity entity) {
        List<BindDeviceEntity> deviceEntity = entity.getList();
        mAdapter.setNewData(deviceEntity);
    }

    /**
     * Caches the entity and the fields used by the edit and phone buttons, then fills the views.
     * Optional fields that are empty skip setText and keep their old text. The username and memo
     * lines are always written, with their labels.
     */
    private void setData(PatientLeaveDetailEntity entity) {
        this.entity = entity;
        mMemoName = entity.getRemark();
        mRealName = entity.getRealName();
        isFollowed = entity.getIsFollowed();
        String mSex = entity.getSex();
        String mAge = entity.getAge();
        String mUserName = entity.getUserName();
        // This local shadows the field, so the formatting below changes only the header text, and
        // the field keeps the raw name for the edit screen.
        String mRealName = entity.getRealName();
        String mMobile = entity.getMobile();
        String mMedicationType = entity.getDiseaseType();
        String mDiseaseType = "";
        // Categories are joined with a full-width semicolon, so ["A","B","C"] becomes "A；B；C"; a
        // null or empty list gives "", which clears the view.
        if (entity.getDiseaseCategorys() != null && entity.getDiseaseCategorys().size() > 0) {
            for (int i = 0; i < entity.getDiseaseCategorys().size(); i++) {
                if (!TextUtils.isEmpty(mDiseaseType)) {//存在数据，再拼接
                    mDiseaseType += "；" + entity.getDiseaseCategorys().get(i);
                } else {//不存在数据，只取第一个
                    mDiseaseType += entity.getDiseaseCategorys().get(i);
                }
            }
        }
        tvDiseaseType.setText(mDiseaseType);
        String mIdCard = entity.getIdcard();
        String mHeight = entity.getHeight();
        String mWeight = entity.getWeight();
        String mBmi = entity.getBmi();
        String mPastMedicalHistory = entity.getAnamnesis();
        String mAvatar = entity.getAvatar();
        String mAddress = entity.getPresentAddress();
        // The avatar address is used as given and resized to 100x100, with the default head shown
        // while loading and on error.
        Glide.with(this).load(mAvatar).apply(new RequestOptions().error(R.drawable.default_head).placeholder(R.drawable.default_head)
                .override(100, 100)).into(cirImg);

        if (!ZDataTool.isNullString(mSex)) {
            // Only a sex equal to the localized man label gets ♂ and the man label; any other
            // non-empty value is shown with ♀ and the women label.
            if (mSex.equals(getString(R.string.man))) {
                mSex = String.format("♂%s ", getString(R.string.man));
            } else {
                mSex = String.format("♀%s ", getString(R.string.women));
            }
        }

        // The header is name, tab, sex, then two tabs, the age and the sui suffix; a male aged
        // "30" named "X" gives "X\t♂<man> \t\t30<sui>".
        if (ZDataTool.isNullString(mRealName)) mRealName = "";
        if (!ZDataTool.isNullString(mSex)) {
            mRealName = String.format("%s\t%s", mRealName, mSex);
        }
        if (!ZDataTool.isNullString(mAge)) {
            mRealName = String.format("%s\t\t%s%s", mRealName, mAge, getString(R.string.sui));
        }

        if (!ZDataTool.isNullString(mRealName)) {
            tvSexAge.setText(mRealName);//  性别和年龄
        }
        if (ZDataTool.isNullString(mUserName)) mUserName = "";
        tvUserName.setText(String.format("%s:%s", getString(R.string.user_name), mUserName));//  用户名
        if (ZDataTool.isNullString(mMemoName)) {
            mMemoName = "";
        }
        tvMemoName.setText(String.format("%s:%s", getString(R.string.memo_name), mMemoName));//  备注名

        if (!ZDataTool.isNullString(mMedicationType)) {
            tvMedicationType.setText(mMedicationType);//   疾病类型
        }

        if (!ZDataTool.isNullString(mMobile)) {
            // The number shown is masked by hideMobilePhone4, and the call icon is shown only when
            // a number exists.
            tvPhone.setText(ZDataTool.hideMobilePhone4(mMobile));//   电话
            ivPhone.setVisibility(View.VISIBLE);
        } else {
            ivPhone.setVisibility(View.GONE);
        }
        if (!ZDataTool.isNullString(mIdCard)) {
            tvIdCard.setText(ZDataTool.hideIdcard(mIdCard));//  身份证号
        }
        if (!ZDataTool.isNullString(mHeight)) {
            tvHeight.setText(mHeight);//  身高
        }
        if (!ZDataTool.isNullString(mWeight)) {
            tvWeight.setText(mWeight);//  体重
        }
        if (!ZDataTool.isNullString(mBmi)) {
            tvBmi.setText(mBmi);//  bmi
        }
        if (!ZDataTool.isNullString(mPastMedicalHistory)) {
            tvPastMedicalHistory.setText(mPastMedicalHistory);//   既往病史
        }
        if (!ZDataTool.isNullString(mAddress)) {
            tvAddress.setText(mAddress);//  地址
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_outside_userinfo;
    }
}
