/*
 * Holds a user's profile, avatar variants, level progress and privilege list, and makes the whole
 * record Parcelable, including a nested ExtendBean, so it can be passed between Android
 * components. writeToParcel and the Parcel constructor walk the same 24 fields in the same order.
 * extend is parcelled with its class name and privileges as a string list.
 */
package com.bralefen.zongyi.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class UserInfo implements Parcelable {
    public String uid;
    public String nickname;
    public String avatar;
    public String token;
    public String signature;
    public String gender;
    public String astro;
    public String location;
    public String deviceid;

    /**
     * extend sits in the middle of the Parcel sequence, after deviceid. A null extend still takes
     * a slot through writeParcelable's null marker, so later fields stay aligned.
     */
    public ExtendBean extend;
    public String create_at;
    public String birthday;
    public String avatar_unlogin;
    public String avatar_100;
    public String avatar_324;
    public String avatar_640;
    /**
     * level and next_level are ints, while the experience and level-name values beside them are
     * strings. The Parcel code therefore mixes writeInt and writeString, and each field must keep
     * its type.
     */
    public int level;
    public String exp;
    public String level_name;
    public String cur_level_exp;
    public String next_level_exp;
    public String next_level_name;
    public int next_level;
    /**
     * May be null: writeStringList records a null list as a marker, and createStringArrayList then
     * returns null rather than an empty list.
     */
    public List<String> privileges;

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the 24 fields in declaration order. A new field must go in at the same position here
     * and in the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.uid);
        dest.writeString(this.nickname);
        dest.writeString(this.avatar);
        dest.writeString(this.token);
        dest.writeString(this.signature);
        dest.writeString(this.gender);
        dest.writeString(this.astro);
        dest.writeString(this.location);
        dest.writeString(this.deviceid);
        dest.writeParcelable(this.extend, flags);
        dest.writeString(this.create_at);
        dest.writeString(this.birthday);
        dest.writeString(this.avatar_unlogin);
        dest.writeString(this.avatar_100);
        dest.writeString(this.avatar_324);
        dest.writeString(this.avatar_640);
        dest.writeInt(this.level);
        dest.writeString(this.exp);
        dest.writeString(this.level_name);
        dest.writeString(this.cur_level_exp);
        dest.writeString(this.next_level_exp);
        dest.writeString(this.next_level_name);
        dest.writeInt(this.next_level);
        dest.writeStringList(this.privileges);
    }

    public UserInfo() {
    }

    protected UserInfo(Parcel in) {
        this.uid = in.readString();
        this.nickname = in.readString();
        this.avatar = in.readString();
        this.token = in.readString();
        this.signature = in.readString();
        this.gender = in.readString();
        this.astro = in.readString();
        this.location = in.readString();
        this.deviceid = in.readString();
        this.extend = in.readParcelable(ExtendBean.class.getClassLoader());
        this.create_at = in.readString();
        this.birthday = in.readString();
        this.avatar_unlogin = in.readString();
        this.avatar_100 = in.readString();
        this.avatar_324 = in.readString();
        this.avatar_640 = in.readString();
        this.level = in.readInt();
        this.exp = in.readString();
        this.level_name = in.readString();
        this.cur_level_exp = in.readString();
        this.next_level_exp = in.readString();
        this.next_level_name = in.readString();
        this.next_level = in.readInt();
        // Reads into a new ArrayList, so the unparcelled list is a separate, mutable list.
        this.privileges = in.createStringArrayList();
    }

    public static final Parcelable.Creator<UserInfo> CREATOR = new Parcelable.Creator<UserInfo>() {
        @Override
        public UserInfo createFromParcel(Parcel source) {
            return new UserInfo(source);
        }

        @Override
        public UserInfo[] newArray(int size) {
            return new UserInfo[size];
        }
    };

    /**
     * Holds two extra string fields, parcelled in the order is_bind_mb then is_modify_gender. It
     * is a separate class from the ExtendBean nested in VodDanmuInfo.ContentBean.
     */
    public static class ExtendBean implements Parcelable {

        public String is_bind_mb;
        public String is_modify_gender;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.is_bind_mb);
            dest.writeString(this.is_modify_gender);
        }

        public ExtendBean() {
        }

        protected ExtendBean(Parcel in) {
            this.is_bind_mb = in.readString();
            this.is_modify_gender = in.readString();
        }

        public static final Parcelable.Creator<ExtendBean> CREATOR = new Parcelable.Creator<ExtendBean>() {
            @Override
            public ExtendBean createFromParcel(Parcel source) {
                return new ExtendBean(source);
            }

            @Override
            public ExtendBean[] newArray(int size) {
                return new ExtendBean[size];
            }
        };
    }


}
