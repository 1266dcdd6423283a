/*
 * Holds a duration and a list of ContentBean entries. Each entry carries a type, an int offset,
 * relatedid, uid, text and an optional ExtendBean of author details. All three levels are
 * Parcelable: the list is written with writeTypedList and rebuilt with ContentBean.CREATOR, and
 * each entry writes its ExtendBean with writeParcelable.
 */
package com.bralefen.zongyi.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class VodDanmuInfo implements Parcelable {

    public int duration;
    public List<ContentBean> content;

    public VodDanmuInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * content is written first and duration second, the reverse of their declaration order, and
     * the Parcel constructor follows this write order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeTypedList writes the size and then each element without class names. A null list is
        // written as a marker that createTypedArrayList turns back into null.
        dest.writeTypedList(this.content);
        dest.writeInt(this.duration);
    }

    protected VodDanmuInfo(Parcel in) {
        // Uses ContentBean.CREATOR directly because the typed list carries no class names. For a
        // list of two entries, it reads the size 2 and calls the creator twice.
        this.content = in.createTypedArrayList(ContentBean.CREATOR);
        this.duration = in.readInt();
    }

    public static final Parcelable.Creator<VodDanmuInfo> CREATOR = new Parcelable.Creator<VodDanmuInfo>() {
        @Override
        public VodDanmuInfo createFromParcel(Parcel source) {
            return new VodDanmuInfo(source);
        }

        @Override
        public VodDanmuInfo[] newArray(int size) {
            return new VodDanmuInfo[size];
        }
    };

    public static class ContentBean implements Parcelable {

        public String type;
        /**
         * offset is parcelled with writeInt between two strings, so its position in the sequence
         * must stay fixed.
         */
        public int offset;
        public String relatedid;
        public String uid;
        public String content;
        public ExtendBean extend;

        public ContentBean() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Because this class is nested inside ContentBean, ExtendBean.class in ContentBean's
         * Parcel constructor resolves to this class, not to UserInfo.ExtendBean.
         */
        public static class ExtendBean implements Parcelable {

            /**
             * is_special_barrage is an int rather than a boolean and is parcelled with writeInt,
             * so any int value round-trips unchanged.
             */
            public int is_special_barrage;
            public String avatar;
            public int level;
            public String nickname;
            public String level_name;

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeInt(this.is_special_barrage);
                dest.writeString(this.avatar);
                dest.writeInt(this.level);
                dest.writeString(this.nickname);
                dest.writeString(this.level_name);
            }

            public ExtendBean() {
            }

            protected ExtendBean(Parcel in) {
                this.is_special_barrage = in.readInt();
                this.avatar = in.readString();
                this.level = in.readInt();
                this.nickname = in.readString();
                this.level_name = in.readString();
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

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.type);
            dest.writeInt(this.offset);
            dest.writeString(this.relatedid);
            dest.writeString(this.uid);
            dest.writeString(this.content);
            dest.writeParcelable(this.extend, flags);
        }

        protected ContentBean(Parcel in) {
            this.type = in.readString();
            this.offset = in.readInt();
            this.relatedid = in.readString();
            this.uid = in.readString();
            this.content = in.readString();
            this.extend = in.readParcelable(ExtendBean.class.getClassLoader());
        }

        public static final Parcelable.Creator<ContentBean> CREATOR = new Parcelable.Creator<ContentBean>() {
            @Override
            public ContentBean createFromParcel(Parcel source) {
                return new ContentBean(source);
            }

            @Override
            public ContentBean[] newArray(int size) {
                return new ContentBean[size];
            }
        };
    }
}
