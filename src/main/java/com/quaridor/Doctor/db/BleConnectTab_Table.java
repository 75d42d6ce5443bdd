/*
 * Maps BleConnectTab records, which have an autoincrement id and four text columns, to and from
 * the SQLite table of the same name for DBFlow. Insert binding skips id so that the database
 * assigns it, and updateAutoIncrement copies the generated key back to the model. The full, update
 * and delete bindings put id at fixed placeholders around the text columns, which keep the order
 * brand, sn, xinghao, mac throughout.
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

public final class BleConnectTab_Table extends ModelAdapter<BleConnectTab> {

  /**
   * 0 on an unsaved model; exists skips the query for any id that is not above 0.
   */
  public static final Property<Long> id = new Property<Long>(BleConnectTab.class, "id");

  public static final Property<String> brand = new Property<String>(BleConnectTab.class, "brand");

  public static final Property<String> sn = new Property<String>(BleConnectTab.class, "sn");

  public static final Property<String> xinghao = new Property<String>(BleConnectTab.class, "xinghao");

  public static final Property<String> mac = new Property<String>(BleConnectTab.class, "mac");

  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id,brand,sn,xinghao,mac};

  public BleConnectTab_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<BleConnectTab> getModelClass() {
    return BleConnectTab.class;
  }

  @Override
  public final BleConnectTab newInstance() {
    return new BleConnectTab();
  }

  @Override
  public final Property getProperty(String columnName) {
    // Adds backticks if they are absent, so id and `id` resolve alike; unknown names throw in the
    // default case.
    String quotedName = QueryBuilder.quoteIfNeeded(columnName);
    switch(quotedName) {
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
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  @Override
  public final void updateAutoIncrement(BleConnectTab model, Number id) {
    // Receives the key SQLite generated for an insert that left id out.
    model.id = id.longValue();
  }

  @Override
  public final Number getAutoIncrementingId(BleConnectTab model) {
    return model.id;
  }

  @Override
  public final ModelSaver<BleConnectTab> createSingleModelSaver() {
    return new AutoIncrementModelSaver<>();
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final void bindToInsertValues(ContentValues values, BleConnectTab model) {
    // No id here; bindToContentValues puts it in before delegating.
    values.put("`brand`", model.brand);
    values.put("`sn`", model.sn);
    values.put("`xinghao`", model.xinghao);
    values.put("`mac`", model.mac);
  }

  @Override
  public final void bindToContentValues(ContentValues values, BleConnectTab model) {
    values.put("`id`", model.id);
    bindToInsertValues(values, model);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, BleConnectTab model, int start) {
    // With start 0 these fill the four placeholders of getInsertStatementQuery; bindToStatement
    // passes 1, so they land at 2 to 5 after id.
    statement.bindStringOrNull(1 + start, model.brand);
    statement.bindStringOrNull(2 + start, model.sn);
    statement.bindStringOrNull(3 + start, model.xinghao);
    statement.bindStringOrNull(4 + start, model.mac);
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, BleConnectTab model) {
    statement.bindLong(1, model.id);
    bindToInsertStatement(statement, model, 1);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, BleConnectTab model) {
    // Placeholders 1 to 5 are the SET list, with id rebound to its current value.
    statement.bindLong(1, model.id);
    statement.bindStringOrNull(2, model.brand);
    statement.bindStringOrNull(3, model.sn);
    statement.bindStringOrNull(4, model.xinghao);
    statement.bindStringOrNull(5, model.mac);
    // Placeholder 6 is the WHERE id, so it holds the same value as placeholder 1.
    statement.bindLong(6, model.id);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, BleConnectTab model) {
    statement.bindLong(1, model.id);
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, BleConnectTab model) {
    // Read by column name; a NULL or absent column gives the cursor's default instead of keeping
    // the old field value.
    model.id = cursor.getLongOrDefault("id");
    model.brand = cursor.getStringOrDefault("brand");
    model.sn = cursor.getStringOrDefault("sn");
    model.xinghao = cursor.getStringOrDefault("xinghao");
    model.mac = cursor.getStringOrDefault("mac");
  }

  @Override
  public final boolean exists(BleConnectTab model, DatabaseWrapper wrapper) {
    // There is no lookup for an id of 0 or below; otherwise a count query on the id clause
    // decides.
    return model.id > 0 && SQLite.selectCountOf()
    .from(BleConnectTab.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(BleConnectTab model) {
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
    // Includes id, so bindToStatement must bind all five placeholders.
    return "INSERT INTO `BleConnectTab`(`id`,`brand`,`sn`,`xinghao`,`mac`) VALUES (?,?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // Running this again leaves an existing table untouched; AUTOINCREMENT stops deleted ids from
    // being handed out again.
    return "CREATE TABLE IF NOT EXISTS `BleConnectTab`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `brand` TEXT, `sn` TEXT, `xinghao` TEXT, `mac` TEXT)";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `BleConnectTab` WHERE `id`=?";
  }

  @Override
  public final String getInsertStatementQuery() {
    // Leaves id out so SQLite assigns it.
    return "INSERT INTO `BleConnectTab`(`brand`,`sn`,`xinghao`,`mac`) VALUES (?,?,?,?)";
  }

  @Override
  public final String getTableName() {
    return "`BleConnectTab`";
  }

  @Override
  public final String getUpdateStatementQuery() {
    // The trailing WHERE id is placeholder 6, filled by bindToUpdateStatement.
    return "UPDATE `BleConnectTab` SET `id`=?,`brand`=?,`sn`=?,`xinghao`=?,`mac`=? WHERE `id`=?";
  }
}
