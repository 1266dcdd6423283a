/*
 * Holds the numeric result codes used in bridge replies and builds the object that every
 * JavaScript callback result is wrapped in. ERR_VALUE_NOT_FOUND works out to 90000 + 1 = 90001.
 */
package com.bralefen.zongyi.h5plugin.utils;

import org.json.JSONException;
import org.json.JSONObject;

public class JSBridgeUtil {
    public static final int OK = 0;
    public static final int ERR_UNKNOWN = 90000;
    public static final int ERR_INVALID_OPRERATION = 91001;
    public static final int ERR_BALANCE_NOT_ENOUGH = 92001;

    public static final int ERR_SERVER_INVALID_PARAMS = 1005;
    public static final int ERR_SERVER_NEED_HTTPS = 1006;
    public static final int ERR_SERVER_INVALID_IP = 1007;
    /**
     * 支付异常
     */
    public static final int ERR_SERVER_PURCHASE_FAIL = 1166;

    public static final int ERR_VALUE_NOT_FOUND = ERR_UNKNOWN + 1;

    /**
     * 所有JSDK的返回需要封装成以下格式：
     *
     * errcode: 0|非0
     * errmsg:
     * data: json
     */
    public static JSONObject toJSCallbackResult(int errcode, String errmsg, JSONObject data) {
        JSONObject ret = new JSONObject();
        try {
            ret.put("errcode", errcode);
            ret.put("errmsg", errmsg);
            // With null data the "data" key is left out entirely, rather than set to a null value.
            if (data != null)
                ret.put("data", data);
        } catch (JSONException e) {
            // On a JSONException, the partly filled object is still returned, holding whatever was
            // put before the failure.
            e.printStackTrace();
        }

        return ret;
    }
}
