/*
 * Requests live information for one channel and maps the JSON reply onto GetLiveInfo with Gson.
 */
package com.bralefen.zongyi.request;

import android.app.Activity;

import com.google.gson.Gson;
import com.bralefen.zongyi.bean.GetLiveInfo;

import java.util.Map;

import org.json.JSONException;

public class GetLiveInfoRequest extends BaseRequest {
    public String channelId;

    private Gson gson;

    public GetLiveInfoRequest(Activity context) {
        super(context);

        gson = new Gson();
    }

    @Override
    public Map<String, Object> buildUrlParams() {
        Map<String, Object> map = super.buildUrlParams();
        // The parameter key is lowercase "channelid" even though the field is channelId.
        map.put("channelid", channelId);
        return map;
    }

    @Override
    public GetLiveInfo parseResponse(String response) throws JSONException {
        return gson.fromJson(response, GetLiveInfo.class);
    }

    @Override
    public String getUrlPath() {
        return "/live/channel/getLiveInfo";
    }

}
