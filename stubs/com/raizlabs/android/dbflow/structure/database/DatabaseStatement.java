/*
 * Stand-in for DBFlow 4's DatabaseStatement: a compiled SQL statement whose ? placeholders are
 * bound by position (1-based), as the _Table adapters bind them.
 */
package com.raizlabs.android.dbflow.structure.database;

public interface DatabaseStatement {

    void bindLong(int index, long value);

    void bindDouble(int index, double value);

    void bindString(int index, String value);

    /** Binds the string, or SQL NULL when it is null. */
    void bindStringOrNull(int index, String value);

    /** Binds the number (as a double for Float/Double, else as a long), or SQL NULL when it is null. */
    void bindNumberOrNull(int index, Number value);

    void bindNull(int index);

    /** Runs an INSERT and returns the new row id, or -1. */
    long executeInsert();

    /** Runs an UPDATE or DELETE and returns the number of rows it changed. */
    long executeUpdateDelete();

    void execute();

    /** Runs a query that gives one number, such as SELECT COUNT(*). */
    long simpleQueryForLong();

    void close();
}
