/*
 * Maps AddPatientTab objects to and from the SQLite table `AddPatientTab` for DBFlow. Static
 * Property objects name each column, fixed SQL strings define create, insert, update and delete,
 * and the bind methods fill those statements' placeholders in the same column order. The create
 * query builds the table, an insert query with its matching bind method saves a row,
 * loadFromCursor reads rows back, and the id helpers carry the generated key into the model. The
 * column order in ALL_COLUMN_PROPERTIES, the SQL strings and the bind methods must stay in step,
 * so adding a field means editing all of them.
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
 * Declares no instance fields of its own, so one adapter instance serves every AddPatientTab row.
 */
public final class AddPatientTab_Table
        extends ModelAdapter<AddPatientTab> {
    /**
     * Typed column handles for building queries, as in id.eq(5). Each name must match both the
     * model field and the column name used in the SQL strings below.
     */
    public static final Property<Integer> id = new Property<Integer>(AddPatientTab.class, "id");

    public static final Property<String> age = new Property<String>(AddPatientTab.class, "age");

    public static final Property<String> allergy = new Property<String>(AddPatientTab.class, "allergy");

    public static final Property<String> bedId = new Property<String>(AddPatientTab.class, "bedId");

    public static final Property<String> birthdayTime = new Property<String>(AddPatientTab.class, "birthdayTime");

    public static final Property<String> categoryId = new Property<String>(AddPatientTab.class, "categoryId");

    public static final Property<String> complication = new Property<String>(AddPatientTab.class, "complication");

    public static final Property<String> diagnosis = new Property<String>(AddPatientTab.class, "diagnosis");

    public static final Property<String> doctorId = new Property<String>(AddPatientTab.class, "doctorId");

    public static final Property<String> height = new Property<String>(AddPatientTab.class, "height");

    public static final Property<String> hospitalNumber = new Property<String>(AddPatientTab.class, "hospitalNumber");

    public static final Property<String> hospitalTime = new Property<String>(AddPatientTab.class, "hospitalTime");

    public static final Property<String> idCard = new Property<String>(AddPatientTab.class, "idCard");

    public static final Property<String> mobile = new Property<String>(AddPatientTab.class, "mobile");

    public static final Property<String> name = new Property<String>(AddPatientTab.class, "name");

    public static final Property<String> nurseId = new Property<String>(AddPatientTab.class, "nurseId");

    public static final Property<String> nursingLevel = new Property<String>(AddPatientTab.class, "nursingLevel");

    public static final Property<String> sectorId = new Property<String>(AddPatientTab.class, "sectorId");

    public static final Property<String> sex = new Property<String>(AddPatientTab.class, "sex");

    public static final Property<String> weight = new Property<String>(AddPatientTab.class, "weight");

    public static final Property<String> createTime = new Property<String>(AddPatientTab.class, "createTime");

    public static final Property<String> doctorName = new Property<String>(AddPatientTab.class, "doctorName");

    public static final Property<String> measureId = new Property<String>(AddPatientTab.class, "measureId");

    public static final Property<String> hospitalizedId = new Property<String>(AddPatientTab.class, "hospitalizedId");

    public static final Property<String> patientId = new Property<String>(AddPatientTab.class, "patientId");

    public static final Property<String> failureReason = new Property<String>(AddPatientTab.class, "failureReason");

    public static final Property<String> request = new Property<String>(AddPatientTab.class, "request");

    public static final Property<String> response = new Property<String>(AddPatientTab.class, "response");

    /**
     * Typed as Integer so that comparisons target a nullable INTEGER column.
     */
    public static final Property<Integer> status = new Property<Integer>(AddPatientTab.class, "status");

    public static final Property<String> hospitalId = new Property<String>(AddPatientTab.class, "hospitalId");

    /**
     * Lists every column with id first, in the same order as the SQL strings. That gives 30
     * entries, matching the 30 placeholders of getCompiledStatementQuery.
     */
    public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id, age, allergy, bedId, birthdayTime, categoryId, complication, diagnosis, doctorId, height, hospitalNumber, hospitalTime, idCard, mobile, name, nurseId, nursingLevel, sectorId, sex, weight, createTime, doctorName, measureId, hospitalizedId, patientId, failureReason, request, response, status, hospitalId};

    /**
     * Hands the owning database's definition to ModelAdapter and does no other setup.
     */
    public AddPatientTab_Table(DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }

    @Override
    public final Class<AddPatientTab> getModelClass() {
        return AddPatientTab.class;
    }

    /**
     * Needs AddPatientTab's no-argument constructor; the empty object is then filled field by
     * field, for example by loadFromCursor.
     */
    @Override
    public final AddPatientTab newInstance() {
        return new AddPatientTab();
    }

    @Override
    public final Property getProperty(String columnName) {
        // Normalises the name to the backtick-quoted form the cases use, so a bare age and a
        // quoted `age` both return the age property.
        columnName = QueryBuilder.quoteIfNeeded(columnName);
        switch (columnName) {
            case "`id`": {
                return id;
            }
            case "`age`": {
                return age;
            }
            case "`allergy`": {
                return allergy;
            }
            case "`bedId`": {
                return bedId;
            }
            case "`birthdayTime`": {
                return birthdayTime;
            }
            case "`categoryId`": {
                return categoryId;
            }
            case "`complication`": {
                return complication;
            }
            case "`diagnosis`": {
                return diagnosis;
            }
            case "`doctorId`": {
                return doctorId;
            }
            case "`height`": {
                return height;
            }
            case "`hospitalNumber`": {
                return hospitalNumber;
            }
            case "`hospitalTime`": {
                return hospitalTime;
            }
            case "`idCard`": {
                return idCard;
            }
            case "`mobile`": {
                return mobile;
            }
            case "`name`": {
                return name;
            }
            case "`nurseId`": {
                return nurseId;
            }
            case "`nursingLevel`": {
                return nursingLevel;
            }
            case "`sectorId`": {
                return sectorId;
            }
            case "`sex`": {
                return sex;
            }
            case "`weight`": {
                return weight;
            }
            case "`createTime`": {
                return createTime;
            }
            case "`doctorName`": {
                return doctorName;
            }
            case "`measureId`": {
                return measureId;
            }
            case "`hospitalizedId`": {
                return hospitalizedId;
            }
            case "`patientId`": {
                return patientId;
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
            case "`status`": {
                return status;
            }
            case "`hospitalId`": {
                return hospitalId;
            }
            // Any name not listed above, such as a misspelt column or one from another table,
            // throws instead of returning null.
            default:
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
        }
    }

    /**
     * Stores the generated key in model.id. The update, delete and exists paths all key on that
     * field. For example, a fresh model has id 0, and after an insert that yields 7, model.id
     * becomes 7.
     */
    @Override
    public final void updateAutoIncrement(AddPatientTab model, Number id) {
        model.id = id.intValue();
    }

    /**
     * Returns the key as stored; because the field is a primitive int, a model that was never
     * saved reports 0.
     */
    @Override
    public final Number getAutoIncrementingId(AddPatientTab model) {
        return model.id;
    }

    /**
     * An auto-increment saver pairs with the AUTOINCREMENT id column and with the two insert
     * queries below, one that includes id and one that leaves it out.
     */
    @Override
    public final ModelSaver<AddPatientTab> createSingleModelSaver() {
        return new AutoIncrementModelSaver<>();
    }

    @Override
    public final IProperty[] getAllColumnProperties() {
        return ALL_COLUMN_PROPERTIES;
    }

    /**
     * Bare name without backticks, unlike getTableName and the keys matched in getProperty.
     */
    @Override
    public final String getAutoIncrementingColumnName() {
        return "id";
    }

    /**
     * Full insert including id, bound by bindToStatement: id goes at index 1 and the 29 other
     * columns at 2 to 30.
     */
    @Override
    public final String getCompiledStatementQuery() {
        return "INSERT INTO `AddPatientTab`(`id`,`age`,`allergy`,`bedId`,`birthdayTime`,`categoryId`,`complication`,`diagnosis`,`doctorId`,`height`,`hospitalNumber`,`hospitalTime`,`idCard`,`mobile`,`name`,`nurseId`,`nursingLevel`,`sectorId`,`sex`,`weight`,`createTime`,`doctorName`,`measureId`,`hospitalizedId`,`patientId`,`failureReason`,`request`,`response`,`status`,`hospitalId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    /**
     * IF NOT EXISTS makes this a no-op when the table is already there, so a column added here is
     * not added to a table created earlier. Only id and status are INTEGER; every other column is
     * TEXT.
     */
    @Override
    public final String getCreationQuery() {
        return "CREATE TABLE IF NOT EXISTS `AddPatientTab`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `age` TEXT, `allergy` TEXT, `bedId` TEXT, `birthdayTime` TEXT, `categoryId` TEXT, `complication` TEXT, `diagnosis` TEXT, `doctorId` TEXT, `height` TEXT, `hospitalNumber` TEXT, `hospitalTime` TEXT, `idCard` TEXT, `mobile` TEXT, `name` TEXT, `nurseId` TEXT, `nursingLevel` TEXT, `sectorId` TEXT, `sex` TEXT, `weight` TEXT, `createTime` TEXT, `doctorName` TEXT, `measureId` TEXT, `hospitalizedId` TEXT, `patientId` TEXT, `failureReason` TEXT, `request` TEXT, `response` TEXT, `status` INTEGER, `hospitalId` TEXT)";
    }

    /**
     * Binds the 29 non-id columns at indexes start+1 to start+29. With start 0 this fills
     * getInsertStatementQuery's placeholders 1 to 29. bindToStatement passes 1, so they land at 2
     * to 30, after id.
     */
    @Override
    public final void bindToInsertStatement(DatabaseStatement statement, AddPatientTab model, int start) {
        statement.bindStringOrNull(start + 1, model.age);
        statement.bindStringOrNull(start + 2, model.allergy);
        statement.bindStringOrNull(start + 3, model.bedId);
        statement.bindStringOrNull(start + 4, model.birthdayTime);
        statement.bindStringOrNull(start + 5, model.categoryId);
        statement.bindStringOrNull(start + 6, model.complication);
        statement.bindStringOrNull(start + 7, model.diagnosis);
        statement.bindStringOrNull(start + 8, model.doctorId);
        statement.bindStringOrNull(start + 9, model.height);
        statement.bindStringOrNull(start + 10, model.hospitalNumber);
        statement.bindStringOrNull(start + 11, model.hospitalTime);
        statement.bindStringOrNull(start + 12, model.idCard);
        statement.bindStringOrNull(start + 13, model.mobile);
        statement.bindStringOrNull(start + 14, model.name);
        statement.bindStringOrNull(start + 15, model.nurseId);
        statement.bindStringOrNull(start + 16, model.nursingLevel);
        statement.bindStringOrNull(start + 17, model.sectorId);
        statement.bindStringOrNull(start + 18, model.sex);
        statement.bindStringOrNull(start + 19, model.weight);
        statement.bindStringOrNull(start + 20, model.createTime);
        statement.bindStringOrNull(start + 21, model.doctorName);
        statement.bindStringOrNull(start + 22, model.measureId);
        statement.bindStringOrNull(start + 23, model.hospitalizedId);
        statement.bindStringOrNull(start + 24, model.patientId);
        statement.bindStringOrNull(start + 25, model.failureReason);
        statement.bindStringOrNull(start + 26, model.request);
        statement.bindStringOrNull(start + 27, model.response);
        // status goes through bindNumberOrNull, so a null Integer is bound as SQL NULL instead of
        // being unboxed.
        statement.bindNumberOrNull(start + 28, model.status);
        statement.bindStringOrNull(start + 29, model.hospitalId);
    }

    /**
     * Same values as bindToInsertValues with id added first. Because id is a primitive, it is
     * always put, as 0 for a model that was never saved.
     */
    @Override
    public final void bindToContentValues(ContentValues contentValues, AddPatientTab model) {
        contentValues.put("`id`", model.id);
        bindToInsertValues(contentValues, model);
    }

    /**
     * ContentValues form of bindToInsertStatement that leaves id out. The keys carry backticks to
     * match the quoted column names.
     */
    @Override
    public final void bindToInsertValues(ContentValues contentValues, AddPatientTab model) {
        contentValues.put("`age`", model.age);
        contentValues.put("`allergy`", model.allergy);
        contentValues.put("`bedId`", model.bedId);
        contentValues.put("`birthdayTime`", model.birthdayTime);
        contentValues.put("`categoryId`", model.categoryId);
        contentValues.put("`complication`", model.complication);
        contentValues.put("`diagnosis`", model.diagnosis);
        contentValues.put("`doctorId`", model.doctorId);
        contentValues.put("`height`", model.height);
        contentValues.put("`hospitalNumber`", model.hospitalNumber);
        contentValues.put("`hospitalTime`", model.hospitalTime);
        contentValues.put("`idCard`", model.idCard);
        contentValues.put("`mobile`", model.mobile);
        contentValues.put("`name`", model.name);
        contentValues.put("`nurseId`", model.nurseId);
        contentValues.put("`nursingLevel`", model.nursingLevel);
        contentValues.put("`sectorId`", model.sectorId);
        contentValues.put("`sex`", model.sex);
        contentValues.put("`weight`", model.weight);
        contentValues.put("`createTime`", model.createTime);
        contentValues.put("`doctorName`", model.doctorName);
        contentValues.put("`measureId`", model.measureId);
        contentValues.put("`hospitalizedId`", model.hospitalizedId);
        contentValues.put("`patientId`", model.patientId);
        contentValues.put("`failureReason`", model.failureReason);
        contentValues.put("`request`", model.request);
        contentValues.put("`response`", model.response);
        contentValues.put("`status`", model.status);
        contentValues.put("`hospitalId`", model.hospitalId);
    }

    /**
     * Pairs with getCompiledStatementQuery. It binds id at 1, and start 1 shifts the rest: age
     * lands at 1+1=2 and hospitalId at 1+29=30.
     */
    @Override
    public final void bindToStatement(DatabaseStatement statement, AddPatientTab model) {
        statement.bindLong(1, model.id);
        bindToInsertStatement(statement, model, 1);
    }

    /**
     * Fills getUpdateStatementQuery's 31 placeholders. Indexes 1 to 30 set every column, id
     * included, to the model's own values, and 31 is the WHERE id. Because the same id is bound
     * twice, the row keeps its key and only the other columns change.
     */
    @Override
    public final void bindToUpdateStatement(DatabaseStatement statement, AddPatientTab model) {
        statement.bindLong(1, model.id);
        statement.bindStringOrNull(2, model.age);
        statement.bindStringOrNull(3, model.allergy);
        statement.bindStringOrNull(4, model.bedId);
        statement.bindStringOrNull(5, model.birthdayTime);
        statement.bindStringOrNull(6, model.categoryId);
        statement.bindStringOrNull(7, model.complication);
        statement.bindStringOrNull(8, model.diagnosis);
        statement.bindStringOrNull(9, model.doctorId);
        statement.bindStringOrNull(10, model.height);
        statement.bindStringOrNull(11, model.hospitalNumber);
        statement.bindStringOrNull(12, model.hospitalTime);
        statement.bindStringOrNull(13, model.idCard);
        statement.bindStringOrNull(14, model.mobile);
        statement.bindStringOrNull(15, model.name);
        statement.bindStringOrNull(16, model.nurseId);
        statement.bindStringOrNull(17, model.nursingLevel);
        statement.bindStringOrNull(18, model.sectorId);
        statement.bindStringOrNull(19, model.sex);
        statement.bindStringOrNull(20, model.weight);
        statement.bindStringOrNull(21, model.createTime);
        statement.bindStringOrNull(22, model.doctorName);
        statement.bindStringOrNull(23, model.measureId);
        statement.bindStringOrNull(24, model.hospitalizedId);
        statement.bindStringOrNull(25, model.patientId);
        statement.bindStringOrNull(26, model.failureReason);
        statement.bindStringOrNull(27, model.request);
        statement.bindStringOrNull(28, model.response);
        statement.bindNumberOrNull(29, model.status);
        statement.bindStringOrNull(30, model.hospitalId);
        // Binds the WHERE id that selects the row. Left unbound, it would be NULL and match no
        // row.
        statement.bindLong(31, model.id);
    }

    /**
     * Binds the only placeholder of getDeleteStatementQuery, so a row is matched by id alone.
     */
    @Override
    public final void bindToDeleteStatement(DatabaseStatement statement, AddPatientTab model) {
        statement.bindLong(1, model.id);
    }

    @Override
    public final String getUpdateStatementQuery() {
        return "UPDATE `AddPatientTab` SET `id`=?,`age`=?,`allergy`=?,`bedId`=?,`birthdayTime`=?,`categoryId`=?,`complication`=?,`diagnosis`=?,`doctorId`=?,`height`=?,`hospitalNumber`=?,`hospitalTime`=?,`idCard`=?,`mobile`=?,`name`=?,`nurseId`=?,`nursingLevel`=?,`sectorId`=?,`sex`=?,`weight`=?,`createTime`=?,`doctorName`=?,`measureId`=?,`hospitalizedId`=?,`patientId`=?,`failureReason`=?,`request`=?,`response`=?,`status`=?,`hospitalId`=? WHERE `id`=?";
    }

    @Override
    public final String getDeleteStatementQuery() {
        return "DELETE FROM `AddPatientTab` WHERE `id`=?";
    }

    @Override
    public final String getTableName() {
        // Quoted with backticks, matching the table name written in every SQL string here.
        return "`AddPatientTab`";
    }

    @Override
    public final String getInsertStatementQuery() {
        // Insert without id, so SQLite's AUTOINCREMENT assigns the key. Its 29 placeholders are
        // bound by bindToInsertStatement with start 0.
        return "INSERT INTO `AddPatientTab`(`age`,`allergy`,`bedId`,`birthdayTime`,`categoryId`,`complication`,`diagnosis`,`doctorId`,`height`,`hospitalNumber`,`hospitalTime`,`idCard`,`mobile`,`name`,`nurseId`,`nursingLevel`,`sectorId`,`sex`,`weight`,`createTime`,`doctorName`,`measureId`,`hospitalizedId`,`patientId`,`failureReason`,`request`,`response`,`status`,`hospitalId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    /**
     * Reads each column by name rather than position, so column order in the cursor does not
     * matter. The one-argument getters fall back to the type's default when a column is absent or
     * NULL.
     */
    @Override
    public final void loadFromCursor(FlowCursor cursor, AddPatientTab model) {
        // A missing or NULL id falls back to 0, which exists below treats as an unsaved row.
        model.id = cursor.getIntOrDefault("id");
        model.age = cursor.getStringOrDefault("age");
        model.allergy = cursor.getStringOrDefault("allergy");
        model.bedId = cursor.getStringOrDefault("bedId");
        model.birthdayTime = cursor.getStringOrDefault("birthdayTime");
        model.categoryId = cursor.getStringOrDefault("categoryId");
        model.complication = cursor.getStringOrDefault("complication");
        model.diagnosis = cursor.getStringOrDefault("diagnosis");
        model.doctorId = cursor.getStringOrDefault("doctorId");
        model.height = cursor.getStringOrDefault("height");
        model.hospitalNumber = cursor.getStringOrDefault("hospitalNumber");
        model.hospitalTime = cursor.getStringOrDefault("hospitalTime");
        model.idCard = cursor.getStringOrDefault("idCard");
        model.mobile = cursor.getStringOrDefault("mobile");
        model.name = cursor.getStringOrDefault("name");
        model.nurseId = cursor.getStringOrDefault("nurseId");
        model.nursingLevel = cursor.getStringOrDefault("nursingLevel");
        model.sectorId = cursor.getStringOrDefault("sectorId");
        model.sex = cursor.getStringOrDefault("sex");
        model.weight = cursor.getStringOrDefault("weight");
        model.createTime = cursor.getStringOrDefault("createTime");
        model.doctorName = cursor.getStringOrDefault("doctorName");
        model.measureId = cursor.getStringOrDefault("measureId");
        model.hospitalizedId = cursor.getStringOrDefault("hospitalizedId");
        model.patientId = cursor.getStringOrDefault("patientId");
        model.failureReason = cursor.getStringOrDefault("failureReason");
        model.request = cursor.getStringOrDefault("request");
        model.response = cursor.getStringOrDefault("response");
        // Passes null as the explicit default, so a NULL status stays null instead of becoming 0.
        model.status = cursor.getIntOrDefault("status", null);
        model.hospitalId = cursor.getStringOrDefault("hospitalId");
    }

    /**
     * Returns false at once when id is 0 or negative, without running a query. Otherwise it counts
     * rows matching the primary-key clause. For example, a new model with id 0 gives false, while
     * id 7 gives true only if row 7 is in the table.
     */
    @Override
    public final boolean exists(AddPatientTab model, DatabaseWrapper wrapper) {
        return model.id > 0 && SQLite.selectCountOf().from(AddPatientTab.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
    }

    /**
     * Builds the condition `id` = model.id. id is the only key column, and exists above uses this
     * condition.
     */
    @Override
    public final OperatorGroup getPrimaryConditionClause(AddPatientTab model) {
        OperatorGroup clause = OperatorGroup.clause();
        clause.and(id.eq(model.id));
        return clause;
    }
}
