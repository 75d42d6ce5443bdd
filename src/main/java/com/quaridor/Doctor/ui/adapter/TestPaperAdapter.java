/*
 * Lists test paper entries as TestPaperEntity rows of two types, header and data. Both attach
 * hooks pass the header type to FullSpanUtil so that header rows span the full width in grid-style
 * layouts. convert binds only data rows, giving each a striped background and showing its brand,
 * lot number and the low, normal and high values.
 */
package com.quaridor.Doctor.ui.adapter;

import android.support.v7.widget.RecyclerView;

import com.quaridor.Doctor.R;
import com.quaridor.Doctor.model.entity.TestPaperEntity;
import com.quaridor.Doctor.utils.ZDataTool;
import com.quaridor.Doctor.utils.ZUiUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.oushangfeng.pinnedsectionitemdecoration.utils.FullSpanUtil;

import java.util.List;

/**
 * 试纸
 */
public class TestPaperAdapter extends BaseMultiItemQuickAdapter<TestPaperEntity, BaseViewHolder> {

    public TestPaperAdapter(List<TestPaperEntity> dataList) {
        super(dataList);
        addItemType(TestPaperEntity.TYPE_HEADER, R.layout.adapter_test_paper_head);
        addItemType(TestPaperEntity.TYPE_DATA, R.layout.adapter_test_paper_data);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // FullSpanUtil runs after super, so any span setup it installs is the last one applied to
        // the RecyclerView.
        FullSpanUtil.onAttachedToRecyclerView(recyclerView, this, TestPaperEntity.TYPE_HEADER);
    }

    @Override
    public void onViewAttachedToWindow(BaseViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // This hook runs for each holder as its view is attached, so each header view is handled
        // as it appears, in addition to the list-wide setup done on attach to the RecyclerView.
        FullSpanUtil.onViewAttachedToWindow(holder, this, TestPaperEntity.TYPE_HEADER);
    }

    @Override
    protected void convert(BaseViewHolder helper, TestPaperEntity item) {
        if (item.getItemType() == TestPaperEntity.TYPE_DATA) {
            int adapterPosition = helper.getAdapterPosition();
            // Odd positions get white and even positions grey; with one header at 0, the first
            // data row at 1 is white.
            if (adapterPosition % 2 == 1) {
                helper.setBackgroundColor(R.id.ll_data, ZUiUtils.getColor(R.color.color_ffffff));
            } else {
                helper.setBackgroundColor(R.id.ll_data, ZUiUtils.getColor(R.color.color_eeeeee));
            }
            initData(helper, item);
        }
    }

    /**
     * Null or empty fields show as blank; the low, normal and high values are shown exactly as the
     * strings they arrive as.
     */
    private void initData(BaseViewHolder helper, TestPaperEntity item) {
        String brandName = item.getBrandName();
        String lotNumber = item.getLotNumber();
        String low = item.getLow();
        String normal = item.getNormal();
        String high = item.getHigh();
        helper.setText(R.id.tv_brand, ZDataTool.isNullString(brandName) ? "" : brandName);
        helper.setText(R.id.tv_batch_number, ZDataTool.isNullString(lotNumber) ? "" : lotNumber);
        helper.setText(R.id.tv_low, ZDataTool.isNullString(low) ? "" : low);
        helper.setText(R.id.tv_normal, ZDataTool.isNullString(normal) ? "" : normal);
        helper.setText(R.id.tv_high, ZDataTool.isNullString(high) ? "" : high);
    }
}
