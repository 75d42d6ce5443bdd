// Stand-in for LChart (com.linheimx.app.library): adapter.IValueAdapter (turns an axis or highlight value into its text).
package com.linheimx.app.library.adapter;

public interface IValueAdapter {
    String value2String(double value);
}
