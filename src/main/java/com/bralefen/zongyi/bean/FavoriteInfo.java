/*
 * Holds a type string and a list of rid strings and round-trips both through a Parcel, type first
 * and the list second.
 */
package com.bralefen.zongyi.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class FavoriteInfo
        implements Parcelable
{
    public String type;
    public List<String> rid;


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.type);
        // writeStringList pairs with createStringArrayList: the strings keep their order, and a
        // null list is written as -1 and reads back as null rather than empty.
        dest.writeStringList(this.rid);
    }

    public FavoriteInfo() {}

    protected FavoriteInfo(Parcel in)
    {
        this.type = in.readString();
        this.rid = in.createStringArrayList();
    }

    public static final Creator<FavoriteInfo> CREATOR = new Creator<FavoriteInfo>()
    {

        public FavoriteInfo createFromParcel(Parcel source) {
            return new FavoriteInfo(source);
        }

        public FavoriteInfo[] newArray(int size) {
            return new FavoriteInfo[size];
        }
    };
}
