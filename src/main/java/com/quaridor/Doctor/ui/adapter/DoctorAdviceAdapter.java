/*
 * Shows doctor's orders as a table with header rows (type 1) and data rows (type 0). Both attach
 * hooks hand the header type 1 to FullSpanUtil: once for the RecyclerView and once for each holder
 * as it is attached. convert fills and stripes only data rows, using start time, detection mode,
 * planned count, check type, creation time, creator and execution status.
 */
package com.quaridor.Doctor.ui.adapter;

import android.support.v7.widget.RecyclerView;

import com.quaridor.Doctor.R;
import com.quaridor.Doctor.model.entity.DoctorAdviceEntity;
import com.quaridor.Doctor.utils.ZDataTool;
import com.quaridor.Doctor.utils.ZUiUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.oushangfeng.pinnedsectionitemdecoration.utils.FullSpanUtil;

import java.util.List;

/**
 * 医嘱单
 * */
public class DoctorAdviceAdapter extends BaseMultiItemQuickAdapter<DoctorAdviceEntity, BaseViewHolder> {

    public DoctorAdviceAdapter(List<DoctorAdviceEntity> data) {
        super(data);
        addItemType(1,R.layout.adapter_doctor_advice_head);
        addItemType(0, R.layout.adapter_doctor_advice_data);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // The type passed here must match the header type registered in the constructor.
        FullSpanUtil.onAttachedToRecyclerView(recyclerView, this, 1);
    }

    @Override
    public void onViewAttachedToWindow(BaseViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        FullSpanUtil.onViewAttachedToWindow(holder, this, 1);
    }

    @Override
    protected void convert(BaseViewHolder helper, DoctorAdviceEntity item) {

        switch (item.getItemType()){
            case 0:
                int position = helper.getAdapterPosition();
                // The colour comes from the raw adapter position: odd is white and even is grey,
                // so a data row at position 1 after a header at 0 is white.
                if (position%2 == 1){
                    helper.setBackgroundColor(R.id.ll_data,ZUiUtils.getColor(R.color.color_ffffff));
                }else{
                    helper.setBackgroundColor(R.id.ll_data,ZUiUtils.getColor(R.color.color_eeeeee));
                }
                initData(helper,item);
                break;
        }

    }

    /**
     * Each field is shown as an empty string when ZDataTool.isNullString accepts it, so missing
     * values never show as "null". The strings are shown as they arrive, with no date formatting.
     */
    private void initData(BaseViewHolder helper, DoctorAdviceEntity item) {

        String startTime = item.getStartTime();
        String model = item.getModel();
        String planNumber = item.getPlanNumber();
        String checkType = item.getCheckType();
        String createTime = item.getCreateTime();
        String maker = item.getDoctorName();
        String status = item.getStatus();

        helper.setText(R.id.tv_start_time,ZDataTool.isNullString(startTime)?"":startTime);
        helper.setText(R.id.tv_detection_mode,ZDataTool.isNullString(model)?"":model);
        helper.setText(R.id.tv_plan_count,ZDataTool.isNullString(planNumber)?"":planNumber);
        helper.setText(R.id.tv_check_type,ZDataTool.isNullString(checkType)?"":checkType);
        helper.setText(R.id.tv_make_time,ZDataTool.isNullString(createTime)?"":createTime);
        helper.setText(R.id.tv_maker,ZDataTool.isNullString(maker)?"":maker);
        helper.setText(R.id.tv_execution_status,ZDataTool.isNullString(status)?"":status);


    }
}
