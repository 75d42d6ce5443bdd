/*
 * Renders out-of-hospital system notifications with one registered layout per type code: 200 for a
 * normal patient notice, 201 for abnormal glucose and 203 for a blood pressure warning. convert
 * parses each item's JSON content with Gson into the entity class for its type and writes its
 * fields into the row, showing null or empty text fields as empty. Type 203 borrows the
 * in-hospital warning layout and hides its bed-info block, and no bed field is written for it.
 * Empty content or a null parse result skips binding.
 */
package com.quaridor.Doctor.ui.adapter;

import android.view.View;

import com.quaridor.Doctor.R;
import com.quaridor.Doctor.model.entity.NotifyListAbnormalEntity;
import com.quaridor.Doctor.model.entity.NotifyListNormalEntity;
import com.quaridor.Doctor.model.entity.NotifyListOutsidePreAbnormalEntity;
import com.quaridor.Doctor.model.entity.NotifyOutsideDetail;
import com.quaridor.Doctor.utils.ZDataTool;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;

import java.util.List;

/**
 * 系统通知
 * 院外
 * Id200 :“+病人名字”正常
 * Id201 :“+病人名字”异常血糖
 * Id203 :“+病人名字”预警血压
 */

public class NotificationOutsideAdapter extends BaseMultiItemQuickAdapter<NotifyOutsideDetail, BaseViewHolder> {

    /**
     * convert binds only these three codes; an item whose getItemType returns anything else gets
     * no field writes.
     */
    public NotificationOutsideAdapter(List<NotifyOutsideDetail> data) {
        super(data);

        addItemType(200, R.layout.adapter_sys_notification_normal);
        addItemType(201, R.layout.adapter_sys_notification_abnormal);
        // This is the same layout NotificationInsideAdapter uses for type 103, so its bed views
        // exist here too.
        addItemType(203, R.layout.adapter_sys_notification_inside_pre_abnormal);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, NotifyOutsideDetail bean) {
        String content = bean.getContent();
        int itemType = bean.getItemType();

        switch (itemType) {
            case 200:// 院外正常
                if (!ZDataTool.isNullString(content)) {
                    // Malformed JSON makes fromJson throw JsonSyntaxException, which is not caught
                    // here.
                    NotifyListNormalEntity outsideNormalEntity = new Gson().fromJson(content, NotifyListNormalEntity.class);
                    if (outsideNormalEntity != null) {
                        String userName = outsideNormalEntity.getUserName();
                        String name = outsideNormalEntity.getName();
                        String age = outsideNormalEntity.getAge();
                        String sex = outsideNormalEntity.getSex();
                        String category = outsideNormalEntity.getCategory();

                        baseViewHolder.setText(R.id.tv_account, ZDataTool.isNullString(userName) ? "" : userName);
                        baseViewHolder.setText(R.id.tv_name, ZDataTool.isNullString(name) ? "" : name);
                        baseViewHolder.setText(R.id.tv_age, ZDataTool.isNullString(age) ? "" : age);
                        baseViewHolder.setText(R.id.tv_sex, ZDataTool.isNullString(sex) ? "" : sex);
                        baseViewHolder.setText(R.id.tv_medication_type, ZDataTool.isNullString(category) ? "" : category);
                    }

                }

                break;
            case 201:// 院外异常
                if (!ZDataTool.isNullString(content)) {
                    NotifyListAbnormalEntity outsideAbnormalEntity = new Gson().fromJson(content, NotifyListAbnormalEntity.class);
                    if (outsideAbnormalEntity != null) {
                        String bsValue = outsideAbnormalEntity.getBsValue(); // 血糖值
                        String status = outsideAbnormalEntity.getStatus();
                        String patientName = outsideAbnormalEntity.getPatientName();
                        String categoryName = outsideAbnormalEntity.getCategoryName();

                        // The glucose value is shown bare, without the mmol/L unit that the
                        // in-hospital type 100 row appends.
                        baseViewHolder.setText(R.id.tv_test_values, ZDataTool.isNullString(bsValue) ? "" : bsValue);
                        baseViewHolder.setText(R.id.tv_name, ZDataTool.isNullString(patientName) ? "" : patientName);
                        baseViewHolder.setText(R.id.tv_status, ZDataTool.isNullString(status) ? "" : status);
                        baseViewHolder.setText(R.id.tv_medication_type, ZDataTool.isNullString(categoryName) ? "" : categoryName);
                    }
                }

                break;
            case 203:// 院外预警
                if (!ZDataTool.isNullString(content)) {
                    NotifyListOutsidePreAbnormalEntity outsidePreAbnormalEntity =
                            new Gson().fromJson(content, NotifyListOutsidePreAbnormalEntity.class);

                    if (outsidePreAbnormalEntity != null) {
                        // Hidden only after a successful parse; rows with empty content leave the
                        // block as the layout sets it.
                        baseViewHolder.getView(R.id.ll_bed_info).setVisibility(View.GONE);

                        String diastolicPressure = outsidePreAbnormalEntity.getDiastolicPressure(); // 舒张压
                        String systolicPressure = outsidePreAbnormalEntity.getSystolicPressure(); // 收缩压
                        String heartRate = outsidePreAbnormalEntity.getHeartRate(); // 心率
                        String status = outsidePreAbnormalEntity.getStatus(); // 状态
                        String patientName = outsidePreAbnormalEntity.getPatientName(); // 病人名字
                        String measureTime = outsidePreAbnormalEntity.getMeasureTime(); // 测量时间

                        baseViewHolder.setText(R.id.tv_name, ZDataTool.isNullString(patientName) ? "" : patientName);
                        baseViewHolder.setText(R.id.tv_test_time, ZDataTool.isNullString(measureTime) ? "" : measureTime);
                        // Unlike the in-hospital row, a space comes before the unit, so "135"
                        // shows as "135 mmHg"; values are joined with no empty check.
                        baseViewHolder.setText(R.id.tv_sys_info, systolicPressure + " mmHg");
                        baseViewHolder.setText(R.id.tv_dia_info, diastolicPressure + " mmHg");
                        // The heart rate unit text comes from a string resource.
                        baseViewHolder.setText(R.id.tv_hr_info,
                                heartRate + mContext.getString(R.string.pressure_heart_rate_unit));
                        baseViewHolder.setText(R.id.tv_status, ZDataTool.isNullString(status) ? "" : status);
                    }
                }

                break;

        }

    }
}
