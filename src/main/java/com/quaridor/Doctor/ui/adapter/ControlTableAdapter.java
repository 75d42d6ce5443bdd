/*
 * Shows control-solution entries as a table with header rows (type 1) and data rows (type 0). Both
 * attach hooks hand the header type 1 to FullSpanUtil: once for the RecyclerView and once for each
 * holder as it is attached. Only data rows are filled in and striped; header rows keep their
 * layout as inflated.
 */
package com.quaridor.Doctor.ui.adapter;

import android.support.v7.widget.RecyclerView;

import com.quaridor.Doctor.R;
import com.quaridor.Doctor.model.entity.ControlSolutionEntity;
import com.quaridor.Doctor.utils.ZDataTool;
import com.quaridor.Doctor.utils.ZUiUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.oushangfeng.pinnedsectionitemdecoration.utils.FullSpanUtil;

import java.util.List;

public class ControlTableAdapter extends BaseMultiItemQuickAdapter<ControlSolutionEntity, BaseViewHolder> {

    public ControlTableAdapter(List<ControlSolutionEntity> data) {
        super(data);
        addItemType(1, R.layout.adapter_control_solution_head);
        addItemType(0, R.layout.adapter_control_solution_data);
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
    protected void convert(BaseViewHolder helper, ControlSolutionEntity item) {

        switch (item.getItemType()) {
            case 0:
                int position = helper.getAdapterPosition();
                // Striping is the opposite of ControlAdapter: odd positions are white and even
                // ones grey, so positions 1, 2, 3 go white, grey, white, whatever the item types
                // around them.
                if (position%2 == 1){
                    helper.setBackgroundColor(R.id.ll_data,ZUiUtils.getColor(R.color.color_ffffff));
                }else{
                    helper.setBackgroundColor(R.id.ll_data,ZUiUtils.getColor(R.color.color_eeeeee));
                }

                initData(helper,item);
                break;
        }

    }

    private void initData(BaseViewHolder helper, ControlSolutionEntity item) {

        // Null or empty brand, lot number or type is shown as an empty string.
        String brand = item.getBrandName();
        String batch = item.getLotNumber();
        String type = item.getType();

        helper.setText(R.id.tv_brand,ZDataTool.isNullString(brand)?"":brand);
        helper.setText(R.id.tv_batch_number,ZDataTool.isNullString(batch)?"":batch);
        helper.setText(R.id.tv_type,ZDataTool.isNullString(type)?"":type);

    }
}
