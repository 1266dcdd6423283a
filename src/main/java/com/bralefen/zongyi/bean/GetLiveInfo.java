/*
 * Bundles a channel, a show and a feed object with an int freq and a channel_mode string for one
 * Parcel transfer. Each nested object is written with writeParcelable, which records its class
 * name. It is read back with that class's loader so the Parcel can resolve its CREATOR.
 */
package com.bralefen.zongyi.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class GetLiveInfo
        implements Parcelable
{
    public ChannelInfo channel_info;
    public ShowInfo show_info;
    public FeedInfo feed_info;
    public int freq;
    public String channel_mode;

    public GetLiveInfo() {}

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Nested objects may be null; writeParcelable records a null marker, and readParcelable
        // returns null for that slot.
        dest.writeParcelable(channel_info, flags);
        dest.writeParcelable(show_info, flags);
        dest.writeParcelable(feed_info, flags);
        dest.writeInt(freq);
        dest.writeString(channel_mode);
    }

    protected GetLiveInfo(Parcel in) {
        channel_info = in.readParcelable(ChannelInfo.class.getClassLoader());
        show_info = in.readParcelable(ShowInfo.class.getClassLoader());
        feed_info = in.readParcelable(FeedInfo.class.getClassLoader());
        freq = in.readInt();
        channel_mode = in.readString();
    }

    public static final Creator<GetLiveInfo> CREATOR = new Creator<GetLiveInfo>() {
        @Override
        public GetLiveInfo createFromParcel(Parcel in) {
            return new GetLiveInfo(in);
        }

        @Override
        public GetLiveInfo[] newArray(int size) {
            return new GetLiveInfo[size];
        }
    };


}
