/*
 * Stand-in for the GeneratedDatabaseHolder that DBFlow 4's annotation processor writes for an
 * app. This app has one database, AppDataBase; its tables and migrations are registered by
 * com.quaridor.Doctor.db.AppDataBase_Database.
 */
package com.raizlabs.android.dbflow.config;

import com.quaridor.Doctor.db.AppDataBase_Database;

public final class GeneratedDatabaseHolder extends DatabaseHolder {

    public GeneratedDatabaseHolder() {
        new AppDataBase_Database(this);
    }
}
