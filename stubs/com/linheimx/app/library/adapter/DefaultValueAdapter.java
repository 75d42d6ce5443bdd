// Stand-in for LChart (com.linheimx.app.library): adapter.DefaultValueAdapter (a number with a fixed count of decimals).
package com.linheimx.app.library.adapter;

import java.util.Locale;

public class DefaultValueAdapter implements IValueAdapter {

    private final int mDigits;

    /** digits：小数位数。 */
    public DefaultValueAdapter(int digits) {
        this.mDigits = Math.max(0, digits);
    }

    @Override
    public String value2String(double value) {
        return String.format(Locale.US, "%." + mDigits + "f", value);
    }
}
