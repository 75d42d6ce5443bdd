// Stand-in for LChart (com.linheimx.app.library): model.YAxis (the left axis, its extra label margins and warning lines).
package com.linheimx.app.library.model;

import java.util.ArrayList;
import java.util.List;

public class YAxis extends Axis {

    private List<WarnLine> listWarnLins = new ArrayList<>();
    private float offsetLeft = 0f;
    private float offsetRight = 0f;

    public void setListWarnLins(List<WarnLine> list) {
        listWarnLins = list == null ? new ArrayList<WarnLine>() : list;
    }

    public List<WarnLine> getListWarnLins() {
        return listWarnLins;
    }

    /** 标签左边与右边（到轴线）额外留出的像素。 */
    public void offsetLeft(float left, float right) {
        offsetLeft = left;
        offsetRight = right;
    }

    public float getOffsetLeft() {
        return offsetLeft;
    }

    public float getOffsetRight() {
        return offsetRight;
    }
}
