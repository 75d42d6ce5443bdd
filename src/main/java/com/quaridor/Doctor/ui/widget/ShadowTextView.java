/*
 * TextView that shrinks its text size so the current text fits the view width. Each text change
 * calls refitText with the view's current size. Starting from the size the view was created with,
 * refitText lowers the size 2 sp at a time. It stops when the text fits on one line, when the
 * estimated wrapped height fits the view, or when the 10 sp floor is reached. Resizing the view
 * does not trigger a refit, since onSizeChanged does nothing.
 */
package com.quaridor.Doctor.ui.widget;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * 文字自适应的TextView
 */
public class ShadowTextView extends AppCompatTextView {

    private String TAG = "ShadowTextView";
    //默认文字最大尺寸
    private static float DEFAULT_MAX_TEXT_SIZE = 14;
    //默认文字最小尺寸
    private static float DEFAULT_MIN_TEXT_SIZE = 10;
    private float mMaxTextSize;
    private float mMinTextSize;
    private Paint mPaint;

    public ShadowTextView(Context context) {
        super(context);
        initialise();
    }

    public ShadowTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialise();
    }

    public ShadowTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initialise();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
    }

    @Override
    protected void onTextChanged(final CharSequence text, final int start,
                                 final int before, final int after) {
        super.onTextChanged(text, start, before, after);
        // While the width is still 0, as before the first layout, refitText leaves the text size
        // unchanged.
        refitText(text.toString(), this.getWidth(), this.getHeight());
    }

    private void initialise() {
        mPaint = new Paint();
        mPaint.set(this.getPaint());
        // max size defaults to the initially specified text size
        mMaxTextSize = this.getTextSize() / getContext().getResources().getDisplayMetrics().scaledDensity;
        mMinTextSize = DEFAULT_MIN_TEXT_SIZE;
    }

    private void refitText(String text, int textWidth, int textHeight) {
        int mTextLenth = text.length();
        float bestTextSize = 0;
        if (textWidth > 0) {
            int availableWidth = textWidth - this.getPaddingLeft()
                    - this.getPaddingRight();
            bestTextSize = mMaxTextSize;
            float dessity = getContext().getResources().getDisplayMetrics().scaledDensity;
            mPaint.setTextSize(bestTextSize * dessity);
            if (bestTextSize > mMinTextSize) {
                while (bestTextSize > mMinTextSize
                        && mPaint.measureText(text) > availableWidth) {
                    bestTextSize -= 2;
                    Paint.FontMetrics fontMetrics = mPaint.getFontMetrics();
                    double fontHeight = Math.ceil(fontMetrics.descent - fontMetrics.top) + 2;
                    // Estimates the wrapped height as line count times line height, using the
                    // paint size from before this step's decrement. For example, 600 px of text in
                    // 300 px of width is 2 lines, and at 50 px per line that is 100 px.
                    double fontAllHeight = (mPaint.measureText(text) / (availableWidth + 0f)) * fontHeight;
                    int lienxianhanshu = this.getHeight();
                    // Stops once 1.9 times that estimate fits the view height (190 < 200, for
                    // example) and keeps the already lowered size.
                    if (fontAllHeight * 1.9 < lienxianhanshu) {
                        break;
                    }
                    if (bestTextSize <= mMinTextSize) {
                        // Clamps to the floor: 11 sp minus 2 would be 9, so 10 is used.
                        bestTextSize = mMinTextSize;
                        break;
                    }
                    mPaint.setTextSize(bestTextSize * dessity);
                }
            }


            // setTextSize(float) takes sp, matching bestTextSize.
            this.setTextSize(bestTextSize);
        }

    }

}
