/*
 * Wraps a single ChildrenEntity root under the field chilrenOrg, which stays null until set.
 */
package com.quaridor.Doctor.model.entity;

public class ChildrenOrgEntity {
    private ChildrenEntity chilrenOrg;

    public ChildrenEntity getChilrenOrg() {
        return chilrenOrg;
    }

    public void setChilrenOrg(ChildrenEntity chilrenOrg) {
        this.chilrenOrg = chilrenOrg;
    }
}
