/*
 * A text view that starts collapsed to three ellipsized lines. toggle() switches between that and
 * unlimited lines, then tells each registered listener which state the view is now in. The
 * expanded flag is kept only in this view, so calling setMaxLines from outside leaves the flag out
 * of step with what is shown.
 */
package com.quaridor.Doctor.ui.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.util.AttributeSet;

import java.util.ArrayList;
import java.util.List;

/**
 * 可展开的文字：收起时最多显示 3 行（末尾省略），toggle() 在收起和全部展开之间切换并通知监听。
 */
public class ExpandableTextView extends AppCompatTextView {

    private static final int COLLAPSED_LINES = 3;

    private boolean mExpanded;
    private final List<OnExpandListener> mListeners = new ArrayList<>();

    public ExpandableTextView(Context context) {
        this(context, null);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        // Passing android.R.attr.textViewStyle keeps the platform's default text styling when no
        // style is given.
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public ExpandableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setEllipsize(TextUtils.TruncateAt.END);
        setMaxLines(COLLAPSED_LINES);
    }

    public void addOnExpandListener(OnExpandListener listener) {
        // Null and duplicate listeners are ignored, so each listener is called at most once per
        // toggle.
        if (listener != null && !mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    public void toggle() {
        // The flag flips before setMaxLines and before any listener runs, so listeners see the new
        // state; the first call expands the text and calls onExpand.
        mExpanded = !mExpanded;
        setMaxLines(mExpanded ? Integer.MAX_VALUE : COLLAPSED_LINES);
        for (OnExpandListener listener : mListeners) {
            if (mExpanded) {
                listener.onExpand(this);
            } else {
                listener.onCollapse(this);
            }
        }
    }

    public interface OnExpandListener {
        void onExpand(ExpandableTextView view);

        void onCollapse(ExpandableTextView view);
    }
}
