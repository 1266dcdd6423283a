package com.bralefen.zongyi.request;

import android.app.Activity;

import com.google.gson.Gson;
import com.bralefen.zongyi.bean.Result;

import java.util.Map;

import org.json.JSONException;

public class AddReplyRequest extends BaseRequest {
    public String relateid;
    public String content;
    public String is_sync_wb;
    public int offset;
    public int is_special_barrage;
    private Gson gson;

    public AddReplyRequest(Activity context) {
        super(context);
        gson = new Gson();
    }

    @Override
    public Map<String, Object> buildUrlParams() {
        Map<String, Object> map = super.buildUrlParams();
        map.put("relateid", relateid);
        map.put("content", content);
        map.put("is_sync_wb", is_sync_wb);
        // offset is sent as a string while is_special_barrage stays an Integer, so value types
        // differ per key.
        map.put("offset", offset + "");
        map.put("is_special_barrage", is_special_barrage);
        return map;
    }

    @Override
    public Object parseResponse(String response) throws JSONException {

        // Gson returns null for a null or empty response instead of throwing.
        return gson.fromJson(response, Result.class);
    }

    @Override
    public String getUrlPath() {
        return "/live/message/addReply";
    }

}
