/*
 * Converts NoLoginBldRecordTable objects to and from rows of a SQLite table through DBFlow's
 * ModelAdapter. The table has an auto-increment long id and the text columns createTime, sn and
 * val. The bind methods fill prepared statements or ContentValues in the column order fixed by the
 * SQL strings, and loadFromCursor fills a model from a row. The AutoIncrementModelSaver returned
 * at the end moves the id between model and database through getAutoIncrementingId and
 * updateAutoIncrement.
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

public final class NoLoginBldRecordTable_Table extends ModelAdapter<NoLoginBldRecordTable> {
  public static final Property<Long> id = new Property<Long>(NoLoginBldRecordTable.class, "id");

  public static final Property<String> createTime = new Property<String>(NoLoginBldRecordTable.class, "createTime");

  public static final Property<String> sn = new Property<String>(NoLoginBldRecordTable.class, "sn");

  public static final Property<String> val = new Property<String>(NoLoginBldRecordTable.class, "val");

  /**
   * Holds id, createTime, sn, val, the same order as the creation and compiled insert statements.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id, createTime, sn, val};

  public NoLoginBldRecordTable_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<NoLoginBldRecordTable> getModelClass() {
    return NoLoginBldRecordTable.class;
  }

  @Override
  public final NoLoginBldRecordTable newInstance() {
    return new NoLoginBldRecordTable();
  }

  @Override
  public final Property getProperty(String columnName) {
    // Backtick quoting first lets callers pass "sn" or "`sn`" alike; an unmatched name raises
    // IllegalArgumentException.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`id`": return id;
      case "`createTime`": return createTime;
      case "`sn`": return sn;
      case "`val`": return val;
      default: throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }
  }

  @Override
  public final void updateAutoIncrement(NoLoginBldRecordTable model, Number id) {
    // longValue narrows the row id that the database reports into the model's long field.
    model.id = id.longValue();
  }

  @Override
  public final Number getAutoIncrementingId(NoLoginBldRecordTable model) {
    return model.id;
  }

  @Override
  public final String getAutoIncrementingColumnName() {
    return "id";
  }

  @Override
  public final String getCompiledStatementQuery() {
    // This insert includes id, so bindToStatement supplies id at placeholder 1 before the three
    // text values.
    return "INSERT INTO `NoLoginBldRecordTable`(`id`,`createTime`,`sn`,`val`) VALUES (?,?,?,?)";
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final void bindToInsertValues(ContentValues contentValues,
      NoLoginBldRecordTable model) {
    // The id is omitted so SQLite generates it; the order follows getInsertStatementQuery.
    contentValues.put("`createTime`", model.createTime);
    contentValues.put("`sn`", model.sn);
    contentValues.put("`val`", model.val);
  }

  @Override
  public final void bindToContentValues(ContentValues contentValues,
      NoLoginBldRecordTable model) {
    contentValues.put("`id`", model.id);
    // id goes in first, and the remaining columns reuse bindToInsertValues, so both paths bind the
    // same fields.
    bindToInsertValues(contentValues, model);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement databaseStatement,
      NoLoginBldRecordTable model, int start) {
    // start shifts the 1-based indexes: with start 0 the values land at 1, 2, 3, and with start 1
    // at 2, 3, 4 behind the id.
    databaseStatement.bindStringOrNull(start + 1, model.createTime);
    databaseStatement.bindStringOrNull(start + 2, model.sn);
    databaseStatement.bindStringOrNull(start + 3, model.val);
  }

  @Override
  public final void bindToStatement(DatabaseStatement databaseStatement,
      NoLoginBldRecordTable model) {
    databaseStatement.bindLong(1, model.id);
    bindToInsertStatement(databaseStatement, model, 1);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement databaseStatement,
      NoLoginBldRecordTable model) {
    // id fills both the SET slot at 1 and the WHERE slot at 5, so the row keeps its key while its
    // text columns are replaced.
    databaseStatement.bindLong(1, model.id);
    databaseStatement.bindStringOrNull(2, model.createTime);
    databaseStatement.bindStringOrNull(3, model.sn);
    databaseStatement.bindStringOrNull(4, model.val);
    databaseStatement.bindLong(5, model.id);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement databaseStatement,
      NoLoginBldRecordTable model) {
    databaseStatement.bindLong(1, model.id);
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, NoLoginBldRecordTable model) {
    // Null or missing columns yield defaults rather than an exception.
    model.id = cursor.getLongOrDefault("id");
    model.createTime = cursor.getStringOrDefault("createTime");
    model.sn = cursor.getStringOrDefault("sn");
    model.val = cursor.getStringOrDefault("val");
  }

  @Override
  public final boolean exists(NoLoginBldRecordTable model, DatabaseWrapper wrapper) {
    // A non-positive id marks an unsaved model and skips the query, since auto-increment ids begin
    // at 1; otherwise a count on the id decides.
    return model.id > 0 && SQLite.selectCountOf()
    .from(NoLoginBldRecordTable.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(NoLoginBldRecordTable model) {
    OperatorGroup clause = OperatorGroup.clause();
    // Rows are identified by id alone; exists and delete both filter on this.
    clause.and(id.eq(model.id));
    return clause;
  }

  @Override
  public final String getCreationQuery() {
    // With AUTOINCREMENT, SQLite never hands out the id of a deleted row again.
    return "CREATE TABLE IF NOT EXISTS `NoLoginBldRecordTable`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `createTime` TEXT, `sn` TEXT, `val` TEXT)";
  }

  @Override
  public final String getTableName() {
    return "`NoLoginBldRecordTable`";
  }

  @Override
  public final String getInsertStatementQuery() {
    return "INSERT INTO `NoLoginBldRecordTable`(`createTime`,`sn`,`val`) VALUES (?,?,?)";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `NoLoginBldRecordTable` WHERE `id`=?";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `NoLoginBldRecordTable` SET `id`=?,`createTime`=?,`sn`=?,`val`=? WHERE `id`=?";
  }

  @Override
  public final ModelSaver<NoLoginBldRecordTable> createSingleModelSaver() {
    return new AutoIncrementModelSaver<NoLoginBldRecordTable>();
  }
}
