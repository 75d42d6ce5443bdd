/*
 * Reserves a title-height gap above every row that starts a new letter group and paints the group
 * title into it; it can also paint a pinned title for the group at the top of the list. Groups
 * come from IndexBar.isIndexed and IndexBar.getIndexTag, so they match the index bar, and rows
 * that are not indexed contacts never get a title. mDatas must hold the same rows in the same
 * order as the adapter, because layout positions index into it directly.
 */
package com.quaridor.Doctor.libs.indexLib.suspension;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.graphics.Rect;
import android.view.View;

import com.quaridor.Doctor.libs.indexLib.IndexBar.widget.IndexBar;
import com.quaridor.Doctor.model.entity.ContactEntity;
import com.quaridor.Doctor.utils.ZUiUtils;

import java.util.List;

/**
 * 通讯录分组标题：每组联系人（索引字母相同的一段）上方画一条写着字母的标题栏；
 * 悬停开启时，列表顶部始终显示当前组的标题，下一组的标题到来时把它顶上去。
 */
public class SuspensionDecoration extends RecyclerView.ItemDecoration {

    private List<ContactEntity> mDatas;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int mTitleHeight = ZUiUtils.dp2px(30);
    private final int mTitlePaddingLeft = ZUiUtils.dp2px(16);
    private int mColorTitleBg = 0xFFEDEDED;
    private final int mColorTitleFont = 0xFF666666;
    private boolean isHeadHover;

    public SuspensionDecoration(Context context, List<ContactEntity> datas) {
        mDatas = datas;
        mPaint.setTextSize(ZUiUtils.sp2px(14));
    }

    public SuspensionDecoration setmDatas(List<ContactEntity> datas) {
        mDatas = datas;
        return this;
    }

    public SuspensionDecoration setColorTitleBg(int colorTitleBg) {
        mColorTitleBg = colorTitleBg;
        return this;
    }

    public SuspensionDecoration setisHeadHover(boolean headHover) {
        isHeadHover = headHover;
        return this;
    }

    /**
     * Returns null for out-of-range positions and non-contact rows. Position -1 is accepted, so
     * row 0 is compared with nothing.
     */
    private String getTag(int position) {
        if (mDatas == null || position < 0 || position >= mDatas.size()) {
            return null;
        }
        ContactEntity entity = mDatas.get(position);
        return IndexBar.isIndexed(entity) ? IndexBar.getIndexTag(entity.getName()) : null;
    }

    /**
     * 该行是一组的第一行：它是联系人，且与上一行不同组
     */
    private boolean isTitleAt(int position) {
        String tag = getTag(position);
        // A null previous tag never equals a real tag, so the first contact at position 0, or
        // right after non-contact rows, always starts a group.
        return tag != null && !tag.equals(getTag(position - 1));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition();
        if (isTitleAt(position)) {
            // This top offset is the space onDraw paints the title into. All other rows get no
            // extra space.
            outRect.set(0, mTitleHeight, 0, 0);
        } else {
            outRect.set(0, 0, 0, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            int position = params.getViewLayoutPosition();
            if (isTitleAt(position)) {
                // The title fills the reserved offset, ending at the child's top minus its top
                // margin.
                int bottom = child.getTop() - params.topMargin;
                drawTitle(c, left, right, bottom - mTitleHeight, bottom, getTag(position));
            }
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Pinning needs findFirstVisibleItemPosition, so other layout managers get no pinned
        // title.
        if (!isHeadHover || !(parent.getLayoutManager() instanceof LinearLayoutManager)) {
            return;
        }
        int first = ((LinearLayoutManager) parent.getLayoutManager()).findFirstVisibleItemPosition();
        String tag = getTag(first);
        RecyclerView.ViewHolder holder = parent.findViewHolderForLayoutPosition(first);
        // There is no pinned title while the first visible row is not a contact, or while its view
        // holder cannot be found.
        if (tag == null || holder == null) {
            return;
        }
        View child = holder.itemView;
        int top = parent.getPaddingTop();
        // 下一组的标题推上来时，当前悬停的标题跟着上移
        if (isTitleAt(first + 1) && child.getBottom() < top + mTitleHeight) {
            // For example, with a 90 px title, zero top padding and the child's bottom at 40 px,
            // the title is drawn from -50 to 40, so it slides up as the next group's title
            // arrives.
            top = child.getBottom() - mTitleHeight;
        }
        drawTitle(c, parent.getPaddingLeft(), parent.getWidth() - parent.getPaddingRight(), top, top + mTitleHeight, tag);
    }

    private void drawTitle(Canvas c, int left, int right, int top, int bottom, String tag) {
        mPaint.setColor(mColorTitleBg);
        c.drawRect(left, top, right, bottom, mPaint);
        mPaint.setColor(mColorTitleFont);
        Paint.FontMetrics metrics = mPaint.getFontMetrics();
        // Same centring formula as IndexBar.onDraw, applied to the mTitleHeight box that starts at
        // top.
        float baseline = top + (mTitleHeight - metrics.bottom - metrics.top) / 2;
        c.drawText(tag, left + mTitlePaddingLeft, baseline, mPaint);
    }
}
