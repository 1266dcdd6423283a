/*
 * Holds seven strings of share data (title, content, image, url, pre_second, post_second and
 * share_time) and round-trips them through a Parcel in that order. The second and time values stay
 * strings here, with no numeric parsing.
 */
package com.bralefen.zongyi.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ShareInfo
        implements Parcelable
{
    public String title;
    public String content;
    public String image;
    public String url;
    public String pre_second;
    public String post_second;
    public String share_time;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(content);
        dest.writeString(image);
        dest.writeString(url);
        dest.writeString(pre_second);
        dest.writeString(post_second);
        dest.writeString(share_time);
    }

    public ShareInfo() {
    }

    /**
     * Reads the seven strings in the write order. Every field is a string, so a reordering would
     * not fail; it would silently swap values, for example image and url.
     */
    protected ShareInfo(Parcel in) {
        title = in.readString();
        content = in.readString();
        image = in.readString();
        url = in.readString();
        pre_second = in.readString();
        post_second = in.readString();
        share_time = in.readString();
    }

    public static final Creator<ShareInfo> CREATOR = new Creator<ShareInfo>() {
        @Override
        public ShareInfo createFromParcel(Parcel in) {
            return new ShareInfo(in);
        }

        @Override
        public ShareInfo[] newArray(int size) {
            return new ShareInfo[size];
        }
    };
}
