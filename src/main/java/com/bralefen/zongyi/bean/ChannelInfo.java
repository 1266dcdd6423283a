/*
 * Describes a channel with text fields and two stream collections, a list and a string-keyed map,
 * and serializes all of it to a Parcel. writeToParcel and the Parcel constructor walk the fields
 * in one fixed order, so a new field must be inserted at the same spot in both. StreamInfo values
 * are rebuilt through its CREATOR or its class loader.
 */
package com.bralefen.zongyi.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChannelInfo
        implements Parcelable
{
    public String channelid;
    public String name;
    public String title;
    public String content;
    public String logo;
    public String icon;
    public String cover;
    public String cover_square;
    public String status;
    public String showid;
    public String relateid;
    public String inner_extends;
    public List<StreamInfo> streams;
    public Map<String, StreamInfo> stream_list;
    public String time_shift;

    public ChannelInfo() {}

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.channelid);
        dest.writeString(this.name);
        dest.writeString(this.title);
        dest.writeString(this.content);
        dest.writeString(this.logo);
        dest.writeString(this.icon);
        dest.writeString(this.cover);
        dest.writeString(this.cover_square);
        dest.writeString(this.status);
        dest.writeString(this.showid);
        dest.writeString(this.relateid);
        dest.writeString(this.inner_extends);
        // A null streams list is written as length -1 and comes back null from
        // createTypedArrayList, unlike stream_list, which the constructor always rebuilds as a
        // map.
        dest.writeTypedList(this.streams);
        // The map has no typed-list helper, so its size goes first, then each key followed by its
        // value; stream_list must be non-null here. For example, two entries produce 2, k1, v1,
        // k2, v2.
        dest.writeInt(this.stream_list.size());
        for (Map.Entry<String, StreamInfo> entry : this.stream_list.entrySet()) {
            dest.writeString((String)entry.getKey());
            dest.writeParcelable((Parcelable)entry.getValue(), flags);
        }
        // time_shift comes after the map, so the reader must consume every map entry before it
        // reads this string.
        dest.writeString(this.time_shift);
    }

    protected ChannelInfo(Parcel in)
    {
        this.channelid = in.readString();
        this.name = in.readString();
        this.title = in.readString();
        this.content = in.readString();
        this.logo = in.readString();
        this.icon = in.readString();
        this.cover = in.readString();
        this.cover_square = in.readString();
        this.status = in.readString();
        this.showid = in.readString();
        this.relateid = in.readString();
        this.inner_extends = in.readString();
        this.streams = in.createTypedArrayList(StreamInfo.CREATOR);
        int streamListSize = in.readInt();
        this.stream_list = new HashMap(streamListSize);
        for (int i = 0; i < streamListSize; i++)
        {
            String key = in.readString();
            StreamInfo value = (StreamInfo)in.readParcelable(StreamInfo.class.getClassLoader());
            this.stream_list.put(key, value);
        }
        this.time_shift = in.readString();
    }

    public static final Creator<ChannelInfo> CREATOR = new Creator<ChannelInfo>()
    {
        @Override
        public ChannelInfo createFromParcel(Parcel in)
        {
            return new ChannelInfo(in);
        }

        @Override
        public ChannelInfo[] newArray(int size) {
            return new ChannelInfo[size];
        }
    };
}
