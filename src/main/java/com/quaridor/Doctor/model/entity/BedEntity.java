/*
 * Carries one bed record across Android Parcels. writeToParcel writes seven values in a fixed
 * order, and the Parcel constructor reads them back in that same order, so the two must always
 * change together. CREATOR is how the platform rebuilds instances.
 */
package com.quaridor.Doctor.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class BedEntity implements Parcelable {

    /**
     * id :
     * hospitalizedId :
     * bedOrgId :
     * patientName :
     * isOccupy : 0
     * name :
     */

    private String id;
    private String hospitalizedId;
    private String bedOrgId;
    private String patientName;
    private int isOccupy;
    private String name;


    /**
     * Not among the sample keys above, yet it is still written to and read from the Parcel.
     */
    private boolean isSelect;

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getHospitalizedId() {
        return hospitalizedId;
    }

    public void setHospitalizedId(String hospitalizedId) {
        this.hospitalizedId = hospitalizedId;
    }

    public String getBedOrgId() {
        return bedOrgId;
    }

    public void setBedOrgId(String bedOrgId) {
        this.bedOrgId = bedOrgId;
    }

    public String getPatientName() {
        return patientName;
    }

    public void setPatientName(String patientName) {
        this.patientName = patientName;
    }

    public int getIsOccupy() {
        return isOccupy;
    }

    public void setIsOccupy(int isOccupy) {
        this.isOccupy = isOccupy;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public int describeContents() {
        // Returning 0 declares that the contents hold no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order must match the reads in the Parcel constructor, because a mismatch shifts
        // every later value.
        dest.writeString(this.id);
        dest.writeString(this.hospitalizedId);
        dest.writeString(this.bedOrgId);
        dest.writeString(this.patientName);
        dest.writeInt(this.isOccupy);
        dest.writeString(this.name);
        // Stored as a byte: true is written as 1 and false as 0.
        dest.writeByte(this.isSelect ? (byte) 1 : (byte) 0);
    }

    /**
     * Leaves the strings null, isOccupy at 0 and isSelect false.
     */
    public BedEntity() {
    }

    protected BedEntity(Parcel in) {
        this.id = in.readString();
        this.hospitalizedId = in.readString();
        this.bedOrgId = in.readString();
        this.patientName = in.readString();
        this.isOccupy = in.readInt();
        this.name = in.readString();
        // Any nonzero byte reads back as true.
        this.isSelect = in.readByte() != 0;
    }

    public static final Parcelable.Creator<BedEntity> CREATOR = new Parcelable.Creator<BedEntity>() {
        @Override
        public BedEntity createFromParcel(Parcel source) {
            return new BedEntity(source);
        }

        @Override
        public BedEntity[] newArray(int size) {
            // Every slot in the returned array starts as null.
            return new BedEntity[size];
        }
    };
}
