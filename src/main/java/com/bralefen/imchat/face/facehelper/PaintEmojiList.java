/*
 * Holds a list of EmojiText pieces and a total width.
 */
package com.bralefen.imchat.face.facehelper;

import java.util.List;

public class PaintEmojiList {
    public List<EmojiText> paintList;
    public float totalWidth;
}
