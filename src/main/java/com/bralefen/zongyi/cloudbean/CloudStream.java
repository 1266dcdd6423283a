/*
 * A Parcelable description of one stream: its quality level, name, play weight and a list of Long
 * velocity samples. writeToParcel and the Parcel constructor must handle the four fields in the
 * same order, int, string, int, list, and CREATOR rebuilds instances through that constructor.
 */
package com.bralefen.zongyi.cloudbean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class CloudStream implements Parcelable {
    public int quality;
    public String name;
    public int play_weight;
    public List<Long> velocityList = new ArrayList<>();

    public CloudStream() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them, so adding, removing or
     * reordering a field on one side without the other would misread every later field.
     */
    protected CloudStream(Parcel in) {
        quality = in.readInt();
        name = in.readString();
        play_weight = in.readInt();
        velocityList = new ArrayList<Long>();
        in.readList(velocityList, Long.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(quality);
        dest.writeString(name);
        dest.writeInt(play_weight);
        dest.writeList(velocityList);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CloudStream> CREATOR = new Creator<CloudStream>() {
        @Override
        public CloudStream createFromParcel(Parcel in) {
            return new CloudStream(in);
        }

        @Override
        public CloudStream[] newArray(int size) {
            return new CloudStream[size];
        }
    };

    @Override
    public String toString() {
        // Reports only how many velocity samples there are, not their values.
        return "quality:" + quality + ",name:" + name + ",play_weight:" + play_weight +",size:" + velocityList.size();
    }
}
