/*
 * Migrates the PreMeasureTab table by adding the text columns measureName and hospitalId and the
 * integer column status.
 */
package com.quaridor.Doctor.db;

import com.raizlabs.android.dbflow.sql.SQLiteType;
import com.raizlabs.android.dbflow.sql.migration.AlterTableMigration;

/**
 * 预测量表新字段迁移
 */
public class PreMeasureTabAdd extends AlterTableMigration<PreMeasureTab> {

    /**
     * Creates an Alter table statement
     */
    public PreMeasureTabAdd(Class<PreMeasureTab> table) {
        super(table);
    }

    @Override
    public void onPreMigrate() {
        // Adding a column that the table already has makes the ALTER TABLE fail.
        super.onPreMigrate();
        addColumn(SQLiteType.TEXT, "measureName");
        addColumn(SQLiteType.INTEGER, "status");
        addColumn(SQLiteType.TEXT, "hospitalId");
    }
}
