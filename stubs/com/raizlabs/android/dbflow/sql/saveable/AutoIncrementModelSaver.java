/*
 * Stand-in for DBFlow 4's AutoIncrementModelSaver: an insert leaves the key out so that SQLite
 * assigns it (the model's key is then set to it), unless the model already carries a key above 0,
 * which is then written as it is.
 */
package com.raizlabs.android.dbflow.sql.saveable;

import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

public class AutoIncrementModelSaver<T> extends ModelSaver<T> {

    @Override
    public long insert(T model, DatabaseWrapper wrapper) {
        ModelAdapter<T> adapter = getModelAdapter();
        if (!adapter.hasAutoIncrement(model)) {
            return super.insert(model, wrapper);
        }
        DatabaseStatement statement = wrapper.compileStatement(adapter.getCompiledStatementQuery());
        try {
            adapter.bindToStatement(statement, model);
            return executeInsert(statement, model);
        } finally {
            statement.close();
        }
    }
}
