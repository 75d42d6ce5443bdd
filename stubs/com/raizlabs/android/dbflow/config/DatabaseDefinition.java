/*
 * Stand-in for DBFlow 4's DatabaseDefinition: one database with its name, version, table
 * adapters and migrations. It opens the database file on first use with Android's SQLite
 * (FlowSQLiteOpenHelper creates the tables and runs the migrations).
 */
package com.raizlabs.android.dbflow.config;

import com.raizlabs.android.dbflow.sql.migration.Migration;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.AndroidDatabase;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public abstract class DatabaseDefinition {

    private final Map<Class<?>, ModelAdapter<?>> modelAdapters = new LinkedHashMap<>();
    /** Migrations by the version they lead to, in ascending order. */
    private final TreeMap<Integer, List<Migration>> migrations = new TreeMap<>();

    private FlowSQLiteOpenHelper openHelper;
    private AndroidDatabase database;

    public abstract String getDatabaseName();

    public abstract int getDatabaseVersion();

    public String getDatabaseFileName() {
        return getDatabaseName() + ".db";
    }

    protected <T> void addModelAdapter(ModelAdapter<T> modelAdapter, DatabaseHolder holder) {
        holder.putDatabaseForTable(modelAdapter.getModelClass(), this);
        modelAdapters.put(modelAdapter.getModelClass(), modelAdapter);
    }

    protected void addMigration(int version, Migration migration) {
        List<Migration> list = migrations.get(version);
        if (list == null) {
            list = new ArrayList<>();
            migrations.put(version, list);
        }
        list.add(migration);
    }

    @SuppressWarnings("unchecked")
    public <T> ModelAdapter<T> getModelAdapterForTable(Class<T> table) {
        ModelAdapter<T> adapter = (ModelAdapter<T>) modelAdapters.get(table);
        if (adapter == null) {
            // This stub throws for a class with no adapter, while DBFlow's DatabaseDefinition just
            // returns null from the map lookup.
            throw new IllegalArgumentException("No ModelAdapter for " + table.getName() + " in " + getDatabaseName());
        }
        return adapter;
    }

    public List<ModelAdapter<?>> getModelAdapters() {
        return new ArrayList<>(modelAdapters.values());
    }

    public Map<Integer, List<Migration>> getMigrations() {
        return migrations;
    }

    /**
     * Opens (creating or upgrading) the database file on first use.
     */
    public synchronized DatabaseWrapper getWritableDatabase() {
        if (database == null) {
            openHelper = new FlowSQLiteOpenHelper(FlowManager.getContext(), this);
            database = new AndroidDatabase(openHelper.getWritableDatabase());
        }
        return database;
    }

    public synchronized void close() {
        if (openHelper != null) {
            openHelper.close();
        }
        openHelper = null;
        database = null;
    }
}
