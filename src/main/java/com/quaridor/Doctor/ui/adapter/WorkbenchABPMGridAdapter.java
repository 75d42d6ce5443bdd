/*
 * Binds a two-type workbench grid: add entries only register a click on their container, while
 * patient entries show name, sex and age, bed, a follow icon and a measurement summary parsed from
 * a pipe-separated string. The constructor registers the layout for each type before any binding,
 * and convert switches on the item type for every bound holder. Because holders are recycled, each
 * branch sets the visibility of the status, value and monitor-time views itself.
 */
package com.quaridor.Doctor.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;

import com.quaridor.Doctor.R;
import com.quaridor.Doctor.model.entity.WorkbenchAbpmEntiey;
import com.quaridor.Doctor.utils.ZDataTool;
import com.quaridor.Doctor.utils.ZUiUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 工作台列表适配器
 */

public class WorkbenchABPMGridAdapter extends BaseMultiItemQuickAdapter<WorkbenchAbpmEntiey, BaseViewHolder> {
    private int mWidth;
    private final int mSpanCount;

    public WorkbenchABPMGridAdapter(List<WorkbenchAbpmEntiey> data, int width, int spanCount) {
        super(data);
        this.mWidth = width;
        this.mSpanCount = spanCount;
        // 1: 添加条目, 0: 患者条目
        addItemType(1, R.layout.adapter_workbench_abpm_grid_add);
        addItemType(0, R.layout.adapter_workbench_abpm_grid);
    }

    @Override
    protected void convert(BaseViewHolder helper, WorkbenchAbpmEntiey item) {
        // Type 0 binds the patient fields, type 1 only wires its click, and any other type binds
        // nothing.
        int itemType = item.getItemType();
        switch (itemType) {
            case 0:
                String name = item.getName();
                String sex = item.getSex();
                String age = item.getAge();
                String bedName = item.getBedName();
                int isFollow = item.getIsFollow();

                // A null or empty name is shown as an empty string, so text from a previously
                // bound item is never left behind.
                helper.setText(R.id.tv_name, ZDataTool.isNullString(name) ? "" : name);
                helper.setText(R.id.tv_introduction, String.format("%s\t%s%s", sex, age, ZUiUtils.getString(R.string.sui)));
                helper.setText(R.id.tv_bed_name, ZDataTool.isNullString(bedName) ? "" : bedName);
                // Only a follow value of exactly 1 shows the solid icon; every other value shows
                // the hollow one.
                if (isFollow == 1) {
                    helper.setImageResource(R.id.iv_love, R.drawable.love_white_solid);
                } else {
                    helper.setImageResource(R.id.iv_love, R.drawable.love_white_null);
                }

                String measureInfo = item.getMeasureInfo();
                // With a null measureInfo the status, value and monitor-time views are hidden and
                // their texts cleared.
                if (measureInfo != null) {
                    // The value layout is shown first as the default, and the type and field-count
                    // branches below override it.
                    helper.getView(R.id.tv_check_status).setVisibility(View.GONE);
                    helper.getView(R.id.ll_val_container).setVisibility(View.VISIBLE);
                    helper.getView(R.id.tv_monitor_time).setVisibility(View.VISIBLE);

                    // The pipe is escaped because split takes a regular expression, where a bare |
                    // would match the empty string and split between every character.
                    String[] split = measureInfo.split("\\|");
                    // Field 0 is the record type; a non-numeric field here makes Integer.valueOf
                    // throw NumberFormatException.
                    int type = Integer.valueOf(split[0]);
                    if (type == 1) {
                        // A type-1 record with fewer than three fields, for example "1|x", has no
                        // readings yet and shows the binding label on the green background.
                        if (split.length < 3) {
                            helper.getView(R.id.tv_check_status).setVisibility(View.VISIBLE);
                            helper.getView(R.id.ll_val_container).setVisibility(View.GONE);
                            helper.getView(R.id.tv_monitor_time).setVisibility(View.GONE);

                            helper.setText(R.id.tv_check_status, R.string.is_binding);
                            helper.setBackgroundRes(R.id.ll_pre_love, R.drawable.shape_1abc93_r_blf_bg);
                        } else if (split.length > 6) {
                            String status = "";
                            int check_status = Integer.valueOf(split[2]);
                            // Field 2 is a status code; codes other than 0, 101, 102, 103 and 201
                            // leave the label empty, so the view shows "()".
                            if (check_status == 0) {
                                status = mContext.getString(R.string.normal);
                            } else if (check_status == 101) {
                                status = mContext.getString(R.string.high_little);
                            } else if (check_status == 102) {
                                status = mContext.getString(R.string.high_medium);
                            } else if (check_status == 103) {
                                status = mContext.getString(R.string.high_serious);
                            } else if (check_status == 201) {
                                status = mContext.getString(R.string.low_little);
                            }
                            helper.setText(R.id.tv_status, "(" + status + ")");

                            int color;
                            int bgRes;
                            // The colour follows the code: 0 is green, 201 is red, and every other
                            // code, including 101 to 103, is orange.
                            if (check_status == 0) {
                                color = ZUiUtils.getColor(R.color.color_1ABC9C);
                                bgRes = R.drawable.shape_1abc93_r_blf_bg;
                            } else if (check_status == 201) {
                                color = ZUiUtils.getColor(R.color.color_fd3b3b);
                                bgRes = R.drawable.shape_fd3b3b_r_blf_bg;
                            } else {
                                color = ZUiUtils.getColor(R.color.color_ff6600);
                                bgRes = R.drawable.shape_ff6600_r_blf_bg;
                            }

                            helper.setTextColor(R.id.tv_val, color);
                            helper.setBackgroundRes(R.id.ll_pre_love, bgRes);

                            // For "1|t|101|a|b|c|d" the value reads "a/b ", the heart rate "c" and
                            // the time "d", the monitor time comes from "t", and all of it is
                            // orange.
                            helper.setText(R.id.tv_val, split[3] + "/" + split[4] + " ");
                            helper.setText(R.id.tv_heart_rate, split[5]);
                            helper.setText(R.id.tv_time, split[6]);
                            helper.setText(R.id.tv_monitor_time, String.format("%s: %s", mContext.getString(R.string.monitor_time), split[1]));
                        }
                    } else {
                        // Any type other than 1 shows the terminated label with the monitor time
                        // still visible; a record of just "2" has no field 1, so the time after
                        // the label is empty.
                        helper.getView(R.id.tv_check_status).setVisibility(View.VISIBLE);
                        helper.getView(R.id.ll_val_container).setVisibility(View.GONE);
                        helper.getView(R.id.tv_monitor_time).setVisibility(View.VISIBLE);

                        helper.setText(R.id.tv_check_status, R.string.terminated);
                        helper.setBackgroundRes(R.id.ll_pre_love, R.drawable.shape_1abc93_r_blf_bg);

                        helper.setText(R.id.tv_monitor_time, String.format("%s: %s", mContext.getString(R.string.monitor_time), split.length > 1 ? split[1] : ""));
                    }
                } else {
                    helper.getView(R.id.tv_check_status).setVisibility(View.GONE);
                    helper.getView(R.id.ll_val_container).setVisibility(View.GONE);
                    helper.getView(R.id.tv_monitor_time).setVisibility(View.GONE);

                    helper.setText(R.id.tv_val, "");
                    helper.setText(R.id.tv_status, "");
                    helper.setText(R.id.tv_heart_rate, "");
                    helper.setText(R.id.tv_time, "");
                    helper.setText(R.id.tv_monitor_time, "");
                    helper.setBackgroundRes(R.id.ll_pre_love, R.drawable.shape_1abc93_r_blf_bg);
                }

                // The follow icon reports taps as a child click, so the owning screen handles them
                // through the adapter's child-click listener.
                helper.addOnClickListener(R.id.iv_love);
                break;
            case 1:
                // Add entries report a tap on their whole container as a child click.
                helper.addOnClickListener(R.id.ll_item);
                break;
            default:
                break;
        }
    }

    private void initWidth(BaseViewHolder helper) {
        float width = (mWidth - ZUiUtils.dp2px(10) * 2) / (mSpanCount);
        LinearLayout linearLayout = helper.getView(R.id.ll_item);
        linearLayout.getLayoutParams().width = (int) (width - ZUiUtils.dp2px(10));
    }
}
