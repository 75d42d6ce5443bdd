/*
 * Passes touch handling to ViewPager but catches an IllegalArgumentException thrown while the
 * parent class processes a touch or intercept event, so that one event is dropped and the app does
 * not crash. Any other exception still propagates.
 */
package com.quaridor.Doctor.libs.imgPicker.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 看大图用的 ViewPager：页面里的图片缩放手势（多指）偶尔让 ViewPager 取到无效的手指序号而抛出
 * IllegalArgumentException，这里吞掉该次事件。
 */
public class ViewPagerFixed extends ViewPager {

    public ViewPagerFixed(Context context) {
        super(context);
    }

    public ViewPagerFixed(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        try {
            return super.onTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            // Returning false reports that this view did not handle the event.
            return false;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }
}
