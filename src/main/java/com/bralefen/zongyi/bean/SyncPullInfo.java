/*
 * Models a nested sync response as Parcelable beans. SyncPullInfo holds scalar fields and a
 * DataBean, DataBean holds a MsgBean, and MsgBean holds a WatchBean and an H5WanBean. Each
 * writeToParcel writes primitives and strings directly and hands nested beans to writeParcelable.
 * Each protected Parcel constructor reads them back in the same order, calling readParcelable with
 * the nested class's loader. Every change here must keep each write/read pair in identical order.
 */
package com.bralefen.zongyi.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class SyncPullInfo implements Parcelable {

    public int errno;
    public String errmsg;
    public int consume;
    public DataBean data;
    public int time;
    public String md5;

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The Parcel order (errno, errmsg, consume, time, md5, data) differs from the declaration
     * order, where data comes before time. The Parcel constructor follows the write order, and it
     * is that order, not the declaration order, that must stay in step.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.errno);
        dest.writeString(this.errmsg);
        dest.writeInt(this.consume);
        dest.writeInt(this.time);
        dest.writeString(this.md5);
        // writeParcelable records the class name before the contents, and a null data writes a
        // null marker that readParcelable turns back into null.
        dest.writeParcelable(this.data, flags);
    }

    public SyncPullInfo() {
    }

    protected SyncPullInfo(Parcel in) {
        this.errno = in.readInt();
        this.errmsg = in.readString();
        this.consume = in.readInt();
        this.time = in.readInt();
        this.md5 = in.readString();
        // Passing DataBean's class loader lets the Parcel find the nested class when unparcelling
        // in a context whose default loader cannot see app classes.
        this.data = in.readParcelable(DataBean.class.getClassLoader());
    }

    public static final Parcelable.Creator<SyncPullInfo> CREATOR = new Parcelable.Creator<SyncPullInfo>() {
        @Override
        public SyncPullInfo createFromParcel(Parcel source) {
            return new SyncPullInfo(source);
        }

        @Override
        public SyncPullInfo[] newArray(int size) {
            return new SyncPullInfo[size];
        }
    };

    public static class DataBean implements Parcelable {

        public int callfreq;
        public MsgBean msg;
        public String key;
        public int time;

        public DataBean() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes callfreq, key, msg, time. Here and in the Parcel constructor, msg sits between
         * key and time, unlike the declaration order.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.callfreq);
            dest.writeString(this.key);
            dest.writeParcelable(this.msg, flags);
            dest.writeInt(this.time);
        }

        protected DataBean(Parcel in) {
            this.callfreq = in.readInt();
            this.key = in.readString();
            this.msg = in.readParcelable(MsgBean.class.getClassLoader());
            this.time = in.readInt();
        }

        public static final Parcelable.Creator<DataBean> CREATOR = new Parcelable.Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel source) {
                return new DataBean(source);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };

        /**
         * Groups two sub-objects, watch and h5_wan, each parcelled with its own class name so
         * either one may be null.
         */
        public static class MsgBean implements Parcelable {

            public WatchBean watch;

            public H5WanBean h5_wan;

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // watch must be written before h5_wan, because the Parcel constructor reads them
                // in that order.
                dest.writeParcelable(this.watch, flags);
                dest.writeParcelable(this.h5_wan, flags);
            }

            public MsgBean() {
            }

            protected MsgBean(Parcel in) {
                this.watch = in.readParcelable(WatchBean.class.getClassLoader());
                this.h5_wan = in.readParcelable(H5WanBean.class.getClassLoader());
            }

            public static final Parcelable.Creator<MsgBean> CREATOR = new Parcelable.Creator<MsgBean>() {
                @Override
                public MsgBean createFromParcel(Parcel source) {
                    return new MsgBean(source);
                }

                @Override
                public MsgBean[] newArray(int size) {
                    return new MsgBean[size];
                }
            };

            /**
             * Unlike the sibling beans, it declares no no-argument constructor, so the only
             * constructor in this class is the protected one that reads from a Parcel.
             */
            public static class H5WanBean implements Parcelable {
                public int iswan;
                public String tip;
                public String default_url;
                public long version;
                public String sync;
                public boolean support_guest;
                public boolean isSimpleUI = false;

                protected H5WanBean(Parcel in) {
                    iswan = in.readInt();
                    tip = in.readString();
                    default_url = in.readString();
                    version = in.readLong();
                    sync = in.readString();
                    // Booleans travel as single bytes: writeToParcel stores 1 for true and 0 for
                    // false, and any non-zero byte reads back as true.
                    support_guest = in.readByte() != 0;
                    isSimpleUI = in.readByte() != 0;
                }

                @Override
                public String toString() {
                    // Lists every field and quotes the string ones, so a null tip prints as
                    // tip='null'.
                    return "H5WanBean{" +
                            "iswan=" + iswan +
                            ", tip='" + tip + '\'' +
                            ", default_url='" + default_url + '\'' +
                            ", version=" + version +
                            ", sync='" + sync + '\'' +
                            ", support_guest=" + support_guest +
                            ", isSimpleUI=" + isSimpleUI +
                            '}';
                }

                public static final Creator<H5WanBean> CREATOR = new Creator<H5WanBean>() {
                    @Override
                    public H5WanBean createFromParcel(Parcel in) {
                        return new H5WanBean(in);
                    }

                    @Override
                    public H5WanBean[] newArray(int size) {
                        return new H5WanBean[size];
                    }
                };

                @Override
                public int describeContents() {
                    return 0;
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    // The write order iswan, tip, default_url, version, sync, support_guest,
                    // isSimpleUI must match the reads in the Parcel constructor field for field.
                    // Swapping version, a long, with an int field would misalign every later read.
                    dest.writeInt(iswan);
                    dest.writeString(tip);
                    dest.writeString(default_url);
                    dest.writeLong(version);
                    dest.writeString(sync);
                    dest.writeByte((byte) (support_guest ? 1 : 0));
                    dest.writeByte((byte) (isSimpleUI ? 1 : 0));
                }
            }

            /**
             * Holds only a version number, parcelled as a single long.
             */
            public static class WatchBean implements Parcelable {
                public long version;

                @Override
                public int describeContents() {
                    return 0;
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeLong(this.version);
                }

                public WatchBean() {
                }

                protected WatchBean(Parcel in) {
                    this.version = in.readLong();
                }

                public static final Parcelable.Creator<WatchBean> CREATOR = new Parcelable.Creator<WatchBean>() {
                    @Override
                    public WatchBean createFromParcel(Parcel source) {
                        return new WatchBean(source);
                    }

                    @Override
                    public WatchBean[] newArray(int size) {
                        return new WatchBean[size];
                    }
                };
            }
        }
    }
}
