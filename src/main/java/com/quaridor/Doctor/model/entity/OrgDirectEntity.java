/*
 * Base data for an outpatient schedule entry, either a department clinic or a signed free clinic.
 * It carries the doctor's title, name, introduction, certification time and specialty. It is
 * Parcelable: writeToParcel and the Parcel constructor handle the seven fields in one fixed order.
 * Adding a field means adding it at the same position in both.
 */
package com.quaridor.Doctor.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

/** 签约义诊、科室门诊排班基础类
 *
 */
public class OrgDirectEntity implements Parcelable {
    private String id; // 门诊id
    private String technicalTitle; // 技术职称
    private String name; // 义诊医生名称
    private String introduce; // 义诊医生介绍
    private String certificateTime; // 认证时间
    /**
     * Only the values 0 and 1 are described. setType stores any int, so another value passes
     * through unchecked, and an unset type reads as 0, the department clinic.
     */
    private int type; // 门诊的类型 科室门诊Type = 0 或者 签约义诊 Type = 1
    private String characteristic; // 专合特长

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTechnicalTitle() {
        return technicalTitle;
    }

    public void setTechnicalTitle(String technicalTitle) {
        this.technicalTitle = technicalTitle;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIntroduce() {
        return introduce;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public String getCertificateTime() {
        return certificateTime;
    }

    public void setCertificateTime(String certificateTime) {
        this.certificateTime = certificateTime;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getCharacteristic() {
        return characteristic;
    }

    public void setCharacteristic(String characteristic) {
        this.characteristic = characteristic;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.technicalTitle);
        dest.writeString(this.name);
        dest.writeString(this.introduce);
        dest.writeString(this.certificateTime);
        // type is written as an int in the sixth position, between string fields, so the
        // constructor must read it with readInt at the same position.
        dest.writeInt(this.type);
        dest.writeString(this.characteristic);
    }

    /**
     * The no-argument constructor leaves every string null and type at 0, so a new object starts
     * out as a department clinic.
     */
    public OrgDirectEntity() {
    }

    protected OrgDirectEntity(Parcel in) {
        this.id = in.readString();
        this.technicalTitle = in.readString();
        this.name = in.readString();
        this.introduce = in.readString();
        this.certificateTime = in.readString();
        this.type = in.readInt();
        this.characteristic = in.readString();
    }

    public static final Creator<OrgDirectEntity> CREATOR = new Creator<OrgDirectEntity>() {
        @Override
        public OrgDirectEntity createFromParcel(Parcel source) {
            return new OrgDirectEntity(source);
        }

        @Override
        public OrgDirectEntity[] newArray(int size) {
            return new OrgDirectEntity[size];
        }
    };
}
