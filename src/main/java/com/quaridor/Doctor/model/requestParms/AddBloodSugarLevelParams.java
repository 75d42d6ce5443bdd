/*
 * Builds the request body for setting a patient's blood sugar management level. Every value is
 * passed to the constructor and there are no getters, so the object is built once and sent
 * unchanged.
 */
package com.quaridor.Doctor.model.requestParms;

/**
 * 新增患者血糖管理级别（patient/addBloodSugarLevelLimit 请求体）。managerLevel："1" 宽松，"2" 一般，"3" 严格，"4" 自定义；
 * 各时段上下限为输入的文字；startDate 为 "yyyy-MM-dd HH:mm:ss"。
 */
public class AddBloodSugarLevelParams {
    private String managerLevel;
    private String beforeMealsMin;
    private String beforeMealsMax;
    private String postprandial2hMin;
    private String postprandial2hMax;
    private String beforeDawnMin;
    private String beforeDawnMax;
    private String beforeRetiringMin;
    private String beforeRetiringMax;
    private String startDate;
    private String patientId;
    private String hospitalizedId;
    /**
     * The random-period range comes after the ids, both in the field list and in the constructor.
     */
    private String randomMin;
    private String randomMax;

    /**
     * The parameter order is easy to confuse. Min and max alternate for each of four periods, then
     * come startDate, patientId and hospitalizedId, and the random-period bounds come last rather
     * than beside the other periods.
     */
    public AddBloodSugarLevelParams(String managerLevel, String beforeMealsMin, String beforeMealsMax, String postprandial2hMin, String postprandial2hMax, String beforeDawnMin, String beforeDawnMax, String beforeRetiringMin, String beforeRetiringMax, String startDate, String patientId, String hospitalizedId, String randomMin, String randomMax) {
        this.managerLevel = managerLevel;
        this.beforeMealsMin = beforeMealsMin;
        this.beforeMealsMax = beforeMealsMax;
        this.postprandial2hMin = postprandial2hMin;
        this.postprandial2hMax = postprandial2hMax;
        this.beforeDawnMin = beforeDawnMin;
        this.beforeDawnMax = beforeDawnMax;
        this.beforeRetiringMin = beforeRetiringMin;
        this.beforeRetiringMax = beforeRetiringMax;
        this.startDate = startDate;
        this.patientId = patientId;
        this.hospitalizedId = hospitalizedId;
        this.randomMin = randomMin;
        this.randomMax = randomMax;
    }
}
