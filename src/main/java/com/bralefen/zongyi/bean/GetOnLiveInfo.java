/*
 * Carries a list of entries through a Parcel, each bundling a feed, a show and a channel. The
 * outer list goes out with writeTypedList and comes back through ListBean.CREATOR. Each ListBean
 * writes its three nested objects with writeParcelable in a fixed order. Reading one parcel
 * therefore recurses into FeedInfo and ChannelInfo, including their stream maps.
 */
package com.bralefen.zongyi.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class GetOnLiveInfo  implements Parcelable
{
    public List<ListBean> list;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A typed list stores no class name per item, so the reader must supply ListBean.CREATOR;
        // a null list comes back null.
        dest.writeTypedList(list);
    }

    public GetOnLiveInfo() {
    }

    protected GetOnLiveInfo(Parcel in) {
        list = in.createTypedArrayList(ListBean.CREATOR);
    }

    public static final Creator<GetOnLiveInfo> CREATOR = new Creator<GetOnLiveInfo>() {
        @Override
        public GetOnLiveInfo createFromParcel(Parcel in) {
            return new GetOnLiveInfo(in);
        }

        @Override
        public GetOnLiveInfo[] newArray(int size) {
            return new GetOnLiveInfo[size];
        }
    };

    public static class ListBean
            implements Parcelable
    {
        public FeedInfo feed_info;
        public ShowInfo show_info;
        public ChannelInfo channel_info;


        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeParcelable(feed_info, flags);
            dest.writeParcelable(show_info, flags);
            dest.writeParcelable(channel_info, flags);
        }

        public ListBean() {
        }

        /**
         * Reads feed, show and channel in the order writeToParcel wrote them, each with its own
         * class loader.
         */
        protected ListBean(Parcel in) {
            feed_info = in.readParcelable(FeedInfo.class.getClassLoader());
            show_info = in.readParcelable(ShowInfo.class.getClassLoader());
            channel_info = in.readParcelable(ChannelInfo.class.getClassLoader());
        }

        public static final Creator<ListBean> CREATOR = new Creator<ListBean>() {
            @Override
            public ListBean createFromParcel(Parcel in) {
                return new ListBean(in);
            }

            @Override
            public ListBean[] newArray(int size) {
                return new ListBean[size];
            }
        };
    }
}
