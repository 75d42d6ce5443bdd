/*
 * Renders in-hospital system notifications with one registered layout per type code: 100 for
 * abnormal glucose, 101 for a normal notice and 103 for a blood pressure warning. Each item's
 * content is a JSON string that convert parses with Gson into the entity class for its type, then
 * copies into the layout's text views, showing null or empty text fields as empty. Empty content,
 * or JSON that parses to null, skips the writes. convert has no case for any other type code.
 */
package com.quaridor.Doctor.ui.adapter;

import com.quaridor.Doctor.R;
import com.quaridor.Doctor.model.entity.NotifyInsideDetail;
import com.quaridor.Doctor.model.entity.NotifyListInsideAbnormalEntity;
import com.quaridor.Doctor.model.entity.NotifyListInsideNormalEntity;
import com.quaridor.Doctor.model.entity.NotifyListInsidePreAbnormalEntity;
import com.quaridor.Doctor.utils.ZDataTool;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;

import java.util.List;

/**
 * 系统通知
 * 住院
 * Id100:“+姓名”血糖异常
 * Id101:“+姓名”和“+房间号”正常通知
 * Id103:“+姓名”和“+房间号”预警血压通知
 */

public class NotificationInsideAdapter extends BaseMultiItemQuickAdapter<NotifyInsideDetail, BaseViewHolder> {


    /**
     * Maps the type code returned by each item's getItemType to a row layout; the base adapter
     * inflates the matching layout for each row.
     */
    public NotificationInsideAdapter(List<NotifyInsideDetail> data) {
        super(data);

        addItemType(101, R.layout.adapter_sys_notification_inside_normal);
        addItemType(100, R.layout.adapter_sys_notification_inside_abnormal);
        addItemType(103, R.layout.adapter_sys_notification_inside_pre_abnormal);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, NotifyInsideDetail bean) {
        // JSON text whose shape depends on the item type.
        String detail = bean.getContent();
        int itemType = bean.getItemType();

        switch (itemType) {
            case 100:
                if (!ZDataTool.isNullString(detail)) {
                    // A new Gson is built on each bind. Malformed JSON makes fromJson throw
                    // JsonSyntaxException, which nothing here catches.
                    NotifyListInsideAbnormalEntity insideAbnormalEntity =
                            new Gson().fromJson(detail, NotifyListInsideAbnormalEntity.class);

                    // Gson returns null for JSON text that is just null.
                    if (insideAbnormalEntity != null) {
                        String bsValue = insideAbnormalEntity.getBsValue(); // 血糖值
                        String bedName = insideAbnormalEntity.getBedName(); // 床号
                        String status = insideAbnormalEntity.getStatus(); // 状态
                        String patientName = insideAbnormalEntity.getPatientName(); // 姓名
                        String checkTime = insideAbnormalEntity.getCheckTime(); // 检测时间

                        baseViewHolder.setText(R.id.tv_bed_no, ZDataTool.isNullString(bedName) ? "" : bedName);
                        baseViewHolder.setText(R.id.tv_name, ZDataTool.isNullString(patientName) ? "" : patientName);
                        // The value gets a fixed unit, so "8.2" shows as "8.2 mmol/L".
                        baseViewHolder.setText(R.id.tv_test_info, ZDataTool.isNullString(bsValue) ? ""
                                : String.format("%s mmol/L", bsValue));
                        // The check time is written into the tv_type view.
                        baseViewHolder.setText(R.id.tv_type, ZDataTool.isNullString(checkTime) ? "" : checkTime);
                        baseViewHolder.setText(R.id.tv_status, ZDataTool.isNullString(status) ? "" : status);
                    }

                }

                break;
            case 101:
                if (!ZDataTool.isNullString(detail)) {
                    NotifyListInsideNormalEntity insideNormalEntity =
                            new Gson().fromJson(detail, NotifyListInsideNormalEntity.class);
                    if (insideNormalEntity != null) {
                        String nurseName = insideNormalEntity.getNurseDoctorName(); // 护士名字
                        String bedNames = insideNormalEntity.getBedNames(); // 床号
                        String type = insideNormalEntity.getType();

                        // The type string fills tv_content.
                        baseViewHolder.setText(R.id.tv_content, ZDataTool.isNullString(type) ? "" : type);
                        baseViewHolder.setText(R.id.tv_nurse, ZDataTool.isNullString(nurseName) ? "" : nurseName);
                        baseViewHolder.setText(R.id.tv_bed_no, ZDataTool.isNullString(bedNames) ? "" : bedNames);
                    }
                }
                break;
            case 103:
                if (!ZDataTool.isNullString(detail)) {
                    NotifyListInsidePreAbnormalEntity preAbnormalEntity =
                            new Gson().fromJson(detail, NotifyListInsidePreAbnormalEntity.class);
                    if (preAbnormalEntity != null) {
                        String diastolicPressure = preAbnormalEntity.getDiastolicPressure(); // 舒张压
                        String systolicPressure = preAbnormalEntity.getSystolicPressure(); // 收缩压
                        String heartRate = preAbnormalEntity.getHeartRate(); // 心率
                        String bedName = preAbnormalEntity.getBedName(); // 床号
                        String status = preAbnormalEntity.getStatus(); // 状态
                        String patientName = preAbnormalEntity.getPatientName(); // 病人名字
                        String measureTime = preAbnormalEntity.getMeasureTime(); // 测量时间

                        baseViewHolder.setText(R.id.tv_bed_no, ZDataTool.isNullString(bedName) ? "" : bedName);
                        baseViewHolder.setText(R.id.tv_name, ZDataTool.isNullString(patientName) ? "" : patientName);
                        baseViewHolder.setText(R.id.tv_test_time, ZDataTool.isNullString(measureTime) ? "" : measureTime);
                        // Pressure values are joined to the unit with no empty check and no space,
                        // so "135" shows as "135mmHg".
                        baseViewHolder.setText(R.id.tv_sys_info, systolicPressure + "mmHg");
                        baseViewHolder.setText(R.id.tv_dia_info, diastolicPressure + "mmHg");
                        // The heart rate unit comes from a string resource rather than a literal.
                        baseViewHolder.setText(R.id.tv_hr_info,
                                heartRate + mContext.getString(R.string.pressure_heart_rate_unit));
                        baseViewHolder.setText(R.id.tv_status, ZDataTool.isNullString(status) ? "" : status);

                    }
                }

                break;
        }
    }

}
