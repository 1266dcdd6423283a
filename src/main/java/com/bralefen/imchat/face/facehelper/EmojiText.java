/*
 * Holds a text piece, its cached length, an optional bitmap and a width.
 */
package com.bralefen.imchat.face.facehelper;

import android.graphics.Bitmap;

public class EmojiText {
    /**
     * 纯文本的文字内容
     */
    public String text;

    public int length;

    /**
     * Emoji
     */
    public Bitmap image;

    /**
     * 此字所占px宽
     */
    public float width;

    public EmojiText(String text) {
        this.text = text;
        this.length = text.length();
    }

    /**
     * Keeps length in step with text; assigning the public field directly does not.
     */
    public void setText(String text) {
        this.text = text;
        this.length = text.length();
    }
}
