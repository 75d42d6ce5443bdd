/*
 * Plain holder of a long id and three String fields.
 */
package com.quaridor.Doctor.db;

public class NoLoginBldControlTable extends BaseDB {
  public long id;

  public String createTime;

  public String val;

  public String extend1;
}
