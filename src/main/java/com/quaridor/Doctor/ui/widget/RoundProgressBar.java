/*
 * Draws a grey full circle, a coloured clockwise arc from the top sized by progress/max, and the
 * progress number in the middle, all sized from the view's current width and height. The setters
 * use postInvalidate, which may be called from threads other than the main one.
 */
package com.quaridor.Doctor.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.quaridor.Doctor.utils.ZUiUtils;

/**
 * 圆环进度条（血压测量的收缩压/舒张压/脉率）：灰色底环上按 progress/max 画彩色弧，中间写当前数值。
 * setProgress 可在串口读数线程里调用。
 */
public class RoundProgressBar extends View {

    private int mMax = 100;
    private int mProgress;
    private int mCricleColor = Color.LTGRAY;
    private int mCricleProgressColor = 0xFF00CC00;
    private final float mRoundWidth = ZUiUtils.dp2px(8);
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();

    public RoundProgressBar(Context context) {
        this(context, null);
    }

    public RoundProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public synchronized void setMax(int max) {
        // A non-positive max is ignored, so mMax stays positive and the division in onDraw never
        // divides by zero.
        if (max > 0) {
            mMax = max;
        }
        postInvalidate();
    }

    public synchronized void setProgress(int progress) {
        // Progress is clamped to 0..mMax using the max in force at the time of the call, so max
        // should be set first. With max 100, 130 shows as 100 and -5 as 0.
        mProgress = Math.max(0, Math.min(progress, mMax));
        postInvalidate();
    }

    public void setCricleProgressColor(int color) {
        mCricleProgressColor = color;
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // Half the stroke width is subtracted so that the stroke, which is centred on the circle,
        // stays inside the view.
        float radius = Math.min(cx, cy) - mRoundWidth / 2;
        if (radius <= 0) {
            return;
        }
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(mRoundWidth);
        mPaint.setColor(mCricleColor);
        canvas.drawCircle(cx, cy, radius, mPaint);

        mRect.set(cx - radius, cy - radius, cx + radius, cy + radius);
        mPaint.setColor(mCricleProgressColor);
        // Example: progress 30 of max 120 sweeps 90 degrees, a quarter ring starting at the top.
        canvas.drawArc(mRect, -90, 360f * mProgress / mMax, false, mPaint);

        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setTextAlign(Paint.Align.CENTER);
        // The same paint is reused, so the number is drawn in the progress colour. Its size scales
        // with the radius, and the radius/6 baseline offset roughly centres the digits vertically.
        mPaint.setTextSize(radius / 2);
        canvas.drawText(String.valueOf(mProgress), cx, cy + radius / 6, mPaint);
    }
}
