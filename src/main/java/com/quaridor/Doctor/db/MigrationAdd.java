/*
 * Adds eleven columns to the BldMeasureTab table by queuing ALTER TABLE steps before the migration
 * runs. SQLite rejects adding a column that already exists, so this must only run against a table
 * that lacks all of them.
 */
package com.quaridor.Doctor.db;

import com.raizlabs.android.dbflow.sql.SQLiteType;
import com.raizlabs.android.dbflow.sql.migration.AlterTableMigration;

public class MigrationAdd extends AlterTableMigration<BldMeasureTab> {

    public MigrationAdd(Class<BldMeasureTab> table) {
        super(table);
    }

    @Override
    public void onPreMigrate() {
        // The base setup runs first, before columns are queued.
        super.onPreMigrate();
        addColumn(SQLiteType.TEXT, "request");
        addColumn(SQLiteType.TEXT, "response");
        addColumn(SQLiteType.TEXT, "failureReason");

        addColumn(SQLiteType.TEXT, "name");
        addColumn(SQLiteType.TEXT, "measureName");
        addColumn(SQLiteType.TEXT, "inputWay");
        addColumn(SQLiteType.TEXT, "bldId");
        addColumn(SQLiteType.INTEGER, "cacheStatus");
        addColumn(SQLiteType.TEXT, "refuseReason");
        addColumn(SQLiteType.INTEGER, "status");
        addColumn(SQLiteType.TEXT, "hospitalId");
    }
}
