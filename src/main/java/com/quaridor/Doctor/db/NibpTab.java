/*
 * Holds one NibpTab row as public fields with matching getters and setters. NibpTab_Table reads
 * and writes the fields directly rather than through the accessors, so both always see the same
 * values. Every field except id, mUpdated and Userid is kept as a String, including date and time.
 */
package com.quaridor.Doctor.db;

public class NibpTab extends BaseDB {
  /**
   * Primary key. It stays 0 until an insert through the auto-increment saver writes the generated
   * row id back here. NibpTab_Table.exists treats any value of 0 or below as a row not yet stored.
   */
  public int id;

  public String date;

  public String time;

  public String SYS;

  public String DIA;

  public String PR;

  public String Reserve1;

  public String Reserve2;

  public String Reserve3;

  public String Reserve4;

  public String Reserve5;

  /**
   * Stored in an INTEGER column as 1 or 0. A missing or NULL column reads back as false.
   */
  public boolean mUpdated;

  public int Userid;

  public int getId() {
    return id;
  }

  public void setId(int value) {
    this.id = value;
  }

  public String getDate() {
    return date;
  }

  public void setDate(String value) {
    this.date = value;
  }

  public String getTime() {
    return time;
  }

  public void setTime(String value) {
    this.time = value;
  }

  public String getSYS() {
    return SYS;
  }

  public void setSYS(String value) {
    this.SYS = value;
  }

  public String getDIA() {
    return DIA;
  }

  public void setDIA(String value) {
    this.DIA = value;
  }

  public String getPR() {
    return PR;
  }

  public void setPR(String value) {
    this.PR = value;
  }

  public String getReserve1() {
    return Reserve1;
  }

  public void setReserve1(String value) {
    this.Reserve1 = value;
  }

  public String getReserve2() {
    return Reserve2;
  }

  public void setReserve2(String value) {
    this.Reserve2 = value;
  }

  public String getReserve3() {
    return Reserve3;
  }

  public void setReserve3(String value) {
    this.Reserve3 = value;
  }

  public String getReserve4() {
    return Reserve4;
  }

  public void setReserve4(String value) {
    this.Reserve4 = value;
  }

  public String getReserve5() {
    return Reserve5;
  }

  public void setReserve5(String value) {
    this.Reserve5 = value;
  }

  public boolean isMUpdated() {
    return mUpdated;
  }

  public void setMUpdated(boolean value) {
    this.mUpdated = value;
  }

  public int getUserid() {
    return Userid;
  }

  public void setUserid(int value) {
    this.Userid= value;
  }
}
