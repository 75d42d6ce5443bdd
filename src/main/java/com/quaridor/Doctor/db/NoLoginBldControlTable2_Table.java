/*
 * Maps NoLoginBldControlTable2 objects to rows of a SQLite table and back, for DBFlow's
 * ModelAdapter. The table has an auto-incrementing long id and three text columns. The Property
 * constants name the columns for query building. The bind methods fill statement placeholders or
 * ContentValues in the column order fixed by the SQL strings below, and loadFromCursor reads a row
 * back into a model. Saving goes through an AutoIncrementModelSaver, which reads and writes the id
 * through getAutoIncrementingId and updateAutoIncrement.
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

public final class NoLoginBldControlTable2_Table extends ModelAdapter<NoLoginBldControlTable2> {
  public static final Property<Long> id = new Property<Long>(NoLoginBldControlTable2.class, "id");

  public static final Property<String> createTime = new Property<String>(NoLoginBldControlTable2.class, "createTime");

  public static final Property<String> extend1 = new Property<String>(NoLoginBldControlTable2.class, "extend1");

  public static final Property<String> val = new Property<String>(NoLoginBldControlTable2.class, "val");

  /**
   * The order here, id, createTime, extend1, val, matches the column order in
   * getCompiledStatementQuery and getCreationQuery.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id, createTime, extend1, val};

  public NoLoginBldControlTable2_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<NoLoginBldControlTable2> getModelClass() {
    return NoLoginBldControlTable2.class;
  }

  @Override
  public final NoLoginBldControlTable2 newInstance() {
    return new NoLoginBldControlTable2();
  }

  @Override
  public final Property getProperty(String columnName) {
    // quoteIfNeeded wraps a bare name in backticks, so both "val" and "`val`" reach the same case;
    // any other name throws.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`id`": return id;
      case "`createTime`": return createTime;
      case "`extend1`": return extend1;
      case "`val`": return val;
      default: throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }
  }

  @Override
  public final void updateAutoIncrement(NoLoginBldControlTable2 model, Number id) {
    // The database hands back a Number, which is narrowed to the primitive long field.
    model.id = id.longValue();
  }

  @Override
  public final Number getAutoIncrementingId(NoLoginBldControlTable2 model) {
    return model.id;
  }

  @Override
  public final String getAutoIncrementingColumnName() {
    return "id";
  }

  @Override
  public final String getCompiledStatementQuery() {
    // Unlike getInsertStatementQuery, this lists id too; bindToStatement fills it, with id at
    // index 1 and the text columns at indexes 2 to 4.
    return "INSERT INTO `NoLoginBldControlTable2`(`id`,`createTime`,`extend1`,`val`) VALUES (?,?,?,?)";
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final void bindToInsertValues(ContentValues contentValues,
      NoLoginBldControlTable2 model) {
    // id is left out so that SQLite assigns it on insert; the put order mirrors
    // getInsertStatementQuery.
    contentValues.put("`createTime`", model.createTime);
    contentValues.put("`extend1`", model.extend1);
    contentValues.put("`val`", model.val);
  }

  @Override
  public final void bindToContentValues(ContentValues contentValues,
      NoLoginBldControlTable2 model) {
    contentValues.put("`id`", model.id);
    // id is put first, then the text columns are shared with the insert path so the two cannot
    // drift apart.
    bindToInsertValues(contentValues, model);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement databaseStatement,
      NoLoginBldControlTable2 model, int start) {
    // Statement indexes are 1-based and shifted by start: start 0 gives indexes 1 to 3 for the
    // three-placeholder insert, and start 1 gives 2 to 4 after the id.
    databaseStatement.bindStringOrNull(start + 1, model.createTime);
    databaseStatement.bindStringOrNull(start + 2, model.extend1);
    databaseStatement.bindStringOrNull(start + 3, model.val);
  }

  @Override
  public final void bindToStatement(DatabaseStatement databaseStatement,
      NoLoginBldControlTable2 model) {
    databaseStatement.bindLong(1, model.id);
    bindToInsertStatement(databaseStatement, model, 1);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement databaseStatement,
      NoLoginBldControlTable2 model) {
    // The update has five placeholders: id is bound once as the SET value and again at 5 for the
    // WHERE, so a row keeps its own key.
    databaseStatement.bindLong(1, model.id);
    databaseStatement.bindStringOrNull(2, model.createTime);
    databaseStatement.bindStringOrNull(3, model.extend1);
    databaseStatement.bindStringOrNull(4, model.val);
    databaseStatement.bindLong(5, model.id);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement databaseStatement,
      NoLoginBldControlTable2 model) {
    databaseStatement.bindLong(1, model.id);
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, NoLoginBldControlTable2 model) {
    // The OrDefault getters return a default instead of failing when a column is null or absent
    // from the cursor.
    model.id = cursor.getLongOrDefault("id");
    model.createTime = cursor.getStringOrDefault("createTime");
    model.extend1 = cursor.getStringOrDefault("extend1");
    model.val = cursor.getStringOrDefault("val");
  }

  @Override
  public final boolean exists(NoLoginBldControlTable2 model, DatabaseWrapper wrapper) {
    // An id of 0 or less means the model was never stored, because SQLite auto-increment ids start
    // at 1, so no count query runs; otherwise it counts rows with that id.
    return model.id > 0 && SQLite.selectCountOf()
    .from(NoLoginBldControlTable2.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(NoLoginBldControlTable2 model) {
    OperatorGroup clause = OperatorGroup.clause();
    // The key clause is a single equality on id; exists and delete both match rows by this key.
    clause.and(id.eq(model.id));
    return clause;
  }

  @Override
  public final String getCreationQuery() {
    // AUTOINCREMENT stops SQLite from reusing the ids of deleted rows.
    return "CREATE TABLE IF NOT EXISTS `NoLoginBldControlTable2`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `createTime` TEXT, `extend1` TEXT, `val` TEXT)";
  }

  @Override
  public final String getTableName() {
    return "`NoLoginBldControlTable2`";
  }

  @Override
  public final String getInsertStatementQuery() {
    return "INSERT INTO `NoLoginBldControlTable2`(`createTime`,`extend1`,`val`) VALUES (?,?,?)";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `NoLoginBldControlTable2` WHERE `id`=?";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `NoLoginBldControlTable2` SET `id`=?,`createTime`=?,`extend1`=?,`val`=? WHERE `id`=?";
  }

  @Override
  public final ModelSaver<NoLoginBldControlTable2> createSingleModelSaver() {
    return new AutoIncrementModelSaver<NoLoginBldControlTable2>();
  }
}
