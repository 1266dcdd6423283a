/*
 * Describes one playable video stream and maps its quality code to a display label. It is
 * Parcelable: the Parcel constructor reads the five strings and the trailing long in the same
 * order that writeToParcel writes them.
 */
package com.bralefen.zongyi.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

/**
 * 直播间播放的视频流信息
 */

public class StreamInfo implements Parcelable {
    public String quality;
    public String url;
    public String sn;
    public String usign;
    public String m3u8;
    public long length;

    /**
     * Compares the code against five fixed resolution codes with TextUtils.equals, so a null or
     * unknown code falls through and null is returned. For example, "RES_720P" gives "超清" and
     * "RES_900P" gives null. Callers must handle the null result.
     */
    public static String getNameByRate(String quality) {
        String rate = null;
        if (TextUtils.equals(quality, "RES_1080P")) {
            rate = "蓝光";
        } else if (TextUtils.equals(quality, "RES_720P")) {
            rate = "超清";
        } else if (TextUtils.equals(quality, "RES_480P")) {
            rate = "高清";
        } else if (TextUtils.equals(quality, "RES_360P")) {
            rate = "标清";
        } else if (TextUtils.equals(quality, "RES_270P")) {
            rate = "省流";
        }
        return rate;
    }

    public StreamInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.quality);
        dest.writeString(this.url);
        dest.writeString(this.sn);
        dest.writeString(this.usign);
        dest.writeString(this.m3u8);
        // length is written last as a long, so the reader must call readLong after the five
        // strings.
        dest.writeLong(this.length);
    }

    protected StreamInfo(Parcel in) {
        this.quality = in.readString();
        this.url = in.readString();
        this.sn = in.readString();
        this.usign = in.readString();
        this.m3u8 = in.readString();
        this.length = in.readLong();
    }

    public static final Parcelable.Creator<StreamInfo> CREATOR = new Parcelable.Creator<StreamInfo>() {
        @Override
        public StreamInfo createFromParcel(Parcel source) {
            return new StreamInfo(source);
        }

        @Override
        public StreamInfo[] newArray(int size) {
            return new StreamInfo[size];
        }
    };
}
