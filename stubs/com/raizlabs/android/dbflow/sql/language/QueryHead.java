/*
 * Part of the DBFlow 4 stand-in: the part of a query before its WHERE (a From or an update's
 * Set), which Where completes and runs.
 */
package com.raizlabs.android.dbflow.sql.language;

import java.util.List;

interface QueryHead<T> {

    int SELECT = 0;
    int COUNT = 1;
    int DELETE = 2;
    int UPDATE = 3;

    int getKind();

    Class<T> getTable();

    void appendHead(StringBuilder query, List<Object> args);
}
