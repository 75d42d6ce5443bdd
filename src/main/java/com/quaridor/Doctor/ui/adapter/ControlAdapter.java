/*
 * Binds quality-control records into a striped table, one row per ControlEntity. convert colours
 * the row from its adapter position, and initData fills the date, device serial, test paper,
 * range, operator, liquid type, status and measured value, showing missing text as blank.
 */
package com.quaridor.Doctor.ui.adapter;

import com.quaridor.Doctor.R;
import com.quaridor.Doctor.model.entity.ControlEntity;
import com.quaridor.Doctor.utils.ZDataTool;
import com.quaridor.Doctor.utils.ZTimeTool;
import com.quaridor.Doctor.utils.ZUiUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 质控页面
 */
public class ControlAdapter extends BaseQuickAdapter<ControlEntity, BaseViewHolder> {

    public ControlAdapter(List<ControlEntity> data) {
        super(R.layout.adapter_control_data, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ControlEntity item) {

        int position = helper.getAdapterPosition();
        // Even positions are white and odd ones grey, so rows 0, 1, 2 go white, grey, white.
        if (position%2 == 0){
            helper.setBackgroundColor(R.id.ll_data,ZUiUtils.getColor(R.color.color_ffffff));
        }else{
            helper.setBackgroundColor(R.id.ll_data,ZUiUtils.getColor(R.color.color_eeeeee));
        }

        initData(helper,item);

    }

    private void initData(BaseViewHolder helper, ControlEntity item) {

        if (helper == null) return;

        String date = item.getQcTime();
        // A QC time that ZDataTool.isLong accepts is treated as epoch milliseconds and shown as
        // yyyy-MM-dd. Any other value is shown as it is.
        if (ZDataTool.isLong(date)){
            date = ZTimeTool.milliseconds2String(Long.valueOf(item.getQcTime()), "yyyy-MM-dd");
        }
        String sn = item.getDevSn();
        String solution = item.getTestPaperNumber();
        double contactP = item.getMeasureValue();
        String range = item.getQcScope();
        String operator = item.getDoctorName();

        String status = item.getValueStatusStr();
        String liquidType = item.getLiquidTypeName();

        helper.setText(R.id.tv_date, ZDataTool.isNullString(date)?"":date);
        helper.setText(R.id.tv_sn, ZDataTool.isNullString(sn)?"":sn);
        helper.setText(R.id.tv_test_paper, ZDataTool.isNullString(solution)?"":solution);
        helper.setText(R.id.tv_rang, ZDataTool.isNullString(range)?"":range);
        helper.setText(R.id.tv_operator, ZDataTool.isNullString(operator)?"":operator);

        helper.setText(R.id.tv_type, ZDataTool.isNullString(liquidType)?"":liquidType);
        helper.setText(R.id.tv_test_result, ZDataTool.isNullString(status)?"":status);
        // The double is turned into text by concatenation, so 5.6 shows "5.6" and 6 shows "6.0".
        helper.setText(R.id.tv_control_result, contactP+"");


    }
}
