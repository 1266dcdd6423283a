/*
 * Holds a list of InfosBean entries and moves the list through a Parcel as a typed list. Each
 * entry is a small record of strings and ints, including an offset and x and y values. The outer
 * class only delegates: writeTypedList calls each entry's writeToParcel, and createTypedArrayList
 * rebuilds the entries with InfosBean.CREATOR.
 */
package com.bralefen.zongyi.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class HotSpotInfo
        implements Parcelable
{
    public List<InfosBean> infos;


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(infos);
    }

    public HotSpotInfo() {
    }

    protected HotSpotInfo(Parcel in) {
        infos = in.createTypedArrayList(InfosBean.CREATOR);
    }

    public static final Creator<HotSpotInfo> CREATOR = new Creator<HotSpotInfo>() {
        @Override
        public HotSpotInfo createFromParcel(Parcel in) {
            return new HotSpotInfo(in);
        }

        @Override
        public HotSpotInfo[] newArray(int size) {
            return new HotSpotInfo[size];
        }
    };

    /**
     * Strings and ints are interleaved, so the reader must match the kind of each value as well as
     * its position: relateid, content, offset, id, inner_extends, x, y. Reading offset with
     * readString instead of readInt would misalign every later field.
     */
    public static class InfosBean
            implements Parcelable
    {
        public String relateid;
        public String content;
        public int offset;
        public String id;
        public String inner_extends;
        public int x;
        public int y;


        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(relateid);
            dest.writeString(content);
            dest.writeInt(offset);
            dest.writeString(id);
            dest.writeString(inner_extends);
            dest.writeInt(x);
            dest.writeInt(y);
        }

        public InfosBean() {
        }

        /**
         * Mirrors writeToParcel field for field; an entry written with offset 12, x 40 and y 80
         * reads back those same three ints.
         */
        protected InfosBean(Parcel in) {
            relateid = in.readString();
            content = in.readString();
            offset = in.readInt();
            id = in.readString();
            inner_extends = in.readString();
            x = in.readInt();
            y = in.readInt();
        }

        public static final Creator<InfosBean> CREATOR = new Creator<InfosBean>() {
            @Override
            public InfosBean createFromParcel(Parcel in) {
                return new InfosBean(in);
            }

            @Override
            public InfosBean[] newArray(int size) {
                return new InfosBean[size];
            }
        };
    }
}
