/*
 * Maps LoginUserTab objects to the LoginUserTab SQLite table for DBFlow. Column Property constants
 * feed typed queries, the SQL strings fix the table shape and statement layouts, and the bind
 * methods fill their placeholders in matching order, while loadFromCursor reads a row back. The id
 * column auto-increments: inserts omit it, the saver writes the assigned key back through
 * updateAutoIncrement, and update, delete and exists then select the row by that id. userInfoJson
 * is stored as plain TEXT and never parsed here.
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

public final class LoginUserTab_Table extends ModelAdapter<LoginUserTab> {
	public static final Property<Long> id = new Property<Long>(LoginUserTab.class, "id");

	public static final Property<String> userName = new Property<String>(LoginUserTab.class, "userName");

	public static final Property<String> userInfoJson = new Property<String>(LoginUserTab.class, "userInfoJson");

	/**
	 * Kept in the same order as the creation and compiled insert column lists.
	 */
	public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id, userName, userInfoJson};

	public LoginUserTab_Table(DatabaseDefinition databaseDefinition) {
		super(databaseDefinition);
	}

	@Override
	public final Class<LoginUserTab> getModelClass() {
		return LoginUserTab.class;
	}

	@Override
	public final LoginUserTab newInstance() {
		return new LoginUserTab();
	}

	@Override
	public final Property getProperty(String columnName) {
		// Normalises to the backtick-quoted form used by the case labels; names outside this table
		// throw.
		columnName = QueryBuilder.quoteIfNeeded(columnName);
		switch(columnName) {
			case "`id`": {
				return id;
			}
			case "`userName`": {
				return userName;
			}
			case "`userInfoJson`": {
				return userInfoJson;
			}
			default: {
				throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
			}
		}
	}

	@Override
	public final void updateAutoIncrement(LoginUserTab model, Number id) {
		// Writes the generated key back so the model can be updated or deleted afterwards.
		model.id = id.longValue();
	}

	@Override
	public final Number getAutoIncrementingId(LoginUserTab model) {
		return model.id;
	}

	@Override
	public final String getAutoIncrementingColumnName() {
		return "id";
	}

	@Override
	public final ModelSaver<LoginUserTab> createSingleModelSaver() {
		// Inserts without id and passes the new key to updateAutoIncrement.
		return new AutoIncrementModelSaver<LoginUserTab>();
	}

	@Override
	public final IProperty[] getAllColumnProperties() {
		return ALL_COLUMN_PROPERTIES;
	}

	@Override
	public final void bindToInsertValues(ContentValues values, LoginUserTab model) {
		// id is omitted so SQLite generates it.
		values.put("`userName`", (model.userName != null ? model.userName : null));
		values.put("`userInfoJson`", (model.userInfoJson != null ? model.userInfoJson : null));
	}

	@Override
	public final void bindToContentValues(ContentValues values, LoginUserTab model) {
		values.put("`id`", model.id);
		bindToInsertValues(values, model);
	}

	@Override
	public final void bindToInsertStatement(DatabaseStatement statement, LoginUserTab model, int start) {
		// Offset by start: start 0 fills placeholders 1 and 2 of the insert query, start 1 fills 2
		// and 3 after id.
		statement.bindStringOrNull(start + 1, model.userName);
		statement.bindStringOrNull(start + 2, model.userInfoJson);
	}

	@Override
	public final void bindToStatement(DatabaseStatement statement, LoginUserTab model) {
		// For the compiled insert, where id is placeholder 1 and is written as given.
		statement.bindLong(1, model.id);
		bindToInsertStatement(statement, model, 1);
	}

	@Override
	public final void bindToUpdateStatement(DatabaseStatement statement, LoginUserTab model) {
		// Position 1 sets id, 2 and 3 set the other columns, and 4 is the WHERE key, so the id
		// stays the same.
		statement.bindLong(1, model.id);
		statement.bindStringOrNull(2, model.userName);
		statement.bindStringOrNull(3, model.userInfoJson);
		statement.bindLong(4, model.id);
	}

	@Override
	public final void bindToDeleteStatement(DatabaseStatement statement, LoginUserTab model) {
		statement.bindLong(1, model.id);
	}

	@Override
	public final void loadFromCursor(FlowCursor cursor, LoginUserTab model) {
		// Column lookup is by name; a missing or null column gives a default value.
		model.id = cursor.getLongOrDefault("id");
		model.userName = cursor.getStringOrDefault("userName");
		model.userInfoJson = cursor.getStringOrDefault("userInfoJson");
	}

	@Override
	public final boolean exists(LoginUserTab model, DatabaseWrapper wrapper) {
		// Returns false for id 0, an unsaved model, without touching the database.
		return model.id > 0 && SQLite.selectCountOf()
				.from(LoginUserTab.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
	}

	@Override
	public final OperatorGroup getPrimaryConditionClause(LoginUserTab model) {
		OperatorGroup clause = OperatorGroup.clause();
		clause.and(id.eq(model.id));
		return clause;
	}

	@Override
	public final String getCreationQuery() {
		// IF NOT EXISTS makes repeat creation a no-op; AUTOINCREMENT keeps ids from being reused.
		return "CREATE TABLE IF NOT EXISTS `LoginUserTab`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `userName` TEXT, `userInfoJson` TEXT)";
	}

	@Override
	public final String getInsertStatementQuery() {
		return "INSERT INTO `LoginUserTab`(`userName`,`userInfoJson`) VALUES (?,?)";
	}

	@Override
	public final String getCompiledStatementQuery() {
		return "INSERT INTO `LoginUserTab`(`id`,`userName`,`userInfoJson`) VALUES (?,?,?)";
	}

	@Override
	public final String getUpdateStatementQuery() {
		// Four placeholders, bound by bindToUpdateStatement.
		return "UPDATE `LoginUserTab` SET `id`=?,`userName`=?,`userInfoJson`=? WHERE `id`=?";
	}

	@Override
	public final String getTableName() {
		return "`LoginUserTab`";
	}

	@Override
	public final String getDeleteStatementQuery() {
		return "DELETE FROM `LoginUserTab` WHERE `id`=?";
	}
}
