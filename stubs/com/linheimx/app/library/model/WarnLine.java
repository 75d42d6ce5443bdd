// Stand-in for LChart (com.linheimx.app.library): model.WarnLine (a horizontal warning line at a y value, with an optional
// text; text size in pixels).
package com.linheimx.app.library.model;

import android.graphics.Color;

public class WarnLine {
    private final double value;
    private int warnColor = Color.RED;
    private float txtSize = 24f;
    private String value_str;
    private boolean showText = false;

    public WarnLine(double value) {
        this.value = value;
    }

    public WarnLine(double value, int warnColor) {
        this.value = value;
        this.warnColor = warnColor;
    }

    public double getValue() {
        return value;
    }

    public void setWarnColor(int warnColor) {
        this.warnColor = warnColor;
    }

    public int getWarnColor() {
        return warnColor;
    }

    public void setTxtSize(float txtSize) {
        this.txtSize = txtSize;
    }

    public float getTxtSize() {
        return txtSize;
    }

    public void setValue_str(String value_str) {
        this.value_str = value_str;
    }

    /** 要显示的文字，未设置时为数值。 */
    public String getValue_str() {
        return value_str == null ? String.valueOf(value) : value_str;
    }

    public void setShowText(boolean showText) {
        this.showText = showText;
    }

    public boolean isShowText() {
        return showText;
    }
}
