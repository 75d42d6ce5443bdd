/*
 * Stand-in for DBFlow 4's OperatorGroup: conditions joined by AND / OR. clause() is written in
 * parentheses, so that it can stand inside another group.
 */
package com.raizlabs.android.dbflow.sql.language;

import java.util.ArrayList;
import java.util.List;

public class OperatorGroup implements SQLOperator {

    private final boolean useParenthesis;
    private final List<SQLOperator> conditions = new ArrayList<>();
    private final List<String> separators = new ArrayList<>();

    protected OperatorGroup(boolean useParenthesis) {
        this.useParenthesis = useParenthesis;
    }

    public static OperatorGroup clause() {
        return new OperatorGroup(true);
    }

    public static OperatorGroup clause(SQLOperator... conditions) {
        return clause().andAll(conditions);
    }

    public static OperatorGroup nonGroupingClause() {
        return new OperatorGroup(false);
    }

    private OperatorGroup add(String separator, SQLOperator condition) {
        if (condition != null) {
            separators.add(separator);
            conditions.add(condition);
        }
        return this;
    }

    public OperatorGroup and(SQLOperator condition) {
        return add(" AND ", condition);
    }

    public OperatorGroup or(SQLOperator condition) {
        return add(" OR ", condition);
    }

    public OperatorGroup andAll(SQLOperator... conditions) {
        for (SQLOperator condition : conditions) {
            and(condition);
        }
        return this;
    }

    public int size() {
        return conditions.size();
    }

    /**
     * Values are passed as ? with args in condition order, whereas DBFlow 4 writes them escaped
     * into the SQL text.
     */
    @Override
    public void appendConditionToQuery(StringBuilder query, List<Object> args) {
        StringBuilder inner = new StringBuilder();
        for (int i = 0; i < conditions.size(); i++) {
            StringBuilder part = new StringBuilder();
            conditions.get(i).appendConditionToQuery(part, args);
            // Empty parts are dropped with their separator, while DBFlow 4 joins every added
            // condition.
            if (part.length() == 0) {
                continue;
            }
            if (inner.length() > 0) {
                inner.append(separators.get(i));
            }
            inner.append(part);
        }
        if (inner.length() == 0) {
            return;
        }
        if (useParenthesis) {
            query.append('(').append(inner).append(')');
        } else {
            query.append(inner);
        }
    }
}
