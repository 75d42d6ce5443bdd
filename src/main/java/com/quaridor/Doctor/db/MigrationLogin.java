/*
 * Adds the avatar TEXT column to LoginTab, which LoginTab_Table reads and writes; the table must
 * not already have it.
 */
package com.quaridor.Doctor.db;

import com.raizlabs.android.dbflow.sql.SQLiteType;
import com.raizlabs.android.dbflow.sql.migration.AlterTableMigration;

public class MigrationLogin extends AlterTableMigration<LoginTab> {

    public MigrationLogin(Class<LoginTab> table) {
        super(table);
    }

    @Override
    public void onPreMigrate() {
        super.onPreMigrate();
        addColumn(SQLiteType.TEXT, "avatar");
    }
}
