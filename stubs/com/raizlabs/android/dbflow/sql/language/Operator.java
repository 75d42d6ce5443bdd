/*
 * Stand-in for DBFlow 4's Operator: one column condition (=, !=, IS NULL, IS NOT NULL) made by a
 * Property. A value is bound as a parameter; a null value is written as NULL, so that = NULL
 * matches no row, as in SQL.
 */
package com.raizlabs.android.dbflow.sql.language;

import java.util.List;

public class Operator<T> implements SQLOperator {

    private final NameAlias column;
    private String operation = "";
    private Object value;
    private boolean hasValue;

    private Operator(NameAlias column) {
        this.column = column;
    }

    public static <T> Operator<T> op(NameAlias column) {
        return new Operator<>(column);
    }

    private Operator<T> set(String operation, Object value, boolean hasValue) {
        this.operation = operation;
        this.value = value;
        this.hasValue = hasValue;
        return this;
    }

    public Operator<T> eq(T value) {
        return set("=", value, true);
    }

    public Operator<T> notEq(T value) {
        return set("!=", value, true);
    }

    public Operator<T> isNull() {
        return set(" IS NULL", null, false);
    }

    public Operator<T> isNotNull() {
        return set(" IS NOT NULL", null, false);
    }

    public String columnName() {
        return column.name();
    }

    public String operation() {
        return operation;
    }

    public Object value() {
        return value;
    }

    @Override
    public void appendConditionToQuery(StringBuilder query, List<Object> args) {
        query.append(column.getQuery()).append(operation);
        if (hasValue) {
            if (value == null) {
                query.append("NULL");
            } else {
                // Unlike DBFlow, which writes the value itself into the SQL text, this stub writes
                // ? and adds the value to args so that Where binds it.
                query.append('?');
                args.add(value);
            }
        }
    }
}
