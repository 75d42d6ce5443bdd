/*
 * Stand-in for DBFlow 4's Update: UPDATE table, waiting for set(...).
 */
package com.raizlabs.android.dbflow.sql.language;

public class Update<T> {

    private final Class<T> table;

    Update(Class<T> table) {
        this.table = table;
    }

    /** The new values, as Property.eq(value) operators, e.g. status.eq(1). */
    public Set<T> set(SQLOperator... values) {
        return new Set<>(table, values);
    }
}
