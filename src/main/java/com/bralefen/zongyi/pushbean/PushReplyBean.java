/*
 * Wraps the content string of a reply push, read with optString.
 */
package com.bralefen.zongyi.pushbean;

import org.json.JSONObject;

public class PushReplyBean {

    public String content;

    public PushReplyBean(JSONObject child) {
        content = child.optString("content");
    }
}
