/*
 * A ScrollView that passes every change in its scroll position to one optional listener, after the
 * normal scroll handling has run.
 */
package com.quaridor.Doctor.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * 能报告滚动位置的 ScrollView，用于吸顶标题。
 */
public class CustomScrollView extends ScrollView {

    /**
     * Only one listener is held: setCallbacks replaces the previous one, and passing null stops
     * the forwarding.
     */
    private Callbacks mCallbacks;

    public CustomScrollView(Context context) {
        super(context);
    }

    public CustomScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setCallbacks(Callbacks callbacks) {
        mCallbacks = callbacks;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // super runs first, so the view's own scroll state is already updated when the callback
        // sees the new offsets.
        if (mCallbacks != null) {
            mCallbacks.onScrollChanged(l, t, oldl, oldt);
        }
    }

    public interface Callbacks {
        /**
         * 参数同 View.onScrollChanged：新的 x、y 和原来的 x、y
         */
        void onScrollChanged(int l, int t, int oldl, int oldt);
    }
}
