/*
 * Holds one chat message read from a push payload. The JSON constructor uses opt getters, so
 * missing keys become empty strings or 0 instead of throwing.
 */
package com.bralefen.zongyi.pushbean;

import android.graphics.Bitmap;

import org.json.JSONObject;

public class PushDanmuBean {
    public String avatar;
    public int level;
    public String nickname;
    public String level_name;
    public int is_special_barrage;
    public String content;

    /**
     * Both constructors leave avatarBmp, levelBmp and type null.
     */
    public Bitmap avatarBmp;
    public Bitmap levelBmp;
    public String type;

    public PushDanmuBean(JSONObject child) {
        avatar = child.optString("avatar");
        level = child.optInt("level");
        nickname = child.optString("nickname");
        level_name = child.optString("level_name");
        is_special_barrage = child.optInt("is_special_barrage");
        content = child.optString("content");
    }

    public PushDanmuBean() {
    }
}
