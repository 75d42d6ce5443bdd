// Stand-in for LChart (com.linheimx.app.library): data.Entry (one point: x, y, a type that picks its circle colour, and
// an optional time text).
package com.linheimx.app.library.data;

public class Entry {
    private double x;
    private double y;
    private int type;
    private String time;

    public Entry(double x, double y) {
        this.x = x;
        this.y = y;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    /** 类型：作为 Line.setCircleColors 的下标选出圆点颜色。 */
    public void setType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    /** 时间文字，画在点的下方。 */
    public void setTime(String time) {
        this.time = time;
    }

    public String getTime() {
        return time;
    }
}
