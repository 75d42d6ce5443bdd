/*
 * Plain data holder: an id and four string fields, stored by PressureConnectTab_Table.
 */
package com.quaridor.Doctor.db;

public class PressureConnectTab extends BaseDB {

    public long id;

    public String brand;

    public String sn;

    public String xinghao;

    public String mac;

}
