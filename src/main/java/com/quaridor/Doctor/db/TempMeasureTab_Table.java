/*
 * Maps TempMeasureTab objects onto a SQLite table for DBFlow, with an auto-increment `id` and 21
 * further columns, all TEXT except the INTEGER `status`. The static Property constants name each
 * column for queries, and the fixed SQL strings define the create, insert, update and delete
 * statements. The bind methods fill those strings' placeholders from a model's fields, and
 * loadFromCursor copies a result row back into a model. Every bind method must follow the column
 * order of its SQL string, because placeholders are filled by position, not by name.
 */
package com.quaridor.Doctor.db;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.sql.saveable.AutoIncrementModelSaver;
import com.raizlabs.android.dbflow.sql.saveable.ModelSaver;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

public final class TempMeasureTab_Table extends ModelAdapter<TempMeasureTab> {
    /**
     * Typed column handles for building queries, such as id.eq(value) in
     * getPrimaryConditionClause; each string names the column exactly as the creation query spells
     * it.
     */
    public static final Property<Long> id = new Property<Long>((Class<?>) TempMeasureTab.class, "id");

    public static final Property<String> age = new Property<String>((Class<?>) TempMeasureTab.class, "age");

    public static final Property<String> bedName = new Property<String>((Class<?>) TempMeasureTab.class, "bedName");

    public static final Property<String> hospitalizedId = new Property<String>((Class<?>) TempMeasureTab.class, "hospitalizedId");

    public static final Property<String> idcard = new Property<String>((Class<?>) TempMeasureTab.class, "idcard");

    public static final Property<String> lastMeasureInfo = new Property<String>((Class<?>) TempMeasureTab.class, "lastMeasureInfo");

    public static final Property<String> name = new Property<String>((Class<?>) TempMeasureTab.class, "name");

    public static final Property<String> patientId = new Property<String>((Class<?>) TempMeasureTab.class, "patientId");

    public static final Property<String> sex = new Property<String>((Class<?>) TempMeasureTab.class, "sex");

    public static final Property<String> remarks = new Property<String>((Class<?>) TempMeasureTab.class, "remarks");

    public static final Property<String> createTime = new Property<String>((Class<?>) TempMeasureTab.class, "createTime");

    public static final Property<String> measureTime = new Property<String>((Class<?>) TempMeasureTab.class, "measureTime");

    public static final Property<String> cacheStatus = new Property<String>((Class<?>) TempMeasureTab.class, "cacheStatus");

    public static final Property<String> failureReason = new Property<String>((Class<?>) TempMeasureTab.class, "failureReason");

    public static final Property<String> request = new Property<String>((Class<?>) TempMeasureTab.class, "request");

    public static final Property<String> response = new Property<String>((Class<?>) TempMeasureTab.class, "response");

    public static final Property<String> val = new Property<String>((Class<?>) TempMeasureTab.class, "val");

    public static final Property<String> inputWay = new Property<String>((Class<?>) TempMeasureTab.class, "inputWay");

    public static final Property<String> doctorId = new Property<String>((Class<?>) TempMeasureTab.class, "doctorId");

    public static final Property<String> measureName = new Property<String>((Class<?>) TempMeasureTab.class, "measureName");

    public static final Property<Integer> status = new Property<Integer>((Class<?>) TempMeasureTab.class, "status");

    public static final Property<String> hospitalId = new Property<String>((Class<?>) TempMeasureTab.class, "hospitalId");

    /**
     * The definition passed in is handed to ModelAdapter, which ties this adapter to the database
     * that owns the table.
     */
    public TempMeasureTab_Table(DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }

    @Override
    public final Class<TempMeasureTab> getModelClass() {
        return TempMeasureTab.class;
    }

    @Override
    public final TempMeasureTab newInstance() {
        // Gives the empty object that loadFromCursor fills; its `id` starts at 0, so exists treats
        // it as unsaved.
        return new TempMeasureTab();
    }

    @Override
    public final Property getProperty(String columnName) {
        // Quoting first lets a caller pass either `age` or age: both become `age` and match the
        // same case.
        columnName = QueryBuilder.quoteIfNeeded(columnName);
        switch(columnName) {
            case "`id`": {
                return id;
            }
            case "`age`": {
                return age;
            }
            case "`bedName`": {
                return bedName;
            }
            case "`hospitalizedId`": {
                return hospitalizedId;
            }
            case "`idcard`": {
                return idcard;
            }
            case "`lastMeasureInfo`": {
                return lastMeasureInfo;
            }
            case "`name`": {
                return name;
            }
            case "`patientId`": {
                return patientId;
            }
            case "`sex`": {
                return sex;
            }
            case "`remarks`": {
                return remarks;
            }
            case "`createTime`": {
                return createTime;
            }
            case "`measureTime`": {
                return measureTime;
            }
            case "`cacheStatus`": {
                return cacheStatus;
            }
            case "`failureReason`": {
                return failureReason;
            }
            case "`request`": {
                return request;
            }
            case "`response`": {
                return response;
            }
            case "`val`": {
                return val;
            }
            case "`inputWay`": {
                return inputWay;
            }
            case "`doctorId`": {
                return doctorId;
            }
            case "`measureName`": {
                return measureName;
            }
            case "`status`": {
                return status;
            }
            case "`hospitalId`": {
                return hospitalId;
            }
            // A name that matches none of the 22 columns, for example one from another table, ends
            // here instead of returning null.
            default: {
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
            }
        }
    }

    @Override
    public final void updateAutoIncrement(TempMeasureTab model, Number id) {
        // Writes the row id chosen by SQLite back into the model after an insert, so later update,
        // delete and exists calls bind the right key.
        model.id = id.longValue();
    }

    @Override
    public final Number getAutoIncrementingId(TempMeasureTab model) {
        // Read together with getAutoIncrementingColumnName; both point at the one `id` column that
        // SQLite fills on insert.
        return model.id;
    }

    @Override
    public final String getAutoIncrementingColumnName() {
        return "id";
    }

    @Override
    public final String getCompiledStatementQuery() {
        // This full insert lists `id` plus the 21 other columns, 22 placeholders in all, and pairs
        // with bindToStatement, which binds `id` itself at position 1.
        return "INSERT INTO `TempMeasureTab`(`id`,`age`,`bedName`,`hospitalizedId`,`idcard`,`lastMeasureInfo`,`name`,`patientId`,`sex`,`remarks`,`createTime`,`measureTime`,`cacheStatus`,`failureReason`,`request`,`response`,`val`,`inputWay`,`doctorId`,`measureName`,`status`,`hospitalId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final String getUpdateStatementQuery() {
        // Holds 23 placeholders: 22 for the SET list and a 23rd for WHERE `id`.
        // bindToUpdateStatement binds model.id at both 1 and 23, so the key is rewritten to its
        // own value and cannot move the row.
        return "UPDATE `TempMeasureTab` SET `id`=?,`age`=?,`bedName`=?,`hospitalizedId`=?,`idcard`=?,`lastMeasureInfo`=?,`name`=?,`patientId`=?,`sex`=?,`remarks`=?,`createTime`=?,`measureTime`=?,`cacheStatus`=?,`failureReason`=?,`request`=?,`response`=?,`val`=?,`inputWay`=?,`doctorId`=?,`measureName`=?,`status`=?,`hospitalId`=? WHERE `id`=?";
    }

    @Override
    public final String getDeleteStatementQuery() {
        // One placeholder, filled from model.id by bindToDeleteStatement.
        return "DELETE FROM `TempMeasureTab` WHERE `id`=?";
    }

    @Override
    public final String getInsertStatementQuery() {
        // `id` is left out here so SQLite assigns it. That leaves 21 placeholders, which
        // bindToInsertStatement fills at start+1 through start+21; with a start of 0 they line up
        // as 1 to 21.
        return "INSERT INTO `TempMeasureTab`(`age`,`bedName`,`hospitalizedId`,`idcard`,`lastMeasureInfo`,`name`,`patientId`,`sex`,`remarks`,`createTime`,`measureTime`,`cacheStatus`,`failureReason`,`request`,`response`,`val`,`inputWay`,`doctorId`,`measureName`,`status`,`hospitalId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final String getCreationQuery() {
        // AUTOINCREMENT on the INTEGER PRIMARY KEY lets SQLite hand out the `id` values. Only
        // `status` is stored as INTEGER; measurement values and times are kept as TEXT exactly as
        // given. IF NOT EXISTS leaves an existing table and its rows untouched.
        return "CREATE TABLE IF NOT EXISTS `TempMeasureTab`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `age` TEXT, `bedName` TEXT, `hospitalizedId` TEXT, `idcard` TEXT, `lastMeasureInfo` TEXT, `name` TEXT, `patientId` TEXT, `sex` TEXT, `remarks` TEXT, `createTime` TEXT, `measureTime` TEXT, `cacheStatus` TEXT, `failureReason` TEXT, `request` TEXT, `response` TEXT, `val` TEXT, `inputWay` TEXT, `doctorId` TEXT, `measureName` TEXT, `status` INTEGER, `hospitalId` TEXT)";
    }

    @Override
    public final ModelSaver<TempMeasureTab> createSingleModelSaver() {
        // The auto-increment saver works with updateAutoIncrement, so a saved model receives its
        // generated `id`.
        return new AutoIncrementModelSaver<TempMeasureTab>();
    }

    @Override
    public final IProperty[] getAllColumnProperties() {
        // Returns the shared static array rather than a copy, so callers must not change its
        // entries.
        return ALL_COLUMN_PROPERTIES;
    }

    @Override
    public final void bindToInsertValues(ContentValues values, TempMeasureTab model) {
        // Keys carry backticks to match the quoted column names; a null field is stored as SQL
        // NULL because the ternary hands null through unchanged. `id` is left out so that an
        // insert gets a new value from SQLite.
        values.put("`age`", model.age != null ? model.age : null);
        values.put("`bedName`", model.bedName != null ? model.bedName : null);
        values.put("`hospitalizedId`", model.hospitalizedId != null ? model.hospitalizedId : null);
        values.put("`idcard`", model.idcard != null ? model.idcard : null);
        values.put("`lastMeasureInfo`", model.lastMeasureInfo != null ? model.lastMeasureInfo : null);
        values.put("`name`", model.name != null ? model.name : null);
        values.put("`patientId`", model.patientId != null ? model.patientId : null);
        values.put("`sex`", model.sex != null ? model.sex : null);
        values.put("`remarks`", model.remarks != null ? model.remarks : null);
        values.put("`createTime`", model.createTime != null ? model.createTime : null);
        values.put("`measureTime`", model.measureTime != null ? model.measureTime : null);
        values.put("`cacheStatus`", model.cacheStatus != null ? model.cacheStatus : null);
        values.put("`failureReason`", model.failureReason != null ? model.failureReason : null);
        values.put("`request`", model.request != null ? model.request : null);
        values.put("`response`", model.response != null ? model.response : null);
        values.put("`val`", model.val != null ? model.val : null);
        values.put("`inputWay`", model.inputWay != null ? model.inputWay : null);
        values.put("`doctorId`", model.doctorId != null ? model.doctorId : null);
        values.put("`measureName`", model.measureName != null ? model.measureName : null);
        values.put("`status`", model.status != null ? model.status : null);
        values.put("`hospitalId`", model.hospitalId != null ? model.hospitalId : null);
    }

    @Override
    public final void bindToContentValues(ContentValues values, TempMeasureTab model) {
        // Puts `id` first for a full row image, then adds the other 21 columns through
        // bindToInsertValues, so the two methods never disagree on those columns.
        values.put("`id`", model.id);
        bindToInsertValues(values, model);
    }

    @Override
    public final void bindToInsertStatement(DatabaseStatement statement, TempMeasureTab model,
            int start) {
        // Positions are offset by start so this block serves both statements: with start 0 it
        // fills the 21 placeholders of the id-less insert, and with start 1 it fills positions 2
        // to 22 of the full insert after `id`.
        statement.bindStringOrNull(start + 1, model.age != null ? model.age : null);
        statement.bindStringOrNull(start + 2, model.bedName != null ? model.bedName : null);
        statement.bindStringOrNull(start + 3, model.hospitalizedId != null ? model.hospitalizedId : null);
        statement.bindStringOrNull(start + 4, model.idcard != null ? model.idcard : null);
        statement.bindStringOrNull(start + 5, model.lastMeasureInfo != null ? model.lastMeasureInfo : null);
        statement.bindStringOrNull(start + 6, model.name != null ? model.name : null);
        statement.bindStringOrNull(start + 7, model.patientId != null ? model.patientId : null);
        statement.bindStringOrNull(start + 8, model.sex != null ? model.sex : null);
        statement.bindStringOrNull(start + 9, model.remarks != null ? model.remarks : null);
        statement.bindStringOrNull(start + 10, model.createTime != null ? model.createTime : null);
        statement.bindStringOrNull(start + 11, model.measureTime != null ? model.measureTime : null);
        statement.bindStringOrNull(start + 12, model.cacheStatus != null ? model.cacheStatus : null);
        statement.bindStringOrNull(start + 13, model.failureReason != null ? model.failureReason : null);
        statement.bindStringOrNull(start + 14, model.request != null ? model.request : null);
        statement.bindStringOrNull(start + 15, model.response != null ? model.response : null);
        statement.bindStringOrNull(start + 16, model.val != null ? model.val : null);
        statement.bindStringOrNull(start + 17, model.inputWay != null ? model.inputWay : null);
        statement.bindStringOrNull(start + 18, model.doctorId != null ? model.doctorId : null);
        statement.bindStringOrNull(start + 19, model.measureName != null ? model.measureName : null);
        // `status` is the one numeric column besides `id`, so it is bound as a number; a null
        // Integer becomes SQL NULL rather than 0.
        statement.bindNumberOrNull(start + 20, model.status != null ? model.status : null);
        statement.bindStringOrNull(start + 21, model.hospitalId != null ? model.hospitalId : null);
    }

    @Override
    public final void bindToStatement(DatabaseStatement statement, TempMeasureTab model) {
        // The full insert names `id` first, so it takes position 1 and the shared block then
        // starts at 1, filling positions 2 to 22. Example: `age` goes to 1 + 1 = 2 and
        // `hospitalId` to 1 + 21 = 22.
        statement.bindLong(1 , model.id);
        bindToInsertStatement(statement, model, 1);
    }

    @Override
    public final void bindToUpdateStatement(DatabaseStatement statement, TempMeasureTab model) {
        // Position 1 is `id` in the SET list; the same value comes back at 23 for the WHERE
        // clause.
        statement.bindLong(1 , model.id);
        statement.bindStringOrNull(2, model.age != null ? model.age : null);
        statement.bindStringOrNull(3, model.bedName != null ? model.bedName : null);
        statement.bindStringOrNull(4, model.hospitalizedId != null ? model.hospitalizedId : null);
        statement.bindStringOrNull(5, model.idcard != null ? model.idcard : null);
        statement.bindStringOrNull(6, model.lastMeasureInfo != null ? model.lastMeasureInfo : null);
        statement.bindStringOrNull(7, model.name != null ? model.name : null);
        statement.bindStringOrNull(8, model.patientId != null ? model.patientId : null);
        statement.bindStringOrNull(9, model.sex != null ? model.sex : null);
        statement.bindStringOrNull(10, model.remarks != null ? model.remarks : null);
        statement.bindStringOrNull(11, model.createTime != null ? model.createTime : null);
        statement.bindStringOrNull(12, model.measureTime != null ? model.measureTime : null);
        statement.bindStringOrNull(13, model.cacheStatus != null ? model.cacheStatus : null);
        statement.bindStringOrNull(14, model.failureReason != null ? model.failureReason : null);
        statement.bindStringOrNull(15, model.request != null ? model.request : null);
        statement.bindStringOrNull(16, model.response != null ? model.response : null);
        statement.bindStringOrNull(17, model.val != null ? model.val : null);
        statement.bindStringOrNull(18, model.inputWay != null ? model.inputWay : null);
        statement.bindStringOrNull(19, model.doctorId != null ? model.doctorId : null);
        statement.bindStringOrNull(20, model.measureName != null ? model.measureName : null);
        statement.bindNumberOrNull(21, model.status != null ? model.status : null);
        statement.bindStringOrNull(22, model.hospitalId != null ? model.hospitalId : null);
        // This binding selects the row to change. A model whose `id` is still 0 matches no row,
        // because every key SQLite gives out here is positive.
        statement.bindLong(23 , model.id);
    }

    @Override
    public final void bindToDeleteStatement(DatabaseStatement statement, TempMeasureTab model) {
        // Deletes by key alone; every other field of the model is ignored.
        statement.bindLong(1 , model.id);
    }

    @Override
    public final void loadFromCursor(FlowCursor cursor, TempMeasureTab model) {
        // Columns are looked up by name, not position, so the order of the cursor's columns does
        // not matter.
        model.id = cursor.getLongOrDefault("id");
        model.age = cursor.getStringOrDefault("age");
        model.bedName = cursor.getStringOrDefault("bedName");
        model.hospitalizedId = cursor.getStringOrDefault("hospitalizedId");
        model.idcard = cursor.getStringOrDefault("idcard");
        model.lastMeasureInfo = cursor.getStringOrDefault("lastMeasureInfo");
        model.name = cursor.getStringOrDefault("name");
        model.patientId = cursor.getStringOrDefault("patientId");
        model.sex = cursor.getStringOrDefault("sex");
        model.remarks = cursor.getStringOrDefault("remarks");
        model.createTime = cursor.getStringOrDefault("createTime");
        model.measureTime = cursor.getStringOrDefault("measureTime");
        model.cacheStatus = cursor.getStringOrDefault("cacheStatus");
        model.failureReason = cursor.getStringOrDefault("failureReason");
        model.request = cursor.getStringOrDefault("request");
        model.response = cursor.getStringOrDefault("response");
        model.val = cursor.getStringOrDefault("val");
        model.inputWay = cursor.getStringOrDefault("inputWay");
        model.doctorId = cursor.getStringOrDefault("doctorId");
        model.measureName = cursor.getStringOrDefault("measureName");
        // The explicit null default keeps a missing or NULL `status` as null instead of turning it
        // into 0, so it matches the Integer field and the NULL that the bind methods write for a
        // null status.
        model.status = cursor.getIntOrDefault("status", null);
        model.hospitalId = cursor.getStringOrDefault("hospitalId");
    }

    @Override
    public final boolean exists(TempMeasureTab model, DatabaseWrapper wrapper) {
        // The `id` > 0 test runs first and short-circuits: a fresh model with `id` 0 returns false
        // without querying. Otherwise a COUNT query on the primary key decides, so a model whose
        // row was deleted also returns false.
        return model.id > 0 && SQLite.selectCountOf()
                .from(TempMeasureTab.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
    }

    @Override
    public final OperatorGroup getPrimaryConditionClause(TempMeasureTab model) {
        // Builds WHERE `id` = model.id; the key is this single column, matching the PRIMARY KEY in
        // the creation query.
        OperatorGroup clause = OperatorGroup.clause();
        clause.and(id.eq(model.id));
        return clause;
    }

    /**
     * Lists the columns in the same order as the creation and full insert queries. It is declared
     * after the Property constants, and static fields are set in textual order, so every entry is
     * already assigned when this array is built.
     */
    public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id,age,bedName,hospitalizedId,idcard,lastMeasureInfo,name,patientId,sex,remarks,createTime,measureTime,cacheStatus,failureReason,request,response,val,inputWay,doctorId,measureName,status,hospitalId};

    @Override
    public final String getTableName() {
        // Returned with backticks, the same quoted form that every SQL string in this adapter uses
        // for the table.
        return "`TempMeasureTab`";
    }
}
