/*
 * Holds one node of sector data: id, text and pid strings, an AttributesBean, and lists of
 * ChildrenEntity, OrgDirectEntity (nurseList and doctorList) and BedEntity. The outer class has
 * only plain accessors and does not implement Parcelable; only the nested AttributesBean can be
 * written to and read from an Android Parcel.
 */
package com.quaridor.Doctor.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class SectorCacheEntity {

    private String id;
    private String text;
    private String pid;
    private AttributesBean attributes;
    /**
     * The lists are null until set and are returned and stored by reference, so editing a returned
     * list edits this entity.
     */
    private List<ChildrenEntity> children;
    private List<OrgDirectEntity> nurseList;
    private List<OrgDirectEntity> doctorList;
    private List<BedEntity> bedList;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public AttributesBean getAttributes() {
        return attributes;
    }

    public void setAttributes(AttributesBean attributes) {
        this.attributes = attributes;
    }

    public List<ChildrenEntity> getChildren() {
        return children;
    }

    public void setChildren(List<ChildrenEntity> children) {
        this.children = children;
    }

    public List<OrgDirectEntity> getNurseList() {
        return nurseList;
    }

    public void setNurseList(List<OrgDirectEntity> nurseList) {
        this.nurseList = nurseList;
    }

    public List<OrgDirectEntity> getDoctorList() {
        return doctorList;
    }

    public void setDoctorList(List<OrgDirectEntity> doctorList) {
        this.doctorList = doctorList;
    }

    public List<BedEntity> getBedList() {
        return bedList;
    }

    public void setBedList(List<BedEntity> bedList) {
        this.bedList = bedList;
    }

    public static class AttributesBean implements Parcelable {

        private String orgType;
        private String treeLevel;
        private String infoId;

        public String getOrgType() {
            return orgType;
        }

        public void setOrgType(String orgType) {
            this.orgType = orgType;
        }

        public String getTreeLevel() {
            return treeLevel;
        }

        public void setTreeLevel(String treeLevel) {
            this.treeLevel = treeLevel;
        }

        public String getInfoId() {
            return infoId;
        }

        public void setInfoId(String infoId) {
            this.infoId = infoId;
        }

        @Override
        public int describeContents() {
            // Returning 0 means the parceled data holds no file descriptors, which fits here
            // because only Strings are written.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The write order orgType, treeLevel, infoId must match the read order in the Parcel
            // constructor. Parcel data carries no field names, so reordering either side swaps the
            // values.
            dest.writeString(this.orgType);
            dest.writeString(this.treeLevel);
            dest.writeString(this.infoId);
        }

        public AttributesBean() {
        }

        /**
         * Reads the fields back in the order they were written; a null String written with
         * writeString comes back as null.
         */
        protected AttributesBean(Parcel in) {
            this.orgType = in.readString();
            this.treeLevel = in.readString();
            this.infoId = in.readString();
        }

        /**
         * Android looks up this static CREATOR field when unparceling to rebuild single
         * AttributesBean instances and to allocate arrays of them; it must stay public static
         * final under this name.
         */
        public static final Creator<AttributesBean> CREATOR = new Creator<AttributesBean>() {
            @Override
            public AttributesBean createFromParcel(Parcel source) {
                return new AttributesBean(source);
            }

            @Override
            public AttributesBean[] newArray(int size) {
                return new AttributesBean[size];
            }
        };
    }
}
