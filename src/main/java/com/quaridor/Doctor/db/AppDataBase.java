/*
 * Holds the database schema version number, 23, as a constant.
 */
package com.quaridor.Doctor.db;

public class AppDataBase {
    public static final int VERSION = 23;
}
