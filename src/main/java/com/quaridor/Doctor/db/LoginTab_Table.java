/*
 * Maps LoginTab objects to the LoginTab SQLite table for DBFlow. Column Property constants serve
 * typed queries, fixed SQL strings define the table and statements, and bind methods fill each
 * statement's placeholders in the same column order, with loadFromCursor reading rows back. The id
 * column is auto-increment: inserts omit it and the saver stores the assigned key on the model,
 * which update, delete and exists then rely on. The avatar column is also added to older tables by
 * MigrationLogin.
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

public final class LoginTab_Table extends ModelAdapter<LoginTab> {
	public static final Property<Long> id = new Property<Long>(LoginTab.class, "id");

	public static final Property<String> account = new Property<String>(LoginTab.class, "account");

	public static final Property<String> password = new Property<String>(LoginTab.class, "password");

	public static final Property<String> avatar = new Property<String>(LoginTab.class, "avatar");

	/**
	 * Order must match the creation query and the compiled insert's column list.
	 */
	public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id, account, password, avatar};

	public LoginTab_Table(DatabaseDefinition databaseDefinition) {
		super(databaseDefinition);
	}

	@Override
	public final Class<LoginTab> getModelClass() {
		return LoginTab.class;
	}

	@Override
	public final LoginTab newInstance() {
		return new LoginTab();
	}

	@Override
	public final Property getProperty(String columnName) {
		// Quotes the name first so callers may pass it with or without backticks; unknown names
		// throw instead of returning null.
		columnName = QueryBuilder.quoteIfNeeded(columnName);
		switch(columnName) {
			case "`id`": {
				return id;
			}
			case "`account`": {
				return account;
			}
			case "`password`": {
				return password;
			}
			case "`avatar`": {
				return avatar;
			}
			default: {
				throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
			}
		}
	}

	@Override
	public final void updateAutoIncrement(LoginTab model, Number id) {
		// Stores the key SQLite assigned so later updates and deletes address the right row.
		model.id = id.longValue();
	}

	@Override
	public final Number getAutoIncrementingId(LoginTab model) {
		return model.id;
	}

	@Override
	public final String getAutoIncrementingColumnName() {
		return "id";
	}

	@Override
	public final ModelSaver<LoginTab> createSingleModelSaver() {
		// Inserts without id, then calls updateAutoIncrement with the generated key.
		return new AutoIncrementModelSaver<LoginTab>();
	}

	@Override
	public final IProperty[] getAllColumnProperties() {
		return ALL_COLUMN_PROPERTIES;
	}

	@Override
	public final void bindToInsertValues(ContentValues values, LoginTab model) {
		// Excludes id so SQLite assigns it; bindToContentValues prepends it for full-row writes.
		values.put("`account`", (model.account != null ? model.account : null));
		values.put("`password`", (model.password != null ? model.password : null));
		values.put("`avatar`", (model.avatar != null ? model.avatar : null));
	}

	@Override
	public final void bindToContentValues(ContentValues values, LoginTab model) {
		values.put("`id`", model.id);
		bindToInsertValues(values, model);
	}

	@Override
	public final void bindToInsertStatement(DatabaseStatement statement, LoginTab model, int start) {
		// With start 0 these fill placeholders 1 to 3 of the insert query; with start 1 they fill
		// 2 to 4 after id.
		statement.bindStringOrNull(start + 1, model.account);
		statement.bindStringOrNull(start + 2, model.password);
		statement.bindStringOrNull(start + 3, model.avatar);
	}

	@Override
	public final void bindToStatement(DatabaseStatement statement, LoginTab model) {
		// Used with the compiled query, which writes id explicitly in position 1.
		statement.bindLong(1, model.id);
		bindToInsertStatement(statement, model, 1);
	}

	@Override
	public final void bindToUpdateStatement(DatabaseStatement statement, LoginTab model) {
		// id is bound twice: position 1 is the SET value, position 5 the WHERE key, so the row's
		// key is unchanged.
		statement.bindLong(1, model.id);
		statement.bindStringOrNull(2, model.account);
		statement.bindStringOrNull(3, model.password);
		statement.bindStringOrNull(4, model.avatar);
		statement.bindLong(5, model.id);
	}

	@Override
	public final void bindToDeleteStatement(DatabaseStatement statement, LoginTab model) {
		statement.bindLong(1, model.id);
	}

	@Override
	public final void loadFromCursor(FlowCursor cursor, LoginTab model) {
		// Reads columns by name; an absent or null column gives a default value instead of an
		// exception.
		model.id = cursor.getLongOrDefault("id");
		model.account = cursor.getStringOrDefault("account");
		model.password = cursor.getStringOrDefault("password");
		model.avatar = cursor.getStringOrDefault("avatar");
	}

	@Override
	public final boolean exists(LoginTab model, DatabaseWrapper wrapper) {
		// Short-circuits on id 0 or below, the value of an unsaved model, so no count query runs
		// for it.
		return model.id > 0 && SQLite.selectCountOf()
				.from(LoginTab.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
	}

	@Override
	public final OperatorGroup getPrimaryConditionClause(LoginTab model) {
		OperatorGroup clause = OperatorGroup.clause();
		// id is the only key, so this clause selects at most one row.
		clause.and(id.eq(model.id));
		return clause;
	}

	@Override
	public final String getCreationQuery() {
		// Re-running is harmless because of IF NOT EXISTS.
		return "CREATE TABLE IF NOT EXISTS `LoginTab`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `account` TEXT, `password` TEXT, `avatar` TEXT)";
	}

	@Override
	public final String getInsertStatementQuery() {
		return "INSERT INTO `LoginTab`(`account`,`password`,`avatar`) VALUES (?,?,?)";
	}

	@Override
	public final String getCompiledStatementQuery() {
		return "INSERT INTO `LoginTab`(`id`,`account`,`password`,`avatar`) VALUES (?,?,?,?)";
	}

	@Override
	public final String getUpdateStatementQuery() {
		// Five placeholders, matching bindToUpdateStatement.
		return "UPDATE `LoginTab` SET `id`=?,`account`=?,`password`=?,`avatar`=? WHERE `id`=?";
	}

	@Override
	public final String getTableName() {
		return "`LoginTab`";
	}

	@Override
	public final String getDeleteStatementQuery() {
		return "DELETE FROM `LoginTab` WHERE `id`=?";
	}
}
