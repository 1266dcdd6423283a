/*
 * Holds the fields of one splash-screen image entry as plain strings and makes it Parcelable so it
 * can be passed between Android components. The constructor that takes a Parcel reads the seven
 * fields in exactly the order writeToParcel writes them, so any change on one side must be matched
 * on the other.
 */
package com.bralefen.zongyi.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * splash页启动图信息
 */

public class SplashInfo implements Parcelable {
    public String linkage;
    public String image;
    public String md5;
    public String url;
    public String start;
    public String expire;
    public String ad_param;

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes each field as a string, and a null field comes back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.linkage);
        dest.writeString(this.image);
        dest.writeString(this.md5);
        dest.writeString(this.url);
        dest.writeString(this.start);
        dest.writeString(this.expire);
        dest.writeString(this.ad_param);
    }

    public SplashInfo() {
    }

    protected SplashInfo(Parcel in) {
        this.linkage = in.readString();
        this.image = in.readString();
        this.md5 = in.readString();
        this.url = in.readString();
        this.start = in.readString();
        this.expire = in.readString();
        this.ad_param = in.readString();
    }

    public static final Parcelable.Creator<SplashInfo> CREATOR = new Parcelable.Creator<SplashInfo>() {
        @Override
        public SplashInfo createFromParcel(Parcel source) {
            return new SplashInfo(source);
        }

        @Override
        public SplashInfo[] newArray(int size) {
            return new SplashInfo[size];
        }
    };
}
