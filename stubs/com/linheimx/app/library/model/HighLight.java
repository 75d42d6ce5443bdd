// Stand-in for LChart (com.linheimx.app.library): model.HighLight (whether tapping a point highlights it, its colour and
// the adapters of the hint texts).
package com.linheimx.app.library.model;

import android.graphics.Color;

import com.linheimx.app.library.adapter.DefaultValueAdapter;
import com.linheimx.app.library.adapter.IValueAdapter;

public class HighLight {
    private boolean enable = true;
    private int hintColor = Color.GRAY;
    private IValueAdapter xValueAdapter = new DefaultValueAdapter(1);
    private IValueAdapter yValueAdapter = new DefaultValueAdapter(1);

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setHintColor(int hintColor) {
        this.hintColor = hintColor;
    }

    public int getHintColor() {
        return hintColor;
    }

    public void setxValueAdapter(IValueAdapter adapter) {
        this.xValueAdapter = adapter;
    }

    public IValueAdapter getxValueAdapter() {
        return xValueAdapter;
    }

    public void setyValueAdapter(IValueAdapter adapter) {
        this.yValueAdapter = adapter;
    }

    public IValueAdapter getyValueAdapter() {
        return yValueAdapter;
    }
}
