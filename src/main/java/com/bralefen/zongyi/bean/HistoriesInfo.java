/*
 * Holds an offset string, a more flag and a FeedInfo list, serialized to a Parcel in that order.
 */
package com.bralefen.zongyi.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class HistoriesInfo
        implements Parcelable
{
    public String offset;
    public boolean more;
    public List<FeedInfo> feeds;


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(offset);
        // The boolean travels as one byte, 1 or 0, and the reader treats any nonzero byte as true.
        dest.writeByte(more ? (byte) 1 : (byte) 0);
        dest.writeTypedList(feeds);
    }

    public HistoriesInfo() {
    }

    protected HistoriesInfo(Parcel in) {
        offset = in.readString();
        more = in.readByte() != 0;
        // A null feeds list round-trips as null; otherwise every item is rebuilt through
        // FeedInfo.CREATOR.
        feeds = in.createTypedArrayList(FeedInfo.CREATOR);
    }

    public static final Creator<HistoriesInfo> CREATOR = new Creator<HistoriesInfo>() {
        @Override
        public HistoriesInfo createFromParcel(Parcel in) {
            return new HistoriesInfo(in);
        }

        @Override
        public HistoriesInfo[] newArray(int size) {
            return new HistoriesInfo[size];
        }
    };
}
