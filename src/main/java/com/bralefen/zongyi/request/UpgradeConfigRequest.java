/*
 * Requests the upgrade configuration from a fixed path and maps the JSON reply onto UpgradeInfo
 * with Gson, logging the raw reply when it is not empty.
 */
package com.bralefen.zongyi.request;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.bralefen.zongyi.bean.UpgradeInfo;

import org.json.JSONException;

public class UpgradeConfigRequest extends BaseRequest{

	private Gson gson = new Gson();
    public UpgradeConfigRequest(Activity context) {
        super(context);
    }

    @Override
    public UpgradeInfo parseResponse(String response) throws JSONException {
        if (!TextUtils.isEmpty(response)) {
            Log.i("zsn", "parseResponse:" + response);
        }
        return gson.fromJson(response, UpgradeInfo.class);
    }

    @Override
    public String getUrlPath() {
        return "/live/system/getUpgradeConfig";
    }
}
