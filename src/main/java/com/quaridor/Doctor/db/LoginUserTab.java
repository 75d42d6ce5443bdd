/*
 * Holds a user name and that user's info as a JSON string, keyed by id.
 */
package com.quaridor.Doctor.db;

public class LoginUserTab extends BaseDB {
    public long id;
    public String userName;
    public String userInfoJson;
}
