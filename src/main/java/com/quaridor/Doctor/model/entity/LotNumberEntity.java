/*
 * Describes one consumable lot number: the lot value, its brand, the owning doctor and sector, an
 * expiry time, and high, low and normal reference strings. It is a flat getter/setter bean with no
 * logic. Every rule about these values is left to the code that fills and reads it.
 */
package com.quaridor.Doctor.model.entity;

/**
 * 类描述:耗材批号
 * <p>
 */
public class LotNumberEntity {
    private String id; //主键
    private String brandId; //品牌ID
    private String lotNumber; //批号值
    /**
     * Stored as a long, unlike most fields here. Its unit is not stated, and an unset value reads
     * as 0.
     */
    private long validityTime; //有限期时间
    private String doctorId; //医生主键
    private String sectorId; //区域主键
    /**
     * High, low and normal are kept as strings, so callers must parse them before comparing them
     * with a reading.
     */
    private String high; //高
    /**
     * The creation time is also a long, so it compares numerically, unlike the string times in the
     * other entities.
     */
    private long createTime; //创建时间
    private String low; //低
    private String normal; //正常
    /**
     * Both hospitalId and sysHospitalId exist and are set separately; neither one is derived from
     * the other.
     */
    private String hospitalId; //医院ID
    /**
     * Display names sit beside their ids, but this class does not keep a name in step with its id.
     */
    private String brandName; //品牌名称
    private String doctorName; //医生名称
    private String sysHospitalId;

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

    public String getLow() {
        return low;
    }

    public void setLow(String low) {
        this.low = low;
    }

    public String getDoctorName() {
        return doctorName;
    }

    public void setDoctorName(String doctorName) {
        this.doctorName = doctorName;
    }
}
