/*
 * Shows a medication plan as a table: items of type 1 inflate a header layout and items of type 0
 * a data row. FullSpanUtil is hooked into both attach callbacks so that type-1 rows fill the full
 * width in grid layouts. convert binds only data rows, striping them by position and copying eight
 * DrugPlanEntity fields into text views, with blank values shown as empty text. The header gets no
 * binding, so its content comes from the layout itself.
 */
package com.quaridor.Doctor.ui.adapter;

import android.support.v7.widget.RecyclerView;

import com.quaridor.Doctor.R;
import com.quaridor.Doctor.model.entity.DrugPlanEntity;
import com.quaridor.Doctor.utils.ZDataTool;
import com.quaridor.Doctor.utils.ZUiUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.oushangfeng.pinnedsectionitemdecoration.utils.FullSpanUtil;

import java.util.List;

/**
 * desc: 用药计划
 */
public class DrugsPlanAdapter extends BaseMultiItemQuickAdapter<DrugPlanEntity, BaseViewHolder> {
    public DrugsPlanAdapter(List<DrugPlanEntity> data) {
        super(data);
        // 1: 表头, 0: 数据行
        addItemType(1 , R.layout.adapter_drug_plan_head);
        addItemType(0 , R.layout.adapter_drug_plan_data);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Setting the span lookup when the adapter joins the RecyclerView makes item type 1 take
        // every column of a GridLayoutManager.
        FullSpanUtil.onAttachedToRecyclerView(recyclerView, this, 1);
    }

    @Override
    public void onViewAttachedToWindow(BaseViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // Per-holder counterpart for staggered grids: a type-1 holder is marked full span as it is
        // attached.
        FullSpanUtil.onViewAttachedToWindow(holder, this, 1);
    }

    @Override
    protected void convert(BaseViewHolder helper, DrugPlanEntity item) {
        // Type 1 matches no case and is left untouched; only data rows need values.
        switch (item.getItemType()){
            case 0:
                // The stripe is the reverse of the doctor record list: odd positions are white and
                // even ones eeeeee, so position 1 is white and position 2 grey.
                if(helper.getAdapterPosition() % 2 == 1){
                    helper.setBackgroundColor(R.id.ll_data, ZUiUtils.getColor(R.color.color_ffffff));
                }else{
                    helper.setBackgroundColor(R.id.ll_data, ZUiUtils.getColor(R.color.color_eeeeee));
                }
                initData(helper, item);
                break;
        }
    }

    private void initData(BaseViewHolder helper, DrugPlanEntity item) {
        String startTime = item.getStartTime();
        String drugType = item.getDrugType();
        String drugName = item.getDrugName();
        String dosage = item.getDosage();
        String drugTime = item.getDrugTime();
        String cycle = item.getCycle();
        String doctorName = item.getDoctorName();
        String status = item.getStatus();

        // Each text falls back to "" when ZDataTool.isNullString flags the value, so a recycled
        // row never keeps the previous item's text.
        helper.setText(R.id.tv_start_time, ZDataTool.isNullString(startTime)?"":startTime);
        // Only the exact string "1" selects the oral medicine label; any other value, null
        // included, shows the insulin label.
        helper.setText(R.id.tv_drug_type, ZUiUtils.getString("1".equals(drugType)?R.string.oral_medicine:R.string.insulin));
        helper.setText(R.id.tv_drug_name, ZDataTool.isNullString(drugName)?"":drugName);
        helper.setText(R.id.tv_each_dose, ZDataTool.isNullString(dosage)?"":dosage);
        helper.setText(R.id.tv_drug_time, ZDataTool.isNullString(drugTime)?"":drugTime);
        helper.setText(R.id.tv_drug_cycle, ZDataTool.isNullString(cycle)?"":cycle);
        helper.setText(R.id.tv_order_people, ZDataTool.isNullString(doctorName)?"":doctorName);
        helper.setText(R.id.tv_execution_status, ZDataTool.isNullString(status)?"":status);
    }
}
