/*
 * Collects a new patient's details in a form and sends them to CreatePatientPresenter, whose
 * results come back through the CreatePatientView callbacks in this class. When the user types a
 * plausible phone number or a 15- or 18-character ID number, the activity asks the presenter
 * whether that value is already registered, and a parsed ID number also fills in age and sex.
 * Disease types arrive as SelectDiseaseTypeListEvent posts on EventBus. They are kept in two
 * parallel lists, display names in the adapter and id strings in disease_id, which must stay
 * index-aligned. The create button joins those ids and submits everything, and success closes the
 * screen and asks contacts to refresh.
 */
package com.quaridor.Doctor.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.quaridor.Doctor.R;
import com.quaridor.Doctor.base.BaseActivity;
import com.quaridor.Doctor.base.BaseEntity;
import com.quaridor.Doctor.event.Event;
import com.quaridor.Doctor.event.SelectDiseaseTypeListEvent;
import com.quaridor.Doctor.model.CreatePatientModel;
import com.quaridor.Doctor.model.entity.DiseaseTypeListEntity;
import com.quaridor.Doctor.model.entity.IdCardNoEntity;
import com.quaridor.Doctor.model.entity.NomListDialogEntity;
import com.quaridor.Doctor.model.entity.PatientCategoryEntity;
import com.quaridor.Doctor.model.entity.SmsEntity;
import com.quaridor.Doctor.presenter.CreatePatientPresenter;
import com.quaridor.Doctor.ui.Interface.IDataListener;
import com.quaridor.Doctor.ui.adapter.DiseaseTypeListAdapter;
import com.quaridor.Doctor.ui.dialog.NomPortListDialog;
import com.quaridor.Doctor.ui.dialog.ZToast;
import com.quaridor.Doctor.ui.view.CreatePatientView;
import com.quaridor.Doctor.ui.widget.SpaceItemDecoration;
import com.quaridor.Doctor.utils.ZActivityTool;
import com.quaridor.Doctor.utils.ZDataTool;
import com.quaridor.Doctor.utils.ZIdCardUtil;
import com.quaridor.Doctor.utils.ZRegTool;
import com.quaridor.Doctor.utils.ZSPTool;
import com.quaridor.Doctor.utils.ZUiUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.Gson;

import butterknife.BindView;
import butterknife.OnClick;
import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CreatePatientActivity extends BaseActivity<CreatePatientPresenter> implements CreatePatientView {
    @BindView(R.id.et_real_name)
    EditText etRealName;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_id_card)
    EditText etIdCard;
    @BindView(R.id.tv_sex)
    TextView tvSex;
    @BindView(R.id.et_age)
    EditText etAge;
    @BindView(R.id.et_height)
    EditText etHeight;
    @BindView(R.id.et_weight)
    EditText etWeight;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.et_medical_history)
    EditText etMedicalHistory;
    @BindView(R.id.rv_disease_type)
    RecyclerView rvDiseaseType;
    @BindView(R.id.et_sn_input)
    EditText etSnInput;
    @BindView(R.id.et_address)
    EditText etAddress;

    /**
     * Holds the name last chosen in the sex dialog and is passed back to it as the current
     * selection; filling sex from an ID number changes tvSex but not this field.
     */
    private String mSex;
    /**
     * Name and id are set together from the category dialog; mCategoryId is what createPatient
     * sends, and it stays null until the user picks a category.
     */
    private String mCategoryName;
    private String mCategoryId;

    /**
     * Set by validatorRegister when the server answers with status 403 for the phone
     * (isMobileRegister) or the ID number (isIdCardRegister); each is reset to false before a new
     * check is sent.
     */
    private boolean isMobileRegister;
    private boolean isIdCardRegister;

    private DiseaseTypeListAdapter mAdapter;
    /**
     * Row the user last tapped to edit; an event of any type other than 0 replaces or removes this
     * row.
     */
    private int mPosition;
    private ArrayList<String> diseaseList= new ArrayList<>();
    /**
     * Id strings (the part before ';' in an event's content), held at the same index as their
     * display name in mAdapter; every add, replace or remove must touch both lists at the same
     * position.
     */
    private ArrayList<String> disease_id = new ArrayList<>();

    /**
     * Request code for the QR scan activity, matched again in onActivityResult.
     */
    private int requestCode = 666;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_create_patient;
    }

    /**
     * The presenter must be set before initListener, because the text watchers call mPresenter.
     */
    @Override
    protected void initView() {
        setUpTitle(getString(R.string.create_patient));
        initPresenter();
        initListener();
        initRecyclerView();
    }


    private void initRecyclerView() {
        // Turns off the list's own nested scrolling so the grid moves with the surrounding layout.
        rvDiseaseType.setNestedScrollingEnabled(false);
        //1，给recyleview添加数据进入适配器
        List<String> list = new ArrayList<>();
        // The adapter is given this new diseaseList as its data; the item click reads names from
        // diseaseList by position, so it relies on this being the adapter's list.
        diseaseList = new ArrayList<>();
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        rvDiseaseType.setLayoutManager(layoutManager); // 两列网格显示
        rvDiseaseType.addItemDecoration(new SpaceItemDecoration(getResources().getDimensionPixelOffset(R.dimen._6dp), getResources().getDimensionPixelOffset(R.dimen._10dp), 2));
        //2，设置适配器
        mAdapter = new DiseaseTypeListAdapter(diseaseList);
        rvDiseaseType.setAdapter(mAdapter);

        // A child click removes the row from both the adapter and disease_id at the same position,
        // so the two lists stay aligned.
        rvDiseaseType.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                mAdapter.remove(position);
                disease_id.remove(position);
            }
        });
        // Tapping a row, except on its delete icon, records the position and opens
        // SelectDiseaseTypeActivity in type 1 with the row's current name, so the returning event
        // edits this row.
        rvDiseaseType.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.iv_delete) {
                    return;
                }
                mPosition = position;
                String s = diseaseList.get(position);
                Bundle bundle = new Bundle();
                bundle.putString("selectName", s);
                bundle.putInt("type", 1);
                ZActivityTool.skipActivity(CreatePatientActivity.this, SelectDiseaseTypeActivity.class, bundle);
            }
        });

    }

    /**
     * Runs on the main thread for each event. The content is split at ';' into an id part, which
     * is stored in disease_id, and a display name. The id part's text before '#' is the key used
     * to detect duplicates. Type 0 adds a disease, and any other type edits the row at mPosition.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getSelectDiseaseTypeList(SelectDiseaseTypeListEvent event) {
        String string = event.content;
        // In the add case, an existing key is overwritten in place instead of appended. For
        // example, with disease_id ["3#x","5#y"] and content "5#z;Flu", key "5" sits at index 1,
        // so disease_id[1] becomes "5#z" and row 1 shows "Flu".
        if (event.type == 0) {
            List<String> selectData = new ArrayList<>();
            for (int i = 0; i < disease_id.size(); i++) {
                selectData.add(disease_id.get(i).split("#")[0]);
            }
            if (selectData.contains(string.split(";")[0].split("#")[0])) {
                int index = selectData.indexOf(string.split(";")[0].split("#")[0]);
                disease_id.set(index, string.split(";")[0]);
                mAdapter.getData().set(index, string.split(";")[1]);
                mAdapter.notifyItemRangeChanged(index, 1);
            } else {
                mAdapter.addData(string.split(";")[1]);
                disease_id.add(string.split(";")[0]);
            }


        } else {
            // In the edit case, keys are gathered from every row except mPosition, so the indexes
            // in selectData equal the indexes in disease_id once that row is removed.
            List<String> selectData = new ArrayList<>();
            for (int i = 0; i < disease_id.size(); i++) {
                if (i == mPosition) {
                    continue;
                }
                selectData.add(disease_id.get(i).split("#")[0]);
            }
            // If the new key belongs to another row, the edited row is dropped and that other row
            // is updated instead. For example, with rows ["3#a","5#b","7#c"], mPosition 0 and key
            // "7", selectData is ["5","7"]; removing row 0 leaves ["5#b","7#c"], and index 1 then
            // points at the "7" row.
            if (selectData.contains(string.split(";")[0].split("#")[0])) {
                mAdapter.getData().remove(mPosition);
                mAdapter.notifyItemRemoved(mPosition);
                disease_id.remove(mPosition);
                int index = selectData.indexOf(string.split(";")[0].split("#")[0]);
                disease_id.set(index, string.split(";")[0]);
                mAdapter.getData().set(index, string.split(";")[1]);
                mAdapter.notifyItemRangeChanged(index, 1);
            } else {
                // Otherwise the edited row takes the new name and id in place.
                mAdapter.updatePosition(mPosition, string.split(";")[1]);
                disease_id.set(mPosition, string.split(";")[0]);
            }
        }
    }

    /**
     * Serializes the fetched disease types to JSON and stores them through ZSPTool under
     * "SelectDiseaseTypeList"; a null list leaves the cache untouched.
     */
    @Override
    public void getDiseaseTypeList(List<DiseaseTypeListEntity> data) {
        if (data == null) {
            return;
        }

        Gson gson_ta = new Gson();
        String jsonString = gson_ta.toJson(data);
        ZSPTool.putJSONCache("SelectDiseaseTypeList", jsonString);
    }

    private void initPresenter() {
        // Sets the presenter and requests the disease type list at once; the answer lands in
        // getDiseaseTypeList.
        setPresenter(new CreatePatientPresenter(new CreatePatientModel(), this));
        mPresenter.getDiseaseTypeList();

    }

    private void initListener() {
        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String mobile = etPhone.getText().toString();
                if (!ZRegTool.isMobileSimple(mobile)) {
                    return;
                }
                isMobileRegister = false;
                mPresenter.validatorRegister(mobile, 0);
            }
        });
        etIdCard.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // Each edit starts its own 200 ms timer, and the field is read when the timer
                // fires, so the text used is whatever the field holds at that moment;
                // bindToLifecycle ties the timer to the activity's lifecycle.
                Flowable.timer(200, TimeUnit.MILLISECONDS)
                        .distinct()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .compose(bindToLifecycle())
                        .subscribe(new Consumer<Object>() {
                            @Override
                            public void accept(Object o) {
                                String idcard = etIdCard.getText().toString();
                                // Only 15- or 18-character inputs are checked (as type 1) and
                                // parsed. A null parse result leaves age and sex unchanged, and an
                                // empty parsed sex leaves tvSex as it was.
                                if (idcard.length() != 15 && idcard.length() != 18) {
                                    return;
                                }

                                isIdCardRegister = false;
                                mPresenter.validatorRegister(idcard, 1);

                                IdCardNoEntity idCardNoEntity = ZIdCardUtil.parseCertificateNo(idcard);

                                if (idCardNoEntity == null) return;

                                int age = idCardNoEntity.getAge();

                                etAge.setText(String.valueOf(age));


                                String sex = idCardNoEntity.getSex();
                                if (ZDataTool.isNullString(sex))
                                    return;

                                tvSex.setText(sex);
                            }
                        });
            }
        });


    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only the scan started from iv_scan (request code 666) that returns result code 1 fills
        // the SN field; an empty result is ignored.
        if (requestCode == this.requestCode && resultCode == 1) {
            String qrCodeContent = data.getStringExtra("result");
            if (ZDataTool.isNullString(qrCodeContent)) {
                return;
            }

            etSnInput.setText(qrCodeContent);
        }
    }

    @OnClick({R.id.ll_type, R.id.tv_create, R.id.ll_sex, R.id.iv_add, R.id.iv_scan})
    public void onViewClicked(View view) {
        // One handler serves all five clickable views that CreatePatientActivity_ViewBinding hooks
        // up.
        String mobile = etPhone.getText().toString();
        switch (view.getId()) {
            case R.id.ll_type:
                // Loads the categories; the dialog opens in getPatientCategory once they arrive.
                mPresenter.getPatientCategory();
                break;
            case R.id.tv_create:
                String medical = etMedicalHistory.getText().toString();
                String address = etAddress.getText().toString();
                String height = etHeight.getText().toString();
                String idCard = etIdCard.getText().toString();
                String realName = etRealName.getText().toString();
                String sex = tvSex.getText().toString();
                String weight = etWeight.getText().toString();
                String snNumber = etSnInput.getText().toString();
                // Joins disease_id entries with commas, so ["3#a","5#b"] becomes "3#a,5#b"; with
                // no diseases the result is "".
                String illness_ids = "";
                for (int i = 0; i < disease_id.size(); i++) {
                    if (TextUtils.isEmpty(illness_ids)) {
                        illness_ids = illness_ids + disease_id.get(i);
                    } else {
                        illness_ids = illness_ids + "," + disease_id.get(i);
                    }
                }
                // mCategoryId is null here if no category was picked.
                mPresenter.createPatient(medical, mCategoryId, height, idCard, mobile, realName, sex, weight, illness_ids, snNumber, address);
                break;
            case R.id.ll_sex:
                // The dialog offers man and woman with ids "0" and "1" and marks mSex as the
                // current choice; the chosen name is stored in both mSex and tvSex.
                ArrayList<NomListDialogEntity> list = new ArrayList<>();
                list.add(new NomListDialogEntity(ZUiUtils.getString(R.string.man), "0"));
                list.add(new NomListDialogEntity(ZUiUtils.getString(R.string.women), "1"));
                NomPortListDialog nomPortListDialog = NomPortListDialog.newInstance(ZUiUtils.getString(R.string.sex), list, 1, mSex);
                nomPortListDialog.show(this);
                nomPortListDialog.addIDataListener(new IDataListener<NomListDialogEntity>() {
                    @Override
                    public void getData(NomListDialogEntity data) {
                        mSex = data.getName();
                        tvSex.setText(data.getName());
                    }
                });
                break;
            case R.id.iv_add:
                // Opens the picker in type 0 with no preselected name, so the returning event
                // appends a disease or updates a matching one.
                Bundle bundle = new Bundle();
                bundle.putString("selectName", "");
                bundle.putInt("type", 0);
                ZActivityTool.skipActivity(this, SelectDiseaseTypeActivity.class, bundle);
                break;
            case R.id.iv_scan:
                // The scan result arrives in onActivityResult under requestCode.
                Intent intent = new Intent(this, QRCodeScanActivity.class);
                intent.putExtra("scanType", "PatientFragment");
                startActivityForResult(intent, requestCode);
                break;
        }
    }

    @Override
    public void createPatient(BaseEntity data) {
        finish();
        ZActivityTool.popActivity(AddFriendsActivity.class);
        EventBus.getDefault().post(new Event.RefreshContact());
    }

    @Override
    public void sendSms(SmsEntity data) {

    }

    @Override
    public void setSmsTime(long data) {

    }

    /**
     * type matches the value passed to validatorRegister: 0 for the phone, 1 for the ID number;
     * status 403 marks the value as already registered and shows a toast.
     */
    @Override
    public void validatorRegister(BaseEntity data, int type) {
        if (type == 0) {
            isMobileRegister = data.getStatus() == 403;
            if (isMobileRegister) {
                ZToast.showToast(getString(R.string.phone_hasbeen_registed));
            }
        } else {
            isIdCardRegister = data.getStatus() == 403;
            if (isIdCardRegister) {
                ZToast.showToast(getString(R.string.idcard_hasbeen_registed));
            }
        }

    }

    @Override
    public void getPatientCategory(List<PatientCategoryEntity> data) {
        ArrayList<NomListDialogEntity> list = new ArrayList<>();
        for(PatientCategoryEntity entity:data){
            NomListDialogEntity nomListDialogEntity = new NomListDialogEntity();
            nomListDialogEntity.setName(entity.getName());
            nomListDialogEntity.setId(entity.getId());
            list.add(nomListDialogEntity);
        }
        NomPortListDialog nomPortListDialog = NomPortListDialog.newInstance(getString(R.string.disease_group), list, 0, mCategoryName);
        nomPortListDialog.show(this);
        nomPortListDialog.addIDataListener(nomListDialogEntity -> {
            mCategoryName = nomListDialogEntity.getName();
            tvType.setText(nomListDialogEntity.getName());
            mCategoryId = nomListDialogEntity.getId();
        });
    }

    /**
     * Registering here lets getSelectDiseaseTypeList receive events while the activity exists;
     * onDestroy must unregister, or the bus keeps a reference to the destroyed activity and keeps
     * delivering events to it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //注册事件总线
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //必须对应反注册
        EventBus.getDefault().unregister(this);
    }
}
