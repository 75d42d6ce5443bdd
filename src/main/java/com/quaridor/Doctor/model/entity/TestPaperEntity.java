/*
 * Describes one record with validity and creation times, three strings named normal, high and low,
 * and doctor, brand, sector and hospital identifiers, and doubles as a row for a multi-item list
 * adapter. The adapter reads getItemType to pick how each row is drawn, matching it against
 * TYPE_HEADER and TYPE_DATA. Every other member is a plain accessor pair with no checks or
 * conversions.
 */
package com.quaridor.Doctor.model.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class TestPaperEntity implements MultiItemEntity {
    /**
     * The two values getItemType is expected to return, 1 for a header row and 0 for a data row;
     * the setter and constructor still accept any int.
     */
    public static final int TYPE_HEADER = 1;
    public static final int TYPE_DATA = 0;
    /**
     * validityTime and createTime are raw longs that are never converted or compared here, so
     * their unit is whatever the supplier used.
     */
    private long validityTime;
    private String normal;
    private String high;
    private String low;
    private int itemType;
    private String doctorId;
    private String id;
    private String doctorName;
    private String brandName;
    private String brandId;
    private String sectorId;
    private String hospitalId;
    private String lotNumber;
    private String sysHospitalId;
    private long createTime;

    public String getSysHospitalId() {
        return sysHospitalId;
    }

    public void setSysHospitalId(String sysHospitalId) {
        this.sysHospitalId = sysHospitalId;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getNormal() {
        return normal;
    }

    public void setNormal(String normal) {
        this.normal = normal;
    }

    public String getHospitalId() {
        return hospitalId;
    }

    public void setHospitalId(String hospitalId) {
        this.hospitalId = hospitalId;
    }

    public String getLotNumber() {
        return lotNumber;
    }

    public void setLotNumber(String lotNumber) {
        this.lotNumber = lotNumber;
    }

    public String getBrandId() {
        return brandId;
    }

    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public long getValidityTime() {
        return validityTime;
    }

    public void setValidityTime(long validityTime) {
        this.validityTime = validityTime;
    }

    public String getDoctorId() {
        return doctorId;
    }

    public void setDoctorId(String doctorId) {
        this.doctorId = doctorId;
    }

    public String getSectorId() {
        return sectorId;
    }

    public void setSectorId(String sectorId) {
        this.sectorId = sectorId;
    }

    public String getHigh() {
        return high;
    }

    public void setHigh(String high) {
        this.high = high;
    }

    public String getDoctorName() {
        return doctorName;
    }

    public void setDoctorName(String doctorName) {
        this.doctorName = doctorName;
    }

    public String getLow() {
        return low;
    }

    public void setLow(String low) {
        this.low = low;
    }

    /**
     * The only constructor, so every instance must be given a row type up front; there is no
     * no-argument form.
     */
    public TestPaperEntity(int itemType) {
        this.itemType = itemType;
    }

    /**
     * Lets the row type change after construction; any int is stored without a check.
     */
    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
