/*
 * Stand-in for DBFlow 4's Select: the columns of a SELECT, waiting for from(table).
 */
package com.raizlabs.android.dbflow.sql.language;

public class Select {

    private final int kind;
    private final String columns;

    Select(int kind, String columns) {
        this.kind = kind;
        this.columns = columns;
    }

    public <T> From<T> from(Class<T> table) {
        return new From<>(kind, columns, table);
    }
}
