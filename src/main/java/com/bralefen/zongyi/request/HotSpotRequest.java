/*
 * Fetches hot-spot data for relateid and returns it as HotSpotInfo. Each request instance keeps
 * its own Gson.
 */
package com.bralefen.zongyi.request;

import android.app.Activity;

import com.google.gson.Gson;
import com.bralefen.zongyi.bean.HotSpotInfo;

import java.util.Map;

import org.json.JSONException;

public class HotSpotRequest extends BaseRequest {
    public String relateid;

    private Gson gson;

    public HotSpotRequest(Activity context) {
        super(context);

        gson = new Gson();
    }

    @Override
    public Map<String, Object> buildUrlParams() {
        Map<String, Object> map = super.buildUrlParams();
        map.put("relateid", relateid);
        return map;
    }

    @Override
    public HotSpotInfo parseResponse(String response) throws JSONException {
        return gson.fromJson(response, HotSpotInfo.class);
    }

    @Override
    public String getUrlPath() {
        return "/live/hotSpot/get";
    }

}
