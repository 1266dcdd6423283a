/*
 * Shares to a QQ chat and logs in through the Tencent SDK held by QQBaseShareAPI. doShare() packs
 * the ShareParam into the SDK's bundle keys. oAuth() starts a login, or, while the SDK session is
 * still valid, answers at once from the SDK's stored token. Results come back through the base
 * listener.
 */
package com.bralefen.lib.share.qq;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.bralefen.lib.share.ShareSdk;
import com.bralefen.lib.share.base.OauthInfo;
import com.bralefen.lib.share.base.OauthParam;
import com.bralefen.lib.share.base.ShareParam;
import com.bralefen.lib.share.base.ShareResult;

public class QQShareAPI extends QQBaseShareAPI {

    public QQShareAPI(Activity context, String appID) {
        super (context, appID);

    }

    @Override
    void doShare(ShareParam param) {
        Bundle bundle = new Bundle();
        bundle.putString("title", param.getTitle());
        // Optional fields are put only when non-empty, so the bundle never carries blank values
        // for them.
        if (!TextUtils.isEmpty(param.getWebUrl())) {
            bundle.putString("targetUrl", param.getWebUrl());
        }
        if (!TextUtils.isEmpty(param.getDescription())) {
            bundle.putString("summary", param.getDescription());
        }
        
        // message type 3 is shared as an app share (5), everything else as default (1)
        bundle.putInt("req_type",
                (param.getMessageType() == 3 ?
                        5 : 1));

        if (!TextUtils.isEmpty(param.getImageUrl())) {
            bundle.putString("imageUrl", param.getImageUrl());
        }

		if(!TextUtils.isEmpty(param.getImageLocalUrl())) {
			bundle.putString("imageLocalUrl", param.getImageLocalUrl());
		}
        if (!TextUtils.isEmpty(param.getAppName())) {
            bundle.putString("appName", param.getAppName());
        }
		// The SDK call is handed contextRef.get(), so the activity is checked first.
		if(isContextValid()) {
			mQQApi.shareToQQ(contextRef.get(), bundle, mShareListener);
		}else{
			onContextInvalid();
		}
	}

	@Override
	public void oAuth(OauthParam param) {
		if (!mQQApi.isSessionValid()) {
			if(!isContextValid()){
				onContextInvalid();
				return;
			}
			// A null param or a blank scope falls back to the "all" scope.
			String scope = "all";
			if(param != null && !TextUtils.isEmpty(param.getScope())) {
				scope = param.getScope();
			}
			mQQApi.login(contextRef.get(), scope, mShareListener);
		}else {
			// With a valid session no login screen is shown. The stored token is sent back only if
			// a listener is set.
			if (listener != null) {
				ShareResult shareResult = new ShareResult(0);
				shareResult.oauthInfo = getOauthInfo();
				ShareSdk.callbackInMainThread(listener, shareResult);
			}
		}
	}

	private OauthInfo getOauthInfo(){
		OauthInfo info = new OauthInfo();
		info.accessTocken = mQQApi.getAccessToken();
		// getExpiresIn is turned into a string to fit the same field that the JSON login path
		// fills.
		info.expireTime = String.valueOf(mQQApi.getExpiresIn());
		info.openID = mQQApi.getOpenId();
		return info;
	}
}
