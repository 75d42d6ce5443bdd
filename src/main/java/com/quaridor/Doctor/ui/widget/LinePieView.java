/*
 * Draws a ring chart from the counts and labels given to setData. Each positive count becomes a
 * clockwise arc that starts at the top and is sized by its share of the total. The radius leaves
 * room outside the ring for labels, and the centre shows the sum of the non-negative counts.
 * setData only stores the arrays and invalidates; all geometry is recomputed from the current size
 * on every draw.
 */
package com.quaridor.Doctor.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.quaridor.Doctor.R;
import com.quaridor.Doctor.utils.ZUiUtils;

/**
 * 血糖分布环形图：values 依次为偏低、正常、偏高的次数，每段按占比画一段圆环，
 * tips 写在对应段的中点外侧（空串不写），环中间写总次数。全为 0 时画一个灰环。
 */
public class LinePieView extends View {

    /**
     * Colours are picked by index; a fourth value would reuse the first colour because of the
     * modulo.
     */
    private static final int[] COLORS = {R.color.color_fd3b3b, R.color.color_1ABC9C, R.color.color_ff6600};

    /**
     * Empty arrays by default, so a draw before setData gives the grey empty ring with a total of
     * 0.
     */
    private int[] mValues = new int[0];
    private String[] mTips = new String[0];
    private final Paint mArcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private final float mRingWidth = ZUiUtils.dp2px(16);

    public LinePieView(Context context) {
        this(context, null);
    }

    public LinePieView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LinePieView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mArcPaint.setStyle(Paint.Style.STROKE);
        mArcPaint.setStrokeWidth(mRingWidth);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(ZUiUtils.sp2px(12));
        mTextPaint.setColor(ContextCompat.getColor(context, R.color.color_333333));
    }

    public void setData(int[] values, String[] tips) {
        // The arrays are stored as passed, without copying, so later changes to them show up on
        // the next draw.
        mValues = values == null ? new int[0] : values;
        mTips = tips == null ? new String[0] : tips;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // 留出外侧写文字的位置
        float radius = Math.min(getWidth(), getHeight()) / 2f - mRingWidth / 2 - mTextPaint.getTextSize() * 2;
        // A view too small for the ring draws nothing, not even the total.
        if (radius <= 0) {
            return;
        }
        mRect.set(cx - radius, cy - radius, cx + radius, cy + radius);
        int total = 0;
        for (int value : mValues) {
            // Negative counts count as 0 both here and in the sweep, so they neither reduce the
            // total nor draw an arc.
            total += Math.max(0, value);
        }
        if (total == 0) {
            mArcPaint.setColor(ContextCompat.getColor(getContext(), R.color.color_eeeeee));
            canvas.drawArc(mRect, 0, 360, false, mArcPaint);
        } else {
            // -90 degrees points straight up, because drawArc measures angles clockwise from 3
            // o'clock.
            float start = -90;
            for (int i = 0; i < mValues.length; i++) {
                // Example: values 1, 2, 1 give a total of 4 and sweeps of 90, 180 and 90 degrees,
                // starting at -90, 0 and 180.
                float sweep = 360f * Math.max(0, mValues[i]) / total;
                // A zero-count segment is skipped entirely, including its tip, and does not move
                // start.
                if (sweep <= 0) {
                    continue;
                }
                mArcPaint.setColor(ContextCompat.getColor(getContext(), COLORS[i % COLORS.length]));
                canvas.drawArc(mRect, start, sweep, false, mArcPaint);
                // A missing or empty tip leaves that segment unlabelled; tips beyond the number of
                // values are never drawn.
                if (i < mTips.length && !TextUtils.isEmpty(mTips[i])) {
                    double middle = Math.toRadians(start + sweep / 2);
                    // Labels sit one text height beyond the ring's outer edge, inside the margin
                    // reserved when the radius was computed.
                    float textRadius = radius + mRingWidth / 2 + mTextPaint.getTextSize();
                    // drawText's y is the baseline, so adding a third of the text size roughly
                    // centres the label on its point; the centre total does the same.
                    canvas.drawText(mTips[i], cx + (float) (textRadius * Math.cos(middle)),
                            cy + (float) (textRadius * Math.sin(middle)) + mTextPaint.getTextSize() / 3, mTextPaint);
                }
                start += sweep;
            }
        }
        canvas.drawText(String.valueOf(total), cx, cy + mTextPaint.getTextSize() / 3, mTextPaint);
    }
}
