/*
 * Binds each workbench patient entry to one grid cell showing name, sex and age, bed, plan
 * progress, the last value with its time, and a follow icon. showCare sets a flag that convert
 * reads on every bind to show or hide the follow icon. The measure status decides whether the cell
 * shows the last value and date or a waiting badge with its check time. The warning and
 * last-result fields together pick the value colour and the cell background.
 */
package com.quaridor.Doctor.ui.adapter;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quaridor.Doctor.R;
import com.quaridor.Doctor.model.entity.WorkbenchGridEntity;
import com.quaridor.Doctor.utils.ZDataTool;
import com.quaridor.Doctor.utils.ZUiUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 工作台列表适配器
 */

public class WorkbenchGridAdapter extends BaseQuickAdapter<WorkbenchGridEntity, BaseViewHolder> {

    private int mWidth;
    private final int mSpanCount;
    /**
     * Defaults to showing the follow icon; only convert reads it, so cells already bound keep
     * their old visibility until they are rebound.
     */
    private boolean care = true;

    public WorkbenchGridAdapter(List<WorkbenchGridEntity> datas, int width, int spanCount) {
        super(R.layout.adapter_workbench_grid, datas);
        this.mWidth = width;
        this.mSpanCount = spanCount;
    }

    public void showCare(boolean isShow) {
        this.care = isShow;
    }

    @Override
    protected void convert(BaseViewHolder helper, WorkbenchGridEntity item) {
        if (care) {
            helper.getView(R.id.iv_love).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.iv_love).setVisibility(View.GONE);
        }

        String name = item.getName();
        // The male sign is used only when the sex text equals the localized man string; any other
        // non-empty sex gets the female sign, and an empty or null sex gets no sign.
        String man = ZDataTool.isNullString(item.getSex()) ? "" :
                (item.getSex().equals(mContext.getString(R.string.man)) ? "\u2642" : "\u2640");
        // With sex equal to the man string and age 30, the text is the male sign, the sex, a
        // space, 30 and the age suffix string.
        String sex = String.format("%s%s %s%s", man, item.getSex(), item.getAge(), mContext.getString(R.string.sui));
        String lastMeasureTime2 = item.getLastMeasureTime2();
        String bedName = String.format("%s", item.getBedName());
        int lastTestStatus = item.getLastMeasureResult();
        int state = item.getMeasureStatus();
        int planCount = item.getPlanCount();
        String lastTestResult = item.getLastValue();

        TextView tv_status = helper.getView(R.id.tv_status);
        TextView tv_wait_measure = helper.getView(R.id.tv_wait_measure);
        TextView tv_val = helper.getView(R.id.tv_val);
        TextView tv_date = helper.getView(R.id.tv_date);
        TextView tv_long = helper.getView(R.id.tv_long);

        String isMeasureBs = item.getIsMeasureBs();
        // Only the exact string "1" shows tv_long; null, empty or any other value hides it.
        if (!TextUtils.isEmpty(isMeasureBs) && isMeasureBs.equals("1")) {
            tv_long.setVisibility(View.VISIBLE);
        } else {
            tv_long.setVisibility(View.GONE);
        }

        // Status 2 swaps the value and date for the status badge and the wait-measure time; every
        // other status shows the value and date.
        if (state == 2) {
            tv_status.setVisibility(View.VISIBLE);
            tv_wait_measure.setVisibility(View.VISIBLE);
            tv_val.setVisibility(View.GONE);
            tv_date.setVisibility(View.GONE);
            String waitMeasureChecktime = ZDataTool.isNullString(item.getWaitMeasureChecktime()) ? "" : item.getWaitMeasureChecktime();
            tv_wait_measure.setText(waitMeasureChecktime);
        } else {
            tv_status.setVisibility(View.GONE);
            tv_wait_measure.setVisibility(View.GONE);
            tv_val.setVisibility(View.VISIBLE);
            tv_date.setVisibility(View.VISIBLE);
        }
        // The badge drawable is tinted orange on every bind, whatever the row's state.
        Drawable tv_status_back = ZUiUtils.getDrawablebyResource(R.drawable.worker_status);
        tv_status_back = ZUiUtils.tintDrawable(tv_status_back, ZUiUtils.getColor(R.color.color_ff6600));
        tv_status.setBackground(tv_status_back);

        int warn = item.getLastWarnResult();
        // A warning outranks the last result: warn 1 with result 2 still gets the dark red colour,
        // not the low-value red.
        if (warn > 0) {
            //有警报
            helper.setTextColor(R.id.tv_val, ZUiUtils.getColor(R.color.color_C30303));
            helper.setBackgroundRes(R.id.ll_love, R.drawable.shape_c30303_r_blf_bg);
        } else if (lastTestStatus == 1) {
            //偏高
            helper.setTextColor(R.id.tv_val, ZUiUtils.getColor(R.color.color_ff6600));
            helper.setBackgroundRes(R.id.ll_love, R.drawable.shape_ff6600_r_blf_bg);
        } else if (lastTestStatus == 2) {
            //偏低
            helper.setTextColor(R.id.tv_val, ZUiUtils.getColor(R.color.color_fd3b3b));
            helper.setBackgroundRes(R.id.ll_love, R.drawable.shape_fd3b3b_r_blf_bg);
        } else {
            //正常
            helper.setTextColor(R.id.tv_val, ZUiUtils.getColor(R.color.color_1ABC9C));
            helper.setBackgroundRes(R.id.ll_love, R.drawable.shape_1abc93_r_blf_bg);
        }

        helper.setText(R.id.tv_name, ZDataTool.isNullString(name) ? "" : name);
        helper.setText(R.id.tv_introduction, ZDataTool.isNullString(sex) ? "" : sex);
        helper.setText(R.id.tv_date, ZDataTool.isNullString(lastMeasureTime2) ? "" : String.format("(%s)", lastMeasureTime2));
        helper.setText(R.id.tv_chuangwei, ZDataTool.isNullString(bedName) ? "" : bedName);

        // With 2 measures out of a plan of 5, the label reads the plan string, then ":2/5", then
        // the count suffix.
        helper.setText(R.id.tv_check_plan, String.format("%s:%s/%s%s", mContext.getString(R.string.yijian_jihua), item.getMeasureCount(), planCount, mContext.getString(R.string.ci)));

        if (!ZDataTool.isNullString(lastTestResult)) {
            helper.setText(R.id.tv_val, String.format("%s", lastTestResult));
        } else {
            helper.setText(R.id.tv_val, "");
        }

        if (item.getIsFollow() == 1) {
            helper.setImageResource(R.id.iv_love, R.drawable.love_white_solid);
        } else {
            helper.setImageResource(R.id.iv_love, R.drawable.love_white_null);
        }
        // Both the follow icon and the whole cell report taps as child clicks to the adapter's
        // listener.
        helper.addOnClickListener(R.id.iv_love);
        helper.addOnClickListener(R.id.ll_item);
    }

    private void initWidth(BaseViewHolder helper) {
        float width = (mWidth - ZUiUtils.dp2px(10) * (mSpanCount + 1)) / mSpanCount;
        LinearLayout linearLayout = helper.getView(R.id.ll_item);
        linearLayout.getLayoutParams().width = (int) width;
    }
}
