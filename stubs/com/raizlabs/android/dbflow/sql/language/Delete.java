/*
 * Stand-in for DBFlow 4's Delete: a DELETE, waiting for from(table).
 */
package com.raizlabs.android.dbflow.sql.language;

public class Delete {

    public <T> From<T> from(Class<T> table) {
        return new From<>(QueryHead.DELETE, null, table);
    }
}
