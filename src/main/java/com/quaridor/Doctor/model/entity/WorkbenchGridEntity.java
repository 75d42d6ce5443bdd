/*
 * Holds one patient's grid-view data as a plain bean with accessor pairs: identity and contact
 * strings, admission details, the latest measurement's time, value and result codes, a warning
 * rule, and planned versus completed measurement counts. No method computes anything. The only
 * coupling is that two accessor pairs share the lastMeasureVal field, and that the id-card
 * accessors are spelled differently from their field.
 */
package com.quaridor.Doctor.model.entity;

public class WorkbenchGridEntity {
    private String lastMeasureTime;
    //上次测量值
    private String lastMeasureVal;
    private String name;
    /**
     * age is an int here, defaulting to 0 when absent, unlike the string age in WorkbenchEntity.
     */
    private int age;
    private String bedName;
    private String patientId;
    private String idcard;
    private String mobile;
    private String hospitalizedId;
    private String sex;
    private String hospitalTime;
    /**
     * Int status fields default to 0 when unset, so 0 reads the same as a missing value.
     */
    private int measureStatus;


    /**
     * Stored as a string, not a boolean, so callers must compare its text; nothing here restricts
     * which values it may hold.
     */
    private String isMeasureBs;

    private String lastMeasureTime2;
    private String bloodSugarLevelScope;
    /**
     * model is a plain int with no set of allowed values here; any number is stored.
     */
    private int  model;
    //上次测量结果
    private int  lastMeasureResult;
    //最新一次测量的预警值结果状态
    private int lastWarnResult;
    //是否随访
    private int  isFollow;
    //预警规则
    private String bsWarnRule;
    /**
     * Another free-form time string, kept apart from lastMeasureTime and lastMeasureTime2, which
     * are likewise independent of each other.
     */
    private String waitMeasureChecktime;
    private int  cacheStatus;
    /**
     * measureCount and planCount are stored separately and never checked against each other, so a
     * count above the plan is kept as given.
     */
    private int  measureCount;
    private int  planCount;

    public String getIsMeasureBs() {
        return isMeasureBs;
    }

    public void setIsMeasureBs(String isMeasureBs) {
        this.isMeasureBs = isMeasureBs;
    }

    public int getCacheStatus() {
        return cacheStatus;
    }

    public void setCacheStatus(int cacheStatus) {
        this.cacheStatus = cacheStatus;
    }

    /**
     * Reads and writes the field idcard, but the accessor name is IdCard, so a tool that maps by
     * field name and one that maps by accessor name see different property names.
     */
    public String getIdCard() {
        return idcard;
    }

    public void setIdCard(String idcard) {
        this.idcard = idcard;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getBsWarnRule() {
        return bsWarnRule;
    }

    public void setBsWarnRule(String bsWarnRule) {
        this.bsWarnRule = bsWarnRule;
    }

    public int getLastWarnResult() {
        return lastWarnResult;
    }

    public void setLastWarnResult(int lastWarnResult) {
        this.lastWarnResult = lastWarnResult;
    }

    public String getWaitMeasureChecktime() {
        return waitMeasureChecktime;
    }

    public void setWaitMeasureChecktime(String waitMeasureChecktime) {
        this.waitMeasureChecktime = waitMeasureChecktime;
    }

    public int getModel() {
        return model;
    }

    public void setModel(int model) {
        this.model = model;
    }



    public String getBloodSugarLevelScope() {
        return bloodSugarLevelScope;
    }

    public void setBloodSugarLevelScope(String bloodSugarLevelScope) {
        this.bloodSugarLevelScope = bloodSugarLevelScope;
    }



    public int getMeasureCount() {
        return measureCount;
    }

    public void setMeasureCount(int measureCount) {
        this.measureCount = measureCount;
    }

    public int getPlanCount() {
        return planCount;
    }

    public void setPlanCount(int planCount) {
        this.planCount = planCount;
    }



    public String getLastMeasureTime2() {
        return lastMeasureTime2;
    }

    public void setLastMeasureTime2(String lastMeasureTime2) {
        this.lastMeasureTime2 = lastMeasureTime2;
    }

    public String getLastMeasureVal() {
        return lastMeasureVal;
    }

    public void setLastMeasureVal(String lastMeasureVal) {
        this.lastMeasureVal = lastMeasureVal;
    }

    public String getLastMeasureTime() {
        return lastMeasureTime;
    }

    public void setLastMeasureTime(String lastMeasureTime) {
        this.lastMeasureTime = lastMeasureTime;
    }

    /**
     * A second accessor pair over lastMeasureVal: writing through either setter changes what both
     * getters return, for example setLastValue("6.1") makes getLastMeasureVal() return "6.1".
     */
    public String getLastValue() {
        return lastMeasureVal;
    }

    public void setLastValue(String lastMeasureVal) {
        this.lastMeasureVal = lastMeasureVal;
    }

    public int getLastMeasureResult() {
        return lastMeasureResult;
    }

    public void setLastMeasureResult(int lastMeasureResult) {
        this.lastMeasureResult = lastMeasureResult;
    }

    public int getIsFollow() {
        return isFollow;
    }

    public void setIsFollow(int isFollow) {
        this.isFollow = isFollow;
    }

    public String getPatientId() {
        return patientId;
    }

    public void setPatientId(String patientId) {
        this.patientId = patientId;
    }

    public String getHospitalizedId() {
        return hospitalizedId;
    }

    public void setHospitalizedId(String hospitalizedId) {
        this.hospitalizedId = hospitalizedId;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public int getMeasureStatus() {
        return measureStatus;
    }

    public void setMeasureStatus(int measureStatus) {
        this.measureStatus = measureStatus;
    }

    public String getHospitalTime() {
        return hospitalTime;
    }

    public void setHospitalTime(String hospitalTime) {
        this.hospitalTime = hospitalTime;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public String getBedName() {
        return bedName;
    }

    public void setBedName(String bedName) {
        this.bedName = bedName;
    }
}
