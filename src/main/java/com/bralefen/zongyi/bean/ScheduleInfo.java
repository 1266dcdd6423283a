/*
 * Holds a channel_schedule list of FeedInfo and passes it through a Parcel as one typed list.
 */
package com.bralefen.zongyi.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ScheduleInfo
        implements Parcelable
{
    public List<FeedInfo> channel_schedule;


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(channel_schedule);
    }

    /**
     * This is the class's only constructor, so instances come from CREATOR or from code in this
     * package or a subclass; a null list reads back as null.
     */
    protected ScheduleInfo(Parcel in) {
        channel_schedule = in.createTypedArrayList(FeedInfo.CREATOR);
    }

    public static final Creator<ScheduleInfo> CREATOR = new Creator<ScheduleInfo>() {
        @Override
        public ScheduleInfo createFromParcel(Parcel in) {
            return new ScheduleInfo(in);
        }

        @Override
        public ScheduleInfo[] newArray(int size) {
            return new ScheduleInfo[size];
        }
    };
}
