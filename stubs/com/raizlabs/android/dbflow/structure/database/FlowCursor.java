/*
 * Stand-in for DBFlow 4's FlowCursor: a Cursor that the _Table adapters read by column name,
 * with a default for a column that is absent or NULL.
 */
package com.raizlabs.android.dbflow.structure.database;

import android.database.Cursor;
import android.database.CursorWrapper;

public class FlowCursor extends CursorWrapper {

    public static FlowCursor from(Cursor cursor) {
        return cursor instanceof FlowCursor ? (FlowCursor) cursor : new FlowCursor(cursor);
    }

    private FlowCursor(Cursor cursor) {
        super(cursor);
    }

    private int present(String columnName) {
        int index = getColumnIndex(columnName);
        return index != -1 && !isNull(index) ? index : -1;
    }

    /** The string, or null when the column is absent or NULL. */
    public String getStringOrDefault(String columnName) {
        int index = present(columnName);
        return index != -1 ? getString(index) : null;
    }

    /** The int, or 0 when the column is absent or NULL. */
    public int getIntOrDefault(String columnName) {
        int index = present(columnName);
        return index != -1 ? getInt(index) : 0;
    }

    /** The int, or defValue (which may be null) when the column is absent or NULL. */
    public Integer getIntOrDefault(String columnName, Integer defValue) {
        int index = present(columnName);
        return index != -1 ? Integer.valueOf(getInt(index)) : defValue;
    }

    /** The long, or 0 when the column is absent or NULL. */
    public long getLongOrDefault(String columnName) {
        int index = present(columnName);
        return index != -1 ? getLong(index) : 0L;
    }

    /** A boolean stored as INTEGER: true for 1. */
    public boolean getBoolean(int index) {
        return getInt(index) == 1;
    }
}
