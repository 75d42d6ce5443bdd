/*
 * Stand-in for DBFlow 4's Where: completes a select, count, delete or update with its WHERE
 * conditions, ORDER BY and LIMIT, and runs it on the table's database. Values are bound as
 * parameters.
 */
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

import java.util.ArrayList;
import java.util.List;

public class Where<T> {

    private final QueryHead<T> head;
    private final OperatorGroup conditions = OperatorGroup.nonGroupingClause();
    private final List<String> orderBy = new ArrayList<>();
    private int limit = -1;

    Where(QueryHead<T> head) {
        this.head = head;
    }

    public Where<T> and(SQLOperator condition) {
        conditions.and(condition);
        return this;
    }

    public Where<T> or(SQLOperator condition) {
        conditions.or(condition);
        return this;
    }

    public Where<T> andAll(SQLOperator... conditions) {
        this.conditions.andAll(conditions);
        return this;
    }

    public Where<T> orderBy(IProperty property, boolean ascending) {
        orderBy.add(property.getQuery() + (ascending ? " ASC" : " DESC"));
        return this;
    }

    public Where<T> limit(int count) {
        limit = count;
        return this;
    }

    private String build(List<Object> args, int limitToUse) {
        StringBuilder query = new StringBuilder();
        head.appendHead(query, args);
        StringBuilder where = new StringBuilder();
        conditions.appendConditionToQuery(where, args);
        if (where.length() > 0) {
            query.append(" WHERE ").append(where);
        }
        if (!orderBy.isEmpty()) {
            query.append(" ORDER BY ");
            for (int i = 0; i < orderBy.size(); i++) {
                if (i > 0) {
                    query.append(',');
                }
                query.append(orderBy.get(i));
            }
        }
        if (limitToUse >= 0) {
            query.append(" LIMIT ").append(limitToUse);
        }
        return query.toString();
    }

    /** The SQL with ? for each bound value. */
    public String getQuery() {
        return build(new ArrayList<>(), limit);
    }

    @Override
    public String toString() {
        return getQuery();
    }

    private DatabaseWrapper database() {
        return FlowManager.getWritableDatabaseForTable(head.getTable());
    }

    private boolean returnsRows() {
        return head.getKind() == QueryHead.SELECT || head.getKind() == QueryHead.COUNT;
    }

    private static String[] selectionArgs(List<Object> args) {
        String[] strings = new String[args.size()];
        for (int i = 0; i < strings.length; i++) {
            Object value = args.get(i);
            strings[i] = value instanceof Boolean ? (((Boolean) value) ? "1" : "0") : String.valueOf(value);
        }
        return strings;
    }

    private static void bind(DatabaseStatement statement, List<Object> args) {
        for (int i = 0; i < args.size(); i++) {
            Object value = args.get(i);
            int index = i + 1;
            if (value == null) {
                statement.bindNull(index);
            } else if (value instanceof Boolean) {
                statement.bindLong(index, ((Boolean) value) ? 1 : 0);
            } else if (value instanceof Double || value instanceof Float) {
                statement.bindDouble(index, ((Number) value).doubleValue());
            } else if (value instanceof Number) {
                statement.bindLong(index, ((Number) value).longValue());
            } else {
                statement.bindString(index, String.valueOf(value));
            }
        }
    }

    private FlowCursor rawQuery(DatabaseWrapper wrapper, int limitToUse) {
        List<Object> args = new ArrayList<>();
        String query = build(args, limitToUse);
        return wrapper.rawQuery(query, selectionArgs(args));
    }

    /** Every matching row as a model. */
    public List<T> queryList() {
        List<T> list = new ArrayList<>();
        // Unlike DBFlow, whose queryList and querySingle throw IllegalArgumentException when the
        // query does not start with a select, this stub runs the delete or update and returns an
        // empty list (or null below).
        if (!returnsRows()) {
            execute();
            return list;
        }
        ModelAdapter<T> adapter = FlowManager.getModelAdapter(head.getTable());
        FlowCursor cursor = rawQuery(database(), limit);
        try {
            while (cursor.moveToNext()) {
                list.add(adapter.loadFromCursor(cursor));
            }
        } finally {
            cursor.close();
        }
        return list;
    }

    /** The first matching row as a model, or null. */
    public T querySingle() {
        if (!returnsRows()) {
            execute();
            return null;
        }
        ModelAdapter<T> adapter = FlowManager.getModelAdapter(head.getTable());
        // DBFlow's querySingle sets this Where's own limit to 1, which later calls then keep; this
        // stub uses 1 for this run only, leaves the field as it is, and keeps a limit of 0 as 0.
        FlowCursor cursor = rawQuery(database(), limit == 0 ? 0 : 1);
        try {
            return cursor.moveToFirst() ? adapter.loadFromCursor(cursor) : null;
        } finally {
            cursor.close();
        }
    }

    /**
     * A select gives its cursor (the caller closes it). A delete or update is run, and gives
     * null.
     */
    public FlowCursor query() {
        if (returnsRows()) {
            return rawQuery(database(), limit);
        }
        execute();
        return null;
    }

    /** Runs the statement. */
    public void execute() {
        if (returnsRows()) {
            rawQuery(database(), limit).close();
            return;
        }
        executeUpdateDelete(database());
    }

    private long executeUpdateDelete(DatabaseWrapper wrapper) {
        List<Object> args = new ArrayList<>();
        DatabaseStatement statement = wrapper.compileStatement(build(args, limit));
        try {
            bind(statement, args);
            return statement.executeUpdateDelete();
        } finally {
            statement.close();
        }
    }

    public long count() {
        return count(database());
    }

    /**
     * The number of matching rows; for a delete or update, the number of rows it changed.
     */
    public long count(DatabaseWrapper wrapper) {
        if (!returnsRows()) {
            return executeUpdateDelete(wrapper);
        }
        List<Object> args = new ArrayList<>();
        String query = build(args, limit);
        if (head.getKind() != QueryHead.COUNT) {
            query = "SELECT COUNT(*) FROM (" + query + ")";
        }
        DatabaseStatement statement = wrapper.compileStatement(query);
        try {
            bind(statement, args);
            return statement.simpleQueryForLong();
        } finally {
            statement.close();
        }
    }

    public boolean hasData() {
        return count() > 0;
    }

    public boolean hasData(DatabaseWrapper wrapper) {
        return count(wrapper) > 0;
    }
}
