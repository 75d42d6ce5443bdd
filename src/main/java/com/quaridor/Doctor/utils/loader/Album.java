/*
 * Immutable album row read from the cursor that EssAlbumCollection builds; the custom column names
 * are shared by that builder and by valueOf so both sides agree. Albums also pass between
 * components as Parcelables. The parcel constructor reads the fields in exactly the order
 * writeToParcel writes them, so the two must change together. isAll marks the synthetic first row
 * that stands for every image.
 */
package com.quaridor.Doctor.utils.loader;

import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * 相册（媒体库中的一个图片目录）：id、名称、封面（最新一张的路径）、图片数
 */
public class Album implements Parcelable {

    static final String COLUMN_ID = "bucket_id";
    static final String COLUMN_NAME = "bucket_display_name";
    static final String COLUMN_COVER = "cover_path";
    static final String COLUMN_COUNT = "count";
    /**
     * This is also the column order of the matrix cursor, so every row EssAlbumCollection adds
     * must list its values in this order.
     */
    static final String[] COLUMNS = {COLUMN_ID, COLUMN_NAME, COLUMN_COVER, COLUMN_COUNT};

    /**
     * 相册游标第一行"全部图片"的 id
     */
    static final String ALL_ID = "-1";

    private final String mId;
    private final String mDisplayName;
    private final String mCoverPath;
    private final long mCount;

    Album(String id, String displayName, String coverPath, long count) {
        mId = id;
        mDisplayName = displayName;
        mCoverPath = coverPath;
        mCount = count;
    }

    /**
     * 从 EssAlbumCollection 给出的游标的当前行读出相册
     */
    public static Album valueOf(Cursor cursor) {
        // Columns are looked up by name, so this works for any cursor that has these four columns
        // in any position; the cursor must already be positioned on a row.
        return new Album(cursor.getString(cursor.getColumnIndex(COLUMN_ID)),
                cursor.getString(cursor.getColumnIndex(COLUMN_NAME)),
                cursor.getString(cursor.getColumnIndex(COLUMN_COVER)),
                cursor.getLong(cursor.getColumnIndex(COLUMN_COUNT)));
    }

    String getId() {
        return mId;
    }

    public String getDisplayName() {
        return mDisplayName;
    }

    public String getCoverPath() {
        return mCoverPath;
    }

    public long getCount() {
        return mCount;
    }

    boolean isAll() {
        // Calling equals on the constant keeps this false, without throwing, when mId is null.
        return ALL_ID.equals(mId);
    }

    protected Album(Parcel in) {
        mId = in.readString();
        mDisplayName = in.readString();
        mCoverPath = in.readString();
        mCount = in.readLong();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mId);
        dest.writeString(mDisplayName);
        dest.writeString(mCoverPath);
        dest.writeLong(mCount);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Album> CREATOR = new Creator<Album>() {
        @Override
        public Album createFromParcel(Parcel in) {
            return new Album(in);
        }

        @Override
        public Album[] newArray(int size) {
            return new Album[size];
        }
    };
}
