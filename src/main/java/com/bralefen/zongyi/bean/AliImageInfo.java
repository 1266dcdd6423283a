/*
 * Holds five strings (an access key pair, an expiration, a security token and a URL) and passes
 * them through a Parcel as five strings in declaration order. Expiration stays as text, with no
 * parsing here.
 */
package com.bralefen.zongyi.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class AliImageInfo
        implements Parcelable
{
    public String AccessKeyId;
    public String AccessKeySecret;
    public String Expiration;
    public String SecurityToken;
    public String Url;

    public AliImageInfo() {}

    public int describeContents()
    {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeString(this.AccessKeyId);
        dest.writeString(this.AccessKeySecret);
        dest.writeString(this.Expiration);
        dest.writeString(this.SecurityToken);
        dest.writeString(this.Url);
    }

    /**
     * Reads the five strings back in exactly the write order. Parcel strings carry no field names,
     * so swapping two reads would silently put one value, such as the secret, into another field,
     * such as AccessKeyId.
     */
    protected AliImageInfo(Parcel in)
    {
        this.AccessKeyId = in.readString();
        this.AccessKeySecret = in.readString();
        this.Expiration = in.readString();
        this.SecurityToken = in.readString();
        this.Url = in.readString();
    }

    public static final Parcelable.Creator<AliImageInfo> CREATOR = new Parcelable.Creator<AliImageInfo>() {
        public AliImageInfo createFromParcel(Parcel source) {
            return new AliImageInfo(source);
        }

        public AliImageInfo[] newArray(int size)
        {
            return new AliImageInfo[size];
        }
    };
}
