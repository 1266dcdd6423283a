/*
 * Builds the sync pull request. The host depends on ZyConfig's test flag, the path is fixed, and
 * the query carries the fields SyncPull fills in before doRequest. Replies are mapped onto
 * SyncPullInfo by Gson.
 */
package com.bralefen.zongyi.request;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.bralefen.zongyi.bean.SyncPullInfo;
import com.bralefen.zongyi.utils.UserUtils;
import com.bralefen.zongyi.utils.ZyConfig;

import java.util.Map;

import org.json.JSONException;

/**
 * 同步请求
 */
public class SyncPullRequest extends BaseRequest {

    public String key;
    public String type;
    public String version;
    public long duration;

    private Gson gson = new Gson();

    public SyncPullRequest(Activity context) {
        super(context);
    }

    @Override
    public Uri.Builder buildUrl() {
        String authority = ZyConfig.getInstance().isTest() ? "testsync.app.example":"sync.app.example";
        Uri.Builder builder = Uri.parse(ZyConfig.getInstance().getServerUrl("https://" + authority)).buildUpon();
        String path = this.getUrlPath();
        // Adds the leading slash when it is missing, so "sync/pull" becomes "/sync/pull".
        if (!path.startsWith("/")){
            path = "/" + path;
        }
        builder.path(path);

        return builder;
    }

    @Override
    public Map<String, Object> buildUrlParams() {
        Map<String, Object> map = super.buildUrlParams();
        map.put("product", "zongyi");
        map.put("type", type);
        map.put("key",key);
        // The comma-joined versions are sent under the "id" key and match the types by position.
        map.put("id","" + version);
        // userid is sent only when the user id is not empty.
        if (!TextUtils.isEmpty(UserUtils.getUserId())) {
            map.put("userid", UserUtils.getUserId());
        }
        map.put("duration",duration + "");
        return map;
    }

    @Override
    public String getUrlPath() {
        return "/sync/pull";
    }

    @Override
    public SyncPullInfo parseResponse(String response) throws JSONException {

        return gson.fromJson(response, SyncPullInfo.class);
    }
}
