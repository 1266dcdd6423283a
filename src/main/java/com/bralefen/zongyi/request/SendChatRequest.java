/*
 * Sends a chat message to a channel. Each public field becomes a parameter, with channelId under
 * "channelid", and the reply is parsed into Result with Gson.
 */
package com.bralefen.zongyi.request;

import android.app.Activity;

import com.google.gson.Gson;
import com.bralefen.zongyi.bean.Result;

import java.util.Map;

import org.json.JSONException;

public class SendChatRequest extends BaseRequest {
    public String channelId;
    public String content;
    public String is_sync_wb;
    public int is_special_barrage;
    private Gson gson;

    public SendChatRequest(Activity context) {
        super(context);

        gson = new Gson();
    }

    @Override
    public Map<String, Object> buildUrlParams() {
        Map<String, Object> map = super.buildUrlParams();
        map.put("channelid", channelId);
        map.put("content", content);
        map.put("is_sync_wb", is_sync_wb);
        // Put into the map as an Integer, while the other values are strings.
        map.put("is_special_barrage", is_special_barrage);

        return map;
    }

    @Override
    public Object parseResponse(String response) throws JSONException {

        return gson.fromJson(response, Result.class);
    }

    @Override
    public String getUrlPath() {
        return "/live/message/sendChat";
    }

}
