/*
 * Parses a room push envelope. It reads the top-level ids and type, keeps the raw "Extend" object
 * as a string, and for chat or reply types also turns that object into a typed bean.
 */
package com.bralefen.zongyi.pushbean;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class PushRoomBean {
    public String uid;
    public String timestamp;
    public String relatedid;
    public String type;
    /**
     * A PushDanmuBean for MESSAGE_CHAT, a PushReplyBean for MESSAGE_REPLY, otherwise null.
     */
    public Object extendBean;
    public String extendJson;

    public PushRoomBean(JSONObject child) {
        uid = child.optString("uid");
        timestamp = child.optString("timestamp");
        relatedid = child.optString("relatedid");
        type = child.optString("type");
        try {
            // getJSONObject throws when Extend is missing or is not an object. The top-level
            // fields are already set by then, while extendJson and extendBean stay null.
            JSONObject extend = child.getJSONObject("Extend");
            extendJson = extend.toString();
            getExtendBean(type, extend);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns nothing and assigns extendBean as a side effect. The match is exact and
     * case-sensitive, and TextUtils.equals accepts a null type without throwing.
     */
    private void getExtendBean(String type, JSONObject extend) {
        if (TextUtils.equals(type, "MESSAGE_CHAT")) {
            extendBean = new PushDanmuBean(extend);
        } else if (TextUtils.equals(type, "MESSAGE_REPLY")) {
            extendBean = new PushReplyBean(extend);
        }
    }

}
