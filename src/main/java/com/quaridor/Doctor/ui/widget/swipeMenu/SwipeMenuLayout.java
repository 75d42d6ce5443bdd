/*
 * A swipe-to-reveal row. Child 0 is laid out at full width, later children sit to its right, and
 * the whole group scrolls horizontally by up to mMenuWidth to reveal them. A touch passes through
 * dispatchTouchEvent, which records the down point and closes any other open row, then
 * onInterceptTouchEvent, which claims horizontal drags and taps on an open row's content, then
 * onTouchEvent, which follows the finger and snaps open or closed. Snapping uses a Scroller
 * advanced in computeScroll, and the static sOpened records the single open instance.
 */
package com.quaridor.Doctor.ui.widget.swipeMenu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

/**
 * 左滑菜单：第一个子 View 是内容，占满宽度；其余子 View（如删除按钮）排在内容右侧，向左滑出。
 * 滑过菜单宽度一半松手即展开，否则收起；展开时点内容收起；同一时间只展开一个。
 */
public class SwipeMenuLayout extends ViewGroup {

    /**
     * Shared by all instances. It is cleared whenever that row closes or detaches.
     */
    private static SwipeMenuLayout sOpened;

    private final int mTouchSlop;
    private final Scroller mScroller;
    /**
     * Sum of the widths of the visible menu children, recomputed on every measure. It is the
     * maximum scrollX.
     */
    private int mMenuWidth;
    private float mDownX, mDownY, mLastX;
    private boolean mDragging;

    public SwipeMenuLayout(Context context) {
        this(context, null);
    }

    public SwipeMenuLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeMenuLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mScroller = new Scroller(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int contentHeight = 0;
        mMenuWidth = 0;
        if (getChildCount() > 0) {
            View content = getChildAt(0);
            measureChildWithMargins(content, widthMeasureSpec, 0, heightMeasureSpec, 0);
            contentHeight = content.getMeasuredHeight();
            // Only with an unspecified width does the row take the content width plus padding.
            // Otherwise it uses the given size, even for AT_MOST.
            if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
                width = content.getMeasuredWidth() + getPaddingLeft() + getPaddingRight();
            }
        }
        // Menu children are forced to the content height so the buttons match the row.
        int menuHeightSpec = MeasureSpec.makeMeasureSpec(contentHeight, MeasureSpec.EXACTLY);
        for (int i = 1; i < getChildCount(); i++) {
            View menu = getChildAt(i);
            if (menu.getVisibility() == GONE) {
                continue;
            }
            LayoutParams lp = menu.getLayoutParams();
            // A positive width is applied exactly. match_parent or wrap_content is measured
            // unconstrained, so the child uses its natural width.
            int widthSpec = lp.width > 0
                    ? MeasureSpec.makeMeasureSpec(lp.width, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            menu.measure(widthSpec, menuHeightSpec);
            mMenuWidth += menu.getMeasuredWidth();
        }
        // The height comes from the content alone, and the menus never change it.
        setMeasuredDimension(width, contentHeight + getPaddingTop() + getPaddingBottom());
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            // The content gets the full inner width, so the menus start just past the right edge.
            // Example: width 1080, no padding and two 200 px menus put the content at 0–1080 and
            // the menus at 1080–1280 and 1280–1480, with mMenuWidth 400.
            int childWidth = i == 0 ? getMeasuredWidth() - getPaddingLeft() - getPaddingRight() : child.getMeasuredWidth();
            child.layout(left, top, left + childWidth, top + child.getMeasuredHeight());
            left += childWidth;
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Handled in dispatch so it runs before interception, even when a child ends up consuming
        // the DOWN.
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownX = mLastX = ev.getX();
            mDownY = ev.getY();
            mDragging = false;
            // Touching any other row starts closing the one that is open.
            if (sOpened != null && sOpened != this) {
                sOpened.smoothClose();
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // 展开时按在内容上：拦下来用于收起
                return getScrollX() > 0 && ev.getX() < getWidth() - getScrollX();
            case MotionEvent.ACTION_MOVE:
                if (!mDragging && isHorizontalDrag(ev)) {
                    startDrag(ev);
                }
                // Returning true once dragging starts sends CANCEL to the child and routes the
                // following moves to onTouchEvent.
                return mDragging;
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Claiming DOWN keeps the rest of the gesture here when no child has taken it.
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!mDragging && isHorizontalDrag(ev)) {
                    startDrag(ev);
                }
                if (mDragging) {
                    // Moving the finger left raises scrollX, and the result is clamped to the
                    // range 0 to mMenuWidth.
                    int scrollX = (int) (getScrollX() + mLastX - ev.getX());
                    scrollTo(Math.max(0, Math.min(scrollX, mMenuWidth)), 0);
                    mLastX = ev.getX();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Example with mMenuWidth 400: releasing at scrollX 250 opens and at 150 closes. A
                // tap without a drag always closes.
                if (mDragging && getScrollX() > mMenuWidth / 2) {
                    smoothOpen();
                } else {
                    smoothClose();
                }
                mDragging = false;
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    private boolean isHorizontalDrag(MotionEvent ev) {
        float dx = Math.abs(ev.getX() - mDownX);
        // A move counts as horizontal only when it goes past the touch slop and is larger
        // horizontally than vertically from the down point.
        return dx > mTouchSlop && dx > Math.abs(ev.getY() - mDownY);
    }

    private void startDrag(MotionEvent ev) {
        mDragging = true;
        // Resetting mLastX here prevents the content from jumping by the slop distance on the
        // first drag step.
        mLastX = ev.getX();
        if (getParent() != null) {
            // Stops a scrolling parent such as a list from taking the gesture while the row is
            // being dragged.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
    }

    private void smoothOpen() {
        sOpened = this;
        // Scrolls the remaining distance to mMenuWidth using the Scroller's default duration.
        mScroller.startScroll(getScrollX(), 0, mMenuWidth - getScrollX(), 0);
        invalidate();
    }

    private void smoothClose() {
        if (sOpened == this) {
            sOpened = null;
        }
        mScroller.startScroll(getScrollX(), 0, -getScrollX(), 0);
        invalidate();
    }

    /**
     * 立即收起，不要动画（删除一行后复用的 View 不应还开着）
     */
    public void quickClose() {
        if (sOpened == this) {
            sOpened = null;
        }
        mScroller.abortAnimation();
        scrollTo(0, 0);
    }

    @Override
    public void computeScroll() {
        if (mScroller.computeScrollOffset()) {
            scrollTo(mScroller.getCurrX(), 0);
            // Keeps requesting frames until the Scroller reports that it has finished.
            postInvalidateOnAnimation();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Clearing the static reference here prevents a detached row from still being treated as
        // the open one.
        if (sOpened == this) {
            sOpened = null;
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        // MarginLayoutParams are required because measureChildWithMargins casts the child's params
        // to that type.
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }
}
