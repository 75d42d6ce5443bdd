/*
 * Binds each SectorPatientEntity to one row of the ward patient list. The name cell is indented
 * further for entries whose isArea() is true, and the count strings are shown as given. Two arrow
 * icons compare today's admissions and discharges with yesterday's. All binding happens in
 * convert, which the base adapter calls for each row it displays.
 */
package com.quaridor.Doctor.ui.adapter;

import android.widget.TextView;

import com.quaridor.Doctor.R;
import com.quaridor.Doctor.model.entity.SectorPatientEntity;
import com.quaridor.Doctor.utils.ZUiUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 科室病人列表
 */
public class SectorPetientAdapter extends BaseQuickAdapter<SectorPatientEntity, BaseViewHolder> {

    private boolean area;

    public SectorPetientAdapter(List<SectorPatientEntity> data) {
        super(R.layout.adapter_sector_petient_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SectorPatientEntity item) {
        TextView tvName = helper.getView(R.id.tv_name);
        // Entries flagged by isArea() get a 24dp left inset instead of 10dp, so they sit indented
        // under the other rows. Both branches set the padding because a recycled view keeps
        // whatever padding it had last.
        if(item.isArea()){
            tvName.setPadding(ZUiUtils.dp2px(24), 0, 0, 0);
        }else{
            tvName.setPadding(ZUiUtils.dp2px(10), 0, 0, 0);
        }
        helper.setText(R.id.tv_name, item.getName());
        helper.setText(R.id.tv_all_num, item.getSumCount());
        helper.setText(R.id.tv_today_in, item.getTodayAddPatientCount());
        helper.setText(R.id.tv_today_out, item.getTodayLeavePatientCount());
        helper.setText(R.id.tv_hospital_in, item.getHospitalizedCount());

        //判断当日新入院是否显示箭头
        if (Integer.parseInt(item.getTodayAddPatientCount()) > Integer.parseInt(item.getYesterdayAddPatientCount())) {
            //显示向上的箭头
            helper.setVisible(R.id.iv_today_in, true);
            // Both counts go through Integer.parseInt, so they must be decimal integer strings;
            // null or non-numeric text throws NumberFormatException out of convert. Example: today
            // 5 and yesterday 3 gives the up arrow, 3 and 5 gives the down arrow.
            helper.setImageResource(R.id.iv_today_in, R.drawable.arrow_up);
        } else if (Integer.parseInt(item.getTodayAddPatientCount()) < Integer.parseInt(item.getYesterdayAddPatientCount())) {
            //显示向下的箭头
            helper.setVisible(R.id.iv_today_in, true);
            helper.setImageResource(R.id.iv_today_in, R.drawable.arrow_down);
        } else {
            // Equal counts hide the icon explicitly, since a recycled holder may still show an
            // arrow from an earlier row.
            helper.setVisible(R.id.iv_today_in, false);
        }

        //判断当日离院是否显示箭头
        if (Integer.parseInt(item.getTodayLeavePatientCount()) > Integer.parseInt(item.getYesterdayleavePatientCount())) {
            //显示向上的箭头
            helper.setVisible(R.id.iv_today_out, true);
            // Discharges use the same three-way comparison against getYesterdayleavePatientCount;
            // for example, today 2 and yesterday 2 falls through and hides iv_today_out.
            helper.setImageResource(R.id.iv_today_out, R.drawable.arrow_up);
        } else if (Integer.parseInt(item.getTodayLeavePatientCount()) < Integer.parseInt(item.getYesterdayleavePatientCount())) {
            //显示向下的箭头
            helper.setVisible(R.id.iv_today_out, true);
            helper.setImageResource(R.id.iv_today_out, R.drawable.arrow_down);
        } else {
            helper.setVisible(R.id.iv_today_out, false);
        }

    }


}
