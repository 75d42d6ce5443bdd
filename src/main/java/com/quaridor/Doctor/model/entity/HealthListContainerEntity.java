/*
 * Holds each list entry as a raw string grid indexed [row][column]. For example, [3][1] holds the
 * colour code of the third period, and [0][0] holds the date.
 */
package com.quaridor.Doctor.model.entity;

import java.util.List;

/**
 * 院外患者血糖列表（external/patient/getBloodSugarLeaveData 一页）：每天一个 9 行的表，
 * 第 0 行 [0][0] 为日期，第 1–8 行为 8 个时段的 {值, 颜色码, 日期, 标记数}。
 */
public class HealthListContainerEntity {
    private int total;
    private List<String[][]> list;

    public int getTotal() {
        return total;
    }

    public List<String[][]> getList() {
        return list;
    }
}
