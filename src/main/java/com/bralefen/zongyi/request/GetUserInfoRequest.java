/*
 * Loads user info and maps the reply onto UserInfo with Gson. The uid parameter is added only when
 * a token is stored.
 */
package com.bralefen.zongyi.request;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.bralefen.zongyi.bean.UserInfo;
import com.bralefen.zongyi.utils.UserUtils;

import java.util.Map;

import org.json.JSONException;

public class GetUserInfoRequest extends BaseRequest {
    private Gson gson;

    public GetUserInfoRequest(Activity context) {
        super(context);

        gson = new Gson();
    }

    @Override
    public Map<String, Object> buildUrlParams() {
        Map<String, Object> map = super.buildUrlParams();
        // Tests for a token, not an id. A stored user id with no token therefore sends no uid
        // parameter, although the headers still carry a user_id.
        if (!TextUtils.isEmpty(UserUtils.getUserToken())) {
            map.put("uid", UserUtils.getUserId());
        }
        return map;
    }

    @Override
    public UserInfo parseResponse(String response) throws JSONException {
        if (!TextUtils.isEmpty(response)) {
            // Non-empty replies are written to the log under the tag "dev" before parsing.
            Log.i("dev", "parseResponse:" + response);
        }
        UserInfo mUserInfo = gson.fromJson(response, UserInfo.class);
        return mUserInfo;
    }

    @Override
    public String getUrlPath() {
        return "/user/user/getUserInfo";
    }
}
