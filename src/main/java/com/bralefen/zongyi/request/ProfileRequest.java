/*
 * Sets one profile item to a value through the profile endpoint. The reply body is never parsed.
 */
package com.bralefen.zongyi.request;

import android.app.Activity;

import java.util.Map;

import org.json.JSONException;

public class ProfileRequest extends BaseRequest {
    public String item;
    public String value;

    public ProfileRequest(Activity context) {
        super(context);
    }

    @Override
    public Map<String, Object> buildUrlParams() {
        Map<String, Object> map = super.buildUrlParams();
        map.put("item", item);
        map.put("value", value);
        return map;
    }

    @Override
    public String getUrlPath() {
        return "/user/profile/set";
    }

    @Override
    public Object parseResponse(String response) throws JSONException {
        // Always returns null, whatever the response contains.
        return null;
    }

}
