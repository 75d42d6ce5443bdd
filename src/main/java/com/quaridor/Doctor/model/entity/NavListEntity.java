/*
 * Describes one bottom-navigation item: a label, two int resource ids for the normal and selected
 * states, and an isSelect flag. Nothing in this class uses the flag to choose between the two ids.
 */
package com.quaridor.Doctor.model.entity;

/** 类描述:底部导航
 *
 */
public class NavListEntity {
    private String name;
    private int resNomID;
    /**
     * Like resNomID, this is an int that reads as 0 if it is never set.
     */
    private int resSelectID;
    private boolean isSelect;

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public int getResSelectID() {
        return resSelectID;
    }

    public void setResSelectID(int resSelectID) {
        this.resSelectID = resSelectID;
    }

    public int getResNomID() {
        return resNomID;
    }

    public void setResNomID(int resNomID) {
        this.resNomID = resNomID;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
