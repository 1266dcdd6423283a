/*
 * Wraps a single int status that travels through a Parcel as one int.
 */
package com.bralefen.zongyi.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class AdActiveInfo implements Parcelable {
    public int status = -1;

    /**
     * This is the class's only constructor, so instances come from CREATOR or from code in this
     * package or a subclass; the int read here replaces the -1 set by the field initializer.
     */
    protected AdActiveInfo(Parcel in) {
        status = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(status);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<AdActiveInfo> CREATOR = new Creator<AdActiveInfo>() {
        @Override
        public AdActiveInfo createFromParcel(Parcel in) {
            return new AdActiveInfo(in);
        }

        @Override
        public AdActiveInfo[] newArray(int size) {
            return new AdActiveInfo[size];
        }
    };
}
