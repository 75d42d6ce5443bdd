/*
 * Stand-in for DBFlow 4's NameAlias: a column name, written in queries in backticks.
 */
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.sql.QueryBuilder;

public class NameAlias {

    private final String name;

    public NameAlias(String name) {
        this.name = QueryBuilder.stripQuotes(name);
    }

    public static NameAlias of(String name) {
        return new NameAlias(name);
    }

    /** The bare name, e.g. createTime. */
    public String name() {
        return name;
    }

    /** The name as written in SQL, e.g. `createTime`. */
    public String getQuery() {
        return QueryBuilder.quoteIfNeeded(name);
    }

    @Override
    public String toString() {
        return getQuery();
    }
}
