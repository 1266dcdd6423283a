/*
 * Calls the getOnLive endpoint with no parameters of its own and turns the JSON reply into
 * GetOnLiveInfo through Gson. The base headers carry device and user identity.
 */
package com.bralefen.zongyi.request;

import android.app.Activity;

import com.google.gson.Gson;
import com.bralefen.zongyi.bean.GetOnLiveInfo;

import java.util.Map;

import org.json.JSONException;

public class GetOnLiveRequest extends BaseRequest {
    private Gson gson;

    public GetOnLiveRequest(Activity context) {
        super(context);

        gson = new Gson();
    }

    @Override
    public Map<String, Object> buildUrlParams() {
        Map<String, Object> map = super.buildUrlParams();

        return map;
    }

    @Override
    public GetOnLiveInfo parseResponse(String response) throws JSONException {

        return gson.fromJson(response, GetOnLiveInfo.class);
    }

    @Override
    public String getUrlPath() {
        return "/live/show/getOnLive";
    }
}
