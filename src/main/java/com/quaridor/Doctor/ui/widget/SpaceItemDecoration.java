/*
 * Gives each grid cell a share of the horizontal gap so that every pair of neighbouring columns is
 * separated by exactly mHorizontalSpace while the outer edges get nothing, and adds mVerticalSpace
 * above every row except the first.
 */
package com.quaridor.Doctor.ui.widget;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 网格列表的间距：列与列之间留 horizontalSpace，行与行之间留 verticalSpace，外边不留。
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    private final int mHorizontalSpace;
    private final int mVerticalSpace;
    private final int mSpanCount;

    public SpaceItemDecoration(int horizontalSpace, int verticalSpace, int spanCount) {
        mHorizontalSpace = horizontalSpace;
        mVerticalSpace = verticalSpace;
        // Clamped to at least 1 so the modulo and the divisions in getItemOffsets can never divide
        // by zero.
        mSpanCount = Math.max(1, spanCount);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // A view that is being removed or is not yet bound has no adapter position (a negative
        // value), so it is left with no offset.
        if (position < 0) {
            return;
        }
        int column = position % mSpanCount;
        // 每格分得相同的横向留白，合起来正好是 (spanCount-1) 个间距
        outRect.left = column * mHorizontalSpace / mSpanCount;
        // Example with space 30 and span 3: column 0 gets left 0 and right 20, column 1 gets 10
        // and 10, column 2 gets 20 and 0, so each adjacent right plus left adds up to 30.
        outRect.right = mHorizontalSpace - (column + 1) * mHorizontalSpace / mSpanCount;
        outRect.top = position >= mSpanCount ? mVerticalSpace : 0;
    }
}
