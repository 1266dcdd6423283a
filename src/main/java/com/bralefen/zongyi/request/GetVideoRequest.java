/*
 * Requests video info for relateid and maps the reply onto GetVodInfo with Gson.
 */
package com.bralefen.zongyi.request;

import android.app.Activity;

import com.google.gson.Gson;
import com.bralefen.zongyi.bean.GetVodInfo;

import java.util.Map;

public class GetVideoRequest extends BaseRequest {
    public String relateid;

    private Gson gson;

    public GetVideoRequest(Activity context) {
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
    public GetVodInfo parseResponse(String response) {
        return gson.fromJson(response, GetVodInfo.class);
    }

    @Override
    public String getUrlPath() {
        return "/live/show/getVideo";
    }

}
