/*
 * Reports app activation to the ad endpoint, sending device identifiers, channel, version and
 * platform. The JSON reply is mapped onto AdActiveInfo with Gson.
 */
package com.bralefen.zongyi.request;

import android.app.Activity;

import com.google.gson.Gson;
import com.bralefen.zongyi.bean.AdActiveInfo;
import com.bralefen.zongyi.utils.ZyUtils;

import java.util.Map;

import org.json.JSONException;

public class AdActiveRequest extends BaseRequest {

    public AdActiveRequest(Activity context) {
        super(context);
    }

    @Override
    public Map<String, Object> buildUrlParams() {
        Map<String, Object> map = super.buildUrlParams();
        // The same device identifier goes out twice: MD5-hashed under imei and unhashed under
        // src_imei. The Android id is sent only as a digest.
        map.put("imei", ZyUtils.md5(ZyUtils.getImei()));
        map.put("src_imei", ZyUtils.getImei());
        map.put("ssaid", ZyUtils.md5(ZyUtils.getAndroidId()));
        map.put("channel", ZyUtils.getChannel());
        map.put("version", ZyUtils.getVersion());
        map.put("platform", "android");
        return map;
    }

    @Override
    public AdActiveInfo parseResponse(String response) throws JSONException {
        // A new Gson is built on every call, unlike the other requests, which keep one per
        // instance.
        return new Gson().fromJson(response, AdActiveInfo.class);
    }

    @Override
    public String getUrlPath() {
        return "/ad/common/active";
    }

}
