/*
 * Stand-in for DBFlow 4's FlowManager (com.raizlabs.android.dbflow.config).
 * Holds the application context and the database holder, and finds each table's database and
 * ModelAdapter. The databases are opened on first use through Android's SQLite.
 */
package com.raizlabs.android.dbflow.config;

import android.content.Context;

import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

public final class FlowManager {

    private static Context context;
    private static DatabaseHolder databaseHolder;

    private FlowManager() {
    }

    /**
     * Registers the app's databases (GeneratedDatabaseHolder) and keeps the context that opens
     * them. Called again with another context (a new test's application), it closes the
     * databases opened so far and starts over.
     */
    public static synchronized void init(Context ctx) {
        if (databaseHolder != null) {
            destroy();
        }
        Context app = ctx.getApplicationContext();
        context = app != null ? app : ctx;
        databaseHolder = new GeneratedDatabaseHolder();
    }

    /**
     * Closes every opened database and forgets the registration.
     */
    public static synchronized void destroy() {
        if (databaseHolder != null) {
            for (DatabaseDefinition definition : databaseHolder.getDatabaseDefinitions()) {
                definition.close();
            }
        }
        databaseHolder = null;
        context = null;
    }

    public static synchronized Context getContext() {
        if (context == null) {
            throw new IllegalStateException("FlowManager is not initialized: call FlowManager.init(context) first");
        }
        return context;
    }

    private static synchronized DatabaseHolder getDatabaseHolder() {
        if (databaseHolder == null) {
            throw new IllegalStateException("FlowManager is not initialized: call FlowManager.init(context) first");
        }
        return databaseHolder;
    }

    public static DatabaseDefinition getDatabaseForTable(Class<?> table) {
        DatabaseDefinition definition = getDatabaseHolder().getDatabaseForTable(table);
        if (definition == null) {
            // This stub throws IllegalArgumentException for an unregistered class, where DBFlow's
            // FlowManager throws its own InvalidDBConfiguration.
            throw new IllegalArgumentException("No database holds the table " + table.getName());
        }
        return definition;
    }

    public static <T> ModelAdapter<T> getModelAdapter(Class<T> table) {
        return getDatabaseForTable(table).getModelAdapterForTable(table);
    }

    public static DatabaseWrapper getWritableDatabaseForTable(Class<?> table) {
        return getDatabaseForTable(table).getWritableDatabase();
    }

    /**
     * The quoted table name, as the adapter gives it, e.g. `LoginTab`.
     */
    public static String getTableName(Class<?> table) {
        return getModelAdapter(table).getTableName();
    }
}
