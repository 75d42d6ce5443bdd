// Stand-in for PinnedSectionItemDecoration's PinnedHeaderItemDecoration (keeps the current section header row pinned at
// the top of a RecyclerView while it scrolls; the next header pushes it up).
package com.oushangfeng.pinnedsectionitemdecoration;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

/**
 * 吸顶分组头：列表第一行所属的组头（viewType 为 Builder 给定的类型）画在列表顶部，下一个组头到达时把它顶上去。
 * 吸顶的组头只是画出来的，不接收点击。
 */
public class PinnedHeaderItemDecoration extends RecyclerView.ItemDecoration {

    private final int mPinnedHeaderType;
    private final boolean mEnableDivider;

    private RecyclerView.Adapter mAdapter;
    private RecyclerView.ViewHolder mPinnedHolder;
    private int mPinnedPosition = RecyclerView.NO_POSITION;
    private final Paint mDividerPaint = new Paint();

    private PinnedHeaderItemDecoration(Builder builder) {
        this.mPinnedHeaderType = builder.pinnedHeaderType;
        this.mEnableDivider = builder.enableDivider;
        mDividerPaint.setColor(0xFFE0E0E0);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (mEnableDivider) {
            outRect.set(0, 0, 0, 1);
        } else {
            outRect.set(0, 0, 0, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (!mEnableDivider) return;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            c.drawRect(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom() + 1, mDividerPaint);
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.Adapter adapter = parent.getAdapter();
        if (adapter == null || parent.getChildCount() == 0) return;
        if (adapter != mAdapter) {
            mAdapter = adapter;
            mPinnedHolder = null;
            mPinnedPosition = RecyclerView.NO_POSITION;
        }
        int firstPosition = parent.getChildAdapterPosition(parent.getChildAt(0));
        if (firstPosition == RecyclerView.NO_POSITION) return;
        int headerPosition = findHeaderPosition(adapter, firstPosition);
        if (headerPosition == RecyclerView.NO_POSITION) return;

        View header = getHeaderView(parent, adapter, headerPosition);
        if (header == null) return;
        int headerHeight = header.getHeight();

        // 下一个组头到达顶部时把当前组头往上推
        int offset = 0;
        for (int i = 1; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position != RecyclerView.NO_POSITION && position > headerPosition
                    && adapter.getItemViewType(position) == mPinnedHeaderType) {
                if (child.getTop() < headerHeight) {
                    offset = child.getTop() - headerHeight;
                }
                break;
            }
        }

        c.save();
        c.translate(parent.getPaddingLeft(), parent.getPaddingTop() + offset);
        c.clipRect(0, 0, header.getWidth(), headerHeight);
        header.draw(c);
        c.restore();
    }

    private int findHeaderPosition(RecyclerView.Adapter adapter, int fromPosition) {
        for (int i = Math.min(fromPosition, adapter.getItemCount() - 1); i >= 0; i--) {
            if (adapter.getItemViewType(i) == mPinnedHeaderType) return i;
        }
        return RecyclerView.NO_POSITION;
    }

    @SuppressWarnings("unchecked")
    private View getHeaderView(RecyclerView parent, RecyclerView.Adapter adapter, int position) {
        if (mPinnedHolder == null || mPinnedPosition != position) {
            mPinnedHolder = adapter.createViewHolder(parent, mPinnedHeaderType);
            adapter.bindViewHolder(mPinnedHolder, position);
            mPinnedPosition = position;
        }
        View header = mPinnedHolder.itemView;
        int width = parent.getWidth() - parent.getPaddingLeft() - parent.getPaddingRight();
        ViewGroup.LayoutParams lp = header.getLayoutParams();
        int heightSpec;
        if (lp != null && lp.height > 0) {
            heightSpec = View.MeasureSpec.makeMeasureSpec(lp.height, View.MeasureSpec.EXACTLY);
        } else {
            heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        }
        header.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), heightSpec);
        header.layout(0, 0, header.getMeasuredWidth(), header.getMeasuredHeight());
        return header;
    }

    public static class Builder {
        private final int pinnedHeaderType;
        private boolean enableDivider;
        /**
         * Only stored, never read here, so the flag changes nothing in this stub; in the library
         * it decides whether taps on the pinned header reach its header click listener.
         */
        private boolean disableHeaderClick;

        /** pinnedHeaderType：作为组头吸顶的 viewType。 */
        public Builder(int pinnedHeaderType) {
            this.pinnedHeaderType = pinnedHeaderType;
        }

        /** 是否在各行之间画一条细分割线。 */
        public Builder enableDivider(boolean enableDivider) {
            this.enableDivider = enableDivider;
            return this;
        }

        /** 吸顶组头是否不响应点击（本替身的吸顶组头本就不接收点击）。 */
        public Builder disableHeaderClick(boolean disableHeaderClick) {
            this.disableHeaderClick = disableHeaderClick;
            return this;
        }

        public PinnedHeaderItemDecoration create() {
            return new PinnedHeaderItemDecoration(this);
        }
    }
}
