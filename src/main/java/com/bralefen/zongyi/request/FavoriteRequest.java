/*
 * Favorite-setting request. The caller fills ridList and type, these go out as rid and type, and
 * the reply becomes FavoriteInfo through Gson. CancelFavoriteRequest inherits all of this and
 * changes only the path.
 */
package com.bralefen.zongyi.request;

import android.app.Activity;

import com.google.gson.Gson;
import com.bralefen.zongyi.bean.FavoriteInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

public class FavoriteRequest extends BaseRequest {
    /**
     * Put into the map as a List under rid, so several ids travel in one request. An empty list is
     * still sent.
     */
    public List<String> ridList = new ArrayList<>();
    public String type;
    private Gson gson;

    public FavoriteRequest(Activity context) {
        super(context);

        gson = new Gson();
    }

    @Override
    public Map<String, Object> buildUrlParams() {
        Map<String, Object> map = super.buildUrlParams();
        map.put("rid", ridList);
        map.put("type", type);
        return map;
    }

    @Override
    public FavoriteInfo parseResponse(String response) throws JSONException {
        return gson.fromJson(response, FavoriteInfo.class);
    }

    @Override
    public String getUrlPath() {
        return "/live/favorite/set";
    }

}
