/*
 * Shows the management-level history for doctor's orders as a table with header rows (type 1) and
 * data rows (type 0). Both attach hooks hand the header type 1 to FullSpanUtil: once for the
 * RecyclerView and once for each holder as it is attached. convert stripes each data row by
 * position and passes it to initData. initData fills the start date, level, time-slot values,
 * creation date, creator and status.
 */
package com.quaridor.Doctor.ui.adapter;

import android.support.v7.widget.RecyclerView;

import com.quaridor.Doctor.R;
import com.quaridor.Doctor.model.entity.DoctorAdviceLevelEntity;
import com.quaridor.Doctor.utils.ZDataTool;
import com.quaridor.Doctor.utils.ZUiUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.oushangfeng.pinnedsectionitemdecoration.utils.FullSpanUtil;

import java.util.List;

/**
 * 医嘱单等级
 * */
public class DoctorAdviceLevelAdapter extends BaseMultiItemQuickAdapter<DoctorAdviceLevelEntity, BaseViewHolder> {

    public DoctorAdviceLevelAdapter(List<DoctorAdviceLevelEntity> data) {
        super(data);
        addItemType(1,R.layout.adapter_doctor_advice_level_head);
        addItemType(0, R.layout.adapter_doctor_advice_level_data);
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
    protected void convert(BaseViewHolder helper, DoctorAdviceLevelEntity item) {

        switch (item.getItemType()){
            case 0:
                int position = helper.getAdapterPosition();
                // Odd positions are white and even ones grey, the same as the other order tables,
                // so positions 1, 2, 3 go white, grey, white.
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
     * Ten fields map one to one onto ten text views. Each null or empty value becomes "", so a
     * recycled row never keeps text from an earlier item.
     */
    private void initData(BaseViewHolder helper, DoctorAdviceLevelEntity item) {

        String startTime = item.getStartDate();
        String level = item.getManagerLevel();
        // The before-meal, two-hours-after-meal, bedtime, before-dawn and random values are shown
        // as the strings they arrive as, with no parsing or units added.
        String beforeMeals = item.getBeforeMeals();
        String postprandial2h = item.getPostprandial2h();
        String beforeRetiring = item.getBeforeRetiring();
        String dawn = item.getBeforeDawn();
        String random = item.getRandom();
        String createTime = item.getCreateDate();
        String create = item.getCreateUser();

        String status = item.getStatus();

        helper.setText(R.id.tv_start_time,ZDataTool.isNullString(startTime)?"":startTime);
        helper.setText(R.id.tv_manager_level,ZDataTool.isNullString(level)?"":level);
        helper.setText(R.id.tv_before_meals,ZDataTool.isNullString(beforeMeals)?"":beforeMeals);
        helper.setText(R.id.tv_postprandial2h,ZDataTool.isNullString(postprandial2h)?"":postprandial2h);
        helper.setText(R.id.tv_before_retiring,ZDataTool.isNullString(beforeRetiring)?"":beforeRetiring);
        helper.setText(R.id.tv_before_dawn,ZDataTool.isNullString(dawn)?"":dawn);
        helper.setText(R.id.tv_random,ZDataTool.isNullString(random)?"":random);
        helper.setText(R.id.tv_create_date,ZDataTool.isNullString(createTime)?"":createTime);
        helper.setText(R.id.tv_create_user,ZDataTool.isNullString(create)?"":create);
        helper.setText(R.id.tv_status,ZDataTool.isNullString(status)?"":status);
    }
}
