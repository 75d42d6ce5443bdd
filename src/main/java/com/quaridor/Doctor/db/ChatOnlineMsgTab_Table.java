/*
 * Maps ChatOnlineMsgTab objects to and from the SQLite table of the same name through DBFlow's
 * ModelAdapter. The static Property fields name each column for typed queries, the query-string
 * methods supply the SQL, and the bind methods fill that SQL's placeholders from a model in
 * matching column order. Inserts leave id out so SQLite assigns it, and the saver writes the new
 * key back through updateAutoIncrement. Every single-row statement selects by id, so a model's id
 * must hold its row's key before update, delete or exists.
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

public final class ChatOnlineMsgTab_Table extends ModelAdapter<ChatOnlineMsgTab> {
	public static final Property<Long> id = new Property<Long>(ChatOnlineMsgTab.class, "id");

	public static final Property<String> targetBizId = new Property<String>(ChatOnlineMsgTab.class, "targetBizId");

	public static final Property<String> targetUserId = new Property<String>(ChatOnlineMsgTab.class, "targetUserId");

	public static final Property<Integer> friendType = new Property<Integer>(ChatOnlineMsgTab.class, "friendType");

	public static final Property<String> avatar = new Property<String>(ChatOnlineMsgTab.class, "avatar");

	public static final Property<String> name = new Property<String>(ChatOnlineMsgTab.class, "name");

	public static final Property<String> content = new Property<String>(ChatOnlineMsgTab.class, "content");

	public static final Property<String> time = new Property<String>(ChatOnlineMsgTab.class, "time");

	/**
	 * Same column order as the creation and compiled insert queries; a new column must be added to
	 * all three in the same place.
	 */
	public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id, targetBizId, targetUserId, friendType, avatar, name, content, time};

	public ChatOnlineMsgTab_Table(DatabaseDefinition databaseDefinition) {
		super(databaseDefinition);
	}

	@Override
	public final Class<ChatOnlineMsgTab> getModelClass() {
		return ChatOnlineMsgTab.class;
	}

	@Override
	public final ChatOnlineMsgTab newInstance() {
		return new ChatOnlineMsgTab();
	}

	@Override
	public final Property getProperty(String columnName) {
		// Wraps the name in backticks unless it is already quoted, so "id" and "`id`" both match;
		// any other name, such as another table's column, throws.
		switch(QueryBuilder.quoteIfNeeded(columnName)) {
			case "`id`":
				return id;
			case "`targetBizId`":
				return targetBizId;
			case "`targetUserId`":
				return targetUserId;
			case "`friendType`":
				return friendType;
			case "`avatar`":
				return avatar;
			case "`name`":
				return name;
			case "`content`":
				return content;
			case "`time`":
				return time;
			default:
				throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
		}
	}

	@Override
	public final void updateAutoIncrement(ChatOnlineMsgTab model, Number id) {
		// Receives the row id SQLite assigned on insert, so the in-memory model can later be
		// updated, deleted or checked by id.
		model.id = id.longValue();
	}

	@Override
	public final Number getAutoIncrementingId(ChatOnlineMsgTab model) {
		return model.id;
	}

	@Override
	public final String getAutoIncrementingColumnName() {
		return "id";
	}

	@Override
	public final ModelSaver<ChatOnlineMsgTab> createSingleModelSaver() {
		// Runs the insert without id, then passes the new key to updateAutoIncrement.
		return new AutoIncrementModelSaver<ChatOnlineMsgTab>();
	}

	@Override
	public final IProperty[] getAllColumnProperties() {
		return ALL_COLUMN_PROPERTIES;
	}

	@Override
	public final void bindToInsertValues(ContentValues values, ChatOnlineMsgTab model) {
		// id is left out so a ContentValues insert lets SQLite assign it; bindToContentValues adds
		// id when the full row is needed.
		values.put("`targetBizId`", (model.targetBizId != null ? model.targetBizId : null));
		values.put("`targetUserId`", (model.targetUserId != null ? model.targetUserId : null));
		values.put("`friendType`", model.friendType);
		values.put("`avatar`", (model.avatar != null ? model.avatar : null));
		values.put("`name`", (model.name != null ? model.name : null));
		values.put("`content`", (model.content != null ? model.content : null));
		values.put("`time`", (model.time != null ? model.time : null));
	}

	@Override
	public final void bindToContentValues(ContentValues values, ChatOnlineMsgTab model) {
		values.put("`id`", model.id);
		bindToInsertValues(values, model);
	}

	@Override
	public final void bindToInsertStatement(DatabaseStatement statement, ChatOnlineMsgTab model, int start) {
		// Placeholders are 1-based and shifted by start: start 0 fills 1 to 7 of the insert query,
		// while bindToStatement passes 1 so these land on 2 to 8 after id.
		statement.bindStringOrNull(start + 1, model.targetBizId);
		statement.bindStringOrNull(start + 2, model.targetUserId);
		statement.bindLong(start + 3, model.friendType);
		statement.bindStringOrNull(start + 4, model.avatar);
		statement.bindStringOrNull(start + 5, model.name);
		statement.bindStringOrNull(start + 6, model.content);
		statement.bindStringOrNull(start + 7, model.time);
	}

	@Override
	public final void bindToStatement(DatabaseStatement statement, ChatOnlineMsgTab model) {
		// Fills the compiled insert query, whose first placeholder is id, so the model's existing
		// id is written as given.
		statement.bindLong(1, model.id);
		bindToInsertStatement(statement, model, 1);
	}

	@Override
	public final void bindToUpdateStatement(DatabaseStatement statement, ChatOnlineMsgTab model) {
		// Nine placeholders: 1 to 8 set every column including id, and 9 is the id in the WHERE
		// clause, so the row keeps the same key.
		statement.bindLong(1, model.id);
		statement.bindStringOrNull(2, model.targetBizId);
		statement.bindStringOrNull(3, model.targetUserId);
		statement.bindLong(4, model.friendType);
		statement.bindStringOrNull(5, model.avatar);
		statement.bindStringOrNull(6, model.name);
		statement.bindStringOrNull(7, model.content);
		statement.bindStringOrNull(8, model.time);
		statement.bindLong(9, model.id);
	}

	@Override
	public final void bindToDeleteStatement(DatabaseStatement statement, ChatOnlineMsgTab model) {
		statement.bindLong(1, model.id);
	}

	@Override
	public final void loadFromCursor(FlowCursor cursor, ChatOnlineMsgTab model) {
		// Reads by column name, so cursor column order does not matter; a missing or null column
		// yields a default value rather than failing.
		model.id = cursor.getLongOrDefault("id");
		model.targetBizId = cursor.getStringOrDefault("targetBizId");
		model.targetUserId = cursor.getStringOrDefault("targetUserId");
		model.friendType = cursor.getIntOrDefault("friendType");
		model.avatar = cursor.getStringOrDefault("avatar");
		model.name = cursor.getStringOrDefault("name");
		model.content = cursor.getStringOrDefault("content");
		model.time = cursor.getStringOrDefault("time");
	}

	@Override
	public final boolean exists(ChatOnlineMsgTab model, DatabaseWrapper wrapper) {
		// A model never saved still has id 0, so it returns false without a query; for id 5 it
		// counts rows where id = 5.
		return model.id > 0 && SQLite.selectCountOf()
				.from(ChatOnlineMsgTab.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
	}

	@Override
	public final OperatorGroup getPrimaryConditionClause(ChatOnlineMsgTab model) {
		OperatorGroup clause = OperatorGroup.clause();
		clause.and(id.eq(model.id));
		return clause;
	}

	@Override
	public final String getCreationQuery() {
		// IF NOT EXISTS lets this run again on an existing table without error; AUTOINCREMENT
		// stops SQLite reusing ids of deleted rows.
		return "CREATE TABLE IF NOT EXISTS `ChatOnlineMsgTab`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `targetBizId` TEXT, `targetUserId` TEXT, `friendType` INTEGER, `avatar` TEXT, `name` TEXT, `content` TEXT, `time` TEXT)";
	}

	@Override
	public final String getInsertStatementQuery() {
		// Seven placeholders, filled by bindToInsertStatement with start 0.
		return "INSERT INTO `ChatOnlineMsgTab`(`targetBizId`,`targetUserId`,`friendType`,`avatar`,`name`,`content`,`time`) VALUES (?,?,?,?,?,?,?)";
	}

	@Override
	public final String getCompiledStatementQuery() {
		return "INSERT INTO `ChatOnlineMsgTab`(`id`,`targetBizId`,`targetUserId`,`friendType`,`avatar`,`name`,`content`,`time`) VALUES (?,?,?,?,?,?,?,?)";
	}

	@Override
	public final String getUpdateStatementQuery() {
		return "UPDATE `ChatOnlineMsgTab` SET `id`=?,`targetBizId`=?,`targetUserId`=?,`friendType`=?,`avatar`=?,`name`=?,`content`=?,`time`=? WHERE `id`=?";
	}

	@Override
	public final String getTableName() {
		return "`ChatOnlineMsgTab`";
	}

	@Override
	public final String getDeleteStatementQuery() {
		// Bound by bindToDeleteStatement; if no row has that id, nothing is deleted.
		return "DELETE FROM `ChatOnlineMsgTab` WHERE `id`=?";
	}
}
