/*
 * Stand-in for DBFlow 4's SQLite: where the app's select, delete and update queries start.
 */
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.sql.language.property.IProperty;

public class SQLite {

    /** SELECT of the given columns, or of every column (*) when none is given. */
    public static Select select(IProperty... properties) {
        return new Select(QueryHead.SELECT, columns(properties, "*"));
    }

    /** SELECT COUNT(...) of the given columns, or COUNT(*). */
    public static Select selectCountOf(IProperty... properties) {
        return new Select(QueryHead.COUNT, "COUNT(" + columns(properties, "*") + ")");
    }

    public static <T> Update<T> update(Class<T> table) {
        return new Update<>(table);
    }

    public static Delete delete() {
        return new Delete();
    }

    public static <T> From<T> delete(Class<T> table) {
        return new Delete().from(table);
    }

    private static String columns(IProperty[] properties, String none) {
        if (properties == null || properties.length == 0) {
            return none;
        }
        StringBuilder columns = new StringBuilder();
        for (IProperty property : properties) {
            if (columns.length() > 0) {
                columns.append(',');
            }
            columns.append(property.getQuery());
        }
        return columns.toString();
    }
}
