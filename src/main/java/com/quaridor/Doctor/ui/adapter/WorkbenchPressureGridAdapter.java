/*
 * Binds each WorkbenchPressureEntity to a grid card showing the name, a sex and age line, the bed,
 * a follow heart, and the latest pressure reading parsed from the comma-separated lastMeasureInfo
 * string. A string with five or more fields shows systolic/diastolic, pulse, time and a status
 * label with matching color and background. Otherwise the card shows the status hint instead. Taps
 * on the heart go to the adapter's child click listener.
 */
package com.quaridor.Doctor.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.quaridor.Doctor.R;
import com.quaridor.Doctor.model.entity.WorkbenchPressureEntity;
import com.quaridor.Doctor.utils.ZDataTool;
import com.quaridor.Doctor.utils.ZUiUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class WorkbenchPressureGridAdapter extends BaseQuickAdapter<WorkbenchPressureEntity, BaseViewHolder> {

	private int mWidth;
	private final int mSpanCount;

	public WorkbenchPressureGridAdapter(List<WorkbenchPressureEntity> data, int width, int spannCount) {
		super(R.layout.adapter_workbench_pressure_grid, data);
		mWidth = width;
		mSpanCount = spannCount;
	}

	@Override
	protected void convert(BaseViewHolder helper, WorkbenchPressureEntity item) {
		//姓名
		String name = item.getName();
		//性别
		String sex = item.getSex();
		//年龄
		String age = item.getAge();
		//床号
		String bedName = item.getBedName();
		//是否关注（0没关注，1关注）
		int isFollow = item.getIsFollow();
		helper.setText(R.id.tv_name, ZDataTool.isNullString(name) ? "" : name);
		// String.format prints a null sex or age as the text "null". The suffix comes from
		// R.string.sui.
		helper.setText(R.id.tv_introduction, String.format("%s\t%s%s", sex, age, ZUiUtils.getString(R.string.sui)));
		helper.setText(R.id.tv_bed_name, ZDataTool.isNullString(bedName) ? "" : bedName);
		// Only an isFollow of 1 shows the solid heart. 0 or any other value shows the hollow one.
		if (isFollow != 1) {
			helper.setImageResource(R.id.iv_love, R.drawable.love_white_null);
		} else {
			helper.setImageResource(R.id.iv_love, R.drawable.love_white_solid);
		}

		//最近测量数据
		String lastMeasureInfo = item.getLastMeasureInfo();
		//防止崩溃
		if (!TextUtils.isEmpty(lastMeasureInfo)) {
			//测量状态提示
			// String.split drops trailing empty fields, so "0,120,80,70," yields four fields and
			// skips the value block. Values are truncated, not rounded: "0,128.9,82.0,75,t" shows
			// "128/82".
			String[] split = lastMeasureInfo.split(",");
			helper.getView(R.id.tv_check_status).setVisibility(split.length >= 5 ? View.GONE : View.VISIBLE);
			helper.getView(R.id.ll_val_container).setVisibility(split.length >= 5 ? View.VISIBLE : View.GONE);

			// With fewer than five fields, the value container is hidden and the status hint shown.
			if (split.length >= 5) {
				//测量结果返回:resultStatus,val,val,heartRate,detectionTime 测量状态,收缩压,舒张压,脉率,测量时间

				//检测状态
				int dataStatus = Integer.valueOf(String.valueOf(split[0]));
				//收缩压
				int systolic = (int) Double.parseDouble(String.valueOf(split[1]));
				//舒张压
				int diastolic = (int) Double.parseDouble(String.valueOf(split[2]));
				// split[0] goes through Integer.valueOf, and split[1] and split[2] go through
				// Double.parseDouble. A non-numeric field there throws NumberFormatException
				// before any of these texts are set.
				helper.setText(R.id.tv_val, String.format("%s/%s", systolic, diastolic));
				//脉率
				helper.setText(R.id.tv_heartbeat, String.format("%s%s", split[3], mContext.getString(R.string.ci_fen)));
				//时间
				helper.setText(R.id.tv_time, ZDataTool.isNullString(split[4]) ? "" : split[4]);
				//状态 0:正常，101：收缩压轻度增高 ，102：收缩压中度 ，103：收缩压重度,201:低压

				String status = "";
				// A code other than 0, 101, 102, 103 or 201 leaves status empty, so tv_status
				// shows "()".
				if (dataStatus == 0) {
					status = mContext.getString(R.string.normal);
				} else if (dataStatus == 101) {
					status = mContext.getString(R.string.high_little);
				} else if (dataStatus == 102) {
					status = mContext.getString(R.string.high_medium);
				} else if (dataStatus == 103) {
					status = mContext.getString(R.string.high_serious);
				} else if (dataStatus == 201) {
					status = mContext.getString(R.string.low_little);
				}
				//状态(偏高)
				helper.setText(R.id.tv_status, String.format("(%s)", status));

				//状态颜色及背景
				int colorId;
				int bgResId;
				// Colors fall into three groups: 0 is green and 201 is red. Everything else,
				// including 101 to 103 and unlisted codes, gets orange text with the orange
				// background.
				if (dataStatus == 0) {
					colorId = ZUiUtils.getColor(R.color.color_1ABC9C);
					bgResId = R.drawable.shape_1abc93_r_blf_bg;
				} else if (dataStatus == 201) {
					colorId = ZUiUtils.getColor(R.color.color_fd3b3b);
					bgResId = R.drawable.shape_fd3b3b_r_blf_bg;
				} else {
					colorId = ZUiUtils.getColor(R.color.color_ff6600);
					bgResId = R.drawable.shape_ff6600_r_blf_bg;
				}
				helper.setTextColor(R.id.tv_val, colorId);
				helper.setBackgroundRes(R.id.ll_pre_love, bgResId);
			}
		} else {
			//测量状态提示
			helper.getView(R.id.tv_check_status).setVisibility(View.VISIBLE);
			helper.getView(R.id.ll_val_container).setVisibility(View.GONE);
		}

		// Registering iv_love as a child view lets the adapter's item-child click listener receive
		// heart taps apart from row clicks.
		helper.addOnClickListener(R.id.iv_love);


	}

	private void initWidth(BaseViewHolder helper) {
		// Example, assuming dp2px(10) returns 30: a width of 1080 and a span of 3 give (1080 - 60)
		// / 3 = 340. Subtracting 30 then leaves 310 as the card width.
		float widthed = (mWidth - (ZUiUtils.dp2px(10) * 2)) / mSpanCount;
		//改变view的宽度
		LinearLayout linearLayout = helper.getView(R.id.ll_item);
		ViewGroup.LayoutParams layoutParams = linearLayout.getLayoutParams();
		//实际宽度为：宽度 减去view 的left和right
		layoutParams.width = (int) (widthed - ZUiUtils.dp2px(10));
	}

}
