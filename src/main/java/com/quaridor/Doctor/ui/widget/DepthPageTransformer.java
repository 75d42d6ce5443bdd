/*
 * Animates ViewPager pages as they move. A page leaving to the left moves normally, while the page
 * entering from the right stays in place, fades in and grows from 75% to full size.
 */
package com.quaridor.Doctor.ui.widget;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * 引导页切换动画：向左滑出的页面照常移动，下一页留在原地淡入并由 75% 放大到原大小。
 */
public class DepthPageTransformer implements ViewPager.PageTransformer {

    private static final float MIN_SCALE = 0.75f;

    @Override
    public void transformPage(View page, float position) {
        if (position < -1 || position > 1) {
            // 完全在屏幕外
            page.setAlpha(0f);
        } else if (position <= 0) {
            // These reset the values set in the entering branch below, because the same page
            // passes through both ranges.
            page.setAlpha(1f);
            page.setTranslationX(0f);
            page.setScaleX(1f);
            page.setScaleY(1f);
        } else {
            page.setAlpha(1 - position);
            // 抵消默认的滑动，让页面停在原处
            page.setTranslationX(page.getWidth() * -position);
            // Scale goes linearly from 0.75 at position 1 to 1 at position 0. For example,
            // position 0.5 gives 0.75 + 0.25 x 0.5 = 0.875 and alpha 0.5.
            float scale = MIN_SCALE + (1 - MIN_SCALE) * (1 - position);
            page.setScaleX(scale);
            page.setScaleY(scale);
        }
    }
}
