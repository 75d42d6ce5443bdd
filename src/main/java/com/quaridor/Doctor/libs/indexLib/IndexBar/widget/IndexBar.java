/*
 * Draws a vertical strip of index letters. When a finger presses or slides over it, the touch
 * height is mapped to a letter, that letter is shown in an optional hint TextView, and an attached
 * LinearLayoutManager scrolls to the first contact whose name yields that letter. The drawn
 * letters are either the fixed A–Z plus #, or only the letters present in the data when real
 * indexing is turned on before the data is set. The static isIndexed and getIndexTag are also used
 * by SuspensionDecoration, so group titles and scroll targets always agree. Setters return this
 * for chaining, and setNeedRealIndex must be called before setmSourceDatas to take effect.
 */
package com.quaridor.Doctor.libs.indexLib.IndexBar.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.quaridor.Doctor.model.entity.ContactEntity;
import com.quaridor.Doctor.utils.ZUiUtils;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 通讯录右侧的字母索引条：按住或滑过一个字母时，在提示 TextView 里显示该字母，
 * 并把列表滚到第一个以该字母开头的联系人；松手隐藏提示。
 * 联系人的字母取姓名首字：英文字母取大写，常用汉字取拼音首字母，其余为 #。
 */
public class IndexBar extends View {

    /**
     * Display order of the letters. The real-index filter walks this array, so # always stays
     * last.
     */
    private static final String[] ALL_INDEX = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    /** GB2312 一级汉字（按拼音排序）各声母的起始区位码，最后一个是一级汉字的结尾 */
    private static final int[] GB_AREA_START = {1601, 1637, 1833, 2078, 2274, 2302, 2433, 2594, 2787, 3106, 3212,
            3472, 3635, 3722, 3730, 3858, 4027, 4086, 4390, 4558, 4684, 4925, 5249, 5590};
    /**
     * Initial for each interval of GB_AREA_START: character i belongs to the half-open interval
     * from GB_AREA_START[i] up to but not including GB_AREA_START[i+1]. The int table therefore
     * holds one more entry than this string. The string has no I, U or V.
     */
    private static final String GB_INITIALS = "ABCDEFGHJKLMNOPQRSTWXYZ";

    /**
     * Letters currently drawn and hit-tested. setmSourceDatas replaces this list with the filtered
     * one when real indexing is on, and it is never null.
     */
    private List<String> mIndexDatas = Arrays.asList(ALL_INDEX);
    private boolean isNeedRealIndex;
    private TextView mPressedShowTextView;
    private LinearLayoutManager mLayoutManager;
    private List<ContactEntity> mSourceDatas;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Slot under the finger, or -1 when nothing is pressed. It is drawn in black and lets repeated
     * MOVE events on the same letter be skipped.
     */
    private int mPressedIndex = -1;

    public IndexBar(Context context) {
        this(context, null);
    }

    public IndexBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IndexBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint.setTextSize(ZUiUtils.sp2px(12));
        mPaint.setColor(Color.GRAY);
        mPaint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * 按下时显示当前字母的 TextView（平时隐藏）
     */
    public IndexBar setmPressedShowTextView(TextView textView) {
        mPressedShowTextView = textView;
        return this;
    }

    /**
     * true：只列出数据里出现过的字母；false：始终列出 A–Z 和 #
     */
    public IndexBar setNeedRealIndex(boolean needRealIndex) {
        isNeedRealIndex = needRealIndex;
        return this;
    }

    public IndexBar setmLayoutManager(LinearLayoutManager layoutManager) {
        mLayoutManager = layoutManager;
        return this;
    }

    /**
     * 列表的数据（与 adapter 的数据同一顺序）；顶部入口行和标签行不参与索引
     */
    public IndexBar setmSourceDatas(List<ContactEntity> sourceDatas) {
        mSourceDatas = sourceDatas;
        // Filtering happens only here, so changing isNeedRealIndex later has no effect until the
        // data is set again. With null data, or data holding no indexed contacts, the list becomes
        // empty, and then nothing is drawn and touches do nothing.
        if (isNeedRealIndex) {
            List<String> real = new ArrayList<>();
            for (String index : ALL_INDEX) {
                if (getPosByTag(index) >= 0) {
                    real.add(index);
                }
            }
            mIndexDatas = real;
        }
        return this;
    }

    /**
     * 索引用到的联系人行：服务器返回的联系人（itemType 0，非顶部固定行）
     */
    public static boolean isIndexed(ContactEntity entity) {
        return entity != null && !entity.isTop() && entity.getItemType() == 0;
    }

    /**
     * 姓名的索引字母：A–Z 或 #
     */
    public static String getIndexTag(String name) {
        // Null, empty or whitespace-only names all go to #.
        if (TextUtils.isEmpty(name) || name.trim().isEmpty()) {
            return "#";
        }
        char c = name.trim().charAt(0);
        if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z')) {
            return String.valueOf(Character.toUpperCase(c));
        }
        try {
            // Only a character that encodes to exactly two GB2312 bytes is looked up; anything
            // else falls through to #.
            byte[] bytes = String.valueOf(c).getBytes("GB2312");
            if (bytes.length == 2) {
                // Masking with 0xff turns Java's signed byte into 0–255. Each byte minus 160 gives
                // row and column, combined as row*100+column. For example, bytes 0xB0 0xA1 give
                // (176-160)*100 + (161-160) = 1601, which equals the first bound, so the tag is A.
                int area = ((bytes[0] & 0xff) - 160) * 100 + ((bytes[1] & 0xff) - 160);
                // Linear scan of the intervals. Codes below the first bound, or at or above the
                // last bound, match no interval and become #.
                for (int i = 0; i < GB_INITIALS.length(); i++) {
                    if (area >= GB_AREA_START[i] && area < GB_AREA_START[i + 1]) {
                        return String.valueOf(GB_INITIALS.charAt(i));
                    }
                }
            }
        } catch (UnsupportedEncodingException e) {
            // 没有 GB2312 编码时归入 #
        }
        return "#";
    }

    /**
     * Returns the index in mSourceDatas of the first indexed contact whose name maps to tag, or -1
     * if there is none. It recomputes getIndexTag for every row on each call. The result works as
     * a list position only because the data mirrors the adapter's order.
     */
    private int getPosByTag(String tag) {
        if (mSourceDatas == null) {
            return -1;
        }
        for (int i = 0; i < mSourceDatas.size(); i++) {
            ContactEntity entity = mSourceDatas.get(i);
            if (isIndexed(entity) && tag.equals(getIndexTag(entity.getName()))) {
                return i;
            }
        }
        return -1;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mIndexDatas.isEmpty()) {
            return;
        }
        // Splits the padded height evenly among the letters. For example, a 540 px bar with no
        // padding and 27 letters gives 20 px per slot.
        float gap = (getHeight() - getPaddingTop() - getPaddingBottom()) / (float) mIndexDatas.size();
        Paint.FontMetrics metrics = mPaint.getFontMetrics();
        // Font metrics give a negative top and a positive bottom, so (gap - bottom - top)/2 places
        // the baseline so that the text is vertically centred in its slot.
        float baselineOffset = (gap - metrics.bottom - metrics.top) / 2;
        for (int i = 0; i < mIndexDatas.size(); i++) {
            mPaint.setColor(i == mPressedIndex ? Color.BLACK : Color.GRAY);
            canvas.drawText(mIndexDatas.get(i), getWidth() / 2f, getPaddingTop() + gap * i + baselineOffset, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                if (mIndexDatas.isEmpty()) {
                    return true;
                }
                float gap = (getHeight() - getPaddingTop() - getPaddingBottom()) / (float) mIndexDatas.size();
                // Uses the same slot size as onDraw, so the touched letter is the one drawn there.
                // For example, y = 45 with 20 px slots gives index 2, which is C in the full list.
                // Touches above or below the bar are clamped to the first or last letter.
                int index = (int) ((event.getY() - getPaddingTop()) / gap);
                index = Math.max(0, Math.min(index, mIndexDatas.size() - 1));
                // Only a change of letter triggers the hint update, scroll and redraw, so moves
                // within one slot do nothing.
                if (index != mPressedIndex) {
                    mPressedIndex = index;
                    onIndexPressed(mIndexDatas.get(index));
                    invalidate();
                }
                // Returning true for DOWN is what makes this view receive the following MOVE and
                // UP events.
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Resetting to -1 means the next press on the same letter is treated as a change
                // and scrolls again.
                mPressedIndex = -1;
                if (mPressedShowTextView != null) {
                    mPressedShowTextView.setVisibility(View.GONE);
                }
                invalidate();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void onIndexPressed(String tag) {
        if (mPressedShowTextView != null) {
            mPressedShowTextView.setText(tag);
            mPressedShowTextView.setVisibility(View.VISIBLE);
        }
        if (mLayoutManager != null) {
            int position = getPosByTag(tag);
            if (position >= 0) {
                // Offset 0 puts the group's first contact at the top of the list. A letter with no
                // matching contact only updates the hint.
                mLayoutManager.scrollToPositionWithOffset(position, 0);
            }
        }
    }
}
