/*
 * Stand-in for DBFlow 4's Set: UPDATE table SET column=?, ... with the values bound as
 * parameters; where(...) limits the rows, execute() runs it.
 */
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.config.FlowManager;

import java.util.Arrays;
import java.util.List;

public class Set<T> implements QueryHead<T> {

    private final Class<T> table;
    private final List<SQLOperator> values;

    Set(Class<T> table, SQLOperator[] values) {
        this.table = table;
        this.values = Arrays.asList(values);
    }

    @Override
    public int getKind() {
        return UPDATE;
    }

    @Override
    public Class<T> getTable() {
        return table;
    }

    @Override
    public void appendHead(StringBuilder query, List<Object> args) {
        query.append("UPDATE ").append(FlowManager.getTableName(table)).append(" SET ");
        for (int i = 0; i < values.size(); i++) {
            if (i > 0) {
                query.append(',');
            }
            values.get(i).appendConditionToQuery(query, args);
        }
    }

    public Where<T> where(SQLOperator... conditions) {
        return new Where<>(this).andAll(conditions);
    }

    public void execute() {
        new Where<>(this).execute();
    }
}
