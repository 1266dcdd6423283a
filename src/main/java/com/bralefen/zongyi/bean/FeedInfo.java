/*
 * Describes one feed item (text metadata, two int counters, a favorited flag and the same two
 * stream collections as ChannelInfo) and round-trips it through a Parcel. The Parcel constructor
 * reads exactly the sequence writeToParcel writes: fourteen strings, two ints, one byte, four
 * strings, a typed list, then the counted map. Parcel data carries no field names, so any
 * reordered or added field must change both methods identically.
 */
package com.bralefen.zongyi.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FeedInfo implements Parcelable {
    public String relateid;
    public String feed_type;
    public String status;
    public String cover;
    public String cover_square;
    public String title;
    public String content;
    public String showid;
    public String nper;
    public String start_at;
    public String end_at;
    public String copyright_type;
    public String corner_text;
    public String corner_small;
    public int duration;
    public int view_point;
    public boolean favorited;
    public String favorite_number;
    public String view_time;
    public String channelid;
    public String inner_extends;
    public List<StreamInfo> streams;
    public Map<String, StreamInfo> stream_list;
    public FeedInfo() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(relateid);
        dest.writeString(feed_type);
        dest.writeString(status);
        dest.writeString(cover);
        dest.writeString(cover_square);
        dest.writeString(title);
        dest.writeString(content);
        dest.writeString(showid);
        dest.writeString(nper);
        dest.writeString(start_at);
        dest.writeString(end_at);
        dest.writeString(copyright_type);
        dest.writeString(corner_text);
        dest.writeString(corner_small);
        dest.writeInt(duration);
        dest.writeInt(view_point);
        // The flag is written as one byte, 1 for true and 0 for false; the reader treats any
        // nonzero byte as true.
        dest.writeByte(favorited ? (byte) 1 : (byte) 0);
        dest.writeString(favorite_number);
        dest.writeString(view_time);
        dest.writeString(channelid);
        dest.writeString(inner_extends);
        // streams and stream_list are serialized independently, so a StreamInfo held by both is
        // written twice and read back as two separate objects.
        dest.writeTypedList(streams);
        // The count goes first, then key/value pairs in the map's iteration order. The reader
        // re-inserts by key, so that order does not matter. stream_list must be non-null when
        // writing.
        dest.writeInt(stream_list.size());
        for (Map.Entry<String, StreamInfo> entry : stream_list.entrySet()) {
            dest.writeString(entry.getKey());
            dest.writeParcelable(entry.getValue(), flags);
        }
    }

    protected FeedInfo(Parcel in) {
        relateid = in.readString();
        feed_type = in.readString();
        status = in.readString();
        cover = in.readString();
        cover_square = in.readString();
        title = in.readString();
        content = in.readString();
        showid = in.readString();
        nper = in.readString();
        start_at = in.readString();
        end_at = in.readString();
        copyright_type = in.readString();
        corner_text = in.readString();
        corner_small = in.readString();
        duration = in.readInt();
        view_point = in.readInt();
        favorited = in.readByte() != 0;
        favorite_number = in.readString();
        view_time = in.readString();
        channelid = in.readString();
        inner_extends = in.readString();
        streams = in.createTypedArrayList(StreamInfo.CREATOR);
        int streamListSize = in.readInt();
        // Presizes the HashMap with the written count; a parcel holding 3 entries loops three
        // times, each time reading one key string and one StreamInfo.
        stream_list = new HashMap<>(streamListSize);
        for (int i = 0; i < streamListSize; i++) {
            String key = in.readString();
            StreamInfo value = in.readParcelable(StreamInfo.class.getClassLoader());
            stream_list.put(key, value);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<FeedInfo> CREATOR = new Creator<FeedInfo>() {
        @Override
        public FeedInfo createFromParcel(Parcel in) {
            return new FeedInfo(in);
        }

        @Override
        public FeedInfo[] newArray(int size) {
            return new FeedInfo[size];
        }
    };
}
