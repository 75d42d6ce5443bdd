/*
 * A named list entry with an id, a selected flag and an optional ChildrenEntity. It is Parcelable
 * so it can be passed between Android components. The two-argument and three-argument constructors
 * leave isSelect false, and the two-argument one also leaves entity null.
 */
package com.quaridor.Doctor.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

/** 类描述:nomlistDisalog
 *
 */
public class NomListDialogEntity implements Parcelable{
    private String name;
    private String id;
    private boolean isSelect;
    private ChildrenEntity entity;

    public ChildrenEntity getEntity() {
        return entity;
    }

    public void setEntity(ChildrenEntity entity) {
        this.entity = entity;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public NomListDialogEntity(){}

    public NomListDialogEntity(String name, String id) {
        this.name = name;
        this.id = id;
    }

    public NomListDialogEntity(String name, String id, ChildrenEntity entity) {
        this.name = name;
        this.id = id;
        this.entity = entity;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.id);
        // The flag is written as a single byte, 1 or 0, and the reader treats any nonzero byte as
        // true.
        dest.writeByte(this.isSelect ? (byte) 1 : (byte) 0);
        // writeParcelable records the object's class as well as its contents, and it also accepts
        // null. The reader needs ChildrenEntity's class loader to rebuild it.
        dest.writeParcelable(this.entity, flags);
    }

    /**
     * Reads name, id, flag and entity in the same order that writeToParcel wrote them. Any change
     * to one method must be mirrored in the other.
     */
    protected NomListDialogEntity(Parcel in) {
        this.name = in.readString();
        this.id = in.readString();
        this.isSelect = in.readByte() != 0;
        this.entity = in.readParcelable(ChildrenEntity.class.getClassLoader());
    }

    public static final Creator<NomListDialogEntity> CREATOR = new Creator<NomListDialogEntity>() {
        @Override
        public NomListDialogEntity createFromParcel(Parcel source) {
            return new NomListDialogEntity(source);
        }

        @Override
        public NomListDialogEntity[] newArray(int size) {
            return new NomListDialogEntity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
