/*
 * Shows one patient's hospital record and bound devices, and lets the user bind a device by serial
 * number. initView hides the hospital details, reads the patient and hospitalization ids from the
 * arguments, sets up the device list, then creates the presenter and requests the record. The
 * presenter answers through getPatientHospDetail, which fills the text views and the list. A bind
 * request also goes through the presenter, and bindSuccess reloads the record. A scan screen can
 * fill the serial box through onActivityResult, and tapping the title row opens or closes the
 * details panel.
 */
package com.quaridor.Doctor.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quaridor.Doctor.R;
import com.quaridor.Doctor.base.BaseEntity;
import com.quaridor.Doctor.base.BaseFragment;
import com.quaridor.Doctor.model.PatientModel;
import com.quaridor.Doctor.model.entity.PatientDetailEntity;
import com.quaridor.Doctor.presenter.PatientPresenter;
import com.quaridor.Doctor.ui.activity.QRCodeScanActivity;
import com.quaridor.Doctor.ui.adapter.BindDeviceAdapter;
import com.quaridor.Doctor.ui.view.PatientView;
import com.quaridor.Doctor.ui.widget.MyDividerITemDecoration;
import com.quaridor.Doctor.utils.ZDataTool;

public class PatientFragment extends BaseFragment<PatientPresenter> implements
        PatientView {
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_id_card)
    TextView tvIdCard;
    @BindView(R.id.tv_sex)
    TextView tvSex;
    @BindView(R.id.tv_age)
    TextView tvAge;
    @BindView(R.id.tv_height)
    TextView tvHeight;
    @BindView(R.id.tv_weight)
    TextView tvWeight;
    @BindView(R.id.tv_bmi)
    TextView tvBmi;
    @BindView(R.id.et_hospital_number)
    TextView etHospitalNumber;
    @BindView(R.id.tv_in_date)
    TextView tvInDate;
    @BindView(R.id.ll_in_date)
    LinearLayout llInDate;
    @BindView(R.id.tv_doctor)
    TextView tvDoctor;
    @BindView(R.id.ll_doctor)
    LinearLayout llDoctor;
    @BindView(R.id.tv_nurse)
    TextView tvNurse;
    @BindView(R.id.ll_nurse)
    LinearLayout llNurse;
    @BindView(R.id.tv_nursing_level)
    TextView tvNursingLevel;
    @BindView(R.id.ll_nursing_level)
    LinearLayout llNursingLevel;
    @BindView(R.id.tv_group)
    TextView tvGroup;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.ll_group)
    LinearLayout llGroup;
    @BindView(R.id.tv_department)
    TextView tvDepartment;
    @BindView(R.id.ll_department)
    LinearLayout llDepartment;
    @BindView(R.id.tv_bed_no)
    TextView tvBedNo;
    @BindView(R.id.ll_bed_no)
    LinearLayout llBedNo;
    @BindView(R.id.tv_complication)
    TextView tvComplication;
    @BindView(R.id.tv_in_assess)
    TextView tvInAssess;
    @BindView(R.id.tv_allergy_history)
    TextView tvAllergyHistory;
    @BindView(R.id.et_sn_input)
    EditText etSnInput;
    @BindView(R.id.iv_scan)
    ImageView ivScan;
    @BindView(R.id.tv_bind)
    TextView tvBind;
    @BindView(R.id.tv_birthday_time)
    TextView tvBirthdayTime;
    @BindView(R.id.iv_hos_status)
    ImageView ivHosStatus;
    @BindView(R.id.ll_hos_details)
    LinearLayout llHosDetails;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    /**
     * Tags the scan request; onActivityResult ignores results that carry any other code.
     */
    private int requestCode = 666;
    /**
     * Tracks whether the hospital details panel is open; it starts false to match the panel that
     * shoView hides at start.
     */
    private boolean isShowHos = false;
    private String mPatientId, mHospitalizedId; // 患者id和住院id
    /**
     * The last record from the presenter, null until the first response; getPatientEntity hands it
     * out.
     */
    private PatientDetailEntity mPatientEntity;
    /**
     * Created in initList before the first request, so getPatientHospDetail always has an adapter
     * to hand the device list to.
     */
    private BindDeviceAdapter mAdapter;

    // 参数放进arguments，fragment重建时可以恢复
    public static PatientFragment newInstance(String patientId, String hositalizedId) {
        PatientFragment fragment = new PatientFragment();
        Bundle bundle = new Bundle();
        bundle.putString("patientId", patientId);
        bundle.putString("hospitalizedId", hositalizedId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_patient;
    }

    /**
     * 获取参数
     */
    private void getBundle() {
        Bundle bundle = getArguments();    //获取传递过来的数据
        // Without arguments both ids stay null and are passed to the presenter as they are.
        if (bundle != null) {
            mPatientId = bundle.getString("patientId");
            mHospitalizedId = bundle.getString("hospitalizedId");
        }
    }

    @Override
    protected void initView(View mContentView) {
        // The order matters: the ids must be read before initPresenter requests data with them,
        // and the adapter must exist before a response fills it.
        shoView();
        getBundle();// 获取传递过来的值
        initList();
        initPresenter();
    }

    private void initPresenter() {
        PatientModel mPatientModel = new PatientModel();
        PatientPresenter mPatientPresenter = new PatientPresenter(
                mPatientModel, this);
        // getData reads mPresenter, so the presenter is set before the first request.
        setPresenter(mPatientPresenter);
        getData();
    }

    /**
     * 获取数据
     */
    private void getData() {
        mPresenter.getPatientHospDetail(mPatientId, mHospitalizedId);
    }

    /**
     * 进来先隐藏信息
     */
    private void shoView() {
        llHosDetails.setVisibility(View.GONE);
    }

    /**
     * 初始化列表
     */
    private void initList() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity);
        rvList.setLayoutManager(layoutManager);
        rvList.addItemDecoration(new MyDividerITemDecoration(mActivity,
                layoutManager.getOrientation()));

        // Starts with no rows; they are filled when the record arrives. Binding from the list rows
        // is turned off, and this screen binds through the serial box and tv_bind instead.
        mAdapter = new BindDeviceAdapter(null);
        mAdapter.setEnableBind(false);
        rvList.setAdapter(mAdapter);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the scan request started in onViewClicked is handled here.
        if (requestCode != this.requestCode) {
            return;
        }
        if (resultCode == 1) { // 返回扫描结果
            String strText = data.getStringExtra("result");
            // An empty scan result keeps whatever the serial box already held, and any result code
            // other than 1 also leaves it unchanged.
            if (ZDataTool.isNullString(strText)) {
                return;
            }
            etSnInput.setText(strText);
        }
    }

    @OnClick({
            R.id.iv_scan, R.id.tv_bind, R.id.ll_hos_title
    })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_scan:// 二维码扫描
                Intent intent = new Intent(mActivity, QRCodeScanActivity.class);
                intent.putExtra("scanType", "PatientFragment");
                // The scan result comes back to onActivityResult under requestCode.
                startActivityForResult(intent, requestCode);
                break;
            case R.id.tv_bind:// 绑定
                String sn = etSnInput.getText().toString();
                // An empty serial shows a message and skips the presenter; the break leaves the
                // switch without binding.
                if (ZDataTool.isNullString(sn)) {
                    showMessage(getString(R.string.sn_number_is_empty));
                    break;
                }
                // mPatientId and mHospitalizedId are the values read in getBundle, possibly null.
                mPresenter.bindDevByDocApp(mPatientId, sn, mHospitalizedId);
                break;
            case R.id.ll_hos_title:
                // Each tap flips isShowHos and shows or hides the panel. The arrow is swapped to
                // match: it points down while the panel is hidden and up while it is shown.
                if (isShowHos) {
                    isShowHos = false;
                    llHosDetails.setVisibility(View.GONE);
                    ivHosStatus.setImageResource(R.drawable.double_bottom_arrow);
                } else {
                    isShowHos = true;
                    llHosDetails.setVisibility(View.VISIBLE);
                    ivHosStatus.setImageResource(R.drawable.double_top_arrow);
                }
                break;
        }
    }

    /**
     * Returns null before the first record arrives.
     */
    public PatientDetailEntity getPatientEntity() {
        return mPatientEntity;
    }

    @Override
    public void getPatientHospDetail(PatientDetailEntity entity) {
        // Kept whole, so getPatientEntity also gives access to fields this screen does not show.
        mPatientEntity = entity;
        String name = entity.getRealName();
        String mobile = entity.getMobile();
        String idcard = entity.getIdcard();
        String sex = entity.getSex();
        String age = entity.getAge();
        String height = entity.getHeight();
        String weight = entity.getWeight();
        String bmi = entity.getBmi();
        String hospNum = entity.getHospitalNumber();
        String hosTime = entity.getHospitalTime();
        String doctorName = entity.getDoctorName();
        String nurseName = entity.getNurseName();
        String nursingLevel = entity.getNursingLevel();
        String categoryName = entity.getCategoryName();
        String sectorName = entity.getSectorName();
        String bedNo = entity.getBedNo();
        String complication = entity.getComplication();
        String diagnosis = entity.getDiagnosis();
        String allergy = entity.getAllergy();
        // 出生年月和地址
        String birthdayTime = entity.getBirthdayTime();
        String address = entity.getAddress();
        // Each view is set only when ZDataTool.isNullString is false for its value. An empty value
        // leaves the text already in the view: the layout's text on first load, or the earlier
        // value after a reload from bindSuccess.
        if (!ZDataTool.isNullString(name)) {
            tvName.setText(name);
        }
        if (!ZDataTool.isNullString(address)) {
            tvAddress.setText(address);
        }
        if (!ZDataTool.isNullString(mobile)) {
            tvPhone.setText(mobile);
        }
        if (!ZDataTool.isNullString(idcard)) {
            tvIdCard.setText(idcard);
        }
        if (!ZDataTool.isNullString(sex)) {
            tvSex.setText(sex);
        }
        if (!ZDataTool.isNullString(age)) {
            tvAge.setText(age);
        }
        if (!ZDataTool.isNullString(height)) {
            tvHeight.setText(height);
        }
        if (!ZDataTool.isNullString(bmi)) {
            tvBmi.setText(bmi);
        }
        if (!ZDataTool.isNullString(hospNum)) {
            etHospitalNumber.setText(hospNum);
        }
        if (!ZDataTool.isNullString(hosTime)) {
            tvInDate.setText(hosTime);
        }
        if (!ZDataTool.isNullString(doctorName)) {
            tvDoctor.setText(doctorName);
        }
        if (!ZDataTool.isNullString(nurseName)) {
            tvNurse.setText(nurseName);
        }
        if (!ZDataTool.isNullString(nursingLevel)) {
            tvNursingLevel.setText(nursingLevel);
        }
        if (!ZDataTool.isNullString(categoryName)) {
            tvGroup.setText(categoryName);
        }
        if (!ZDataTool.isNullString(sectorName)) {
            tvDepartment.setText(sectorName);
        }
        if (!ZDataTool.isNullString(bedNo)) {
            tvBedNo.setText(bedNo);
        }
        if (!ZDataTool.isNullString(complication)) {
            tvComplication.setText(complication);
        }
        if (!ZDataTool.isNullString(diagnosis)) {
            tvInAssess.setText(diagnosis);
        }
        if (!ZDataTool.isNullString(allergy)) {
            tvAllergyHistory.setText(allergy);
        }
        // 体重
        if (!ZDataTool.isNullString(weight)) {
            tvWeight.setText(weight);
        }
        // 出生年月
        if (!ZDataTool.isNullString(birthdayTime)) {
            tvBirthdayTime.setText(birthdayTime);
        }
        // 绑定设备列表
        mAdapter.setNewData(entity.getBindDevList());
    }

    @Override
    public void bindSuccess(BaseEntity entity) {
        showMessage(getString(R.string.device_bind_success));
        // Reloads the whole record so the device list shows the new binding; nothing here clears
        // the serial box.
        getData();
    }
}
