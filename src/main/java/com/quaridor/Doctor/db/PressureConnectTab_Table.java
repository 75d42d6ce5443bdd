/*
 * Maps PressureConnectTab objects to the `PressureConnectTab` SQLite table, which has an
 * auto-increment id and the text columns brand, sn, xinghao and mac. Property fields name the
 * columns for queries, the SQL strings define create, insert, update and delete, and the binders
 * fill those statements from a model in a fixed column order. loadFromCursor reads a row back by
 * column name, and updateAutoIncrement copies the id SQLite assigned into the model. Every column
 * list in the class follows the same order, so changing a column means changing each one of them.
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

public final class PressureConnectTab_Table extends ModelAdapter<PressureConnectTab> {
  /**
   * Primary Key
   */
  public static final Property<Long> id = new Property<>(PressureConnectTab.class, "id");

  public static final Property<String> brand = new Property<>(PressureConnectTab.class, "brand");

  public static final Property<String> sn = new Property<>(PressureConnectTab.class, "sn");

  public static final Property<String> xinghao = new Property<>(PressureConnectTab.class, "xinghao");

  public static final Property<String> mac = new Property<>(PressureConnectTab.class, "mac");

  /**
   * The order id, brand, sn, xinghao, mac matches the CREATE TABLE and the compiled insert.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id, brand, sn, xinghao, mac};

  public PressureConnectTab_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<PressureConnectTab> getModelClass() {
    return PressureConnectTab.class;
  }

  @Override
  public final String getTableName() {
    return "`PressureConnectTab`";
  }

  @Override
  public final PressureConnectTab newInstance() {
    return new PressureConnectTab();
  }

  @Override
  public final Property getProperty(String name) {
    // Backtick-quoted like the case labels; names outside these five columns throw
    // IllegalArgumentException.
    String columnName = QueryBuilder.quoteIfNeeded(name);
    switch (columnName) {
      case "`id`": {
        return id;
      }

      case "`brand`": {
        return brand;
      }

      case "`sn`": {
        return sn;
      }

      case "`xinghao`": {
        return xinghao;
      }

      case "`mac`": {
        return mac;
      }

      default:
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }
  }

  @Override
  public final void updateAutoIncrement(PressureConnectTab model, Number id) {
    // Stores the id SQLite assigned after an insert; longValue accepts any Number subtype.
    model.id = id.longValue();
  }

  @Override
  public final Number getAutoIncrementingId(PressureConnectTab model) {
    // model.id is a primitive long, so the result is never null; it is boxed to a Long.
    return model.id;
  }

  @Override
  public final String getAutoIncrementingColumnName() {
    return "id";
  }

  @Override
  public final ModelSaver<PressureConnectTab> createSingleModelSaver() {
    // AutoIncrementModelSaver uses the three auto-increment methods above so that new rows get an
    // id chosen by SQLite and copied into the model.
    return new AutoIncrementModelSaver<PressureConnectTab>();
  }

  @Override
  public final String getCreationQuery() {
    // IF NOT EXISTS leaves an existing table untouched, so column changes here do not reach a
    // database that already exists; AUTOINCREMENT keeps ids of deleted rows from being reused.
    return "CREATE TABLE IF NOT EXISTS `PressureConnectTab`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `brand` TEXT, `sn` TEXT, `xinghao` TEXT, `mac` TEXT)";
  }

  @Override
  public final String getInsertStatementQuery() {
    // Four placeholders without id, filled by bindToInsertStatement with start 0.
    return "INSERT INTO `PressureConnectTab`(`brand`,`sn`,`xinghao`,`mac`) VALUES (?,?,?,?)";
  }

  @Override
  public final String getCompiledStatementQuery() {
    // Five placeholders: id at 1, then the four strings at 2 to 5 through start 1.
    return "INSERT INTO `PressureConnectTab`(`id`,`brand`,`sn`,`xinghao`,`mac`) VALUES (?,?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    // Six placeholders; id appears both in the SET list (1) and in the WHERE clause (6).
    return "UPDATE `PressureConnectTab` SET `id`=?,`brand`=?,`sn`=?,`xinghao`=?,`mac`=? WHERE `id`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `PressureConnectTab` WHERE `id`=?";
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  /**
   * Null strings get putNull instead of being skipped, so every key is always present in the
   * values.
   */
  @Override
  public final void bindToInsertValues(ContentValues values, PressureConnectTab model) {
    if (model.brand != null) {
      values.put("`brand`", model.brand);
    } else {
      values.putNull("`brand`");
    }
    if (model.sn != null) {
      values.put("`sn`", model.sn);
    } else {
      values.putNull("`sn`");
    }
    if (model.xinghao != null) {
      values.put("`xinghao`", model.xinghao);
    } else {
      values.putNull("`xinghao`");
    }
    if (model.mac != null) {
      values.put("`mac`", model.mac);
    } else {
      values.putNull("`mac`");
    }
  }

  @Override
  public final void bindToContentValues(ContentValues values, PressureConnectTab model) {
    // id is a primitive long, so it is put directly with no null check.
    values.put("`id`", model.id);
    bindToInsertValues(values, model);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, PressureConnectTab model,
      int start) {
    // Position is column index plus start; with start 1, mac goes to 5, after id at 1.
    if (model.brand != null) {
      statement.bindStringOrNull(1 + start, model.brand);
    } else {
      statement.bindNull(1 + start);
    }
    if (model.sn != null) {
      statement.bindStringOrNull(2 + start, model.sn);
    } else {
      statement.bindNull(2 + start);
    }
    if (model.xinghao != null) {
      statement.bindStringOrNull(3 + start, model.xinghao);
    } else {
      statement.bindNull(3 + start);
    }
    if (model.mac != null) {
      statement.bindStringOrNull(4 + start, model.mac);
    } else {
      statement.bindNull(4 + start);
    }
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, PressureConnectTab model) {
    // Serves the compiled insert: id first, then the other columns shifted by one.
    statement.bindLong(1, model.id);
    bindToInsertStatement(statement, model, 1);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, PressureConnectTab model) {
    // Binds positions 1 to 6 in the order the update query lists them.
    statement.bindLong(1, model.id);
    if (model.brand != null) {
      statement.bindStringOrNull(2, model.brand);
    } else {
      statement.bindNull(2);
    }
    if (model.sn != null) {
      statement.bindStringOrNull(3, model.sn);
    } else {
      statement.bindNull(3);
    }
    if (model.xinghao != null) {
      statement.bindStringOrNull(4, model.xinghao);
    } else {
      statement.bindNull(4);
    }
    if (model.mac != null) {
      statement.bindStringOrNull(5, model.mac);
    } else {
      statement.bindNull(5);
    }
    // Fills the WHERE id; left unbound it would be NULL and the update would match no row.
    statement.bindLong(6, model.id);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, PressureConnectTab model) {
    statement.bindLong(1, model.id);
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, PressureConnectTab model) {
    // Reads by column name, so the column order in the cursor is irrelevant.
    model.id = cursor.getLongOrDefault("id");
    model.brand = cursor.getStringOrDefault("brand");
    model.sn = cursor.getStringOrDefault("sn");
    model.xinghao = cursor.getStringOrDefault("xinghao");
    model.mac = cursor.getStringOrDefault("mac");
  }

  @Override
  public final boolean exists(PressureConnectTab model, DatabaseWrapper wrapper) {
    // An id of 0 or below short-circuits to false without a query; otherwise a count using the id
    // clause decides.
    return model.id > 0 && SQLite.selectCountOf()
    .from(PressureConnectTab.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(PressureConnectTab model) {
    OperatorGroup clause = OperatorGroup.clause();
    // Single-column key clause that exists uses to find the row.
    clause.and(id.eq(model.id));
    return clause;
  }
}
