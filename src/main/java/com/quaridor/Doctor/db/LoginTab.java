/*
 * Holds one stored login record: account, password and avatar, keyed by id.
 */
package com.quaridor.Doctor.db;

/**
 * 登录记录信息
 */
public class LoginTab extends BaseDB {
    public long id;
    public String account;
    public String password;
    public String avatar;
}
