/*
 * Renders BldMeasureTab records with a header row type and a data row type. Data rows show time,
 * names, a data description and a failure reason. The description is picked first by inputWay and
 * then by marker substrings carried inside val. getBldType turns the bloodSugarType code into a
 * localized label that prefixes most descriptions.
 */
package com.quaridor.Doctor.ui.adapter;

import android.text.TextUtils;

import com.quaridor.Doctor.R;
import com.quaridor.Doctor.db.BldMeasureTab;
import com.quaridor.Doctor.utils.ZDataTool;
import com.quaridor.Doctor.utils.ZUiUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 血糖缓存列表数据
 */
public class BldCacheListAdapter extends BaseMultiItemQuickAdapter<BldMeasureTab, BaseViewHolder> {

    public BldCacheListAdapter(List<BldMeasureTab> data) {
        super(data);
        // Type 1 maps to the head layout and type 0 to the list layout; only type 0 rows are
        // filled in convert.
        addItemType(1, R.layout.adapter_bld_cache_head);
        addItemType(0, R.layout.adapter_bld_cache_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, BldMeasureTab data) {
        if (data.getItemType() == 0){
            int position = helper.getAdapterPosition();
            // Striping uses the adapter position, which counts header rows: odd positions get
            // color_ffffff and even ones get color_eeeeee.
            if(position % 2 == 1){
                helper.setBackgroundColor(R.id.ll_item,ZUiUtils.getColor(R.color.color_ffffff));
            } else{
                helper.setBackgroundColor(R.id.ll_item, ZUiUtils.getColor(R.color.color_eeeeee));
            }
            String time = data.createTime;
            String name = data.name;
            String measuringName = data.measureName;
            String val = data.val;
            String type = getBldType(data.bloodSugarType);
            helper.setText(R.id.tv_time, ZDataTool.isNullString(time) ? "" : time);
            helper.setText(R.id.tv_name, ZDataTool.isNullString(name) ? "" : name);
            helper.setText(R.id.tv_measuring_name, ZDataTool.isNullString(measuringName) ? "" : measuringName);
            // inputWay "3" is checked before any val marker and wins over them. It shows the data
            // label, the type label and the refuse reason, or the refuse_test string when no
            // reason is stored.
            if (!ZDataTool.isNullString(data.inputWay) && data.inputWay.equals("3")) {
                if (!ZDataTool.isNullString(data.refuseReason)) {
                    helper.setText(R.id.tv_data, String.format("%s:%s %s", mContext.getString(R.string.data), type, data.refuseReason));
                } else {
                    helper.setText(R.id.tv_data, String.format("%s:%s %s", mContext.getString(R.string.data), type, mContext.getString(R.string.refuse_test)));
                }

            } else if (!ZDataTool.isNullString(val) && val.equals("type_add_patient")) {
                // A val of exactly "type_add_patient" shows only the create_patient text.
                helper.setText(R.id.tv_data, mContext.getString(R.string.create_patient));
            } else if (!ZDataTool.isNullString(val) && val.contains("type_leave_hospital")) {
                // The marker is removed and the remaining text is placed before the bed and
                // leave_hos strings, e.g. val "5type_leave_hospital" gives "5" followed by those
                // two strings.
                helper.setText(R.id.tv_data, String.format("%s%s%s", val.replace("type_leave_hospital", ""), mContext.getString(R.string.bed), mContext.getString(R.string.leave_hos)));
            } else if (!ZDataTool.isNullString(val) && val.contains("type_pre_measure")) {
                // For the pre-measure marker only the rest of val is shown, with no data or type
                // label.
                helper.setText(R.id.tv_data, val.replace("type_pre_measure", ""));
            } else {
                // Ordinary values show as label:type followed by the value with no space, e.g.
                // type label "T" and val "6.2" give "<data>:T6.2".
                helper.setText(R.id.tv_data, String.format("%s:%s%s", mContext.getString(R.string.data), type, val));
            }
            // An empty or null failure reason is shown as the network_error string.
            helper.setText(R.id.tv_reason, TextUtils.isEmpty(data.failureReason) ? mContext.getString(R.string.network_error) : data.failureReason);
        }
    }

    /**
     * Codes "0" to "9" each map to a string resource. Null or empty returns "", and any other
     * code, e.g. "12", matches no case and also returns "".
     */
    private String getBldType(String type) {
        if (ZDataTool.isNullString(type)) {
            return "";
        }
        String val = "";
        switch (type) {
            case "0":
                val = mContext.getString(R.string.special_pattern);
                break;
            case "1":
                val = mContext.getString(R.string.reports_meal_type1);
                break;
            case "2":
                val = mContext.getString(R.string.reports_meal_type2);
                break;
            case "3":
                val = mContext.getString(R.string.reports_meal_type3);
                break;
            case "4":
                val = mContext.getString(R.string.reports_meal_type4);
                break;
            case "5":
                val = mContext.getString(R.string.reports_meal_type5);
                break;
            case "6":
                val = mContext.getString(R.string.reports_meal_type6);
                break;
            case "7":
                val = mContext.getString(R.string.reports_meal_type7);
                break;
            case "8":
                val = mContext.getString(R.string.reports_meal_type8);
                break;
            case "9":
                val = mContext.getString(R.string.random);
                break;

        }

        return val;
    }
}
