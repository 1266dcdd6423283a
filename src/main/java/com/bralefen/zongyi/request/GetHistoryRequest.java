/*
 * Fetches message history for one related item. relateid, type and the numeric window fields are
 * sent as parameters, and the reply becomes a VodDanmuInfo through Gson.
 */
package com.bralefen.zongyi.request;

import android.app.Activity;

import com.google.gson.Gson;
import com.bralefen.zongyi.bean.VodDanmuInfo;

import java.util.Map;

import org.json.JSONException;

public class GetHistoryRequest extends BaseRequest {
    public String relateid;
    public String type;
    public int duration;
    public int max_num;
    public int offset;

    private Gson gson;

    public GetHistoryRequest(Activity context) {
        super(context);

        gson = new Gson();
    }

    @Override
    public Map<String, Object> buildUrlParams() {
        Map<String, Object> map = super.buildUrlParams();
        map.put("relateid", relateid);
        map.put("type", type);
        // The int fields are sent as decimal strings, so duration 30 becomes "30" and an unset int
        // sends "0". Unset string fields go into the map as null.
        map.put("duration", (duration + ""));
        map.put("max_num", (max_num + ""));
        map.put("offset", (offset + ""));
        return map;
    }

    @Override
    public VodDanmuInfo parseResponse(String response) throws JSONException {

        return gson.fromJson(response, VodDanmuInfo.class);
    }

    @Override
    public String getUrlPath() {
        return "/live/message/getHistory";
    }

}
