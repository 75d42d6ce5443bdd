/*
 * Migrates the table of AddPatientTab by adding the text columns request, response, failureReason
 * and hospitalId, and the integer column status.
 */
package com.quaridor.Doctor.db;

import com.raizlabs.android.dbflow.sql.SQLiteType;
import com.raizlabs.android.dbflow.sql.migration.AlterTableMigration;

/**
 * 患者表新字段迁移
 */
public class PatientTabAdd extends AlterTableMigration<AddPatientTab> {

    /**
     * Creates an Alter table statement
     */
    public PatientTabAdd(Class<AddPatientTab> table) {
        super(table);
    }

    @Override
    public void onPreMigrate() {
        // SQLite rejects an added column whose name the table already has.
        super.onPreMigrate();
        addColumn(SQLiteType.TEXT, "request"); //添加第一个字段
        addColumn(SQLiteType.TEXT, "response");//添加第二个字段
        addColumn(SQLiteType.TEXT,"failureReason");//失败原因
        addColumn(SQLiteType.INTEGER, "status");
        addColumn(SQLiteType.TEXT, "hospitalId");
    }
}
