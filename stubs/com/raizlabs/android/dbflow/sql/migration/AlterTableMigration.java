/*
 * Stand-in for DBFlow 4's AlterTableMigration: adds the columns named with addColumn (usually in
 * onPreMigrate) to the model's table, one ALTER TABLE ... ADD COLUMN each. SQLite refuses a
 * column name the table already has, and the upgrade then fails.
 */
package com.raizlabs.android.dbflow.sql.migration;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.SQLiteType;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import java.util.ArrayList;
import java.util.List;

public class AlterTableMigration<T> extends BaseMigration {

    private final Class<T> table;
    private final List<String> columnDefinitions = new ArrayList<>();

    public AlterTableMigration(Class<T> table) {
        this.table = table;
    }

    public Class<T> getTable() {
        return table;
    }

    public AlterTableMigration<T> addColumn(SQLiteType type, String columnName) {
        columnDefinitions.add(QueryBuilder.quoteIfNeeded(columnName) + " " + type.name());
        return this;
    }

    @Override
    public void migrate(DatabaseWrapper database) {
        String tableName = FlowManager.getTableName(table);
        for (String definition : columnDefinitions) {
            // Unlike DBFlow, whose migrate first reads the table's columns and skips a name that
            // is already there, this stub runs every ADD COLUMN.
            database.execSQL("ALTER TABLE " + tableName + " ADD COLUMN " + definition);
        }
    }

    /** Forgets the columns, so that a later run's onPreMigrate names them once again. */
    @Override
    public void onPostMigrate() {
        super.onPostMigrate();
        columnDefinitions.clear();
    }
}
