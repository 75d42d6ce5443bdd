/*
 * Shows blood pressure records as a list of header rows, which show the measure time, and data
 * rows. Each data row gets a status text and a badge background, both derived by getWarnStatus
 * from its systolic and diastolic strings. The row also shows the hour, both pressures and the
 * heart rate.
 */
package com.quaridor.Doctor.ui.adapter;

import com.quaridor.Doctor.R;
import com.quaridor.Doctor.model.entity.OutsideBpListEntity;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 健康血压数据Adapter
 */

public class HealthBpDataListAdapter extends BaseMultiItemQuickAdapter<OutsideBpListEntity.TodayRecordsBean, BaseViewHolder> {

    public HealthBpDataListAdapter(List<OutsideBpListEntity.TodayRecordsBean> data) {
        super(data);
        addItemType(OutsideBpListEntity.TodayRecordsBean.HEAD, R.layout.adapter_health_bp_data_head);
        addItemType(OutsideBpListEntity.TodayRecordsBean.DATA,R.layout.adapter_health_bp_data_data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OutsideBpListEntity.TodayRecordsBean item) {
        switch (item.getItemType()) {
            case OutsideBpListEntity.TodayRecordsBean.HEAD:helper.setText(R.id.tv_health_bp_data_head,item.getMeasureTime());
                break;
            case OutsideBpListEntity.TodayRecordsBean.DATA:{
                String warnStatus = getWarnStatus(item.getSystolicPressure(), item.getDiastolicPressure());
                // The badge is chosen by comparing the status with the localized strings: normal
                // gives oval_1abc9c_bg and low_little gives oval_fd3b3b_bg. Every other result,
                // including all three high levels and "0", gives oval_ff6600_bg.
                helper.setBackgroundRes(R.id.tv_health_bp_data_status, warnStatus.equals(mContext.getString(R.string.normal)) ? R.drawable.oval_1abc9c_bg :
                        warnStatus.equals(mContext.getString(R.string.low_little)) ? R.drawable.oval_fd3b3b_bg : R.drawable.oval_ff6600_bg);
                helper.setText(R.id.tv_health_bp_data_status,warnStatus);
                helper.setText(R.id.tv_health_bp_data_date,item.getTimeHour());
                helper.setText(R.id.tv_health_bp_data_sp,item.getSystolicPressure());
                helper.setText(R.id.tv_health_bp_data_dp,item.getDiastolicPressure());
                helper.setText(R.id.tv_health_bp_data_hr,item.getHeartRate());
            }
                break;
        }
    }

    /**
     * The checks run from most severe to least, and the first match wins. For example, s=150 and
     * d=105 fail the first test because 150≤179 and 105≤109, then match the second because d lies
     * in 100–109, giving high_medium.
     */
    private String getWarnStatus(String sp, String dp) {
        try {
            double s = Double.parseDouble(sp);
            double d = Double.parseDouble(dp);
            if (s > 179 || d > 109) {
                return mContext.getString(R.string.high_serious);
            } else if (s > 159 && s <= 179 || d > 99 && d <= 109) {
                return mContext.getString(R.string.high_medium);
            } else if (s > 139 && s <= 159 || d > 89 && d <= 99) {
                return mContext.getString(R.string.high_little);
            } else if (s <= 89 || d <= 59) {
                return mContext.getString(R.string.low_little);
            } else if (s > 89 && s <= 139 && d > 59 && d <= 89) {
                return mContext.getString(R.string.normal);
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        // Returns "0" when either string fails to parse, or when a value compares false against
        // every bound, as NaN does.
        return "0";
    }
}
