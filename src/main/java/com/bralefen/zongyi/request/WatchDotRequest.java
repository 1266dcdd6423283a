/*
 * Reports a watch event for relateid to a fixed path, adds the user id and a duration to the base
 * parameters, and maps the reply onto FavoriteInfo.
 */
package com.bralefen.zongyi.request;

import android.app.Activity;

import com.google.gson.Gson;
import com.bralefen.zongyi.bean.FavoriteInfo;
import com.bralefen.zongyi.utils.UserUtils;

import java.util.Map;

import org.json.JSONException;

public class WatchDotRequest extends BaseRequest {
    public String relateid;
    private Gson gson = new Gson();

    public WatchDotRequest(Activity context) {
        super(context);
    }

    @Override
    public Map<String, Object> buildUrlParams() {
        Map<String, Object> localMap = super.buildUrlParams();
        localMap.put("uid", UserUtils.getUserId());
        // The duration is a fixed "600" rather than a measured value, and uid is added without the
        // emptiness check that SyncPullRequest uses.
        localMap.put("duration", "" + 600);
        localMap.put("relateid", relateid);
        return localMap;
    }

    @Override
    public FavoriteInfo parseResponse(String response) throws JSONException {
        return gson.fromJson(response, FavoriteInfo.class);
    }

    @Override
    public String getUrlPath() {
        return "/live/watch/dot";
    }
}
