/*
 * Stand-in for DBFlow 4's Property: a typed column of a table (the static fields of the _Table
 * classes), making the conditions the app's queries use.
 */
package com.raizlabs.android.dbflow.sql.language.property;

import com.raizlabs.android.dbflow.sql.language.NameAlias;
import com.raizlabs.android.dbflow.sql.language.Operator;

public class Property<T> implements IProperty {

    private final Class<?> table;
    private final NameAlias nameAlias;

    public Property(Class<?> table, String columnName) {
        this.table = table;
        this.nameAlias = new NameAlias(columnName);
    }

    @Override
    public NameAlias getNameAlias() {
        return nameAlias;
    }

    @Override
    public String getQuery() {
        return nameAlias.getQuery();
    }

    @Override
    public Class<?> getTable() {
        return table;
    }

    public Operator<T> eq(T value) {
        return Operator.<T>op(nameAlias).eq(value);
    }

    public Operator<T> notEq(T value) {
        return Operator.<T>op(nameAlias).notEq(value);
    }

    public Operator<T> isNull() {
        return Operator.<T>op(nameAlias).isNull();
    }

    public Operator<T> isNotNull() {
        return Operator.<T>op(nameAlias).isNotNull();
    }

    @Override
    public String toString() {
        return getQuery();
    }
}
