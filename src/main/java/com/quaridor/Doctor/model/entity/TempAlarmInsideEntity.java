/*
 * Holds one set of rules identified by id, hospitalSectorId and orgType, with one rule String for
 * each of five levels: low, normal, light, moderate and serious.
 */
package com.quaridor.Doctor.model.entity;

public class TempAlarmInsideEntity {

    /**
     * Every field is a String that stays null until set.
     */
    private String id;
    private String hospitalSectorId;
    private String orgType;
    /**
     * Each rule is kept as an opaque String. Nothing here parses it, checks its format, or checks
     * that the five levels are ordered or non-overlapping, so any code that reads the rules has to
     * do that.
     */
    private String lowRule;
    private String normalRule;
    private String lightRule;
    private String moderateRule;
    private String seriousRule;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getHospitalSectorId() {
        return hospitalSectorId;
    }

    public void setHospitalSectorId(String hospitalSectorId) {
        this.hospitalSectorId = hospitalSectorId;
    }

    public String getOrgType() {
        return orgType;
    }

    public void setOrgType(String orgType) {
        this.orgType = orgType;
    }

    public String getLowRule() {
        return lowRule;
    }

    public void setLowRule(String lowRule) {
        this.lowRule = lowRule;
    }

    public String getNormalRule() {
        return normalRule;
    }

    public void setNormalRule(String normalRule) {
        this.normalRule = normalRule;
    }

    public String getLightRule() {
        return lightRule;
    }

    public void setLightRule(String lightRule) {
        this.lightRule = lightRule;
    }

    public String getModerateRule() {
        return moderateRule;
    }

    public void setModerateRule(String moderateRule) {
        this.moderateRule = moderateRule;
    }

    public String getSeriousRule() {
        return seriousRule;
    }

    public void setSeriousRule(String seriousRule) {
        this.seriousRule = seriousRule;
    }
}
