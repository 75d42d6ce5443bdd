/*
 * Stand-in for DBFlow 4's DatabaseWrapper: the database handle that adapters, savers, queries and
 * migrations run against.
 */
package com.raizlabs.android.dbflow.structure.database;

public interface DatabaseWrapper {

    void execSQL(String query);

    void beginTransaction();

    void setTransactionSuccessful();

    void endTransaction();

    int getVersion();

    DatabaseStatement compileStatement(String rawQuery);

    FlowCursor rawQuery(String query, String[] selectionArgs);
}
