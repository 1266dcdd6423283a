/*
 * Requests share data. Five caller-set strings are sent as parameters, and the reply becomes
 * ShareInfo through Gson. ShareCallbackRequest reuses all of this with another path.
 */
package com.bralefen.zongyi.request;

import android.app.Activity;

import com.google.gson.Gson;
import com.bralefen.zongyi.bean.ShareInfo;

import java.util.Map;

import org.json.JSONException;

public class ShareRequest extends BaseRequest {
    public String type;
    public String to_where;
    public String channelid;
    public String showid;
    public String relateid;

    private Gson gson;

    public ShareRequest(Activity context) {
        super(context);

        gson = new Gson();
    }

    @Override
    public Map<String, Object> buildUrlParams() {
        Map<String, Object> map = super.buildUrlParams();
        // Concatenating with "" turns a null field into the text "null", so unset fields are sent
        // as "null" rather than left out.
        map.put("type", type + "");
        map.put("to_where", to_where + "");
        map.put("channelid", channelid + "");
        map.put("showid", showid + "");
        map.put("relateid", relateid + "");
        return map;
    }

    @Override
    public ShareInfo parseResponse(String response) throws JSONException {
        return gson.fromJson(response, ShareInfo.class);
    }

    @Override
    public String getUrlPath() {
        return "/live/share/index";
    }

}
