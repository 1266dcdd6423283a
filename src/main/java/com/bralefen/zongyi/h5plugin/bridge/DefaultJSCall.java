/*
 * Handles calls that web-page JavaScript makes through the bridge. invoke picks a handler by
 * action name and ignores any other name. getScreenSize sends the screen size to the callback set
 * by setIJSCallback, wrapped by JSBridgeUtil into its errcode/errmsg/data form. showToast only
 * shows a toast and sends nothing back.
 */
package com.bralefen.zongyi.h5plugin.bridge;

import android.text.TextUtils;
import android.widget.Toast;

import com.bralefen.env.AppEnvLite;
import com.bralefen.utils.LivingLog;
import com.bralefen.webview.bridge.IJSCallDefault;
import com.bralefen.webview.bridge.IJSCallback;
import com.bralefen.zongyi.h5plugin.utils.JSBridgeUtil;
import com.bralefen.utils.DisplayUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class DefaultJSCall implements IJSCallDefault{
    private String TAG = DefaultJSCall.class.getSimpleName();

    private String mBridgeName;
    public DefaultJSCall(String bridgeName) {
        mBridgeName = bridgeName;
    }

    public IJSCallback jsCallback;

    @Override
    public void setIJSCallback(IJSCallback callback) {
        jsCallback = callback;
    }

    @Override
    public void invoke(String actionName, String callbackName, JSONObject params) {
        // An action name that matches neither branch returns with no reply, so the page's callback
        // is never called for it.
        if (TextUtils.equals(actionName, "getScreenSize")) {
            getScreenSize(callbackName, params);
        } else if (TextUtils.equals(actionName, "showToast")) {
            showToast(callbackName, params);
        }
    }

    private void stubMethod(String callback, JSONObject params) {
        LivingLog.e(TAG, "GNM673-- stubMethod: callback="+callback+"\nparams="+params.toString());
    }

    private void getScreenSize(String callback, JSONObject params) {
        LivingLog.d(TAG, "JSGetScreenSize");
        try {
            JSONObject data = new JSONObject();
            data.put("screenwidth_px", DisplayUtils.getWidth());
            data.put("screenheight_px", DisplayUtils.getHeight());
            data.put("screenwidth", DisplayUtils.px2dip(DisplayUtils.getWidth()));
            data.put("screenheight", DisplayUtils.px2dip(DisplayUtils.getHeight()));
            // The reply has errcode OK and an empty errmsg; if no callback was set beforehand, the
            // measured values are dropped silently.
            if(jsCallback != null) jsCallback.callbackJS(callback, JSBridgeUtil.toJSCallbackResult(JSBridgeUtil.OK, "", data));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    private void showToast(String callback, JSONObject params) {
        if(params != null){
            try {
                // getString throws JSONException when "msg" is absent, and the catch below
                // swallows it, so a missing message shows nothing.
                String msg = params.getString("msg");
                if(!TextUtils.isEmpty(msg)) {
                    // Duration works as a flag, not a length: 0 or an absent key gives a short
                    // toast, and any other value, such as 1 or 3000, gives a long one.
                    int duration = params.optInt("duration", 0);
                    if(duration == 0){
                        Toast.makeText(AppEnvLite.getContext(), msg, Toast.LENGTH_SHORT).show();
                    }else{
                        Toast.makeText(AppEnvLite.getContext(), msg, Toast.LENGTH_LONG).show();
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

}
