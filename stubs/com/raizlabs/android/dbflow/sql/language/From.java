/*
 * Stand-in for DBFlow 4's From: SELECT ... FROM table or DELETE FROM table. where(...) adds
 * conditions; the query methods run it with no condition.
 */
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

import java.util.List;

public class From<T> implements QueryHead<T> {

    private final int kind;
    private final String columns;
    private final Class<T> table;

    From(int kind, String columns, Class<T> table) {
        this.kind = kind;
        this.columns = columns;
        this.table = table;
    }

    @Override
    public int getKind() {
        return kind;
    }

    @Override
    public Class<T> getTable() {
        return table;
    }

    @Override
    public void appendHead(StringBuilder query, List<Object> args) {
        if (kind == DELETE) {
            query.append("DELETE");
        } else {
            query.append("SELECT ").append(columns);
        }
        query.append(" FROM ").append(FlowManager.getTableName(table));
    }

    public Where<T> where(SQLOperator... conditions) {
        return new Where<>(this).andAll(conditions);
    }

    public Where<T> orderBy(IProperty property, boolean ascending) {
        return new Where<>(this).orderBy(property, ascending);
    }

    public Where<T> limit(int count) {
        return new Where<>(this).limit(count);
    }

    public List<T> queryList() {
        return new Where<>(this).queryList();
    }

    public T querySingle() {
        return new Where<>(this).querySingle();
    }

    public FlowCursor query() {
        return new Where<>(this).query();
    }

    public void execute() {
        new Where<>(this).execute();
    }

    public long count() {
        return new Where<>(this).count();
    }

    public boolean hasData() {
        return new Where<>(this).hasData();
    }

    public boolean hasData(DatabaseWrapper wrapper) {
        return new Where<>(this).hasData(wrapper);
    }
}
