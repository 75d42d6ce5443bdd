/*
 * Hosts a BallBeatIndicator drawable. The view registers as the drawable's callback so that
 * invalidateSelf redraws it, and keeps the drawable's bounds equal to its own size inside the
 * padding. updateAnimation runs the animation only while the view is attached and shown, so it
 * stops on detach or whenever the view or an ancestor is hidden.
 */
package com.quaridor.Doctor.ui.widget.loading;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.View;

/**
 * 显示加载动画（setIndicator 给出的指示器）的控件；可见且在窗口上时播放，否则停止。
 */
public class AVLoadingIndicatorView extends View {

    private BallBeatIndicator mIndicator;

    public AVLoadingIndicatorView(Context context) {
        super(context);
    }

    public AVLoadingIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AVLoadingIndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The old indicator is stopped and detached before it is replaced, so it can no longer
     * invalidate this view. Passing null simply clears it.
     */
    public void setIndicator(BallBeatIndicator indicator) {
        if (mIndicator != null) {
            mIndicator.stop();
            mIndicator.setCallback(null);
        }
        mIndicator = indicator;
        if (indicator != null) {
            indicator.setCallback(this);
            // Before the first layout the width and height are 0, so these bounds are only
            // provisional until onSizeChanged recomputes them.
            indicator.setBounds(getPaddingLeft(), getPaddingTop(),
                    getWidth() - getPaddingRight(), getHeight() - getPaddingBottom());
        }
        updateAnimation();
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (mIndicator != null) {
            mIndicator.setBounds(getPaddingLeft(), getPaddingTop(), w - getPaddingRight(), h - getPaddingBottom());
        }
    }

    @Override
    protected boolean verifyDrawable(@NonNull Drawable who) {
        // Without this check, View would ignore invalidate requests from the indicator and the
        // animation would never repaint.
        return who == mIndicator || super.verifyDrawable(who);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mIndicator != null) {
            mIndicator.draw(canvas);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        updateAnimation();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the indicator explicitly, since updateAnimation is not called here and the
        // animator would otherwise keep running.
        if (mIndicator != null) {
            mIndicator.stop();
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        updateAnimation();
    }

    private void updateAnimation() {
        if (mIndicator == null) {
            return;
        }
        // isShown requires this view and all its ancestors to be visible.
        if (isAttachedToWindow() && isShown()) {
            mIndicator.start();
        } else {
            mIndicator.stop();
        }
    }
}
