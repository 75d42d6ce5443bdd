/*
 * Lets the user type one blood glucose reading with an optional remark and a meal-slot type, then
 * hands it to the parent fragment. On start it stamps measureTime with the current time and asks
 * ZTimeTool.getBldType for the matching slot; the user may override that slot from a popup that
 * reports back through onSelect. The save tap is throttled, parses the reading and either submits
 * it through OutpatientManageFragment.submitbg or, when it lies outside 3 to 33.3, asks for
 * confirmation first. The parent fragment must be an OutpatientManageFragment, or the cast on
 * submit throws ClassCastException.
 */
package com.quaridor.Doctor.ui.fragment;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quaridor.Doctor.R;
import com.quaridor.Doctor.base.BaseFragment;
import com.quaridor.Doctor.model.entity.BedListAndInfoEntity;
import com.quaridor.Doctor.model.entity.NomListDialogEntity;
import com.quaridor.Doctor.model.entity.NomPopupEntity;
import com.quaridor.Doctor.ui.Interface.IOnItemSelectListener;
import com.quaridor.Doctor.ui.dialog.CommonDialog;
import com.quaridor.Doctor.ui.dialog.ZToast;
import com.quaridor.Doctor.ui.widget.NoEmjEditText;
import com.quaridor.Doctor.utils.ZDataTool;
import com.quaridor.Doctor.utils.ZDialogTool;
import com.quaridor.Doctor.utils.ZLog;
import com.quaridor.Doctor.utils.ZTimeTool;
import com.quaridor.Doctor.utils.ZUiUtils;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class BgManualFragment extends BaseFragment implements IOnItemSelectListener {

    /**
     * These view fields are filled by BgManualFragment_ViewBinding. tvManualDate, ivManualDate and
     * llManualDateContainer are bound but never read in this class.
     */
    NoEmjEditText etInput;
    NoEmjEditText etMark;
    TextView tvSave;
    ImageView ivManualDate;
    TextView tvManualDate;
    TextView tvManualDateShow;
    TextView tvCount;
    LinearLayout llManualDateContainer;
    private BedListAndInfoEntity mBedListEntity;
    private String measureTime;//测量时间
    /**
     * Meal-slot key sent with each submission. It is null when no slot was matched or chosen;
     * otherwise it holds the key from getBldType or from the popup, which uses "1" to "9".
     */
    private String mSugarType = null;
    private String mCurrentTimeShow;
    private String[] mTimeArr;

    @Override
    protected int getLayoutId() {
        return R.layout.fragmrnt_bg_manual;
    }

    @Override
    protected void initView(View rootView) {
        // setCurrentTime must run before initTime, because initTime only picks a meal slot when
        // measureTime is non-empty.
        setCurrentTime();
        initTime();
        initListener();
    }
    private void initListener() {
        etMark.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reads the field itself rather than s. With 12 characters the counter shows
                // "12/100" followed by the R.string.zi text.
                String text1 = etMark.getText().toString();
                if (ZDataTool.isNullString(text1)) {
                    return;
                }
                int length = text1.length();
                tvCount.setText(String.format("%s/100" + getString(R.string.zi), length));
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // throttleFirst lets the first tap through and drops further taps for 3 seconds, so a
        // burst of taps submits once. bindToLifecycle ties the subscription to the fragment's
        // lifecycle.
        RxView.clicks(tvSave)
                .throttleFirst(3, TimeUnit.SECONDS)
                .compose(bindToLifecycle())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        ZLog.e("zdw", "submit bg----");
                        String text2 = etInput.getText().toString();
                        double mbgData;
                        // Any text that is not a number, including an empty field, shows the
                        // input_corect_bg toast and stops without submitting.
                        try {
                            mbgData = Double.parseDouble(text2);
                        } catch (NumberFormatException ex) {
                            ZToast.showToast(getString(R.string.input_corect_bg));
                            return;
                        }
                        // Readings from 3 to 33.3 inclusive submit directly. A reading such as 2.9
                        // or 40 opens the confirm dialog instead, carrying the text as typed.
                        if (mbgData < 3 || mbgData > 33.3) {
                            showDialog(ZUiUtils.getString(R.string.hint_input_ng), text2);
                        } else {
                            ((OutpatientManageFragment) getParentFragment()).submitbg(text2, mSugarType, etMark.getText().toString());
                        }

                    }
                });
    }

    /**
     * The left button submits the typed text anyway, reading the meal type and remark at the
     * moment it is tapped. The right button only empties the reading field and leaves the remark
     * in place.
     */
    private void showDialog(String hint, final String text2) {
        new CommonDialog(mActivity)
                .title(getString(R.string.tip))
                .message(hint)
                .leftText(getString(R.string.jixu))
                .rightText(getString(R.string.cancel))
                .setleftOnClickListener(view ->
                        ((OutpatientManageFragment) getParentFragment()).submitbg(text2, mSugarType, etMark.getText().toString()))
                .setRightOnClickListener(view -> {
                    etInput.setText("");
                })
                .builder()
                .show();
    }

    /**
     * Only tv_manual_date_show is handled. It offers nine slots keyed "1" to "9", the last being
     * R.string.random, anchored to tvManualDateShow, with this fragment as listener and 0 as the
     * index that onSelect checks.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_manual_date_show: {
                List<NomPopupEntity> listdata = new ArrayList<>();
                listdata.add(new NomPopupEntity(getString(R.string.reports_meal_type1), "1"));
                listdata.add(new NomPopupEntity(getString(R.string.reports_meal_type2), "2"));
                listdata.add(new NomPopupEntity(getString(R.string.reports_meal_type3), "3"));
                listdata.add(new NomPopupEntity(getString(R.string.reports_meal_type4), "4"));
                listdata.add(new NomPopupEntity(getString(R.string.reports_meal_type5), "5"));
                listdata.add(new NomPopupEntity(getString(R.string.reports_meal_type6), "6"));
                listdata.add(new NomPopupEntity(getString(R.string.reports_meal_type7), "7"));
                listdata.add(new NomPopupEntity(getString(R.string.reports_meal_type8), "8"));
                listdata.add(new NomPopupEntity(getString(R.string.random), "9"));
                ZDialogTool.showNomListPopup(mActivity, tvManualDateShow, 130, listdata,
                        this, 0);
                break;
            }
        }
    }

    private void setCurrentTime() {
        // measureTime keeps seconds; mCurrentTimeShow is the same instant reformatted without
        // them.
        measureTime = ZTimeTool.getCurrentDateTime("yyyy-MM-dd HH:mm:ss");
        mCurrentTimeShow = ZTimeTool.stringFormat(measureTime, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm");

    }

    private void initTime() {
        if (!ZDataTool.isNullString(measureTime)) {
            setBldType();
        }
    }

    /**
     * 根据时间自动选择餐次
     */
    private void setBldType() {
        // getBldType receives the stored time and mTimeArr. A null result clears both the key and
        // the label. A non-null result always sets the key but changes the label only when the
        // name is non-empty.
        NomListDialogEntity type = ZTimeTool.getBldType(measureTime, mTimeArr);
        if (type != null) {
            String name = type.getName();
            mSugarType = type.getId();
            if (!ZDataTool.isNullString(name)) {
                tvManualDateShow.setText(name);
            }
        } else {
            mSugarType = null;
            tvManualDateShow.setText("");
        }
    }

    /**
     * 血糖测量逻辑
     */
    @Override
    public void onSelect(String popupText, String key, int index, int position) {
        // Only popup index 0 updates the meal type. The key is stored even when popupText is
        // empty, and in that case the label keeps its old text.
        if (index == 0) {//血糖测量
            if (!ZDataTool.isNullString(popupText)) {
                tvManualDateShow.setText(popupText);
            }
            mSugarType = key;
        }
    }
    /**
     * Empties the reading and remark but keeps mSugarType and measureTime, so the next save reuses
     * the same meal slot.
     */
    public void cleartext(){
        etInput.setText("");
        etMark.setText("");
    }


}
