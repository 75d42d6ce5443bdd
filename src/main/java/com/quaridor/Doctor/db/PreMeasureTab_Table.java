/*
 * Maps PreMeasureTab objects to and from the SQLite table `PreMeasureTab`. Static Property fields
 * name each column for typed queries, and the string methods supply the CREATE, INSERT, UPDATE and
 * DELETE SQL. The bind methods fill those statements' placeholders from a model's fields, and
 * loadFromCursor copies a row back into a model. SQLite assigns the id column, and
 * updateAutoIncrement writes that value back into the model after an insert. The properties array,
 * each SQL string, each binder and loadFromCursor all list the columns in the same order, so a
 * column that is added or moved must change in all of them together.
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

/**
 * The class declares no instance fields; everything it reads at run time comes from the model
 * passed in or the DatabaseDefinition handed to the superclass.
 */
public final class PreMeasureTab_Table extends ModelAdapter<PreMeasureTab> {
  /**
   * Primary Key
   */
  public static final Property<Long> id = new Property<>(PreMeasureTab.class, "id");

  public static final Property<String> age = new Property<>(PreMeasureTab.class, "age");

  public static final Property<String> bedName = new Property<>(PreMeasureTab.class, "bedName");

  public static final Property<String> hospitalizedId = new Property<>(PreMeasureTab.class, "hospitalizedId");

  public static final Property<String> idcard = new Property<>(PreMeasureTab.class, "idcard");

  public static final Property<String> lastMeasureInfo = new Property<>(PreMeasureTab.class, "lastMeasureInfo");

  public static final Property<String> name = new Property<>(PreMeasureTab.class, "name");

  public static final Property<String> patientId = new Property<>(PreMeasureTab.class, "patientId");

  public static final Property<String> sex = new Property<>(PreMeasureTab.class, "sex");

  public static final Property<String> remarks = new Property<>(PreMeasureTab.class, "remarks");

  public static final Property<String> createTime = new Property<>(PreMeasureTab.class, "createTime");

  public static final Property<String> measureTime = new Property<>(PreMeasureTab.class, "measureTime");

  public static final Property<String> cacheStatus = new Property<>(PreMeasureTab.class, "cacheStatus");

  public static final Property<String> failureReason = new Property<>(PreMeasureTab.class, "failureReason");

  /**
   * Request
   */
  public static final Property<String> request = new Property<>(PreMeasureTab.class, "request");

  /**
   * Response
   */
  public static final Property<String> response = new Property<>(PreMeasureTab.class, "response");

  /**
   * Stored as TEXT like most columns here; only id and status use integer column types.
   */
  public static final Property<String> diastolicPressure = new Property<>(PreMeasureTab.class, "diastolicPressure");

  public static final Property<String> systolicPressure = new Property<>(PreMeasureTab.class, "systolicPressure");

  public static final Property<String> heartRate = new Property<>(PreMeasureTab.class, "heartRate");

  public static final Property<String> inputWay = new Property<>(PreMeasureTab.class, "inputWay");

  public static final Property<String> doctorId = new Property<>(PreMeasureTab.class, "doctorId");

  public static final Property<String> measureName = new Property<>(PreMeasureTab.class, "measureName");

  /**
   * The only column besides id with a numeric type: it is an INTEGER column read into an Integer,
   * so its binders use bindLong and its reader keeps NULL as null.
   */
  public static final Property<Integer> status = new Property<>(PreMeasureTab.class, "status");

  public static final Property<String> hospitalId = new Property<>(PreMeasureTab.class, "hospitalId");

  /**
   * Has id first, then the same order as CREATE TABLE and the compiled insert;
   * getAllColumnProperties hands out this same array instance.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id, age, bedName, hospitalizedId, idcard, lastMeasureInfo, name, patientId, sex, remarks, createTime, measureTime, cacheStatus, failureReason, request, response, diastolicPressure, systolicPressure, heartRate, inputWay, doctorId, measureName, status, hospitalId};

  public PreMeasureTab_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<PreMeasureTab> getModelClass() {
    return PreMeasureTab.class;
  }

  @Override
  public final String getTableName() {
    return "`PreMeasureTab`";
  }

  @Override
  public final PreMeasureTab newInstance() {
    return new PreMeasureTab();
  }

  /**
   * Looks up a column's Property by name for the query layer; any name outside the 24 columns
   * throws IllegalArgumentException.
   */
  @Override
  public final Property getProperty(String name) {
    // Normalizes the name to the backtick-quoted form that every case label uses; the string
    // switch is case-sensitive, so the spelling must match the column exactly.
    String columnName = QueryBuilder.quoteIfNeeded(name);
    switch (columnName) {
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

      // Qualified with the class name because the parameter `name` shadows the static field; a
      // bare `name` would refer to the String argument and not compile as a Property.
      case "`name`": {
        return PreMeasureTab_Table.name;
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

      case "`diastolicPressure`": {
        return diastolicPressure;
      }

      case "`systolicPressure`": {
        return systolicPressure;
      }

      case "`heartRate`": {
        return heartRate;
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

      default:
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }
  }

  /**
   * Called after an insert with the row id SQLite assigned; longValue accepts any Number subtype,
   * so an Integer 7 is stored as 7L.
   */
  @Override
  public final void updateAutoIncrement(PreMeasureTab model, Number id) {
    model.id = id.longValue();
  }

  /**
   * Reports the model's current id as a Number so the saver can tell whether the model already has
   * a key.
   */
  @Override
  public final Number getAutoIncrementingId(PreMeasureTab model) {
    return model.id;
  }

  /**
   * Unquoted, unlike the backtick-quoted column keys used in the SQL strings and ContentValues
   * elsewhere in this class.
   */
  @Override
  public final String getAutoIncrementingColumnName() {
    return "id";
  }

  /**
   * AutoIncrementModelSaver works with the three auto-increment methods above so that SQLite picks
   * the id and the model receives it.
   */
  @Override
  public final ModelSaver<PreMeasureTab> createSingleModelSaver() {
    return new AutoIncrementModelSaver<PreMeasureTab>();
  }

  /**
   * IF NOT EXISTS makes repeated creation a no-op, but a table already on disk keeps its old
   * columns, so editing this string alone does not change an existing database. AUTOINCREMENT
   * keeps SQLite from reusing ids of deleted rows.
   */
  @Override
  public final String getCreationQuery() {
    return "CREATE TABLE IF NOT EXISTS `PreMeasureTab`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `age` TEXT, `bedName` TEXT, `hospitalizedId` TEXT, `idcard` TEXT, `lastMeasureInfo` TEXT, `name` TEXT, `patientId` TEXT, `sex` TEXT, `remarks` TEXT, `createTime` TEXT, `measureTime` TEXT, `cacheStatus` TEXT, `failureReason` TEXT, `request` TEXT, `response` TEXT, `diastolicPressure` TEXT, `systolicPressure` TEXT, `heartRate` TEXT, `inputWay` TEXT, `doctorId` TEXT, `measureName` TEXT, `status` INTEGER, `hospitalId` TEXT)";
  }

  /**
   * Leaves out id so SQLite assigns it; bindToInsertStatement with start 0 fills its 23
   * placeholders, age at 1 through hospitalId at 23.
   */
  @Override
  public final String getInsertStatementQuery() {
    return "INSERT INTO `PreMeasureTab`(`age`,`bedName`,`hospitalizedId`,`idcard`,`lastMeasureInfo`,`name`,`patientId`,`sex`,`remarks`,`createTime`,`measureTime`,`cacheStatus`,`failureReason`,`request`,`response`,`diastolicPressure`,`systolicPressure`,`heartRate`,`inputWay`,`doctorId`,`measureName`,`status`,`hospitalId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  /**
   * The same insert with id as the first column and 24 placeholders: bindToStatement binds id at
   * 1, then bindToInsertStatement with start 1 shifts age to 2 and hospitalId to 24.
   */
  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `PreMeasureTab`(`id`,`age`,`bedName`,`hospitalizedId`,`idcard`,`lastMeasureInfo`,`name`,`patientId`,`sex`,`remarks`,`createTime`,`measureTime`,`cacheStatus`,`failureReason`,`request`,`response`,`diastolicPressure`,`systolicPressure`,`heartRate`,`inputWay`,`doctorId`,`measureName`,`status`,`hospitalId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  /**
   * 25 placeholders: the 24 SET values, id included, then the WHERE id at 25, in the order
   * bindToUpdateStatement uses. Setting id to the model's own id leaves the key unchanged.
   */
  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `PreMeasureTab` SET `id`=?,`age`=?,`bedName`=?,`hospitalizedId`=?,`idcard`=?,`lastMeasureInfo`=?,`name`=?,`patientId`=?,`sex`=?,`remarks`=?,`createTime`=?,`measureTime`=?,`cacheStatus`=?,`failureReason`=?,`request`=?,`response`=?,`diastolicPressure`=?,`systolicPressure`=?,`heartRate`=?,`inputWay`=?,`doctorId`=?,`measureName`=?,`status`=?,`hospitalId`=? WHERE `id`=?";
  }

  /**
   * id is the primary key, so this removes at most one row; bindToDeleteStatement fills the single
   * placeholder.
   */
  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `PreMeasureTab` WHERE `id`=?";
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  /**
   * Fills ContentValues for every column except id, using the backtick-quoted names as keys. Null
   * fields get an explicit putNull instead of being skipped, so every key is present and an update
   * through these values writes NULL rather than keeping the old value.
   */
  @Override
  public final void bindToInsertValues(ContentValues values, PreMeasureTab model) {
    if (model.age != null) {
      values.put("`age`", model.age);
    } else {
      values.putNull("`age`");
    }
    if (model.bedName != null) {
      values.put("`bedName`", model.bedName);
    } else {
      values.putNull("`bedName`");
    }
    if (model.hospitalizedId != null) {
      values.put("`hospitalizedId`", model.hospitalizedId);
    } else {
      values.putNull("`hospitalizedId`");
    }
    if (model.idcard != null) {
      values.put("`idcard`", model.idcard);
    } else {
      values.putNull("`idcard`");
    }
    if (model.lastMeasureInfo != null) {
      values.put("`lastMeasureInfo`", model.lastMeasureInfo);
    } else {
      values.putNull("`lastMeasureInfo`");
    }
    if (model.name != null) {
      values.put("`name`", model.name);
    } else {
      values.putNull("`name`");
    }
    if (model.patientId != null) {
      values.put("`patientId`", model.patientId);
    } else {
      values.putNull("`patientId`");
    }
    if (model.sex != null) {
      values.put("`sex`", model.sex);
    } else {
      values.putNull("`sex`");
    }
    if (model.remarks != null) {
      values.put("`remarks`", model.remarks);
    } else {
      values.putNull("`remarks`");
    }
    if (model.createTime != null) {
      values.put("`createTime`", model.createTime);
    } else {
      values.putNull("`createTime`");
    }
    if (model.measureTime != null) {
      values.put("`measureTime`", model.measureTime);
    } else {
      values.putNull("`measureTime`");
    }
    if (model.cacheStatus != null) {
      values.put("`cacheStatus`", model.cacheStatus);
    } else {
      values.putNull("`cacheStatus`");
    }
    if (model.failureReason != null) {
      values.put("`failureReason`", model.failureReason);
    } else {
      values.putNull("`failureReason`");
    }
    if (model.request != null) {
      values.put("`request`", model.request);
    } else {
      values.putNull("`request`");
    }
    if (model.response != null) {
      values.put("`response`", model.response);
    } else {
      values.putNull("`response`");
    }
    if (model.diastolicPressure != null) {
      values.put("`diastolicPressure`", model.diastolicPressure);
    } else {
      values.putNull("`diastolicPressure`");
    }
    if (model.systolicPressure != null) {
      values.put("`systolicPressure`", model.systolicPressure);
    } else {
      values.putNull("`systolicPressure`");
    }
    if (model.heartRate != null) {
      values.put("`heartRate`", model.heartRate);
    } else {
      values.putNull("`heartRate`");
    }
    if (model.inputWay != null) {
      values.put("`inputWay`", model.inputWay);
    } else {
      values.putNull("`inputWay`");
    }
    if (model.doctorId != null) {
      values.put("`doctorId`", model.doctorId);
    } else {
      values.putNull("`doctorId`");
    }
    if (model.measureName != null) {
      values.put("`measureName`", model.measureName);
    } else {
      values.putNull("`measureName`");
    }
    if (model.status != null) {
      values.put("`status`", model.status);
    } else {
      values.putNull("`status`");
    }
    if (model.hospitalId != null) {
      values.put("`hospitalId`", model.hospitalId);
    } else {
      values.putNull("`hospitalId`");
    }
  }

  /**
   * Adds id first, then every other column through bindToInsertValues, giving values for all 24
   * columns.
   */
  @Override
  public final void bindToContentValues(ContentValues values, PreMeasureTab model) {
    values.put("`id`", model.id);
    bindToInsertValues(values, model);
  }

  /**
   * Binds the 23 non-id columns to positions 1 + start through 23 + start. start is 0 for the
   * insert without id and 1 when id already holds position 1; with start 1, heartRate (18) lands
   * on 19.
   */
  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, PreMeasureTab model,
      int start) {
    // A value and a null each use up their own placeholder, so missing fields never shift the
    // positions of later columns.
    if (model.age != null) {
      statement.bindStringOrNull(1 + start, model.age);
    } else {
      statement.bindNull(1 + start);
    }
    if (model.bedName != null) {
      statement.bindStringOrNull(2 + start, model.bedName);
    } else {
      statement.bindNull(2 + start);
    }
    if (model.hospitalizedId != null) {
      statement.bindStringOrNull(3 + start, model.hospitalizedId);
    } else {
      statement.bindNull(3 + start);
    }
    if (model.idcard != null) {
      statement.bindStringOrNull(4 + start, model.idcard);
    } else {
      statement.bindNull(4 + start);
    }
    if (model.lastMeasureInfo != null) {
      statement.bindStringOrNull(5 + start, model.lastMeasureInfo);
    } else {
      statement.bindNull(5 + start);
    }
    if (model.name != null) {
      statement.bindStringOrNull(6 + start, model.name);
    } else {
      statement.bindNull(6 + start);
    }
    if (model.patientId != null) {
      statement.bindStringOrNull(7 + start, model.patientId);
    } else {
      statement.bindNull(7 + start);
    }
    if (model.sex != null) {
      statement.bindStringOrNull(8 + start, model.sex);
    } else {
      statement.bindNull(8 + start);
    }
    if (model.remarks != null) {
      statement.bindStringOrNull(9 + start, model.remarks);
    } else {
      statement.bindNull(9 + start);
    }
    if (model.createTime != null) {
      statement.bindStringOrNull(10 + start, model.createTime);
    } else {
      statement.bindNull(10 + start);
    }
    if (model.measureTime != null) {
      statement.bindStringOrNull(11 + start, model.measureTime);
    } else {
      statement.bindNull(11 + start);
    }
    if (model.cacheStatus != null) {
      statement.bindStringOrNull(12 + start, model.cacheStatus);
    } else {
      statement.bindNull(12 + start);
    }
    if (model.failureReason != null) {
      statement.bindStringOrNull(13 + start, model.failureReason);
    } else {
      statement.bindNull(13 + start);
    }
    if (model.request != null) {
      statement.bindStringOrNull(14 + start, model.request);
    } else {
      statement.bindNull(14 + start);
    }
    if (model.response != null) {
      statement.bindStringOrNull(15 + start, model.response);
    } else {
      statement.bindNull(15 + start);
    }
    if (model.diastolicPressure != null) {
      statement.bindStringOrNull(16 + start, model.diastolicPressure);
    } else {
      statement.bindNull(16 + start);
    }
    if (model.systolicPressure != null) {
      statement.bindStringOrNull(17 + start, model.systolicPressure);
    } else {
      statement.bindNull(17 + start);
    }
    if (model.heartRate != null) {
      statement.bindStringOrNull(18 + start, model.heartRate);
    } else {
      statement.bindNull(18 + start);
    }
    if (model.inputWay != null) {
      statement.bindStringOrNull(19 + start, model.inputWay);
    } else {
      statement.bindNull(19 + start);
    }
    if (model.doctorId != null) {
      statement.bindStringOrNull(20 + start, model.doctorId);
    } else {
      statement.bindNull(20 + start);
    }
    if (model.measureName != null) {
      statement.bindStringOrNull(21 + start, model.measureName);
    } else {
      statement.bindNull(21 + start);
    }
    // status is an Integer bound through bindLong, which unboxes and widens it to a long; null
    // takes the bindNull branch like the strings.
    if (model.status != null) {
      statement.bindLong(22 + start, model.status);
    } else {
      statement.bindNull(22 + start);
    }
    if (model.hospitalId != null) {
      statement.bindStringOrNull(23 + start, model.hospitalId);
    } else {
      statement.bindNull(23 + start);
    }
  }

  /**
   * Fills the compiled insert that names id explicitly, so the caller supplies the key instead of
   * SQLite.
   */
  @Override
  public final void bindToStatement(DatabaseStatement statement, PreMeasureTab model) {
    // Position 1 belongs to id, which is why the remaining columns are bound with start 1.
    statement.bindLong(1, model.id);
    bindToInsertStatement(statement, model, 1);
  }

  /**
   * Positions 2 through 24 match what bindToInsertStatement gives for start 1; id is bound twice,
   * at 1 for the SET list and at 25 for the WHERE clause.
   */
  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, PreMeasureTab model) {
    statement.bindLong(1, model.id);
    if (model.age != null) {
      statement.bindStringOrNull(2, model.age);
    } else {
      statement.bindNull(2);
    }
    if (model.bedName != null) {
      statement.bindStringOrNull(3, model.bedName);
    } else {
      statement.bindNull(3);
    }
    if (model.hospitalizedId != null) {
      statement.bindStringOrNull(4, model.hospitalizedId);
    } else {
      statement.bindNull(4);
    }
    if (model.idcard != null) {
      statement.bindStringOrNull(5, model.idcard);
    } else {
      statement.bindNull(5);
    }
    if (model.lastMeasureInfo != null) {
      statement.bindStringOrNull(6, model.lastMeasureInfo);
    } else {
      statement.bindNull(6);
    }
    if (model.name != null) {
      statement.bindStringOrNull(7, model.name);
    } else {
      statement.bindNull(7);
    }
    if (model.patientId != null) {
      statement.bindStringOrNull(8, model.patientId);
    } else {
      statement.bindNull(8);
    }
    if (model.sex != null) {
      statement.bindStringOrNull(9, model.sex);
    } else {
      statement.bindNull(9);
    }
    if (model.remarks != null) {
      statement.bindStringOrNull(10, model.remarks);
    } else {
      statement.bindNull(10);
    }
    if (model.createTime != null) {
      statement.bindStringOrNull(11, model.createTime);
    } else {
      statement.bindNull(11);
    }
    if (model.measureTime != null) {
      statement.bindStringOrNull(12, model.measureTime);
    } else {
      statement.bindNull(12);
    }
    if (model.cacheStatus != null) {
      statement.bindStringOrNull(13, model.cacheStatus);
    } else {
      statement.bindNull(13);
    }
    if (model.failureReason != null) {
      statement.bindStringOrNull(14, model.failureReason);
    } else {
      statement.bindNull(14);
    }
    if (model.request != null) {
      statement.bindStringOrNull(15, model.request);
    } else {
      statement.bindNull(15);
    }
    if (model.response != null) {
      statement.bindStringOrNull(16, model.response);
    } else {
      statement.bindNull(16);
    }
    if (model.diastolicPressure != null) {
      statement.bindStringOrNull(17, model.diastolicPressure);
    } else {
      statement.bindNull(17);
    }
    if (model.systolicPressure != null) {
      statement.bindStringOrNull(18, model.systolicPressure);
    } else {
      statement.bindNull(18);
    }
    if (model.heartRate != null) {
      statement.bindStringOrNull(19, model.heartRate);
    } else {
      statement.bindNull(19);
    }
    if (model.inputWay != null) {
      statement.bindStringOrNull(20, model.inputWay);
    } else {
      statement.bindNull(20);
    }
    if (model.doctorId != null) {
      statement.bindStringOrNull(21, model.doctorId);
    } else {
      statement.bindNull(21);
    }
    if (model.measureName != null) {
      statement.bindStringOrNull(22, model.measureName);
    } else {
      statement.bindNull(22);
    }
    if (model.status != null) {
      statement.bindLong(23, model.status);
    } else {
      statement.bindNull(23);
    }
    if (model.hospitalId != null) {
      statement.bindStringOrNull(24, model.hospitalId);
    } else {
      statement.bindNull(24);
    }
    // Fills the WHERE id; an unbound parameter is NULL in SQLite, so without this line the update
    // would match no row.
    statement.bindLong(25, model.id);
  }

  /**
   * Binds only the key, matching the single placeholder in the delete query.
   */
  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, PreMeasureTab model) {
    statement.bindLong(1, model.id);
  }

  /**
   * Reads each column by name, so the column order in the cursor does not matter; string columns
   * use getStringOrDefault and id uses getLongOrDefault.
   */
  @Override
  public final void loadFromCursor(FlowCursor cursor, PreMeasureTab model) {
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
    model.diastolicPressure = cursor.getStringOrDefault("diastolicPressure");
    model.systolicPressure = cursor.getStringOrDefault("systolicPressure");
    model.heartRate = cursor.getStringOrDefault("heartRate");
    model.inputWay = cursor.getStringOrDefault("inputWay");
    model.doctorId = cursor.getStringOrDefault("doctorId");
    model.measureName = cursor.getStringOrDefault("measureName");
    // Passes null as the default so a NULL status stays null instead of becoming 0, which matches
    // how the binders treat a null status.
    model.status = cursor.getIntOrDefault("status", null);
    model.hospitalId = cursor.getStringOrDefault("hospitalId");
  }

  @Override
  public final boolean exists(PreMeasureTab model, DatabaseWrapper wrapper) {
    // The id > 0 test runs first and short-circuits, so a model whose id is 0 or negative returns
    // false without any query. Otherwise a SELECT COUNT with the primary-key clause runs against
    // the given wrapper, and hasData reports whether any row was counted.
    return model.id > 0 && SQLite.selectCountOf()
    .from(PreMeasureTab.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  /**
   * Builds WHERE `id` = model.id, the single-column key that exists uses to find this model's row.
   */
  @Override
  public final OperatorGroup getPrimaryConditionClause(PreMeasureTab model) {
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(id.eq(model.id));
    return clause;
  }
}
