/*
 * Draws three dots that pulse in turn. start() runs an endless linear ValueAnimator from 0 to 1
 * every DURATION ms, each update stores mPhase and invalidates, and draw() maps the phase to each
 * dot's size and alpha. A callback, such as the hosting view, must be set for invalidateSelf to
 * lead to redraws.
 */
package com.quaridor.Doctor.ui.widget.loading;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.view.animation.LinearInterpolator;

/**
 * 三个圆点轮流放大变亮的“跳动”加载动画。
 */
public class BallBeatIndicator extends Drawable implements Animatable {

    private static final int BALL_COUNT = 3;
    /**
     * Length of one full beat cycle in milliseconds.
     */
    private static final long DURATION = 700;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float mPhase;
    private ValueAnimator mAnimator;

    public BallBeatIndicator() {
        mPaint.setColor(Color.WHITE);
        mPaint.setStyle(Paint.Style.FILL);
    }

    public void setColor(int color) {
        mPaint.setColor(color);
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        float space = bounds.width() / 20f;
        // Fits three dots and two gaps of width/20 into the bounds, capped by half the height.
        // Example: width 200 and height 100 give space 10 and radius min(180/6, 50) = 30.
        float radius = Math.min((bounds.width() - space * 2) / 6f, bounds.height() / 2f);
        float cy = bounds.exactCenterY();
        // The alpha is saved and restored because it is changed per dot, so the value given to
        // setAlpha acts as the base.
        int baseAlpha = mPaint.getAlpha();
        for (int i = 0; i < BALL_COUNT; i++) {
            // 中间的球与两边的球相差半个周期
            float t = (mPhase + (i == 1 ? 0.5f : 0f)) % 1f;
            // wave is 1 at t=0, falls to 0 at t=0.5 and rises back to 1. At mPhase 0 the outer
            // dots are full size at full alpha, while the middle dot is at 0.75 scale and 20%
            // alpha.
            float wave = Math.abs(1f - 2f * t);
            float scale = 0.75f + 0.25f * wave;
            // Dot centres are one diameter plus one space apart. With the numbers above they fall
            // at 30, 100 and 170.
            float cx = bounds.left + radius + i * (radius * 2 + space);
            mPaint.setAlpha((int) (baseAlpha * (0.2f + 0.8f * wave)));
            canvas.drawCircle(cx, cy, radius * scale, mPaint);
        }
        mPaint.setAlpha(baseAlpha);
    }

    @Override
    public void start() {
        // Prevents a second animator from being stacked on a running one.
        if (isRunning()) {
            return;
        }
        mAnimator = ValueAnimator.ofFloat(0f, 1f);
        mAnimator.setDuration(DURATION);
        mAnimator.setRepeatCount(ValueAnimator.INFINITE);
        mAnimator.setInterpolator(new LinearInterpolator());
        mAnimator.addUpdateListener(animation -> {
            mPhase = (float) animation.getAnimatedValue();
            invalidateSelf();
        });
        mAnimator.start();
    }

    @Override
    public void stop() {
        if (mAnimator != null) {
            mAnimator.cancel();
            // Nulling the animator makes isRunning false, so the next start builds a fresh
            // animator.
            mAnimator = null;
        }
    }

    @Override
    public boolean isRunning() {
        return mAnimator != null && mAnimator.isRunning();
    }

    @Override
    public void setAlpha(int alpha) {
        mPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        mPaint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
