/*
 * Row model for NoLoginBldRecordTable, with an auto-increment id and three text fields.
 */
package com.quaridor.Doctor.db;

public class NoLoginBldRecordTable extends BaseDB {
    public long id;
    public String sn;
    public String createTime;
    public String val;
}
