// Stand-in for LChart (com.linheimx.app.library): adapter.DateValueAdapter (x value i shows the i-th date text; values
// outside the list show nothing).
package com.linheimx.app.library.adapter;

import java.util.List;

public class DateValueAdapter implements IValueAdapter {

    private final List<String> mDates;

    public DateValueAdapter(List<String> dates) {
        this.mDates = dates;
    }

    @Override
    public String value2String(double value) {
        if (mDates == null || value < 0) return "";
        int index = (int) Math.round(value);
        if (Math.abs(value - index) > 1e-6 || index >= mDates.size()) return "";
        String date = mDates.get(index);
        return date == null ? "" : date;
    }
}
