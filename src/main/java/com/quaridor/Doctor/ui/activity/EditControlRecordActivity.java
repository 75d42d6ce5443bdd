/*
 * Edits or deletes one quality-control record whose current values arrive as intent extras.
 * initView reads the extras, creates ControlPresenter (which loads the test-paper lot list and the
 * control-solution list) and EditControlRecordPresenter (which updates or deletes), then shows the
 * values. The two lists arrive through getTestPaper and getControlSolutionType and are shown as
 * popups. onSelect parses the chosen item's encoded value to update mLiquidId, mTpID and the
 * mQcScope range. Save compares the entered value with mQcScope to choose status 1 or 2; success
 * from either update or delete posts RefreshRecordList and finishes.
 */
package com.quaridor.Doctor.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quaridor.Doctor.R;
import com.quaridor.Doctor.base.BaseActivity;
import com.quaridor.Doctor.base.BaseEntity;
import com.quaridor.Doctor.db.BleConnectTab;
import com.quaridor.Doctor.event.RefreshRecordList;
import com.quaridor.Doctor.model.ControlModel;
import com.quaridor.Doctor.model.EditControlRecordModel;
import com.quaridor.Doctor.model.entity.ControlBrandEntity;
import com.quaridor.Doctor.model.entity.LotNumberEntity;
import com.quaridor.Doctor.model.entity.NomPopupEntity;
import com.quaridor.Doctor.presenter.ControlPresenter;
import com.quaridor.Doctor.presenter.EditControlRecordPresenter;
import com.quaridor.Doctor.ui.Interface.IOnItemSelectListener;
import com.quaridor.Doctor.ui.Interface.ITimeChangeListener;
import com.quaridor.Doctor.ui.view.ControlView;
import com.quaridor.Doctor.ui.view.EditControlRecordView;
import com.quaridor.Doctor.ui.widget.NoEmjEditText;
import com.quaridor.Doctor.utils.ZActivityTool;
import com.quaridor.Doctor.utils.ZDataTool;
import com.quaridor.Doctor.utils.ZDialogTool;
import com.quaridor.Doctor.utils.ZLog;
import com.inuker.bluetooth.library.search.SearchResult;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class EditControlRecordActivity extends BaseActivity<ControlPresenter> implements ITimeChangeListener, ControlView, IOnItemSelectListener, EditControlRecordView {

    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tv_test_paper_batch)
    TextView tvTestPaperBatch;
    @BindView(R.id.tv_control_fluid_type)
    TextView tvControlFluidType;
    @BindView(R.id.et_value)
    NoEmjEditText etValue;
    @BindView(R.id.tv_time)
    TextView tvTime;
    private List<LotNumberEntity> mTestPaperList;
    private List<ControlBrandEntity> mControlList;
    private String mTestPaperNumber;
    private String mLiquidTypeName;
    /**
     * Measured value from the extras; it is 0.0 when the extra is missing, because getDouble
     * defaults to that.
     */
    private double mValue;
    private String mDevSn;
    private String mQcTime;
    private String mId;
    /**
     * Second presenter, kept alongside mPresenter because the base class holds only a
     * ControlPresenter.
     */
    private EditControlRecordPresenter mEditPresenter;
    /**
     * Allowed range as "min-max", split on "-" when saving.
     */
    private String mQcScope;
    private String mTpID;
    private String mLiquidId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_control_record;
    }

    @Override
    protected void onStart() {
        super.onStart();
        ZActivityTool.requestLandscape(this);
    }

    @Override
    protected void initView() {
        setUpTitle(getString(R.string.quality_control_edit));
        tvRight.setText(R.string.delete);
        getBundle();
        initPresenter();
        // Runs after getBundle, so the fields show the values from the extras.
        initData();
    }

    private void initData() {
        if (!ZDataTool.isNullString(mTestPaperNumber)) {
            tvTestPaperBatch.setText(mTestPaperNumber);
        }
        if (!ZDataTool.isNullString(mLiquidTypeName)) {
            tvControlFluidType.setText(mLiquidTypeName);
        }
        if (!ZDataTool.isNullString(mQcTime)) {
            tvTime.setText(mQcTime);
        }
        // Shows the double's string form, for example "5.6", or "0.0" when no value was passed.
        etValue.setText(String.valueOf(mValue));
    }

    private void getBundle() {
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        Bundle bundle = intent.getExtras();
        if (bundle == null) {
            return;
        }
        mTestPaperNumber = bundle.getString("testPaper");
        mLiquidTypeName = bundle.getString("liquidTypeName");
        mValue = bundle.getDouble("measureValue");
        mDevSn = bundle.getString("sn");
        mQcTime = bundle.getString("qcTime");
        mId = bundle.getString("id");
        mQcScope = bundle.getString("qcScope");
        mTpID = bundle.getString("tpId");
        mLiquidId = bundle.getString("liquidId");
    }

    private void initPresenter() {
        setPresenter(new ControlPresenter(new ControlModel(), this));
        mEditPresenter = new EditControlRecordPresenter(new EditControlRecordModel(), this);
        // Both list requests start when the screen opens; until they answer, the lists stay null
        // and the popups do not open.
        getTestPaper();
        getSolutionType();
    }

    private void getSolutionType() {
        mPresenter.getControlSolutionType();
    }

    private void getTestPaper() {
        mPresenter.getQcTestPaperLotNumber();
    }

    @OnClick({R.id.toolbar_right, R.id.ll_time, R.id.tv_test_paper_batch, R.id.tv_save, R.id.tv_control_fluid_type})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_time:
                // Date-only picker; the activity passes itself as the listener.
                ZDialogTool.showTimeYMD(this, this, 0);
                break;
            case R.id.toolbar_right:
                // Sends the delete at once; the result arrives through deleteSuccess.
                mEditPresenter.deleteRecord(mId);
                break;
            case R.id.tv_test_paper_batch:
                showTestPagerDialog(mTestPaperList);
                break;
            case R.id.tv_control_fluid_type:
                showControlDialog(mControlList);
                break;
            case R.id.tv_save:
                //判断是否超出浓度 若超出 状态为2 否则为1
                try {
                    // For example, with scope "4.0-6.0", the value "6.5" gives status 2 and "5.0"
                    // gives status 1; bounds equal to the value count as in range.
                    String[] s = mQcScope.split("-");
                    double twoDou = Double.parseDouble(s[0]);
                    double fourDou = Double.parseDouble(s[1]);
                    String oneStr = etValue.getText().toString();
                    double oneDou = Double.parseDouble(oneStr);
                    int status = 1;
                    if (oneDou < twoDou || oneDou > fourDou) {
                        status = 2;
                    }
                    mEditPresenter.updateRecord(mId, mDevSn, mLiquidTypeName, oneStr, mQcTime, mTestPaperNumber, status, mLiquidId, mTpID);
                } catch (Exception e) {
                    ZLog.e("zdw", e.toString());
                }
                break;
        }
    }

    @Override
    public void onTimeChange(String time, int flag) {
        mQcTime = time;
        if (!ZDataTool.isNullString(time)) {
            tvTime.setText(time);
        }
    }

    @Override
    public void selectBle(BleConnectTab tab, SearchResult searchResult) {

    }

    @Override
    public void getTestPaper(List<LotNumberEntity> list) {
        mTestPaperList = list;
    }

    @Override
    public void getControlSolutionType(List<ControlBrandEntity> list) {
        mControlList = list;
    }

    private void showTestPagerDialog(List<LotNumberEntity> list) {
        // Returns when the lot list has not arrived yet.
        if (list == null) return;
        List<NomPopupEntity> mList = new ArrayList<>();
        for (LotNumberEntity entity : list) {
            // Each popup value is encoded as id:low:normal:high. onSelect uses the id and the range
            // of the chosen solution's level.
            String s = String.format("%s:%s:%s:%s", entity.getId(), entity.getLow(), entity.getNormal(), entity.getHigh());
            NomPopupEntity nomPopupEntity = new NomPopupEntity(entity.getLotNumber(), s);
            mList.add(nomPopupEntity);
        }
        // Code 2 sends the selection to the test-paper branch of onSelect.
        ZDialogTool.showNomListPopup(this, tvTestPaperBatch, 132, mList, this, 2);
    }

    private void showControlDialog(List<ControlBrandEntity> list) {
        if (list == null) return;
        List<NomPopupEntity> mList = new ArrayList<>();
        for (ControlBrandEntity entity : list) {
            // The value is "liquidId:type", and the shown name is the brand name followed directly
            // by the type.
            String s = String.format("%s:%s", entity.getLiquidId(), entity.getType());
            NomPopupEntity entity1 = new NomPopupEntity(entity.getBrand_name() + entity.getType(), s);
            mList.add(entity1);

        }
        // Code 1 sends the selection to the control-solution branch of onSelect.
        ZDialogTool.showNomListPopup(this, tvControlFluidType, 132, mList, this, 1);
    }

    @Override
    public void onSelect(String showValue, String Value, int code, int position) {
        // A blank shown value is ignored for both codes.
        if (ZDataTool.isNullString(showValue)) return;
        switch (code) {
            case 1:
                tvControlFluidType.setText(showValue);
                mLiquidTypeName = showValue;
                //质控液id:类型
                String[] split1 = Value.split(":");
                // mLiquidId only changes when the value splits into exactly two parts.
                if (split1.length == 2) {
                    mLiquidId = split1[0];
                }
                break;
            case 2:
                tvTestPaperBatch.setText(showValue);
                mTestPaperNumber = showValue;
                //试纸id:低值:正常值:高值
                String[] split = Value.split(":");
                // The range is taken from the lot using the current mLiquidId, so choosing a
                // different solution afterwards does not recompute mQcScope until a lot is chosen
                // again.
                if (split.length == 4) {
                    mTpID = split[0];
                    String scope = getLiquidScope(split);
                    // When the solution is not found, the previous range is kept.
                    if (scope != null) {
                        mQcScope = scope;
                    }
                }
                break;
        }
    }

    /**
     * 按当前质控液的水平取试纸批号的范围：low 取低值，normal 取正常值，其他取高值；
     * 质控液不在列表里时返回 null
     */
    private String getLiquidScope(String[] split) {
        if (mControlList == null) return null;
        for (ControlBrandEntity entity : mControlList) {
            // Only the first entry with a matching id is used.
            if (entity.getLiquidId() != null && entity.getLiquidId().equals(mLiquidId)) {
                if ("low".equals(entity.getType())) return split[1];
                if ("normal".equals(entity.getType())) return split[2];
                return split[3];
            }
        }
        return null;
    }

    @Override
    public void deleteSuccess(BaseEntity entity) {
        showMessage(getString(R.string.delete_success));
        EventBus.getDefault().post(new RefreshRecordList());
        finish();
    }

    @Override
    public void addControlRecordSuccess(BaseEntity entity) {

    }

    @Override
    public void updateDeviceIdBySn(BaseEntity entity) {

    }

    @Override
    public void updateSuccess(BaseEntity entity) {
        // Tells the record list to refresh before closing, the same as after a delete.
        showMessage(getString(R.string.update_success));
        EventBus.getDefault().post(new RefreshRecordList());
        finish();
    }
}
