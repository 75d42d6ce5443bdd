/*
 * A ProgressBar preset to the platform's default progress style and forced indeterminate, so it
 * spins without any progress value. Callers only toggle its visibility.
 */
package com.quaridor.Doctor.ui.widget.loadingView;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * 转圈的加载进度（不定进度），显示与隐藏由调用方控制。
 */
public class CircularProgressView extends ProgressBar {

    public CircularProgressView(Context context) {
        this(context, null);
    }

    public CircularProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.progressBarStyle);
    }

    public CircularProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Set after super so it overrides any indeterminate setting from XML attributes.
        setIndeterminate(true);
    }
}
