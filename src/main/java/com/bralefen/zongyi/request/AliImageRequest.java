/*
 * Calls the auth sts endpoint and maps the JSON reply onto AliImageInfo with Gson. It adds no
 * parameters of its own, so the base headers carry all caller identity.
 */
package com.bralefen.zongyi.request;

import android.app.Activity;

import com.google.gson.Gson;
import com.bralefen.zongyi.bean.AliImageInfo;

import java.util.Map;

import org.json.JSONException;

public class AliImageRequest extends BaseRequest {
    private Gson gson;

    public AliImageRequest(Activity context) {
        super(context);

        gson = new Gson();
    }

    @Override
    public Map<String, Object> buildUrlParams() {
        // Returns the base class's fresh empty map unchanged.
        Map<String, Object> map = super.buildUrlParams();

        return map;
    }

    @Override
    public AliImageInfo parseResponse(String response) throws JSONException {
        return gson.fromJson(response, AliImageInfo.class);
    }

    @Override
    public String getUrlPath() {
        return "/user/auth/sts";
    }
}
