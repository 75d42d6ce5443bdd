/*
 * Per-user message settings: two boolean switches, patientBsException and notPlanRemind, plus a
 * record id and a user id. Both switches are primitives, so one that was never set reads as false,
 * the same as one turned off.
 */
package com.quaridor.Doctor.model.entity;

/** 消息设置
 *
 */
public class NotifySettingEntity {
    private String userId;
    private String id;
    private boolean patientBsException;
    private boolean notPlanRemind;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public boolean isNotPlanRemind() {
        return notPlanRemind;
    }

    public void setNotPlanRemind(boolean notPlanRemind) {
        this.notPlanRemind = notPlanRemind;
    }

    public boolean isPatientBsException() {
        return patientBsException;
    }

    public void setPatientBsException(boolean patientBsException) {
        this.patientBsException = patientBsException;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
