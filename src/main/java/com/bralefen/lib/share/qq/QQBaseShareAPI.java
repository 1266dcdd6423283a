/*
 * Base for the QQ chat and Qzone share targets. It creates one Tencent SDK instance per app ID and
 * activity, passes share() straight to the subclass doShare(), and owns the one IUiListener that
 * share and login requests report through. The host activity must forward onActivityResult() here
 * so the SDK can hand the outcome to that listener. The listener maps cancel, error and completion
 * to ShareResult codes -1, -2 and 0, and posts them to the inherited listener on the main thread.
 */
package com.bralefen.lib.share.qq;

import android.app.Activity;
import android.content.Intent;

import com.bralefen.lib.share.ShareSdk;
import com.bralefen.lib.share.base.BaseShareAPI;
import com.bralefen.lib.share.base.OauthInfo;
import com.bralefen.lib.share.base.ShareParam;
import com.bralefen.lib.share.base.ShareResult;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

public abstract class QQBaseShareAPI extends BaseShareAPI {

    Tencent mQQApi;

     QQBaseShareAPI(Activity context, String appID) {
        super (context, appID);
        mQQApi = Tencent.createInstance(appID, context);
    }

    @Override
    public void share(ShareParam param) {
        doShare(param);
    }

    @Override
    public boolean isSupport() {
        return true;
    }

    abstract void doShare(ShareParam param);

    /**
     * Given to every SDK request made by the subclasses; results are dropped once contextRef is
     * null.
     */
    IUiListener mShareListener = new IUiListener() {

        @Override
        public void onCancel() {
            if (contextRef != null) {
                ShareSdk.callbackInMainThread(listener, new ShareResult(-1));
            }
        }

        @Override
        public void onError(UiError error) {
            if (contextRef != null) {
                ShareSdk.callbackInMainThread(listener, new ShareResult(-2, error.errorMessage));
            }
        }

        @Override
        public void onComplete(Object object) {
            if (contextRef != null) {
                ShareResult shareResult = new ShareResult(0);
                // A completion that carries a JSON object has its token fields copied into
                // oauthInfo. Any other completion is reported as plain success with no oauthInfo.
                if (object instanceof JSONObject) {
                    shareResult.oauthInfo = parseOauthParam((JSONObject)object);
					if(shareResult.oauthInfo == null){
                        ShareSdk.callbackInMainThread(listener, new ShareResult(-2,"返回为空"));
                        return;
                    }
                }
                ShareSdk.callbackInMainThread(listener, shareResult);
            }
        }
    };

    private static OauthInfo parseOauthParam(JSONObject json) {
        if (json == null) {
            return null;
        }
        OauthInfo oauthInfo = new OauthInfo();
        // optString gives an empty string for a missing key, so absent fields come back empty
        // rather than null.
        oauthInfo.accessTocken = json.optString("access_token");
        oauthInfo.expireTime = json.optString("expires_in");
        oauthInfo.openID = json.optString("openid");
        return oauthInfo;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Tencent.onActivityResultData(requestCode, resultCode, data, mShareListener);
    }
}
