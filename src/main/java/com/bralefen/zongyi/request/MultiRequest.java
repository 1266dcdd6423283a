/*
 * Fetches three config modules in one call and caches them. The constructor fixes the module keys,
 * and buildUrlParams sends them as a list. parseResponse then stores each returned config string
 * in PreferenceManager under the same key and returns the raw reply.
 */
package com.bralefen.zongyi.request;

import android.app.Activity;

import com.google.gson.Gson;
import com.bralefen.zongyi.manager.PreferenceManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描    述：批量接口获取数据统一请求
 */
public class MultiRequest extends BaseRequest {
    public static final String COVER_LIST = "cover_list";
    public static final String GLOBAL_VIDEO_WATERMARK = "global_video_watermark";
    public static final String STREAM_QUALITY_ORDER = "stream_quality_order";
    private Gson gson;
    /**
     * The same keys serve as request module names, JSON lookup keys and preference keys, so
     * renaming one constant changes all three.
     */
    private List<String> modulesList = new ArrayList<>();

    public MultiRequest(Activity context) {
        super(context);

        gson = new Gson();

        modulesList.add(COVER_LIST);
        modulesList.add(GLOBAL_VIDEO_WATERMARK);
        modulesList.add(STREAM_QUALITY_ORDER);

    }

    @Override
    public Map<String, Object> buildUrlParams() {
        Map<String, Object> map = super.buildUrlParams();
        map.put("modules", modulesList);
        return map;
    }

    @Override
    public Object parseResponse(String response) throws JSONException {
        JSONObject jsonObject = new JSONObject(response);
        // Throws JSONException when "configs" is absent, before any preference is written.
        JSONObject configs = jsonObject.getJSONObject("configs");
        String cover_list = configs.optString(COVER_LIST);
        String global_video_watermark = configs.optString(GLOBAL_VIDEO_WATERMARK);
        String stream_quality_order = configs.optString(STREAM_QUALITY_ORDER);
        // optString yields "" for a missing module, and that empty string overwrites the cached
        // value.
        PreferenceManager.setString(COVER_LIST, cover_list);
        PreferenceManager.setString(GLOBAL_VIDEO_WATERMARK, global_video_watermark);
        PreferenceManager.setString(STREAM_QUALITY_ORDER, stream_quality_order);
        // Returns the unparsed string, not a JSON object.
        return response;
    }

    @Override
    public String getUrlPath() {
        return "/live/config/multi";
    }
}
