/*
 * Row of NoLoginBldCardTable: an auto-assigned long id and three text columns.
 */
package com.quaridor.Doctor.db;

public class NoLoginBldCardTable extends BaseDB {
  public long id;

  public String createTime;

  public String sn;

  public String val;
}
