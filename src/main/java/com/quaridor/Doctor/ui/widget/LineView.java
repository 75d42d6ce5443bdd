/*
 * Draws a line chart of readings with a coloured legend, numbered horizontal gridlines, time
 * labels along the bottom and one dot per reading coloured by its type, and reports taps on dots
 * to a listener. Callers supply data through initYData and initValueAndXData, which also cache the
 * text sizes that onMeasure and the drawing code use as offsets. Each draw pass paints the legend
 * and axes first, then rebuilds mPointEntities from the readings and paints lines, dots and value
 * texts over them. Touch handling hit-tests against the points from the most recent draw, so a tap
 * can only select a dot after the chart has been drawn with data.
 */
package com.quaridor.Doctor.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Region;
import android.graphics.drawable.VectorDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.quaridor.Doctor.R;
import com.quaridor.Doctor.model.entity.LineDataEntity;
import com.quaridor.Doctor.utils.ZDataTool;
import com.quaridor.Doctor.utils.ZUiUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 自定义折线图
 */

public class LineView extends View {
    public static final String TAG = LineView.class.getSimpleName();
    /*Construct*/
    private List<String> mList;//y轴上文字
    private List<LineDataEntity> mEntityList;//各个点的数据，X轴文字取自其中
    /**
     * Pixel positions and types of the readings, rebuilt on each drawData pass and read by
     * findPointAt; entry i always matches mEntityList entry i.
     */
    private List<PointEntity> mPointEntities;
    /*Xml*/
    private int xyColor;
    private int highColor;
    private int normalColor;
    private int lowColor;
    private int xTextColor;
    private int yTextColor;
    private int lineColor;
    private float xTextSize;
    private float yTextSize;
    private float topTextSize;
    private float valueTextSize;
    private float markTextSize;
    private float mPointRadius;
    private float mTopRadius;
    /*Field*/
    private int lineSize = ZUiUtils.dp2px(1);//线高
    private int xylineSize = ZUiUtils.dp2px(1);//xy轴线的高度
    private float topTextToPaddingBottom = ZUiUtils.dp2px(60);//最高刻度线距离顶部的间距
    private float paddingRight = ZUiUtils.dp2px(30);//X轴右边的padding
    private float paddingValue = ZUiUtils.dp2px(5);//数字与点之间的间距
    private float yTextPadding = ZUiUtils.dp2px(5);//Y轴文字到右侧的距离
    private float xTextPadding = ZUiUtils.dp2px(15);//X轴文字到X轴的距离
    private float markPadding = ZUiUtils.dp2px(20);//标记距离
    private float v_item = ZUiUtils.dp2px(70);//一格代表的点之间的距离
    float width;//图形的宽度
    /**
     * Set on touch-up from pointToSelect.
     */
    private PointEntity selectedDot;//选中的点
    private PointEntity pointToSelect;//按下时命中的点
    private Paint mLinePaint, mCirclePaint, mXTextPaint, mYTextPaint, mTopTextPaint, mValuePaint, mMarkPaint;//线条画笔，圆圈画笔
    private Paint mXYLinePaint;//坐标轴画笔
    private double y_max;//Y轴最大刻度值
    private double y_max_1;//Y轴第二个刻度值，用于放置超出最大值的点
    private double y_min;//Y轴最小刻度值
    /**
     * Written by findPointAt on a hit and left unchanged by a miss, so after the first hit it
     * keeps the last hit index.
     */
    private int selectedIndex = -1;//选中点
    private int mViewWidth;//View 实际长度
    private int mViewHeight;//View 实际高度
    /**
     * Legend labels, read from string resources when the view is created.
     */
    private String highText = ZUiUtils.getString(R.string.high_suger);
    private String normalText = ZUiUtils.getString(R.string.normal_range);
    private String lowText = ZUiUtils.getString(R.string.low_suger);
    /**
     * The four text sizes below are measured from the first time label and the first Y label in
     * initValueAndXData and initYData; until then they are zero.
     */
    private float xTextHeight;//X轴上文字的高度
    private float xTextWith;//X轴上文字的宽度
    private float yTextHeight;//Y轴上文字的高度
    private float yTextWith;//Y轴上文字的宽度

    /**
     * Every constructor reaches the three-argument one, which reads the styled attributes and
     * builds the paints. init() must run after the attributes are read, because it copies these
     * colours and sizes into the paints.
     */
    public LineView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LineView(Context context) {
        this(context, null);
    }

    public LineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray arr = context.obtainStyledAttributes(attrs, R.styleable.LineView);
        xyColor = arr.getColor(R.styleable.LineView_xyColor, context.getResources().getColor(R.color.color_CACACA));
        highColor = arr.getColor(R.styleable.LineView_highColor, context.getResources().getColor(R.color.color_ff6600));
        normalColor = arr.getColor(R.styleable.LineView_normalColor, context.getResources().getColor(R.color.color_1ABC9C));
        lowColor = arr.getColor(R.styleable.LineView_lowColor, context.getResources().getColor(R.color.color_fd3b3b));
        xTextColor = arr.getColor(R.styleable.LineView_xTextColor, context.getResources().getColor(R.color.color_212121));
        yTextColor = arr.getColor(R.styleable.LineView_yTextColor, context.getResources().getColor(R.color.color_1ABC9C));
        lineColor = arr.getColor(R.styleable.LineView_lineColor, context.getResources().getColor(R.color.color_1ABC9C));
        xTextSize = arr.getDimension(R.styleable.LineView_xTextSize, ZUiUtils.sp2px(12));
        yTextSize = arr.getDimension(R.styleable.LineView_yTextSize, ZUiUtils.sp2px(12));
        topTextSize = arr.getDimension(R.styleable.LineView_topTextSize, ZUiUtils.sp2px(14));
        valueTextSize = arr.getDimension(R.styleable.LineView_valueTextSize, ZUiUtils.sp2px(12));
        markTextSize = arr.getDimension(R.styleable.LineView_markTextSize, ZUiUtils.sp2px(12));
        mPointRadius = arr.getDimension(R.styleable.LineView_pointRadius, ZUiUtils.dp2px(5));
        mTopRadius = arr.getDimension(R.styleable.LineView_topRadius, ZUiUtils.dp2px(5));
        init();
        arr.recycle();
    }

    private void init() {
        mLinePaint = new Paint();
        mLinePaint.setColor(lineColor);//线的颜色
        mLinePaint.setAntiAlias(true);
        mLinePaint.setStrokeWidth(lineSize);//线的高度

        mXYLinePaint = new Paint();
        mXYLinePaint.setColor(xyColor);
        mXYLinePaint.setAntiAlias(true);
        mXYLinePaint.setStrokeWidth(xylineSize);

        mCirclePaint = new Paint();
        // Only a starting colour: drawData resets it for each dot by type.
        mCirclePaint.setColor(normalColor);
        mCirclePaint.setAntiAlias(true);

        mXTextPaint = new Paint();
        mXTextPaint.setColor(xTextColor);
        mXTextPaint.setAntiAlias(true);
        mXTextPaint.setTextSize(xTextSize);
        mXTextPaint.setStrokeWidth(lineSize);

        mYTextPaint = new Paint();
        mYTextPaint.setColor(yTextColor);
        mYTextPaint.setAntiAlias(true);
        mYTextPaint.setTextSize(yTextSize);
        mYTextPaint.setStrokeWidth(lineSize);

        // No fixed colour: drawDes sets it before each legend entry.
        mTopTextPaint = new Paint();
        mTopTextPaint.setAntiAlias(true);
        mTopTextPaint.setTextSize(topTextSize);

        mValuePaint = new Paint();
        mValuePaint.setAntiAlias(true);
        mValuePaint.setTextSize(valueTextSize);
        mMarkPaint = new Paint();
        mMarkPaint.setAntiAlias(true);
        mMarkPaint.setTextSize(markTextSize);
        mMarkPaint.setColor(ZUiUtils.getColor(R.color.color_ffffff));
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        // Recomputed from the current width on every pass, so a resize needs no extra step.
        getNeedOptions(getWidth());
        drawXY(canvas);//先画xy轴坐标然后再画数据
        drawData(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Preferred width depends on the cached text widths and the reading count, so the data
        // setters must run before this pass to affect it.
        mViewWidth = measureWidth(widthMeasureSpec);
        mViewHeight = measureHeight(heightMeasureSpec);
        int screenWidth = ZUiUtils.getScreenWidth();

        //宽于屏幕时保持原宽度以便横向滚动，否则铺满屏幕
        if (mViewWidth <= screenWidth) {
            // For example, a 1080 px screen with 20 px padding on each side gives a width of 1040
            // px.
            mViewWidth = screenWidth - getPaddingLeft() - getPaddingRight();
        }
        setMeasuredDimension(mViewWidth, mViewHeight);
    }

    private int measureWidth(int measureSpec) {
        int horizontalGridNumber = getHorizontalGridNum();
        // With 5 readings there are 4 gaps, so the preferred width is 4 × v_item plus left
        // padding, Y-label width and padding, twice the X-label width, right padding and value
        // padding.
        return getMeasurement(measureSpec, (int) ((v_item * horizontalGridNumber) + getPaddingLeft() + yTextWith + yTextPadding + xTextWith * 2 + paddingRight + paddingValue));
    }

    private int measureHeight(int measureSpec) {
        // The preferred height is 0, so only an EXACTLY spec yields a nonzero height; AT_MOST and
        // UNSPECIFIED both give 0.
        return getMeasurement(measureSpec, 0);
    }

    /**
     * EXACTLY returns the spec size, AT_MOST caps the preferred size at the spec size, and any
     * other mode returns the preferred size.
     */
    private int getMeasurement(int measureSpec, int preferred) {
        int specSize = MeasureSpec.getSize(measureSpec);
        int measurement;
        switch (MeasureSpec.getMode(measureSpec)) {
            case MeasureSpec.EXACTLY:
                measurement = specSize;
                break;
            case MeasureSpec.AT_MOST:
                measurement = Math.min(preferred, specSize);
                break;
            default:
                measurement = preferred;
                break;
        }
        return measurement;
    }

    private int getHorizontalGridNum() {
        // Counts the gaps between neighbouring readings; an empty list gives -1, which subtracts
        // one v_item from the preferred width.
        return mEntityList == null ? 0 : mEntityList.size() - 1;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Only records the hit on press; the selection is committed on release.
            pointToSelect = findPointAt((int) event.getX(), (int) event.getY());
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            // A release with no dot hit on the preceding press changes nothing.
            if (pointToSelect != null) {
                selectedDot = pointToSelect;
                pointToSelect = null;
                // The listener is told the index set by findPointAt and that reading's raw value.
                if (mListener != null && selectedIndex != -1) {
                    LineDataEntity lineDataEntity = mEntityList.get(selectedIndex);
                    if (lineDataEntity != null)
                        mListener.onSelected(selectedIndex, lineDataEntity.getFloat());
                }
                postInvalidate();
            }
        }
        // Always claims the event, so the view keeps receiving the stream up to ACTION_UP.
        return true;
    }

    private PointEntity findPointAt(int x, int y) {
        if (mPointEntities == null)
            return null;
        if (mPointEntities.isEmpty()) {
            return null;
        }
        Region region = new Region();
        // The hit area is a square whose side is the width of the first time label, centred on
        // each dot.
        int mRadius = (int) (xTextWith / 2f);
        // The first dot whose square holds the touch wins, and its index is saved in
        // selectedIndex.
        for (int i = 0; i < mPointEntities.size(); i++) {
            int axisX = mPointEntities.get(i).getX().intValue();
            int axisY = mPointEntities.get(i).getY().intValue();
            region.set(axisX - mRadius, axisY - mRadius, axisX + mRadius, axisY + mRadius);
            if (region.contains(x, y)) {
                PointEntity point = mPointEntities.get(i);
                selectedIndex = i;
                return point;
            }
        }
        return null;
    }

    private void getNeedOptions(int width) {
        this.width = width - this.getPaddingLeft() - this.getPaddingRight() - paddingRight;
    }

    private void drawData(Canvas canvas) {
        try {
            if (mEntityList == null || mEntityList.size() == 0)
                return;
            mPointEntities = new ArrayList<>();
            for (int i = 0; i < mEntityList.size(); i++) {
                LineDataEntity lineDataEntity = mEntityList.get(i);
                // The first reading sits one v_item right of the Y-label column, and each later
                // reading is one v_item further.
                float axisX = yTextWith + yTextPadding + v_item * (i + 1);
                float realAxisY;
                float axisY = lineDataEntity.getFloat();
                // A value above the top label is drawn half a label step above the top gridline;
                // with labels 20 and 16 it is plotted at 20 + (20 − 16) / 2 = 22.
                if (axisY > y_max) {
                    //超出最大值的点画在最高刻度线之上半格处
                    axisY = (float) ((float) y_max + (y_max - y_max_1) / 2);
                    realAxisY = (float) getProportion(axisY, i);
                } else
                    realAxisY = (float) getProportion(axisY, i);
                PointEntity pointEntity = new PointEntity();
                pointEntity.setX(axisX);
                pointEntity.setY(realAxisY);
                pointEntity.setType(lineDataEntity.getBldType());
                mPointEntities.add(pointEntity);
            }
            // Segments join each dot to the next, so n readings give n − 1 lines, drawn before the
            // dots so the dots cover the joints.
            for (int j = 0; j < mPointEntities.size() - 1; j++) {
                PointEntity pointEntity = mPointEntities.get(j);
                PointEntity endPoint = mPointEntities.get(j + 1);
                canvas.drawLine(pointEntity.getX(), pointEntity.getY(), endPoint.getX(), endPoint.getY(), mLinePaint);
            }
            //画圆点
            for (int k = 0; k < mPointEntities.size(); k++) {
                PointEntity pointEntity = mPointEntities.get(k);
                //按类型设置点和数值的颜色
                if (pointEntity.getType() == 0) {
                    mCirclePaint.setColor(normalColor);
                    mValuePaint.setColor(normalColor);
                } else if (pointEntity.getType() == 1) {
                    mCirclePaint.setColor(highColor);
                    mValuePaint.setColor(highColor);
                } else if (pointEntity.getType() == 2) {
                    mCirclePaint.setColor(lowColor);
                    mValuePaint.setColor(lowColor);
                }
                canvas.drawCircle(pointEntity.getX(), pointEntity.getY(), mPointRadius, mCirclePaint);
                // The text shows the reading's real value, even when its dot was lifted to the
                // above-max position.
                String axisY = String.valueOf(mEntityList.get(k).getFloat());
                String bcAxisX = mEntityList.get(k).getTimeHm();
                // A non-empty time is shown in parentheses.
                if (!ZDataTool.isNullString(bcAxisX)) {
                    bcAxisX = String.format("(%s)", mEntityList.get(k).getTimeHm());
                }
                float bcAxisXHeight = getTextHeight(bcAxisX, mValuePaint);
                // The value text sits above the time text, which sits above the dot; the extra 0.2
                // of the time height is the gap between the two lines.
                float axisYHeight = (float) (pointEntity.getY() - getTextHeight(axisY, mValuePaint) - 1.2 * bcAxisXHeight - mPointRadius + paddingValue);
                float axisYWith = pointEntity.getX() - getTextWidth(axisY, mValuePaint) / 2;
                float bcAxisXHeightNew = pointEntity.getY() - bcAxisXHeight - mPointRadius + paddingValue;
                float bcAxisXWith = pointEntity.getX() - getTextWidth(bcAxisX, mValuePaint) / 2;
                canvas.drawText(axisY, axisYWith, axisYHeight, mValuePaint);
                canvas.drawText(bcAxisX, bcAxisXWith, bcAxisXHeightNew, mValuePaint);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    private void drawMark(Canvas canvas, PointEntity pointEntity) {
        VectorDrawable vectorDrawable = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            vectorDrawable = (VectorDrawable) getResources().getDrawable(R.drawable.ic_message);
        }

        if (vectorDrawable != null) {
            int w = vectorDrawable.getIntrinsicWidth();
            int h = vectorDrawable.getIntrinsicHeight();

            Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            vectorDrawable.setBounds(0, 0, w, h);
            Canvas canvas1 = new Canvas(bitmap);
            vectorDrawable.draw(canvas1);

            float textWidth = getTextWidth(mEntityList.get(selectedIndex).getFloat() + "", mMarkPaint);
            float textHeight = getTextHeight(mEntityList.get(selectedIndex).getFloat() + "", mMarkPaint);
            float mValue = mEntityList.get(selectedIndex).getFloat();
            canvas.drawBitmap(bitmap, pointEntity.getX() - w / 2, pointEntity.getY() - h / 2 - mPointRadius - markPadding, mMarkPaint);
            canvas.drawText(String.valueOf(mValue), pointEntity.getX() - textWidth / 2, pointEntity.getY() + textHeight / 2 - mPointRadius - markPadding, mMarkPaint);
        }
    }

    /**
     * Maps a value to a y pixel: the plot height is the view height minus the X-label band, the
     * vertical padding and the top offset; with y_max 20, y_min 0, a plot height of 400 px and a
     * 60 px top offset, the value 5 gives 400 × 15 / 20 + 60 = 360.
     */
    private double getProportion(float axisY, int index) {
        double total = y_max - y_min;
        return (getHeight() - xTextHeight - xTextPadding - getPaddingBottom() - topTextToPaddingBottom - getPaddingTop()) * (y_max - axisY) / total + topTextToPaddingBottom;
    }

    private void drawXY(Canvas canvas) {
        // The legend is drawn first and sets the top of the Y axis line.
        drawDes(canvas);
        drawAxis(canvas);
    }

    private void drawAxis(Canvas canvas) {
        // With no Y labels the axes and X labels are skipped.
        if (mList == null || mList.size() <= 0) return;
        //画Y轴竖线
        drawXFirst(canvas);
        //画y轴的文字和横线
        for (int i = 0; i < mList.size(); i++) {
            // Each label is parsed as a number and placed level with its own value, moved down by
            // half the text height to centre it on the gridline.
            canvas.drawText(mList.get(i), getPaddingLeft(), (float) (getProportion(Float.valueOf(mList.get(i)), i) + yTextHeight / 2), mYTextPaint);
            canvas.drawLine(getPaddingLeft() + yTextWith + yTextPadding, (float) getProportion(Float.valueOf(mList.get(i)), i), getWidth() - getPaddingRight(), (float) getProportion(Float.valueOf(mList.get(i)), i), mXYLinePaint);
            // X labels are drawn once, after the last gridline.
            if (i == mList.size() - 1) {//y轴到底了，开始X轴
                if (mEntityList == null || mEntityList.size() <= 0) return;
                for (int j = 0; j < mEntityList.size(); j++) {
                    String time = getTime(j);
                    if (!TextUtils.isEmpty(time)) {
                        // Each time label is centred under its dot, using the first label's width,
                        // at one xTextPadding below the row where the value 0 maps.
                        canvas.drawText(time, yTextWith + yTextPadding + v_item * (j + 1) - xTextWith / 2, (float) getProportion(0, 0) + xTextPadding + yTextHeight / 2, mXTextPaint);
                    }
                }
            }
        }
    }

    private void drawXFirst(Canvas canvas) {
        // The Y axis runs from the bottom gridline, the last label, up to twice the legend text
        // height below the top padding.
        canvas.drawLine(getPaddingLeft() + yTextWith + yTextPadding,
                (float) getProportion(Float.valueOf(mList.get(mList.size() - 1)), mList.size() - 1),
                getPaddingLeft() + yTextWith + yTextPadding, getPaddingTop() + 2 * getTextHeight(highText, mTopTextPaint), mXYLinePaint);
    }

    private void drawDes(Canvas canvas) {
        // The legend is drawn in the order low, normal, high, each as a circle followed by its
        // text.
        float padding = ZUiUtils.dp2px(5);
        mTopTextPaint.setColor(lowColor);
        // The circles' centre line is one legend text height below the top padding, and each text
        // baseline sits one radius lower.
        float mTopTextHeight = (float) getTextHeight(highText, mTopTextPaint) + getPaddingTop();
        //画圆，mLeft 为圆心横坐标
        float mLeft = getPaddingLeft() + mTopRadius;
        canvas.drawCircle(mLeft, mTopTextHeight, mTopRadius, mTopTextPaint);
        //画文字
        canvas.drawText(lowText, mLeft + mTopRadius + padding, mTopTextHeight + mTopRadius, mTopTextPaint);
        mTopTextPaint.setColor(normalColor);

        // Moves to the next circle centre past the previous circle, the gap, the previous text, a
        // second gap and the new circle's radius.
        mLeft = mLeft + mTopRadius + padding + getTextWidth(lowText, mTopTextPaint) + mTopRadius + padding;
        canvas.drawCircle(mLeft, mTopTextHeight, mTopRadius, mTopTextPaint);
        //画文字
        canvas.drawText(normalText, mLeft + mTopRadius + padding, mTopTextHeight + mTopRadius, mTopTextPaint);
        mTopTextPaint.setColor(highColor);

        mLeft = mLeft + mTopRadius + padding + getTextWidth(normalText, mTopTextPaint) + mTopRadius + padding;
        canvas.drawCircle(mLeft, mTopTextHeight, mTopRadius, mTopTextPaint);
        //画文字
        canvas.drawText(highText, mLeft + mTopRadius + padding, mTopTextHeight + mTopRadius, mTopTextPaint);
    }

    /**
     * Returns the right edge of the text bounds, counting from the drawing origin, so the left
     * bearing is included.
     */
    public int getTextWidth(String text, Paint paint) {
        Rect rect = new Rect();
        paint.getTextBounds(text, 0, text.length(), rect);
        return rect.left + rect.width();
    }

    /**
     * Returns the bounds height plus the depth below the baseline.
     */
    public int getTextHeight(String text, Paint paint) {
        Rect rect = new Rect();
        paint.getTextBounds(text, 0, text.length(), rect);
        return rect.bottom + rect.height();
    }

    /**
     * The list is kept by reference, and label sizes come from the first entry's time.
     */
    public void initValueAndXData(List<LineDataEntity> data) {
        this.mEntityList = data;
        xTextHeight = getTextHeight(getTime(0), mXTextPaint);
        xTextWith = getTextWidth(getTime(0), mXTextPaint);
    }

    /**
     * Labels must run from largest to smallest and parse as numbers: entry 0 is the top, entry 1
     * the next step, and the last the bottom; at least two entries are read.
     */
    public void initYData(List<String> data) {
        this.mList = data;
        if (!mList.isEmpty()) {
            y_max = Float.valueOf(mList.get(0));
            y_max_1 = Float.valueOf(mList.get(1));
            y_min = Float.valueOf(mList.get(mList.size() - 1));
            yTextHeight = getTextHeight(mList.get(0), mYTextPaint);
            yTextWith = getTextWidth(mList.get(0), mYTextPaint);
        }
    }

    /**
     * Returns an empty string for an empty list or a null entry; the index must be within the
     * list.
     */
    private String getTime(int index) {
        String time = "";
        if (mEntityList == null || mEntityList.size() == 0) return time;
        LineDataEntity entity = mEntityList.get(index);
        if (entity == null) {
            return "";
        }
        return mEntityList.get(index).getSimpleTime();
    }

    public double getY_max() {
        return y_max;
    }

    /**
     * The setters below only store values and do not redraw.
     */
    public void setY_max(double y_max) {
        this.y_max = y_max;
    }

    public double getY_min() {
        return y_min;
    }

    public void setY_min(double y_min) {
        this.y_min = y_min;
    }

    public float getV_item() {
        return v_item;
    }

    public void setV_item(float v_item) {
        this.v_item = v_item;
    }

    /**
     * One plotted dot: its pixel position and the reading type that picks its colour.
     */
    static class PointEntity {
        private int type;
        private Float x;
        private Float y;

        PointEntity() {
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public Float getX() {
            return x;
        }

        public void setX(Float x) {
            this.x = x;
        }

        public Float getY() {
            return y;
        }

        public void setY(Float y) {
            this.y = y;
        }

    }

    public OnPointSelectedListener mListener;

    public interface OnPointSelectedListener {
        void onSelected(int position, float value);
    }

    /**
     * Replaces any earlier listener; only one is kept.
     */
    public void addOnPointSelectedListener(OnPointSelectedListener listener) {
        this.mListener = listener;
    }
}
