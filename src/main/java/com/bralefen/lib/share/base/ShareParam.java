/*
 * Share request payload: text, links, a mini-program entry, image, thumbnail and emoji bytes, file
 * paths and Weibo auth values, with messageType choosing the kind. It travels through a Parcel,
 * where writeToParcel and readFromParcel walk the fields in one fixed order, or through Java
 * serialization. Byte arrays go into the Parcel with a length prefix so the reader can size its
 * buffer.
 */
package com.bralefen.lib.share.base;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class ShareParam implements Parcelable, Serializable {
    /**
     * 应用名称
     */
    private String appName;
    /**
     * 标题
     */
    private String title;
    /**
     * 短消息内容
     */
    private String text;
    /**
     * 长消息内容
     */
    private String description;
    /**
     * 分享类型
     */
    private int messageType;
    /**
     * web页面的Url地址
     */
    private String webUrl;


    /**
     * 小程序入口 ID
     */
    private String miniProgName;
    /**
     * 小程序入口页面路径（包括查询参数）
     */
    private String miniProgPath;
    /**
     * 小程序类型
     */
    private int miniProgType;
    /**
     * 缩略图
     */
    private byte[] thumbData;
    /**
     * 图片二进制
     */
    private byte[] imageData;
    /**
     * Emoji二进制
     */
    private byte[] emojiData;
    /**
     * 图片地址
     */
    private String imageUrl;
    /**
     * 本地文件
     */
    private String imageLocalUrl;
    /**
     * 本地视频文件
     */
    private String videoPath;

    /**
     * 应用授权作用域（微博的分享 ）
     */
    private String scope;


    /**
     * 应用授权回调页
     */
    private String redirectUri;


    /**
     * These are the values for messageType. The numbering has gaps, and setMessageType stores any
     * int without checking it against these constants.
     */
    public static final int MSG_TYPE_TEXT = 0x01;//文本
    public static final int MSG_TYPE_WEBPAGE = 0x02; //链接
    public static final int MSG_TYPE_IMAGE = 0x03; //图片
    public static final int MSG_TYPE_MINI_PROGRAM = 0x05; //小程序
    public static final int MSG_TYPE_EMOJI = 0x06; //表情
    public static final int MSG_TYPE_STORY = 0x08; //微博Story

    /**
     * An empty parameter set has null strings and arrays and both int fields at 0, which matches
     * no MSG_TYPE constant.
     */
    public ShareParam() {
    }

    public ShareParam(Parcel in) {
        readFromParcel(in);
    }

    /**
     * The Parcelable machinery looks up this static field to rebuild a ShareParam through the
     * Parcel constructor.
     */
    public static Creator<ShareParam> CREATOR = new Creator<ShareParam>() {
        @Override
        public ShareParam createFromParcel(Parcel source) {
            return new ShareParam(source);
        }

        @Override
        public ShareParam[] newArray(int size) {
            return new ShareParam[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.appName);
        dest.writeString(this.title);
        dest.writeString(this.text);
        dest.writeString(this.description);
        dest.writeInt(this.messageType);
        dest.writeString(this.webUrl);
        dest.writeString(this.miniProgName);
        dest.writeString(this.miniProgPath);
        dest.writeInt(this.miniProgType);
        // Null and empty arrays both write length 0, so either one comes back as null after a
        // round trip. Otherwise the length is written first, then writeByteArray, which stores its
        // own length before the bytes. Example: a 3-byte thumbnail writes 3 and then the array.
        if (thumbData == null || thumbData.length <= 0) {
            dest.writeInt(0);
        } else {
            dest.writeInt(thumbData.length);
            dest.writeByteArray(thumbData);
        }
        // The full image uses the same length-prefixed encoding.
        if (imageData == null || imageData.length <= 0) {
            dest.writeInt(0);
        } else {
            dest.writeInt(imageData.length);
            dest.writeByteArray(imageData);
        }
        // Emoji bytes use it too.
        if (emojiData == null || emojiData.length <= 0) {
            dest.writeInt(0);
        } else {
            dest.writeInt(emojiData.length);
            dest.writeByteArray(emojiData);
        }
        // The strings come after the arrays. writeString carries null through, so a null path
        // reads back as null.
        dest.writeString(this.imageUrl);
        dest.writeString(this.imageLocalUrl);
        dest.writeString(this.videoPath);
        dest.writeString(this.scope);
        dest.writeString(this.redirectUri);
    }


    /**
     * Mirrors writeToParcel step by step; any mismatch in order or type shifts every later field.
     */
    private void readFromParcel(Parcel in) {
        appName = in.readString();
        title = in.readString();
        text = in.readString();
        description = in.readString();
        messageType = in.readInt();
        webUrl = in.readString();
        miniProgName = in.readString();
        miniProgPath = in.readString();
        miniProgType = in.readInt();
        // A prefix of 0 skips allocation and leaves the field null. A nonzero prefix sizes the
        // buffer, and readByteArray requires that size to match the length stored by
        // writeByteArray. In the 3-byte example this reads 3, allocates byte[3] and fills it.
        int thumbDataLength = in.readInt();
        if (thumbDataLength != 0) {
            thumbData = new byte[thumbDataLength];
            in.readByteArray(thumbData);
        }
        // Image bytes follow the same prefix rule.
        int imageDataLength = in.readInt();
        if (imageDataLength != 0) {
            imageData = new byte[imageDataLength];
            in.readByteArray(imageData);
        }
        // Emoji bytes follow it as well.
        int emojiDataLength = in.readInt();
        if (emojiDataLength != 0) {
            emojiData = new byte[emojiDataLength];
            in.readByteArray(emojiData);
        }
        imageUrl = in.readString();
        imageLocalUrl = in.readString();
        videoPath = in.readString();
        scope = in.readString();
        redirectUri = in.readString();
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getMessageType() {
        return messageType;
    }

    public void setMessageType(int messageType) {
        this.messageType = messageType;
    }

    public String getWebUrl() {
        return webUrl;
    }

    public void setWebUrl(String webUrl) {
        this.webUrl = webUrl;
    }

    public String getMiniProgName() {
        return miniProgName;
    }

    public void setMiniProgName(String miniProgName) {
        this.miniProgName = miniProgName;
    }

    public String getMiniProgPath() {
        return miniProgPath;
    }

    public void setMiniProgPath(String miniProgPath) {
        this.miniProgPath = miniProgPath;
    }

    public int getMiniProgType() {
        return miniProgType;
    }

    public void setMiniProgType(int miniProgType) {
        this.miniProgType = miniProgType;
    }

    /**
     * Returns the stored array itself, not a copy, so a caller that changes it also changes this
     * object.
     */
    public byte[] getThumbData() {
        return thumbData;
    }

    /**
     * Keeps the caller's array by reference. An empty array is kept as it is here but becomes null
     * after parceling.
     */
    public void setThumbData(byte[] thumbData) {
        this.thumbData = thumbData;
    }

    public byte[] getImageData() {
        return imageData;
    }

    public void setImageData(byte[] imageData) {
        this.imageData = imageData;
    }

    public byte[] getEmojiData() {
        return emojiData;
    }

    public void setEmojiData(byte[] emojiData) {
        this.emojiData = emojiData;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getScope() {
        return scope;
    }

    public void setScope(String scope) {
        this.scope = scope;
    }

    public String getRedirectUri() {
        return redirectUri;
    }

    public void setRedirectUri(String redirectUri) {
        this.redirectUri = redirectUri;
    }

    public String getImageLocalUrl() {
        return imageLocalUrl;
    }

    public void setImageLocalUrl(String imageLocalUrl) {
        this.imageLocalUrl = imageLocalUrl;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }
}
