/*
 * Holds one point on a measurement curve: time strings, a boxed Float value and an int type code.
 * It is Parcelable so it can pass between Android components. writeToParcel and the Parcel
 * constructor must handle the fields in the same order, or values land in the wrong fields.
 */
package com.quaridor.Doctor.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

/** 类描述:曲线测量数据
 */
public class LineDataEntity implements Parcelable{
    private String time; //测量时间
    private String timeHm;
    private String simpleTime; //时间格式
    /**
     * The value is boxed so it can be null. writeValue and readValue carry that null across a
     * parcel, which writeFloat could not do.
     */
    private Float mFloat; //值
    private int bldType; //测量代表类型

    public String getTimeHm() {
        return timeHm;
    }

    public void setTimeHm(String timeHm) {
        this.timeHm = timeHm;
    }

    public int getBldType() {
        return bldType;
    }

    public void setBldType(int bldType) {
        this.bldType = bldType;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getSimpleTime() {
        return simpleTime;
    }

    public void setSimpleTime(String simpleTime) {
        this.simpleTime = simpleTime;
    }

    public Float getFloat() {
        return mFloat;
    }

    public void setFloat(Float aFloat) {
        mFloat = aFloat;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.time);
        dest.writeString(this.simpleTime);
        // Fields are written in the order time, simpleTime, value, type, timeHm, and the Parcel
        // constructor reads them in exactly that order. Any new field must be added at the same
        // position in both methods.
        dest.writeValue(this.mFloat);
        dest.writeInt(this.bldType);
        dest.writeString(this.timeHm);
    }

    public LineDataEntity() {
    }

    protected LineDataEntity(Parcel in) {
        this.time = in.readString();
        this.simpleTime = in.readString();
        this.mFloat = (Float) in.readValue(Float.class.getClassLoader());
        this.bldType = in.readInt();
        this.timeHm = in.readString();
    }

    public static final Creator<LineDataEntity> CREATOR = new Creator<LineDataEntity>() {
        @Override
        public LineDataEntity createFromParcel(Parcel source) {
            return new LineDataEntity(source);
        }

        @Override
        public LineDataEntity[] newArray(int size) {
            return new LineDataEntity[size];
        }
    };
}
