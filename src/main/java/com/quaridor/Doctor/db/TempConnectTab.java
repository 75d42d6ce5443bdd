/*
 * Plain data holder with the same id and four string fields as PressureConnectTab.
 */
package com.quaridor.Doctor.db;

public class TempConnectTab extends BaseDB {

    public long id;

    public String brand;

    public String sn;

    public String xinghao;

    public String mac;

}
