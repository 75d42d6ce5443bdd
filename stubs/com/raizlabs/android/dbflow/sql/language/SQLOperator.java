/*
 * Stand-in for DBFlow 4's SQLOperator: a condition that writes itself into a query, with a ? for
 * each value and the value added to args in the same order.
 */
package com.raizlabs.android.dbflow.sql.language;

import java.util.List;

public interface SQLOperator {

    void appendConditionToQuery(StringBuilder query, List<Object> args);
}
