/*
 * Binds a sectioned list of blood measurements, where header rows show a date and data rows show
 * one measurement's time and value. Each data cell is given a fixed width of one eleventh of the
 * screen width, and the value text is coloured by the warning flag first and then by the result
 * status.
 */
package com.quaridor.Doctor.ui.adapter;

import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.quaridor.Doctor.R;
import com.quaridor.Doctor.model.entity.BloodSectionSpecEntity;
import com.quaridor.Doctor.model.entity.BloodSpecSubEntity;
import com.quaridor.Doctor.utils.ZDataTool;
import com.quaridor.Doctor.utils.ZUiUtils;
import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class BloodSectionSpecAdapter extends BaseSectionQuickAdapter<BloodSectionSpecEntity, BaseViewHolder> {

    /**
     * Screen width in pixels, supplied by the caller and used only to size the data cells.
     */
    private int mWidth;

    public BloodSectionSpecAdapter(List<BloodSectionSpecEntity> datas, int screenWidth) {
        super(R.layout.adapter_blood_section_spec_data, R.layout.adapter_blood_section_spec_head, datas);
        mWidth = screenWidth;
    }

    @Override
    protected void convertHead(BaseViewHolder helper, BloodSectionSpecEntity item) {
        // An empty or null header is shown as blank text so a recycled header row does not keep an
        // old date.
        helper.setText(R.id.tv_date, ZDataTool.isNullString(item.header) ? "" : item.header);
    }

    @Override
    protected void convert(BaseViewHolder helper, BloodSectionSpecEntity item) {
        // The width is set before binding so every cell in a row has the same fixed width
        // regardless of its text length.
        initLP(helper);
        BloodSpecSubEntity entity = item.t;
        helper.setText(R.id.tv_top, ZDataTool.isNullString(entity.getMeasureTime()) ? "" : entity.getMeasureTime());
        helper.setText(R.id.tv_bottom, ZDataTool.isNullString(entity.getVal()) ? "" : entity.getVal());
        // A positive warning result takes precedence: the status switch below is only consulted
        // when there is no warning.
        if (entity.getWarnResult() > 0) {
            //红色
            helper.setTextColor(R.id.tv_bottom, ZUiUtils.getColor(R.color.color_C30303));
        } else {
            // Statuses other than 1 or 2, including 0 and negatives, fall to the default colour.
            int status = entity.getResultStatus();
            switch (status) {
                default:
                    //未异常
                    helper.setTextColor(R.id.tv_bottom, ZUiUtils.getColor(R.color.color_1ABC9C));
                    break;
                case 1:
                    //橙色
                    helper.setTextColor(R.id.tv_bottom, ZUiUtils.getColor(R.color.color_ff6600));
                    break;
                case 2:
                    //红色
                    helper.setTextColor(R.id.tv_bottom, ZUiUtils.getColor(R.color.color_fd3b3b));
                    break;
            }
        }
    }

    private void initLP(BaseViewHolder helper) {
        // Integer division happens before the float conversion, so a 1080 px screen gives 1080 /
        // 11 = 98, not 98.18.
        float width = mWidth / 11;
        LinearLayout linearLayout = helper.getView(R.id.ll_spec_item);
        ViewGroup.LayoutParams params = linearLayout.getLayoutParams();
        params.width = (int) width;
    }
}
