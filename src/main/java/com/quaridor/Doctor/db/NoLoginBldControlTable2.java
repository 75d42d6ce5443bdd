/*
 * Same four public fields as NoLoginBldControlTable, as a separate class.
 */
package com.quaridor.Doctor.db;

public class NoLoginBldControlTable2 extends BaseDB {
  public long id;

  public String createTime;

  public String val;

  public String extend1;
}
