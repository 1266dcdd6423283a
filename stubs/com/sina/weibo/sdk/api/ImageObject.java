/*
 * Stand-in for the Sina Weibo SDK (com.sina.weibo.sdk), which isn't served here: an image in a
 * post.
 */
package com.sina.weibo.sdk.api;

import android.graphics.Bitmap;

public class ImageObject {

    private Bitmap image;

    public void setImageObject(Bitmap image) {
        this.image = image;
    }
}
