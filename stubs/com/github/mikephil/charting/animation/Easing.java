// Stand-in for MPAndroidChart 3.0.x: animation.Easing (easing curves for chart animations).
package com.github.mikephil.charting.animation;

public class Easing {

    /**
     * Holds only two of the library's many easing options.
     */
    public enum EasingOption {
        Linear,
        EaseInOutQuad
    }

    /** t 为 0..1 的时间进度，返回 0..1 的动画进度。 */
    public static float ease(EasingOption option, float t) {
        if (option == EasingOption.EaseInOutQuad) {
            return t < 0.5f ? 2f * t * t : 1f - (float) Math.pow(-2f * t + 2f, 2) / 2f;
        }
        return t;
    }
}
