/*
 * Lays out a dynamic-rounds table with header rows (type 1) and data rows (type 0). Data rows are
 * at least 900dp wide and grow to the screen width, captured once in the constructor. Each data
 * row is striped by position and filled with a patient's bed, identity, low and high glucose
 * counts and proportions, minimum, maximum and last values, and the last measurement time.
 */
package com.quaridor.Doctor.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;

import com.quaridor.Doctor.R;
import com.quaridor.Doctor.model.entity.MoveRoundsEntity;
import com.quaridor.Doctor.utils.ZDataTool;
import com.quaridor.Doctor.utils.ZUiUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.oushangfeng.pinnedsectionitemdecoration.utils.FullSpanUtil;

import java.util.List;

/**
 * @introduction:动态查房ListAdapter
 */
public class MoveRoundsAdapter extends BaseMultiItemQuickAdapter<MoveRoundsEntity.ListBean, BaseViewHolder> {
    /**
     * Screen width in pixels, read once at construction, so later rotation or resizing does not
     * update it.
     */
    private int mWidth;

    public MoveRoundsAdapter(List<MoveRoundsEntity.ListBean> data) {
        super(data);
        mWidth = ZUiUtils.getScreenWidth();
        addItemType(1, R.layout.adapter_move_rounds_head);
        addItemType(0, R.layout.adapter_move_rounds_data);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Passing type 1 lets header rows take the full span in a multi-column layout.
        FullSpanUtil.onAttachedToRecyclerView(recyclerView, this, 1);
    }

    @Override
    public void onViewAttachedToWindow(BaseViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        FullSpanUtil.onViewAttachedToWindow(holder, this, 1);
    }


    @Override
    protected void convert(BaseViewHolder helper, MoveRoundsEntity.ListBean item) {
        int itemType = item.getItemType();
        switch (itemType) {
            case 0:
                LinearLayout container = helper.getView(R.id.ll_data);
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) container.getLayoutParams();
                int temp = ZUiUtils.dp2px(900);
                // The row width is the larger of the screen width and 900dp. On a 1080px screen at
                // density 3, 900dp is 2700px, so the row is 2700px wide and the table scrolls
                // sideways. The width is changed on the existing LayoutParams in place.
                params.width = mWidth >= temp ? mWidth : temp;
                int position = helper.getAdapterPosition();
                // Odd adapter positions are white and even ones are grey. Headers count toward the
                // position.
                if (position % 2 == 1) {
                    helper.setBackgroundColor(R.id.ll_data, ZUiUtils.getColor(R.color.color_ffffff));
                } else {
                    helper.setBackgroundColor(R.id.ll_data, ZUiUtils.getColor(R.color.color_eeeeee));
                }
                initData(helper, item);
                break;

            case 1:
                LinearLayout container2 = helper.getView(R.id.ll__move_head);
                RecyclerView.LayoutParams params2 = (RecyclerView.LayoutParams) container2.getLayoutParams();
                // The header is always exactly 900dp wide and never takes the screen width, so on
                // a screen wider than 900dp the data rows become wider than the header.
                params2.width = ZUiUtils.dp2px(900);
                break;
        }
    }

    private void initData(BaseViewHolder helper, MoveRoundsEntity.ListBean entity) {
        if (helper == null) {
            return;
        }

        String bedName = entity.getBedName();
        String name = entity.getName();
        String sex = entity.getSex();
        int age = entity.getAge();
        int glucopeniaCount = entity.getGlucopeniaCount();
        String glucopeniaScale = entity.getGlucopeniaScale();
        int hyperglycaemiaCount = entity.getHyperglycaemiaCount();
        String hyperglycaemiaScale = entity.getHyperglycaemiaScale();
        double minVal = entity.getMinVal();
        double maxVal = entity.getMaxVal();
        double lastVal = entity.getLastVal();
        String lastMeasureTime = entity.getLastMeasureTime();

        helper.setText(R.id.tv_bed, ZDataTool.isNullString(bedName) ? "" : bedName);
        helper.setText(R.id.tv_name, ZDataTool.isNullString(name) ? "" : name);
        helper.setText(R.id.tv_sex, ZDataTool.isNullString(sex) ? "" : sex);
        // Numeric fields are shown with String.valueOf, so a double such as 5 appears as "5.0" and
        // counts appear as plain integers. Text fields fall back to "" when null or empty.
        helper.setText(R.id.tv_age, String.valueOf(age));
        helper.setText(R.id.tv_low_count, String.valueOf(glucopeniaCount));
        helper.setText(R.id.tv_low_proportion, ZDataTool.isNullString(glucopeniaScale) ? "" : glucopeniaScale);
        helper.setText(R.id.tv_height_count, String.valueOf(hyperglycaemiaCount));
        helper.setText(R.id.tv_height_proportion, ZDataTool.isNullString(hyperglycaemiaScale) ? "" : hyperglycaemiaScale);
        helper.setText(R.id.tv_low_value, String.valueOf(minVal));
        helper.setText(R.id.tv_high_value, String.valueOf(maxVal));
        helper.setText(R.id.tv_last_value, String.valueOf(lastVal));
        helper.setText(R.id.tv_last_time, ZDataTool.isNullString(lastMeasureTime) ? "" : lastMeasureTime);
    }
}
