/*
 * Stand-in for DBFlow 4's DatabaseHolder: maps each model class to the DatabaseDefinition that
 * holds its table.
 */
package com.raizlabs.android.dbflow.config;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public abstract class DatabaseHolder {

    private final Map<Class<?>, DatabaseDefinition> databaseForTable = new HashMap<>();
    /**
     * Definitions are kept in the order first registered, while DBFlow 4 keys them by database
     * name in a hash map.
     */
    private final Set<DatabaseDefinition> databaseDefinitions = new LinkedHashSet<>();

    public void putDatabaseForTable(Class<?> table, DatabaseDefinition databaseDefinition) {
        databaseForTable.put(table, databaseDefinition);
        databaseDefinitions.add(databaseDefinition);
    }

    public DatabaseDefinition getDatabaseForTable(Class<?> table) {
        return databaseForTable.get(table);
    }

    public List<DatabaseDefinition> getDatabaseDefinitions() {
        return new ArrayList<>(databaseDefinitions);
    }
}
