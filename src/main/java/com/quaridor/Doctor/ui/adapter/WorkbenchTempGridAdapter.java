/*
 * Fills grid cells for temperature entities with a name, a sex-and-age line and a bed name. A cell
 * shows either a "not detected" panel or a detected panel built from a four-field pipe string. The
 * status field picks both the status text color and the bottom strip's background drawable. A
 * follow icon reflects getIsFollow, and its taps are routed to the adapter's child click listener.
 */
package com.quaridor.Doctor.ui.adapter;

import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.LinearLayout;

import com.quaridor.Doctor.MainApplication;
import com.quaridor.Doctor.R;
import com.quaridor.Doctor.model.entity.WorkbenchTempEntity;
import com.quaridor.Doctor.utils.ZDataTool;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class WorkbenchTempGridAdapter extends BaseQuickAdapter<WorkbenchTempEntity, BaseViewHolder> {

    public WorkbenchTempGridAdapter(List<WorkbenchTempEntity> data) {
        super(R.layout.adapter_workbench_temp_grid, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WorkbenchTempEntity item) {
        String name = item.getName();
        helper.setText(R.id.tv_name, ZDataTool.isNullString(name) ? "" : name);
        String sex = item.getSex();
        String age = item.getAge();
        // Sex and age are joined with the 岁 suffix: sex "男" and age "45" give "男45岁", and when
        // both are missing the text is "岁" alone.
        String intro = String.format("%s%s岁"
                , ZDataTool.isNullString(sex) ? "" : sex
                , ZDataTool.isNullString(age) ? "" : age);
        helper.setText(R.id.tv_introduction, intro);

        LinearLayout ll_not_detected = helper.getView(R.id.ll_not_detected);
        ConstraintLayout cl_detected = helper.getView(R.id.cl_detected);
        String lastMeasureInfo = item.getLastMeasureInfo();
        // Starts at the shape_1abc93 drawable and stays there when info is missing, when the field
        // count is not four, or when status is 0. Because it is reset on every bind, a recycled
        // cell never keeps a previous status color.
        int background_res = R.drawable.shape_1abc93_r_blf_bg;
        if (ZDataTool.isNullString(lastMeasureInfo)) {
            // Both visibilities are set in each branch because recycled holders keep whatever
            // state the last item left.
            cl_detected.setVisibility(View.GONE);
            ll_not_detected.setVisibility(View.VISIBLE);
        } else {
            ll_not_detected.setVisibility(View.GONE);
            cl_detected.setVisibility(View.VISIBLE);

            String[] strings = lastMeasureInfo.split("\\|");
            // Only exactly four fields are parsed here; any other count skips to the bed name,
            // strip background, follow icon and click listener binding below.
            if (4 == strings.length) {
            String time = strings[3];
            helper.setText(R.id.tv_time, ZDataTool.isNullString(time) ? "" : time);

            // Integer.valueOf throws NumberFormatException for a non-numeric status, and nothing
            // in convert catches it.
            int lastTempStatus = Integer.valueOf(strings[0]);
            String lastTemp = strings[1];
            String lastTime = strings[2];

            int status_color;
            if (lastTempStatus == 0) {
                status_color = ContextCompat.getColor(MainApplication.getInstance(), R.color.color_1ABC9C);
            } else if (201 == lastTempStatus) {
                status_color = ContextCompat.getColor(MainApplication.getInstance(), R.color.color_fd3b3b);
                background_res = R.drawable.shape_fd3b3b_r_blf_bg;
            } else {
                status_color = ContextCompat.getColor(MainApplication.getInstance(), R.color.color_ff6600);
                background_res = R.drawable.shape_ff6600_r_blf_bg;
            }

            // Field 2 is printed before °C and field 1 in parentheses: "0|X|36.5|10:00" shows
            // "36.5°C(X)" in color_1ABC9C.
            helper.setText(R.id.tv_temp_status, String.format("%s°C(%s)", lastTime, lastTemp));
            helper.setTextColor(R.id.tv_temp_status, status_color);
            }
        }

        String bedName = item.getBedName();
        helper.setText(R.id.tv_bed_name, ZDataTool.isNullString(bedName) ? "" : bedName);
        // Applied after parsing so the strip matches the status chosen above.
        helper.setBackgroundRes(R.id.cl_bottom, background_res);

        // Only the value 1 shows the solid icon; any other value shows the outline.
        if (1 == item.getIsFollow()) {
            helper.setImageResource(R.id.iv_love, R.drawable.love_white_solid);
        } else {
            helper.setImageResource(R.id.iv_love, R.drawable.love_white_null);
        }

        // Registers iv_love for child clicks so a listener set on the adapter receives taps on the
        // icon.
        helper.addOnClickListener(R.id.iv_love);
    }
}
