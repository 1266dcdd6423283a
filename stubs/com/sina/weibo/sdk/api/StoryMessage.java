/*
 * Stand-in for the Sina Weibo SDK (com.sina.weibo.sdk), which isn't served here: a story made of
 * one local video or image.
 */
package com.sina.weibo.sdk.api;

import android.net.Uri;

public class StoryMessage {

    private Uri videoUri;
    private Uri imageUri;

    public void setVideoUri(Uri videoUri) {
        this.videoUri = videoUri;
    }

    public void setImageUri(Uri imageUri) {
        this.imageUri = imageUri;
    }

    public Uri getVideoUri() {
        return videoUri;
    }

    public Uri getImageUri() {
        return imageUri;
    }
}
