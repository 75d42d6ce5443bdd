/*
 * View that fills one right triangle, with both legs 14 dp long, in the corner chosen by its
 * gravity: 1 is top-left, 2 top-right, 3 bottom-left and 4 bottom-right. Gravity is read from XML
 * or set in code. Each corner has its own color, taken from XML attributes with a shared color
 * resource as the default. onDraw picks the draw method and color for the current gravity and uses
 * the size saved in onSizeChanged. Any other gravity value draws nothing.
 */
package com.quaridor.Doctor.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.quaridor.Doctor.R;
import com.quaridor.Doctor.utils.ZUiUtils;

/**
 * view Triangle shape
 */

public class T7PathView extends View {
    /**
     * The leg length is converted to pixels once, at construction (42 px at density 3, for
     * example). A view smaller than that clips the triangle.
     */
    private int mWidth, mHeight, mSideLength = ZUiUtils.dp2px(14f);
    private Paint mPaint;
    public static final int BOTTOMLEFT_GRAVITY = 3;
    public static final int BOTTOMRIGHT_GRAVITY = 4;
    public static final int TOPLEFT_GRAVITY = 1;
    public static final int TOPRIGHT_GRAVITY = 2;
    private int mType = 0;
    /**
     * Defaults to top-left when no gravity attribute is given.
     */
    private int mGravity = 1;
    private int t_leftColor;
    private int b_leftColor;
    private int t_rightColor;
    private int b_rightColor;

    public int getT_leftColor() {
        return t_leftColor;
    }

    /**
     * Color and gravity setters only store the value, and the change shows on the next redraw. A
     * caller that needs it at once has to invalidate the view.
     */
    public void setT_leftColor(int t_leftColor) {
        this.t_leftColor = t_leftColor;
    }

    public int getT_rightColor() {
        return t_rightColor;
    }

    public void setT_rightColor(int t_rightColor) {
        this.t_rightColor = t_rightColor;
    }

    public int getB_leftColor() {
        return b_leftColor;
    }

    public void setB_leftColor(int b_leftColor) {
        this.b_leftColor = b_leftColor;
    }

    public int getB_rightColor() {
        return b_rightColor;
    }

    public void setB_rightColor(int b_rightColor) {
        this.b_rightColor = b_rightColor;
    }

    public int getGravity() {
        return mGravity;
    }

    public void setGravity(int mGravity) {
        this.mGravity = mGravity;
    }

    public T7PathView(Context context) {
        this(context, null);
    }

    public T7PathView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public T7PathView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Reads the T7PathView styleable. recycle runs only after every value is read, because the
        // TypedArray is returned to a pool and must not be used afterward.
        TypedArray t7 = context.obtainStyledAttributes(attrs, R.styleable.T7PathView);
        mGravity = t7.getInt(R.styleable.T7PathView_gravity, 1);
        t_leftColor = t7.getColor(R.styleable.T7PathView_t_leftColor, context.getResources().getColor(R.color.color_1ABC9C));
        b_leftColor = t7.getColor(R.styleable.T7PathView_b_leftColor, context.getResources().getColor(R.color.color_1ABC9C));
        t_rightColor = t7.getColor(R.styleable.T7PathView_t_rightColor, context.getResources().getColor(R.color.color_1ABC9C));
        b_rightColor = t7.getColor(R.styleable.T7PathView_b_rightColor, context.getResources().getColor(R.color.color_1ABC9C));
        t7.recycle();
        init();
    }

    private void init() {
        mPaint = new Paint();
        mPaint.setStyle(Paint.Style.FILL);
        // Every draw method replaces this color with its corner's color before filling.
        mPaint.setColor(Color.parseColor("#1ABC9C"));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The size is saved so that right and bottom corners can be located. Before this runs,
        // both values are 0, so those corners resolve to the origin.
        mWidth = w;
        mHeight = h;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        switch (mGravity) {
            case TOPLEFT_GRAVITY:
                drawTopLeft(canvas);
                break;
            case TOPRIGHT_GRAVITY:
                drawTopRight(canvas);
                break;
            case BOTTOMLEFT_GRAVITY:
                drawBottomLeft(canvas);
                break;
            case BOTTOMRIGHT_GRAVITY:
                drawBottomRight(canvas);
                break;
        }
    }

    /**
     * 显示什么样的形状
     */
    public void setShowType(int type) {
        this.mType = type;
        // postInvalidate schedules a redraw and may be called from a thread other than the UI
        // thread.
        postInvalidate();
    }

    private void drawBottomLeft(Canvas canvas) {
        mPaint.setColor(b_leftColor);
        // A new Path per draw keeps earlier outlines from piling up across frames.
        Path path = new Path();
        // With height 60 px and a 42 px leg, the vertices are (0,60), (42,60) and (0,18).
        path.moveTo(0, mHeight);
        path.lineTo(mSideLength, mHeight);
        path.lineTo(0, mHeight - mSideLength);
        path.close();
        canvas.drawPath(path, mPaint);
    }

    private void drawBottomRight(Canvas canvas) {
        mPaint.setColor(b_rightColor);
        Path path = new Path();
        // Mirrors the bottom-left shape at the right edge: for width 100, height 60 and a 42 px
        // leg, the vertices are (100,60), (58,60) and (100,18).
        path.moveTo(mWidth, mHeight);
        path.lineTo(mWidth - mSideLength, mHeight);
        path.lineTo(mWidth, mHeight - mSideLength);
        path.close();
        canvas.drawPath(path, mPaint);
    }

    private void drawTopLeft(Canvas canvas) {
        mPaint.setColor(t_leftColor);
        Path path = new Path();
        // Fixed at the origin, so it needs no saved size: the vertices are (0,0), (42,0) and
        // (0,42) for a 42 px leg.
        path.moveTo(0, 0);
        path.lineTo(mSideLength, 0);
        path.lineTo(0, mSideLength);
        path.close();
        canvas.drawPath(path, mPaint);
    }

    private void drawTopRight(Canvas canvas) {
        mPaint.setColor(t_rightColor);
        Path path = new Path();
        // For width 100 and a 42 px leg, the vertices are (100,0), (58,0) and (100,42).
        path.moveTo(mWidth, 0);
        path.lineTo(mWidth - mSideLength, 0);
        path.lineTo(mWidth, mSideLength);
        path.close();
        canvas.drawPath(path, mPaint);
    }
}
