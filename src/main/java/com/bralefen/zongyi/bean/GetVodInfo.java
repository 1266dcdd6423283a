/*
 * Bundles one feed, its show, a history object and a list of clip feeds for Parcel transfer. The
 * single objects use writeParcelable and class-loader reads, while clips uses a typed list read
 * with FeedInfo.CREATOR. All four slots must stay in the same order in both directions.
 */
package com.bralefen.zongyi.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class GetVodInfo
        implements Parcelable
{
    public FeedInfo feed_info;
    public ShowInfo show_info;
    public HistoriesInfo histories;
    public List<FeedInfo> clips;


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(feed_info, flags);
        dest.writeParcelable(show_info, flags);
        dest.writeParcelable(histories, flags);
        // Each clip is a full FeedInfo, so each clip's stream_list must be non-null for this write
        // to complete.
        dest.writeTypedList(clips);
    }

    public GetVodInfo() {}

    protected GetVodInfo(Parcel in) {
        feed_info = in.readParcelable(FeedInfo.class.getClassLoader());
        show_info = in.readParcelable(ShowInfo.class.getClassLoader());
        histories = in.readParcelable(HistoriesInfo.class.getClassLoader());
        clips = in.createTypedArrayList(FeedInfo.CREATOR);
    }

    public static final Creator<GetVodInfo> CREATOR = new Creator<GetVodInfo>() {
        @Override
        public GetVodInfo createFromParcel(Parcel in) {
            return new GetVodInfo(in);
        }

        @Override
        public GetVodInfo[] newArray(int size) {
            return new GetVodInfo[size];
        }
    };
}
