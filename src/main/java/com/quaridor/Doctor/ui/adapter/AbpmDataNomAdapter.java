/*
 * Binds a blood-pressure list with two row kinds: type 1 rows inflate a header layout and type 0
 * rows inflate a data layout. FullSpanUtil is called when the adapter attaches and when each view
 * attaches, so rows of type 1 take the full span in grid or staggered layouts. convert fills only
 * type 0 rows. It stripes their background by adapter position, writes the measurement fields
 * through initData and registers a child click on the status view.
 */
package com.quaridor.Doctor.ui.adapter;

import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.TextView;

import com.quaridor.Doctor.R;
import com.quaridor.Doctor.model.entity.AbpmListEntity;
import com.quaridor.Doctor.utils.ZDataTool;
import com.quaridor.Doctor.utils.ZUiUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.oushangfeng.pinnedsectionitemdecoration.utils.FullSpanUtil;

import java.util.List;

public class AbpmDataNomAdapter extends BaseMultiItemQuickAdapter<AbpmListEntity.ListBean, BaseViewHolder> {

    private final int mWidth;

    public AbpmDataNomAdapter(List<AbpmListEntity.ListBean> data, int width) {
        super(data);
        this.mWidth = width;
        // These type keys must match what each ListBean returns from getItemType. convert treats 0
        // as data and leaves type 1 rows exactly as inflated.
        addItemType(1, R.layout.adapter_abpm_normal_head);
        addItemType(0, R.layout.adapter_abpm_normal_data);

    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        FullSpanUtil.onAttachedToRecyclerView(recyclerView, this, 1);
    }

    @Override
    public void onViewAttachedToWindow(BaseViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        FullSpanUtil.onViewAttachedToWindow(holder, this, 1);
    }

    @Override
    protected void convert(BaseViewHolder helper, AbpmListEntity.ListBean data) {
        if (data.getItemType() == 0) {
            int position = helper.getAdapterPosition();
            // Odd adapter positions get color_ffffff and even ones get color_eeeeee. Positions
            // count header rows too, so with one header at 0 the first data row (position 1) is
            // color_ffffff.
            if (position % 2 == 1) {
                helper.setBackgroundColor(R.id.ll_data, ZUiUtils.getColor(R.color.color_ffffff));
            } else {
                helper.setBackgroundColor(R.id.ll_data, ZUiUtils.getColor(R.color.color_eeeeee));
            }
            initData(helper, data);
            // Registered on every bind so taps on tv_status reach the adapter's child-click
            // listener.
            addClick(helper);
        }
    }


    private void addClick(BaseViewHolder helper) {
        helper.addOnClickListener(R.id.tv_status);
    }

    private void initData(BaseViewHolder helper, AbpmListEntity.ListBean data) {
        // When a time is null or empty, setText is skipped and the view keeps whatever text it
        // already held, either the layout default or a recycled row's value.
        if (!ZDataTool.isNullString(data.getMeasureTime())) {
            helper.setText(R.id.tv_date, data.getMeasureTime());
        }
        if (!ZDataTool.isNullString(data.getMeasureTime2())) {
            helper.setText(R.id.tv_time, data.getMeasureTime2());
        }
        // Diastolic and systolic share one color, derived from the prewarning status by getColor.
        int color = getColor(data.getPrewarningStatus());
        helper.setTextColor(R.id.tv_dp, color);
        helper.setTextColor(R.id.tv_s_p, color);
        // Appending "" yields a String, so the String overload of setText is used whatever type
        // the getter returns.
        helper.setText(R.id.tv_dp, data.getDiastolicPressure() + "");
        helper.setText(R.id.tv_s_p, data.getSystolicPressure() + "");
        helper.setText(R.id.tv_hr, data.getHeartRate() + "");


        if (!ZDataTool.isNullString(data.getPulsePressure())) {
            helper.setText(R.id.tv_pulse_pressure, data.getPulsePressure());
        }
        if (!ZDataTool.isNullString(data.getMeanPressure())) {
            helper.setText(R.id.tv_average_pressure, data.getMeanPressure());
        }
        if (!ZDataTool.isNullString(data.getIndexNumber())) {
            helper.setText(R.id.tv_serial_number, data.getIndexNumber());
        }
        // Status 1 shows an empty label; any other value shows the ignore string, underlined.
        if (1 == data.getStatus()) {
            helper.setText(R.id.tv_status, "");
        } else {
            // setFlags replaces the whole paint flag set with underline only, which is why
            // anti-aliasing is switched back on right after.
            helper.setText(R.id.tv_status, R.string.ignore);
            ((TextView) helper.getView(R.id.tv_status)).getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            ((TextView) helper.getView(R.id.tv_status)).getPaint().setAntiAlias(true);
        }
    }

    /**
     * Null or empty status is treated as "0" and gives color_1ABC9C, "201" gives color_fd3b3b, and
     * every other value, e.g. "100", gives color_ff6600.
     */
    private int getColor(String status) {
        int color;
        if (TextUtils.isEmpty(status)) {
            status = "0";
        }

        if (status.equals("0")) {
            color = ZUiUtils.getColor(R.color.color_1ABC9C);
        } else {
            if (status.equals("201")) {
                color = ZUiUtils.getColor(R.color.color_fd3b3b);
            } else {
                color = ZUiUtils.getColor(R.color.color_ff6600);
            }
        }

        return color;
    }


}
