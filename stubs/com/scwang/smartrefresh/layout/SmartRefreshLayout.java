// Stand-in for SmartRefreshLayout 1.x: SmartRefreshLayout (pull-to-refresh container: pull the content down past the
// header height and release to call OnRefreshListener.onRefresh; finishRefresh hides the header again).
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * 下拉刷新：布局里的子视图是内容；顶部有一行文字头部（代码生成）。
 * 内容（含触点下嵌套的可滚动视图）已在顶部时向下拉，超过头部高度松手即进入刷新并回调 onRefresh，
 * finishRefresh 后收回。
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    private static final float DRAG_RATE = 0.5f;
    private static final int ANIMATION_MS = 250;

    private final TextView mHeader;
    private final int mHeaderHeight;
    private final int mTouchSlop;

    private OnRefreshListener mRefreshListener;
    private boolean mEnableRefresh = true;
    private boolean mEnableHeaderTranslationContent = true;
    private boolean mEnableFooterTranslationContent = true;
    private boolean mEnableNestedScroll = false;

    private boolean mRefreshing = false;
    private boolean mDragging = false;
    private float mDownX;
    private float mDownY;
    private float mOffset = 0;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        mHeaderHeight = (int) (60 * density);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // The header is this single text line, 60 dp high. The library instead shows a
        // RefreshHeader view, which the app may set in code or place in the layout; here every
        // inflated child is treated as content.
        mHeader = new TextView(context);
        mHeader.setGravity(Gravity.CENTER);
        mHeader.setText("下拉刷新");
        mHeader.setVisibility(View.INVISIBLE);
        setClipChildren(true);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        addHeader();
    }

    private void addHeader() {
        if (mHeader.getParent() != null) return;
        addView(mHeader, 0, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mHeaderHeight, Gravity.TOP));
        mHeader.setTranslationY(-mHeaderHeight);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        addHeader();
    }

    // ------------------------------------------------------------------ 设置

    @Override
    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        this.mRefreshListener = listener;
        return this;
    }

    @Override
    public SmartRefreshLayout setEnableRefresh(boolean enabled) {
        this.mEnableRefresh = enabled;
        return this;
    }

    /** 下拉时内容是否随头部一起下移。 */
    public SmartRefreshLayout setEnableHeaderTranslationContent(boolean enabled) {
        this.mEnableHeaderTranslationContent = enabled;
        return this;
    }

    /** 上拉时内容是否随底部上移（本替身没有上拉加载，只记下）。 */
    public SmartRefreshLayout setEnableFooterTranslationContent(boolean enabled) {
        this.mEnableFooterTranslationContent = enabled;
        return this;
    }

    /** 嵌套滚动：本替身总是检查触点下嵌套的可滚动视图，这里只记下。 */
    public SmartRefreshLayout setEnableNestedScroll(boolean enabled) {
        this.mEnableNestedScroll = enabled;
        return this;
    }

    // ------------------------------------------------------------------ 刷新

    @Override
    public boolean isRefreshing() {
        return mRefreshing;
    }

    @Override
    public SmartRefreshLayout finishRefresh() {
        return finishRefresh(0);
    }

    @Override
    public SmartRefreshLayout finishRefresh(int delayed) {
        Runnable finish = new Runnable() {
            @Override
            public void run() {
                if (!mRefreshing && mOffset == 0) return;
                mRefreshing = false;
                mHeader.setText("刷新完成");
                animateOffsetTo(0);
            }
        };
        if (delayed > 0) {
            postDelayed(finish, delayed);
        } else {
            finish.run();
        }
        return this;
    }

    private void startRefresh() {
        mRefreshing = true;
        mHeader.setText("正在刷新…");
        animateOffsetTo(mHeaderHeight);
        if (mRefreshListener != null) {
            mRefreshListener.onRefresh(this);
        }
    }

    // ------------------------------------------------------------------ 拖动

    private boolean canPull() {
        return mEnableRefresh && isEnabled() && !mRefreshing;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!canPull()) return false;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - mDownY;
                float dx = ev.getX() - mDownX;
                if (dy > mTouchSlop && dy > Math.abs(dx) && !canScrollUpAt(this, mDownX, mDownY)) {
                    mDragging = true;
                    mDownY = ev.getY();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDragging = false;
                break;
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!canPull()) return super.onTouchEvent(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!mDragging) {
                    float dy = ev.getY() - mDownY;
                    if (dy > mTouchSlop && !canScrollUpAt(this, mDownX, mDownY)) {
                        mDragging = true;
                        mDownY = ev.getY();
                    }
                    return true;
                }
                setOffset(Math.max(0, (ev.getY() - mDownY) * DRAG_RATE));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    mDragging = false;
                    if (mOffset >= mHeaderHeight && ev.getActionMasked() == MotionEvent.ACTION_UP) {
                        startRefresh();
                    } else {
                        animateOffsetTo(0);
                    }
                }
                return true;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public void requestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        // 正在下拉时不让子视图抢走手势
        if (!mDragging) {
            super.requestDisallowInterceptTouchEvent(disallowIntercept);
        }
    }

    /** (x, y) 处的视图或其嵌套的子视图能否再向上滚动。 */
    private static boolean canScrollUpAt(View view, float x, float y) {
        if (view.canScrollVertically(-1)) return true;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View child = group.getChildAt(i);
                if (child.getVisibility() != View.VISIBLE) continue;
                float cx = x + group.getScrollX() - child.getLeft() - child.getTranslationX();
                float cy = y + group.getScrollY() - child.getTop() - child.getTranslationY();
                if (cx >= 0 && cy >= 0 && cx < child.getWidth() && cy < child.getHeight()) {
                    if (canScrollUpAt(child, cx, cy)) return true;
                }
            }
        }
        return false;
    }

    private void setOffset(float offset) {
        mOffset = offset;
        mHeader.setVisibility(offset > 0 ? View.VISIBLE : View.INVISIBLE);
        mHeader.setTranslationY(offset - mHeaderHeight);
        if (!mRefreshing) {
            mHeader.setText(offset >= mHeaderHeight ? "释放立即刷新" : "下拉刷新");
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != mHeader) {
                child.setTranslationY(mEnableHeaderTranslationContent ? offset : 0);
            }
        }
    }

    private void animateOffsetTo(final float target) {
        final float start = mOffset;
        if (start == target) {
            setOffset(target);
            return;
        }
        final long begin = SystemClock.uptimeMillis();
        post(new Runnable() {
            @Override
            public void run() {
                float t = Math.min(1f, (SystemClock.uptimeMillis() - begin) / (float) ANIMATION_MS);
                setOffset(start + (target - start) * t);
                if (t < 1f) {
                    postOnAnimation(this);
                }
            }
        });
    }
}
