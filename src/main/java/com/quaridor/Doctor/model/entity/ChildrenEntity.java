/*
 * Represents one node of an organization tree that can be passed between Android components as a
 * Parcelable. Each node carries its id, display text, parent id, an attributes bean, a list of
 * child nodes of the same type and three member lists. writeToParcel and the Parcel constructor
 * must handle the fields in the same order and with matching methods, because a Parcel is read
 * back strictly in the order it was written. The child list recurses through CREATOR, so a whole
 * subtree travels in one parcel.
 */
package com.quaridor.Doctor.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class ChildrenEntity implements Parcelable {
    /**
     * id : 1018
     * text : 心血管内科
     * pid : 7
     * attributes : {"orgType":"department","treeLevel":"2","infoId":"1018"}
     * children : [{"id":"1019","text":"测试子组","pid":"1018","attributes":{"orgType":"department","treeLevel":"3","infoId":"1019"},"children":null},{"id":"1311","text":"测试测试","pid":"1018","attributes":{"orgType":"department","treeLevel":"3","infoId":"1311"},"children":null}]
     */

    private String id;
    private String text;
    private String pid;
    private AttributesBean attributes;
    private List<ChildrenEntity> children;
    private List<OrgDirectEntity> nurseList;
    private List<OrgDirectEntity> doctorList;
    private List<BedEntity> bedList;

    public ChildrenEntity() {
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them; reordering one side without the
     * other shifts every later read and yields wrong or failed values.
     */
    protected ChildrenEntity(Parcel in) {
        id = in.readString();
        text = in.readString();
        pid = in.readString();
        // Uses the bean's own class loader so the nested Parcelable can be found when the parcel
        // is read in another component.
        attributes = in.readParcelable(AttributesBean.class.getClassLoader());
        // Rebuilds each child with this class's CREATOR, which calls back into this constructor,
        // so the depth of the tree sets the depth of recursion.
        children = in.createTypedArrayList(CREATOR);
        // readList fills an existing list, so a fresh one is created first. That list stays empty
        // even when the writer held null, so after unparcelling nurseList and doctorList are never
        // null, though children and bedList can be.
        nurseList = new ArrayList<>();
        in.readList(nurseList, OrgDirectEntity.class.getClassLoader());
        doctorList = new ArrayList<>();
        in.readList(doctorList, OrgDirectEntity.class.getClassLoader());
        bedList = in.createTypedArrayList(BedEntity.CREATOR);
    }

    public static final Creator<ChildrenEntity> CREATOR = new Creator<ChildrenEntity>() {
        @Override
        public ChildrenEntity createFromParcel(Parcel in) {
            return new ChildrenEntity(in);
        }

        @Override
        public ChildrenEntity[] newArray(int size) {
            return new ChildrenEntity[size];
        }
    };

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

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(text);
        dest.writeString(pid);
        dest.writeParcelable(attributes, flags);
        // writeTypedList writes each child through its own writeToParcel, matching
        // createTypedArrayList on read. writeList instead writes each member generically, which is
        // why the read side uses readList with a class loader.
        dest.writeTypedList(children);
        dest.writeList(nurseList);
        dest.writeList(doctorList);
        dest.writeTypedList(bedList);
    }

    /**
     * Small Parcelable holding three text attributes; its write and read sequences both follow the
     * order orgType, treeLevel, infoId, and they must stay in step.
     */
    public static class AttributesBean implements Parcelable{
        /**
         * orgType : department
         * treeLevel : 2
         * infoId : 1018
         */

        private String orgType;
        private String treeLevel;
        private String infoId;

        public AttributesBean() {
        }

        protected AttributesBean(Parcel in) {
            orgType = in.readString();
            treeLevel = in.readString();
            infoId = in.readString();
        }

        public static final Creator<AttributesBean> CREATOR = new Creator<AttributesBean>() {
            @Override
            public AttributesBean createFromParcel(Parcel in) {
                return new AttributesBean(in);
            }

            @Override
            public AttributesBean[] newArray(int size) {
                return new AttributesBean[size];
            }
        };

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
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(orgType);
            dest.writeString(treeLevel);
            dest.writeString(infoId);
        }
    }
}
