/*
 * NestedScrollView whose single child follows the finger with damping and springs back on release.
 * dispatchTouchEvent records the down position. On each move it lays the child out offset from the
 * rectangle captured in onLayout, and on up or cancel it animates the child back and resets it to
 * that rectangle. Every event is still passed on to the normal scroll handling, and fling speed is
 * also reduced.
 */
package com.quaridor.Doctor.ui.widget;

import android.content.Context;
import android.graphics.Rect;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.TranslateAnimation;

/**
 * 可回弹的ScrollView
 */
public class ReboundScrollView extends NestedScrollView {

    private static final float MOVE_DELAY = 0.3f;//阻尼系数
    private static final int ANIM_TIME = 300;//回弹时间
    private static final int FLING = 2;//fling滑动阻力
    private View childView;//NestedScrollview的child view
    private Rect originalRect = new Rect();//初始的child view的矩形区域
    private boolean havaMoved;//手指是否移动过
    private float startY;//按下时的Y坐标

    public ReboundScrollView(Context context) {
        super(context);
    }

    public ReboundScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ReboundScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Only the first child is tracked. With no child, the layout and touch overrides fall back
        // to plain NestedScrollView behavior.
        if (getChildCount() > 0) {
            childView = getChildAt(0);
        }
    }

    @Override
    public void fling(int velocityY) {
        // Divides the fling velocity by FLING, so a 4000 px/s fling scrolls as if it were 2000
        // px/s.
        super.fling(velocityY / FLING);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (childView == null) {
            return;
        }
        // The child's position after each real layout becomes the rest position that drags are
        // offset from and that release returns to.
        originalRect.set(childView.getLeft(), childView.getTop(), childView.getRight(), childView.getBottom());
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (childView == null) {
            return super.dispatchTouchEvent(ev);
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startY = ev.getY();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (havaMoved) {
                    // Animates from the dragged position toward the rest top over ANIM_TIME.
                    // resetViewLayout then moves the actual layout to the rest rectangle at once.
                    TranslateAnimation anim = new TranslateAnimation(0, 0, childView.getTop(), originalRect.top);
                    anim.setDuration(ANIM_TIME);
                    childView.startAnimation(anim);
                    havaMoved = false;
                    resetViewLayout();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                //按阻尼系数缩小移动距离
                float scrY = ev.getY();
                // The offset is measured from the down point, not from the last move, and is
                // scaled by MOVE_DELAY: a 100 px drag moves the child 30 px. Dragging back past
                // the start gives a negative offset.
                int deltaY = (int) ((int) (scrY - startY) * MOVE_DELAY);
                childView.layout(originalRect.left, originalRect.top + deltaY, originalRect.right, originalRect.bottom + deltaY);
                havaMoved = true;
                break;
        }
        // Returning the base result keeps normal scrolling and child touch handling running
        // alongside the offset.
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 重置childView布局位置为原始值
     */
    public void resetViewLayout() {
        // Requires childView to be set; dispatchTouchEvent calls this only after its null check.
        childView.layout(originalRect.left, originalRect.top, originalRect.right, originalRect.bottom);
    }
}
