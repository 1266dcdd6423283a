/*
 * Carries an actor's name and avatar as two strings and flattens them into an Android Parcel and
 * back, always in the order name, then avatar.
 */
package com.bralefen.zongyi.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ActorInfo
        implements Parcelable
{
    public ActorInfo(){

    }
    public String name;
    public String avatar;


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(avatar);
    }

    /**
     * Reads the strings back in the order writeToParcel wrote them, because Parcel data has no
     * field labels; a null field written here reads back as null.
     */
    protected ActorInfo(Parcel in) {
        name = in.readString();
        avatar = in.readString();
    }

    public static final Creator<ActorInfo> CREATOR = new Creator<ActorInfo>() {
        @Override
        public ActorInfo createFromParcel(Parcel in) {
            return new ActorInfo(in);
        }

        @Override
        public ActorInfo[] newArray(int size) {
            return new ActorInfo[size];
        }
    };
}
