// Stand-in for LChart (com.linheimx.app.library): utils.RectD (a rectangle in chart values: x from left to right, y from
// bottom to top).
package com.linheimx.app.library.utils;

public class RectD {
    public double left;
    public double top;
    public double right;
    public double bottom;

    public RectD() {
    }

    public RectD(double left, double top, double right, double bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    public RectD(RectD other) {
        this(other.left, other.top, other.right, other.bottom);
    }

    public double width() {
        return right - left;
    }

    public double height() {
        return top - bottom;
    }
}
