/*
 * Stand-in for DBFlow 4's ModelAdapter: the base of the checked-in _Table classes. A subclass
 * gives the table's SQL and binds a model's fields by position; this class saves, inserts,
 * updates, deletes and loads models through them.
 */
package com.raizlabs.android.dbflow.structure;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.sql.saveable.ModelSaver;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

public abstract class ModelAdapter<T> {

    private final DatabaseDefinition databaseDefinition;
    private ModelSaver<T> modelSaver;

    public ModelAdapter(DatabaseDefinition databaseDefinition) {
        this.databaseDefinition = databaseDefinition;
    }

    public DatabaseDefinition getDatabaseDefinition() {
        return databaseDefinition;
    }

    // ---- given by each _Table ----

    public abstract Class<T> getModelClass();

    public abstract T newInstance();

    /** The quoted table name, e.g. `LoginTab`. */
    public abstract String getTableName();

    public abstract Property getProperty(String columnName);

    public abstract IProperty[] getAllColumnProperties();

    public abstract void updateAutoIncrement(T model, Number id);

    public abstract Number getAutoIncrementingId(T model);

    public abstract String getAutoIncrementingColumnName();

    public abstract ModelSaver<T> createSingleModelSaver();

    public abstract String getCreationQuery();

    /** INSERT without the autoincrement key, filled by bindToInsertStatement(statement, model, 0). */
    public abstract String getInsertStatementQuery();

    /** INSERT of every column, filled by bindToStatement. */
    public abstract String getCompiledStatementQuery();

    public abstract String getUpdateStatementQuery();

    public abstract String getDeleteStatementQuery();

    public abstract void bindToInsertValues(ContentValues values, T model);

    public abstract void bindToContentValues(ContentValues values, T model);

    public abstract void bindToInsertStatement(DatabaseStatement statement, T model, int start);

    public abstract void bindToStatement(DatabaseStatement statement, T model);

    public abstract void bindToUpdateStatement(DatabaseStatement statement, T model);

    public abstract void bindToDeleteStatement(DatabaseStatement statement, T model);

    public abstract void loadFromCursor(FlowCursor cursor, T model);

    public abstract boolean exists(T model, DatabaseWrapper wrapper);

    public abstract OperatorGroup getPrimaryConditionClause(T model);

    // ---- work done here ----

    public synchronized ModelSaver<T> getModelSaver() {
        if (modelSaver == null) {
            modelSaver = createSingleModelSaver();
            modelSaver.setModelAdapter(this);
        }
        return modelSaver;
    }

    public DatabaseWrapper getWritableDatabase() {
        return databaseDefinition.getWritableDatabase();
    }

    /** True when the model carries a key above 0, i.e. one given by an earlier insert. */
    public boolean hasAutoIncrement(T model) {
        Number id = getAutoIncrementingId(model);
        // A null key gives false here, unlike DBFlow, which throws IllegalStateException for a
        // null autoincrementing id.
        return id != null && id.longValue() > 0;
    }

    public boolean exists(T model) {
        return exists(model, getWritableDatabase());
    }

    public boolean save(T model) {
        return getModelSaver().save(model, getWritableDatabase());
    }

    public long insert(T model) {
        return getModelSaver().insert(model, getWritableDatabase());
    }

    public boolean update(T model) {
        return getModelSaver().update(model, getWritableDatabase());
    }

    public boolean delete(T model) {
        return getModelSaver().delete(model, getWritableDatabase());
    }

    /** A new model filled from the cursor's current row. */
    public T loadFromCursor(FlowCursor cursor) {
        T model = newInstance();
        loadFromCursor(cursor, model);
        return model;
    }
}
