/*
 * Stand-in for DBFlow 4's FlowSQLiteOpenHelper: opens one DatabaseDefinition's file with
 * Android's SQLiteOpenHelper. A new file gets every table from its adapter's creation query. An
 * older file gets the tables it lacks, then the migrations whose version lies above its old
 * version and at or below the new one, in ascending order (SQLiteOpenHelper runs both inside a
 * transaction).
 */
package com.raizlabs.android.dbflow.structure.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.sql.migration.Migration;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

import java.util.List;
import java.util.Map;

public class FlowSQLiteOpenHelper extends SQLiteOpenHelper {

    private final DatabaseDefinition databaseDefinition;

    public FlowSQLiteOpenHelper(Context context, DatabaseDefinition databaseDefinition) {
        super(context, databaseDefinition.getDatabaseFileName(), null, databaseDefinition.getDatabaseVersion());
        this.databaseDefinition = databaseDefinition;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // DBFlow's helper also runs the migrations up to the new version when it creates a file;
        // here only the tables are made.
        createTables(new AndroidDatabase(db));
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        AndroidDatabase database = new AndroidDatabase(db);
        createTables(database);
        // Versions run in this map's own iteration order, whereas DBFlow steps upward from
        // oldVersion + 1.
        for (Map.Entry<Integer, List<Migration>> entry : databaseDefinition.getMigrations().entrySet()) {
            int version = entry.getKey();
            if (version > oldVersion && version <= newVersion) {
                for (Migration migration : entry.getValue()) {
                    migration.onPreMigrate();
                    migration.migrate(database);
                    migration.onPostMigrate();
                }
            }
        }
    }

    private void createTables(DatabaseWrapper database) {
        for (ModelAdapter<?> adapter : databaseDefinition.getModelAdapters()) {
            database.execSQL(adapter.getCreationQuery());
        }
    }
}
