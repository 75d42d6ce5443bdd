/*
 * Maps BldMeasureTab objects to and from the SQLite table of the same name for the DBFlow ORM.
 * Each column has a typed Property that queries are built from. The bind methods copy model fields
 * into SQL placeholders or ContentValues in the exact column order of the query strings at the end
 * of the class, and loadFromCursor copies a row back by column name. The id column is an
 * autoincrement key: inserts leave it out, the database assigns it, and updateAutoIncrement writes
 * it back to the model. Updates, deletes and existence checks all find the row by id.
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

public final class BldMeasureTab_Table extends ModelAdapter<BldMeasureTab> {

  /**
   * Primary key; it stays 0 on a new model until an insert fills it through updateAutoIncrement,
   * and exists treats 0 as not yet stored.
   */
  public static final Property<Long> id = new Property<Long>(BldMeasureTab.class, "id");

  public static final Property<String> bloodSugarType = new Property<String>(BldMeasureTab.class, "bloodSugarType");

  public static final Property<String> hospitalizedId = new Property<String>(BldMeasureTab.class, "hospitalizedId");

  public static final Property<String> measureTime = new Property<String>(BldMeasureTab.class, "measureTime");

  public static final Property<String> patientId = new Property<String>(BldMeasureTab.class, "patientId");

  public static final Property<String> remarks = new Property<String>(BldMeasureTab.class, "remarks");

  public static final Property<String> val = new Property<String>(BldMeasureTab.class, "val");

  public static final Property<String> measureId = new Property<String>(BldMeasureTab.class, "measureId");

  public static final Property<String> createTime = new Property<String>(BldMeasureTab.class, "createTime");

  public static final Property<String> name = new Property<String>(BldMeasureTab.class, "name");

  public static final Property<String> measureName = new Property<String>(BldMeasureTab.class, "measureName");

  public static final Property<String> inputWay = new Property<String>(BldMeasureTab.class, "inputWay");

  public static final Property<String> bldId = new Property<String>(BldMeasureTab.class, "bldId");

  /**
   * Written with bindLong and read with getIntOrDefault without an explicit null default, so it is
   * never bound as NULL, unlike status.
   */
  public static final Property<Integer> cacheStatus = new Property<Integer>(BldMeasureTab.class, "cacheStatus");

  public static final Property<String> failureReason = new Property<String>(BldMeasureTab.class, "failureReason");

  public static final Property<String> request = new Property<String>(BldMeasureTab.class, "request");

  public static final Property<String> response = new Property<String>(BldMeasureTab.class, "response");

  public static final Property<String> refuseReason = new Property<String>(BldMeasureTab.class, "refuseReason");

  /**
   * Nullable: bound with bindNumberOrNull and read back with a null default, so an unset status
   * round-trips as SQL NULL rather than 0.
   */
  public static final Property<Integer> status = new Property<Integer>(BldMeasureTab.class, "status");

  public static final Property<String> hospitalId = new Property<String>(BldMeasureTab.class, "hospitalId");

  /**
   * Order matches the column lists of getCompiledStatementQuery and getCreationQuery; this array
   * is what getAllColumnProperties returns.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id,bloodSugarType,hospitalizedId,measureTime,patientId,remarks,val,measureId,createTime,name,measureName,inputWay,bldId,cacheStatus,failureReason,request,response,refuseReason,status,hospitalId};

  public BldMeasureTab_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<BldMeasureTab> getModelClass() {
    return BldMeasureTab.class;
  }

  @Override
  public final BldMeasureTab newInstance() {
    return new BldMeasureTab();
  }

  @Override
  public final Property getProperty(String columnName) {
    // quoteIfNeeded adds backticks only when they are missing, so both id and `id` hit the same
    // case; matching is case sensitive, so Id falls through to the default.
    String quotedName = QueryBuilder.quoteIfNeeded(columnName);
    switch(quotedName) {
      case "`id`": {
        return id;
      }
      case "`bloodSugarType`": {
        return bloodSugarType;
      }
      case "`hospitalizedId`": {
        return hospitalizedId;
      }
      case "`measureTime`": {
        return measureTime;
      }
      case "`patientId`": {
        return patientId;
      }
      case "`remarks`": {
        return remarks;
      }
      case "`val`": {
        return val;
      }
      case "`measureId`": {
        return measureId;
      }
      case "`createTime`": {
        return createTime;
      }
      case "`name`": {
        return name;
      }
      case "`measureName`": {
        return measureName;
      }
      case "`inputWay`": {
        return inputWay;
      }
      case "`bldId`": {
        return bldId;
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
      case "`refuseReason`": {
        return refuseReason;
      }
      case "`status`": {
        return status;
      }
      case "`hospitalId`": {
        return hospitalId;
      }
      // Any name that is not a column of this table, such as a BleConnectTab column, ends here
      // instead of returning null.
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  @Override
  public final void updateAutoIncrement(BldMeasureTab model, Number id) {
    // Called after an insert with the row id SQLite generated; longValue narrows whatever Number
    // type arrives to the long field.
    model.id = id.longValue();
  }

  @Override
  public final Number getAutoIncrementingId(BldMeasureTab model) {
    return model.id;
  }

  @Override
  public final ModelSaver<BldMeasureTab> createSingleModelSaver() {
    // The autoincrement saver lets inserts leave id to the database, which matches
    // getInsertStatementQuery listing no id column.
    return new AutoIncrementModelSaver<>();
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final void bindToInsertValues(ContentValues values, BldMeasureTab model) {
    // id is left out so inserts built from ContentValues let SQLite pick the key;
    // bindToContentValues adds it for writes that must carry the key.
    values.put("`bloodSugarType`", model.bloodSugarType);
    values.put("`hospitalizedId`", model.hospitalizedId);
    values.put("`measureTime`", model.measureTime);
    values.put("`patientId`", model.patientId);
    values.put("`remarks`", model.remarks);
    values.put("`val`", model.val);
    values.put("`measureId`", model.measureId);
    values.put("`createTime`", model.createTime);
    values.put("`name`", model.name);
    values.put("`measureName`", model.measureName);
    values.put("`inputWay`", model.inputWay);
    values.put("`bldId`", model.bldId);
    values.put("`cacheStatus`", model.cacheStatus);
    values.put("`failureReason`", model.failureReason);
    values.put("`request`", model.request);
    values.put("`response`", model.response);
    values.put("`refuseReason`", model.refuseReason);
    values.put("`status`", model.status);
    values.put("`hospitalId`", model.hospitalId);
  }

  @Override
  public final void bindToContentValues(ContentValues values, BldMeasureTab model) {
    // Puts id first, then reuses the insert set so the other 19 columns are listed in one place
    // only.
    values.put("`id`", model.id);
    bindToInsertValues(values, model);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, BldMeasureTab model, int start) {
    // Positions are offset by start: with start 0, bloodSugarType fills placeholder 1 and
    // hospitalId fills placeholder 19 of getInsertStatementQuery; with start 1 they shift to 2 and
    // 20, behind the id.
    statement.bindStringOrNull(1 + start, model.bloodSugarType);
    statement.bindStringOrNull(2 + start, model.hospitalizedId);
    statement.bindStringOrNull(3 + start, model.measureTime);
    statement.bindStringOrNull(4 + start, model.patientId);
    statement.bindStringOrNull(5 + start, model.remarks);
    statement.bindStringOrNull(6 + start, model.val);
    statement.bindStringOrNull(7 + start, model.measureId);
    statement.bindStringOrNull(8 + start, model.createTime);
    statement.bindStringOrNull(9 + start, model.name);
    statement.bindStringOrNull(10 + start, model.measureName);
    statement.bindStringOrNull(11 + start, model.inputWay);
    statement.bindStringOrNull(12 + start, model.bldId);
    // cacheStatus goes through bindLong and so is never bound as NULL, while status at 18 + start
    // may be.
    statement.bindLong(13 + start, model.cacheStatus);
    statement.bindStringOrNull(14 + start, model.failureReason);
    statement.bindStringOrNull(15 + start, model.request);
    statement.bindStringOrNull(16 + start, model.response);
    statement.bindStringOrNull(17 + start, model.refuseReason);
    statement.bindNumberOrNull(18 + start, model.status);
    statement.bindStringOrNull(19 + start, model.hospitalId);
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, BldMeasureTab model) {
    // id takes placeholder 1 of getCompiledStatementQuery, and start 1 pushes the remaining 19
    // fields to placeholders 2 to 20.
    statement.bindLong(1, model.id);
    bindToInsertStatement(statement, model, 1);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, BldMeasureTab model) {
    // The first 20 placeholders are the SET list in column order, id included, so an update
    // rewrites every column.
    statement.bindLong(1, model.id);
    statement.bindStringOrNull(2, model.bloodSugarType);
    statement.bindStringOrNull(3, model.hospitalizedId);
    statement.bindStringOrNull(4, model.measureTime);
    statement.bindStringOrNull(5, model.patientId);
    statement.bindStringOrNull(6, model.remarks);
    statement.bindStringOrNull(7, model.val);
    statement.bindStringOrNull(8, model.measureId);
    statement.bindStringOrNull(9, model.createTime);
    statement.bindStringOrNull(10, model.name);
    statement.bindStringOrNull(11, model.measureName);
    statement.bindStringOrNull(12, model.inputWay);
    statement.bindStringOrNull(13, model.bldId);
    statement.bindLong(14, model.cacheStatus);
    statement.bindStringOrNull(15, model.failureReason);
    statement.bindStringOrNull(16, model.request);
    statement.bindStringOrNull(17, model.response);
    statement.bindStringOrNull(18, model.refuseReason);
    statement.bindNumberOrNull(19, model.status);
    statement.bindStringOrNull(20, model.hospitalId);
    // Placeholder 21 is the WHERE id; for a model with id 7, both placeholder 1 and placeholder 21
    // get 7, so the key itself is left unchanged.
    statement.bindLong(21, model.id);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, BldMeasureTab model) {
    statement.bindLong(1, model.id);
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, BldMeasureTab model) {
    // Columns are looked up by name, so the cursor's column order does not matter; every field is
    // overwritten, getting the default when its column is NULL or missing rather than keeping its
    // old value.
    model.id = cursor.getLongOrDefault("id");
    model.bloodSugarType = cursor.getStringOrDefault("bloodSugarType");
    model.hospitalizedId = cursor.getStringOrDefault("hospitalizedId");
    model.measureTime = cursor.getStringOrDefault("measureTime");
    model.patientId = cursor.getStringOrDefault("patientId");
    model.remarks = cursor.getStringOrDefault("remarks");
    model.val = cursor.getStringOrDefault("val");
    model.measureId = cursor.getStringOrDefault("measureId");
    model.createTime = cursor.getStringOrDefault("createTime");
    model.name = cursor.getStringOrDefault("name");
    model.measureName = cursor.getStringOrDefault("measureName");
    model.inputWay = cursor.getStringOrDefault("inputWay");
    model.bldId = cursor.getStringOrDefault("bldId");
    model.cacheStatus = cursor.getIntOrDefault("cacheStatus");
    model.failureReason = cursor.getStringOrDefault("failureReason");
    model.request = cursor.getStringOrDefault("request");
    model.response = cursor.getStringOrDefault("response");
    model.refuseReason = cursor.getStringOrDefault("refuseReason");
    // The explicit null default keeps an empty status as null instead of turning it into 0.
    model.status = cursor.getIntOrDefault("status", null);
    model.hospitalId = cursor.getStringOrDefault("hospitalId");
  }

  @Override
  public final boolean exists(BldMeasureTab model, DatabaseWrapper wrapper) {
    // Short-circuits: an id of 0 or less means the model was never inserted, so no query runs;
    // otherwise it counts the rows matching getPrimaryConditionClause.
    return model.id > 0 && SQLite.selectCountOf()
    .from(BldMeasureTab.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(BldMeasureTab model) {
    OperatorGroup clause = OperatorGroup.clause();
    // The key is a single column, so the clause is just id = model.id.
    clause.and(id.eq(model.id));
    return clause;
  }

  @Override
  public final String getAutoIncrementingColumnName() {
    return "id";
  }

  @Override
  public final String getCompiledStatementQuery() {
    // Full insert including id, with 20 placeholders filled by bindToStatement.
    return "INSERT INTO `BldMeasureTab`(`id`,`bloodSugarType`,`hospitalizedId`,`measureTime`,`patientId`,`remarks`,`val`,`measureId`,`createTime`,`name`,`measureName`,`inputWay`,`bldId`,`cacheStatus`,`failureReason`,`request`,`response`,`refuseReason`,`status`,`hospitalId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // IF NOT EXISTS makes repeated creation a no-op; AUTOINCREMENT keeps SQLite from reusing the
    // ids of deleted rows.
    return "CREATE TABLE IF NOT EXISTS `BldMeasureTab`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `bloodSugarType` TEXT, `hospitalizedId` TEXT, `measureTime` TEXT, `patientId` TEXT, `remarks` TEXT, `val` TEXT, `measureId` TEXT, `createTime` TEXT, `name` TEXT, `measureName` TEXT, `inputWay` TEXT, `bldId` TEXT, `cacheStatus` INTEGER, `failureReason` TEXT, `request` TEXT, `response` TEXT, `refuseReason` TEXT, `status` INTEGER, `hospitalId` TEXT)";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `BldMeasureTab` WHERE `id`=?";
  }

  @Override
  public final String getInsertStatementQuery() {
    // Insert without id, with 19 placeholders filled by bindToInsertStatement using start 0;
    // SQLite assigns the key.
    return "INSERT INTO `BldMeasureTab`(`bloodSugarType`,`hospitalizedId`,`measureTime`,`patientId`,`remarks`,`val`,`measureId`,`createTime`,`name`,`measureName`,`inputWay`,`bldId`,`cacheStatus`,`failureReason`,`request`,`response`,`refuseReason`,`status`,`hospitalId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getTableName() {
    return "`BldMeasureTab`";
  }

  @Override
  public final String getUpdateStatementQuery() {
    // Sets id to its own value from placeholder 1 and matches on the same id at placeholder 21.
    return "UPDATE `BldMeasureTab` SET `id`=?,`bloodSugarType`=?,`hospitalizedId`=?,`measureTime`=?,`patientId`=?,`remarks`=?,`val`=?,`measureId`=?,`createTime`=?,`name`=?,`measureName`=?,`inputWay`=?,`bldId`=?,`cacheStatus`=?,`failureReason`=?,`request`=?,`response`=?,`refuseReason`=?,`status`=?,`hospitalId`=? WHERE `id`=?";
  }
}
