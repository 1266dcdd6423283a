/*
 * Plain holder for a push notice with type, title, content and schema strings. The JSON
 * constructor reads each with optString, so absent keys yield empty strings; the no-arg
 * constructor leaves every field null.
 */
package com.bralefen.zongyi.pushbean;

import org.json.JSONObject;

public class PushPeerBean {
    public String type;
    public String title;
    public String content;
    public String schema;

    public PushPeerBean(JSONObject child) {
        type = child.optString("type");
        title = child.optString("title");
        content = child.optString("content");
        schema = child.optString("schema");
    }

    public PushPeerBean() {
    }
}
