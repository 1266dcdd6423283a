/*
 * Fetches a channel's schedule between start and end and maps the reply onto ScheduleInfo with
 * Gson.
 */
package com.bralefen.zongyi.request;

import android.app.Activity;

import com.google.gson.Gson;
import com.bralefen.zongyi.bean.ScheduleInfo;

import java.util.Map;

import org.json.JSONException;

public class GetScheduleRequest extends BaseRequest {

    public String channelid;
    public String start;
    public String end;

    private Gson gson;

    public GetScheduleRequest(Activity context) {
        super(context);

        gson = new Gson();
    }

    @Override
    public Map<String, Object> buildUrlParams() {
        Map<String, Object> map = super.buildUrlParams();
        map.put("channelid", channelid);
        // start and end are passed through unchanged, so their format is whatever the caller set.
        // Unset values go into the map as null.
        map.put("start", start);
        map.put("end", end);
        return map;
    }

    @Override
    public ScheduleInfo parseResponse(String response) throws JSONException {
        return gson.fromJson(response, ScheduleInfo.class);
    }

    @Override
    public String getUrlPath() {
        return "/live/channel/getSchedule";
    }
}
