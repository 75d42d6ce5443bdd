/*
 * Maps NibpTab objects to the SQLite table NibpTab for the DBFlow library. Static Property objects
 * name each column for queries, and the overridden ModelAdapter methods supply the SQL text and
 * bind or read each field. An insert binds twelve columns and lets SQLite pick id, which
 * updateAutoIncrement then writes into the model; update and delete find the row by id. Column
 * order is shared by the SQL strings, the property array, every bind method and the creation
 * query, so adding or moving a column means changing all of them together.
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

public final class NibpTab_Table extends ModelAdapter<NibpTab> {
  public static final Property<Integer> id = new Property<>(NibpTab.class, "id");

  public static final Property<String> date = new Property<>(NibpTab.class, "date");

  public static final Property<String> time = new Property<>(NibpTab.class, "time");

  public static final Property<String> SYS = new Property<>(NibpTab.class, "SYS");

  public static final Property<String> DIA = new Property<>(NibpTab.class, "DIA");

  public static final Property<String> PR = new Property<>(NibpTab.class, "PR");

  public static final Property<String> Reserve1 = new Property<>(NibpTab.class, "Reserve1");

  public static final Property<String> Reserve2 = new Property<>(NibpTab.class, "Reserve2");

  public static final Property<String> Reserve3 = new Property<>(NibpTab.class, "Reserve3");

  public static final Property<String> Reserve4 = new Property<>(NibpTab.class, "Reserve4");

  public static final Property<String> Reserve5 = new Property<>(NibpTab.class, "Reserve5");

  public static final Property<Boolean> mUpdated = new Property<>(NibpTab.class, "mUpdated");

  public static final Property<Integer> Userid = new Property<>(NibpTab.class, "Userid");

  /**
   * Same column order as the creation and compiled insert queries. getAllColumnProperties hands
   * out this static array itself.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id, date, time, SYS, DIA, PR, Reserve1, Reserve2, Reserve3, Reserve4, Reserve5, mUpdated, Userid};

  public NibpTab_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<NibpTab> getModelClass() {
    return NibpTab.class;
  }

  @Override
  public final NibpTab newInstance() {
    return new NibpTab();
  }

  @Override
  public final Property getProperty(String columnName) {
    // Adds backticks when the name has none, so both id and `id` reach the same case. Any name
    // that is not a column of this table throws.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`id`": {
        return id;
      }
      case "`date`": {
        return date;
      }
      case "`time`": {
        return time;
      }
      case "`SYS`": {
        return SYS;
      }
      case "`DIA`": {
        return DIA;
      }
      case "`PR`": {
        return PR;
      }
      case "`Reserve1`": {
        return Reserve1;
      }
      case "`Reserve2`": {
        return Reserve2;
      }
      case "`Reserve3`": {
        return Reserve3;
      }
      case "`Reserve4`": {
        return Reserve4;
      }
      case "`Reserve5`": {
        return Reserve5;
      }
      case "`mUpdated`": {
        return mUpdated;
      }
      case "`Userid`": {
        return Userid;
      }
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  @Override
  public final void updateAutoIncrement(NibpTab model, Number id) {
    model.id = id.intValue();
  }

  @Override
  public final Number getAutoIncrementingId(NibpTab model) {
    return model.id;
  }

  @Override
  public final ModelSaver<NibpTab> createSingleModelSaver() {
    return new AutoIncrementModelSaver<NibpTab>();
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final void bindToInsertValues(ContentValues values, NibpTab model) {
    values.put("`date`", model.date);
    values.put("`time`", model.time);
    values.put("`SYS`", model.SYS);
    values.put("`DIA`", model.DIA);
    values.put("`PR`", model.PR);
    values.put("`Reserve1`", model.Reserve1);
    values.put("`Reserve2`", model.Reserve2);
    values.put("`Reserve3`", model.Reserve3);
    values.put("`Reserve4`", model.Reserve4);
    values.put("`Reserve5`", model.Reserve5);
    values.put("`mUpdated`", model.mUpdated ? 1 : 0);
    values.put("`Userid`", model.Userid);
  }

  @Override
  public final void bindToContentValues(ContentValues values, NibpTab model) {
    values.put("`id`", model.id);
    bindToInsertValues(values, model);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, NibpTab model, int start) {
    statement.bindStringOrNull(1 + start, model.date);
    statement.bindStringOrNull(2 + start, model.time);
    statement.bindStringOrNull(3 + start, model.SYS);
    statement.bindStringOrNull(4 + start, model.DIA);
    statement.bindStringOrNull(5 + start, model.PR);
    statement.bindStringOrNull(6 + start, model.Reserve1);
    statement.bindStringOrNull(7 + start, model.Reserve2);
    statement.bindStringOrNull(8 + start, model.Reserve3);
    statement.bindStringOrNull(9 + start, model.Reserve4);
    statement.bindStringOrNull(10 + start, model.Reserve5);
    statement.bindLong(11 + start, model.mUpdated ? 1 : 0);
    statement.bindLong(12 + start, model.Userid);
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, NibpTab model) {
    // Position 1 is id, matching the compiled insert, which lists id first; the other columns then
    // shift by one.
    statement.bindLong(1, model.id);
    bindToInsertStatement(statement, model, 1);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, NibpTab model) {
    // Binds fourteen values. Positions 1 to 13 fill the SET list, which rewrites id to its current
    // value. Position 14 fills WHERE id=?, so only the row with the model's key changes.
    statement.bindLong(1, model.id);
    statement.bindStringOrNull(2, model.date);
    statement.bindStringOrNull(3, model.time);
    statement.bindStringOrNull(4, model.SYS);
    statement.bindStringOrNull(5, model.DIA);
    statement.bindStringOrNull(6, model.PR);
    statement.bindStringOrNull(7, model.Reserve1);
    statement.bindStringOrNull(8, model.Reserve2);
    statement.bindStringOrNull(9, model.Reserve3);
    statement.bindStringOrNull(10, model.Reserve4);
    statement.bindStringOrNull(11, model.Reserve5);
    statement.bindLong(12, model.mUpdated ? 1 : 0);
    statement.bindLong(13, model.Userid);
    statement.bindLong(14, model.id);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, NibpTab model) {
    statement.bindLong(1, model.id);
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, NibpTab model) {
    // Columns are looked up by name, so the cursor's column order does not matter.
    model.id = cursor.getIntOrDefault("id");
    model.date = cursor.getStringOrDefault("date");
    model.time = cursor.getStringOrDefault("time");
    model.SYS = cursor.getStringOrDefault("SYS");
    model.DIA = cursor.getStringOrDefault("DIA");
    model.PR = cursor.getStringOrDefault("PR");
    model.Reserve1 = cursor.getStringOrDefault("Reserve1");
    model.Reserve2 = cursor.getStringOrDefault("Reserve2");
    model.Reserve3 = cursor.getStringOrDefault("Reserve3");
    model.Reserve4 = cursor.getStringOrDefault("Reserve4");
    model.Reserve5 = cursor.getStringOrDefault("Reserve5");
    // Read by index so that a missing column (index -1) or a NULL value both leave mUpdated false.
    int index_mUpdated = cursor.getColumnIndex("mUpdated");
    if(index_mUpdated != -1 && !cursor.isNull(index_mUpdated)) {
      model.mUpdated = cursor.getBoolean(index_mUpdated);
    } else {
      model.mUpdated = false;
    }
    model.Userid = cursor.getIntOrDefault("Userid");
  }

  @Override
  public final boolean exists(NibpTab model, DatabaseWrapper wrapper) {
    // A key of 0 or below is answered false without a query. Otherwise the method counts rows
    // whose id equals the model's id.
    return model.id > 0 && SQLite.selectCountOf()
    .from(NibpTab.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(NibpTab model) {
    OperatorGroup clause = OperatorGroup.clause();
    // id alone is the primary key, so this single equality identifies the row for exists.
    clause.and(id.eq(model.id));
    return clause;
  }

  @Override
  public final String getAutoIncrementingColumnName() {
    return "id";
  }

  @Override
  public final String getCompiledStatementQuery() {
    // Lists id first and is bound through bindToStatement, which puts id at position 1.
    return "INSERT INTO `NibpTab`(`id`,`date`,`time`,`SYS`,`DIA`,`PR`,`Reserve1`,`Reserve2`,`Reserve3`,`Reserve4`,`Reserve5`,`mUpdated`,`Userid`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // id is INTEGER PRIMARY KEY AUTOINCREMENT, mUpdated and Userid are INTEGER, and every other
    // column is TEXT. IF NOT EXISTS leaves an existing table as it is.
    return "CREATE TABLE IF NOT EXISTS `NibpTab`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `date` TEXT, `time` TEXT, `SYS` TEXT, `DIA` TEXT, `PR` TEXT, `Reserve1` TEXT, `Reserve2` TEXT, `Reserve3` TEXT, `Reserve4` TEXT, `Reserve5` TEXT, `mUpdated` INTEGER, `Userid` INTEGER)";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `NibpTab` WHERE `id`=?";
  }

  @Override
  public final String getInsertStatementQuery() {
    // Omits id and is bound through bindToInsertStatement with start 0.
    return "INSERT INTO `NibpTab`(`date`,`time`,`SYS`,`DIA`,`PR`,`Reserve1`,`Reserve2`,`Reserve3`,`Reserve4`,`Reserve5`,`mUpdated`,`Userid`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getTableName() {
    return "`NibpTab`";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `NibpTab` SET `id`=?,`date`=?,`time`=?,`SYS`=?,`DIA`=?,`PR`=?,`Reserve1`=?,`Reserve2`=?,`Reserve3`=?,`Reserve4`=?,`Reserve5`=?,`mUpdated`=?,`Userid`=? WHERE `id`=?";
  }
}
