/*
 * Describes a show with text fields, a subscribed flag and an int subscribe_number, serialized to
 * a Parcel in declaration order. The Parcel constructor replays the same sequence of eight
 * strings, one byte, one int and three strings. GetLiveInfo, GetOnLiveInfo and GetVodInfo rely on
 * that sequence when they nest a ShowInfo.
 */
package com.bralefen.zongyi.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ShowInfo
        implements Parcelable
{
    public String showid;
    public String channelid;
    public String name;
    public String logo;
    public String cover;
    public String cover_square;
    public String content;
    public String status;
    public boolean subscribed;
    public int subscribe_number;
    public String copyright_type;
    public String feature;
    public String inner_extends;


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(showid);
        dest.writeString(channelid);
        dest.writeString(name);
        dest.writeString(logo);
        dest.writeString(cover);
        dest.writeString(cover_square);
        dest.writeString(content);
        dest.writeString(status);
        // subscribed goes out as one byte, 1 for true and 0 for false, and reads back as true for
        // any nonzero byte.
        dest.writeByte(subscribed ? (byte) 1 : (byte) 0);
        dest.writeInt(subscribe_number);
        dest.writeString(copyright_type);
        dest.writeString(feature);
        dest.writeString(inner_extends);
    }

    public ShowInfo() {
    }

    protected ShowInfo(Parcel in) {
        showid = in.readString();
        channelid = in.readString();
        name = in.readString();
        logo = in.readString();
        cover = in.readString();
        cover_square = in.readString();
        content = in.readString();
        status = in.readString();
        subscribed = in.readByte() != 0;
        subscribe_number = in.readInt();
        copyright_type = in.readString();
        feature = in.readString();
        inner_extends = in.readString();
    }

    public static final Parcelable.Creator<ShowInfo> CREATOR = new Parcelable.Creator<ShowInfo>() {
        @Override
        public ShowInfo createFromParcel(Parcel in) {
            return new ShowInfo(in);
        }

        @Override
        public ShowInfo[] newArray(int size) {
            return new ShowInfo[size];
        }
    };
}
