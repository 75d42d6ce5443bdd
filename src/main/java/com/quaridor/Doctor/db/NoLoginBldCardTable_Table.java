/*
 * Maps NoLoginBldCardTable objects to the SQLite table of the same name for DBFlow. Static
 * Property objects name the four columns for queries. The overridden methods give the SQL text,
 * bind fields to statements in a fixed column order and read rows back by column name. An insert
 * leaves id to SQLite and copies the generated key into the model; update, delete and exists
 * locate the row by id.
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

public final class NoLoginBldCardTable_Table extends ModelAdapter<NoLoginBldCardTable> {
  public static final Property<Long> id = new Property<>(NoLoginBldCardTable.class, "id");

  public static final Property<String> createTime = new Property<>(NoLoginBldCardTable.class, "createTime");

  public static final Property<String> sn = new Property<>(NoLoginBldCardTable.class, "sn");

  public static final Property<String> val = new Property<>(NoLoginBldCardTable.class, "val");

  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id, createTime, sn, val};

  public NoLoginBldCardTable_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<NoLoginBldCardTable> getModelClass() {
    return NoLoginBldCardTable.class;
  }

  @Override
  public final NoLoginBldCardTable newInstance() {
    return new NoLoginBldCardTable();
  }

  @Override
  public final Property getProperty(String columnName) {
    // Adds backticks when missing, so id and `id` both match. Any other name throws.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`id`": {
        return id;
      }
      case "`createTime`": {
        return createTime;
      }
      case "`sn`": {
        return sn;
      }
      case "`val`": {
        return val;
      }
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  @Override
  public final void updateAutoIncrement(NoLoginBldCardTable model, Number id) {
    // Stores the generated key via longValue, which matches the long id field without narrowing.
    model.id = id.longValue();
  }

  @Override
  public final Number getAutoIncrementingId(NoLoginBldCardTable model) {
    return model.id;
  }

  @Override
  public final ModelSaver<NoLoginBldCardTable> createSingleModelSaver() {
    // The auto-increment saver relies on getAutoIncrementingId and updateAutoIncrement above to
    // read and set the key.
    return new AutoIncrementModelSaver<NoLoginBldCardTable>();
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final void bindToInsertValues(ContentValues values, NoLoginBldCardTable model) {
    values.put("`createTime`", model.createTime);
    values.put("`sn`", model.sn);
    values.put("`val`", model.val);
  }

  @Override
  public final void bindToContentValues(ContentValues values, NoLoginBldCardTable model) {
    values.put("`id`", model.id);
    bindToInsertValues(values, model);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, NoLoginBldCardTable model,
      int start) {
    // Binds createTime, sn and val at start+1 to start+3. Start 0 fills the three placeholders of
    // getInsertStatementQuery; start 1 places them after id at positions 2 to 4.
    statement.bindStringOrNull(1 + start, model.createTime);
    statement.bindStringOrNull(2 + start, model.sn);
    statement.bindStringOrNull(3 + start, model.val);
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, NoLoginBldCardTable model) {
    // id at position 1 matches the compiled insert, which lists id before the other three columns.
    statement.bindLong(1, model.id);
    bindToInsertStatement(statement, model, 1);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, NoLoginBldCardTable model) {
    // Positions 1 to 4 fill the SET list, which writes id back unchanged, and position 5 fills
    // WHERE id=?.
    statement.bindLong(1, model.id);
    statement.bindStringOrNull(2, model.createTime);
    statement.bindStringOrNull(3, model.sn);
    statement.bindStringOrNull(4, model.val);
    statement.bindLong(5, model.id);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, NoLoginBldCardTable model) {
    statement.bindLong(1, model.id);
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, NoLoginBldCardTable model) {
    // Read by column name, so the cursor's column order does not matter.
    model.id = cursor.getLongOrDefault("id");
    model.createTime = cursor.getStringOrDefault("createTime");
    model.sn = cursor.getStringOrDefault("sn");
    model.val = cursor.getStringOrDefault("val");
  }

  @Override
  public final boolean exists(NoLoginBldCardTable model, DatabaseWrapper wrapper) {
    // A key of 0 or below counts as not stored and skips the query. Otherwise it checks for a row
    // with this id.
    return model.id > 0 && SQLite.selectCountOf()
    .from(NoLoginBldCardTable.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(NoLoginBldCardTable model) {
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(id.eq(model.id));
    return clause;
  }

  @Override
  public final String getAutoIncrementingColumnName() {
    return "id";
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `NoLoginBldCardTable`(`id`,`createTime`,`sn`,`val`) VALUES (?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // id is INTEGER PRIMARY KEY AUTOINCREMENT and the other three columns are TEXT. An existing
    // table is left untouched.
    return "CREATE TABLE IF NOT EXISTS `NoLoginBldCardTable`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `createTime` TEXT, `sn` TEXT, `val` TEXT)";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `NoLoginBldCardTable` WHERE `id`=?";
  }

  @Override
  public final String getInsertStatementQuery() {
    // Omits id and is bound through bindToInsertStatement with start 0.
    return "INSERT INTO `NoLoginBldCardTable`(`createTime`,`sn`,`val`) VALUES (?,?,?)";
  }

  @Override
  public final String getTableName() {
    return "`NoLoginBldCardTable`";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `NoLoginBldCardTable` SET `id`=?,`createTime`=?,`sn`=?,`val`=? WHERE `id`=?";
  }
}
