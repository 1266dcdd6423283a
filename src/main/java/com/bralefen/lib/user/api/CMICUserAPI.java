/*
 * Signs a user in through the AuthnHelper SDK, using the app ID and key read from ShareConfig.
 * oAuth asks the SDK for a login token, and preLogin asks it for the masked phone number. Both
 * turn the SDK's JSON reply into a ShareResult and pass it to the inherited callback, which
 * delivers it on the main thread. Code 103000 marks success; any other code gives -2 with the
 * SDK's code and description.
 */
package com.bralefen.lib.user.api;

import android.app.Activity;
import android.text.TextUtils;

import com.cmic.sso.sdk.auth.AuthnHelper;
import com.cmic.sso.sdk.auth.TokenListener;
import com.bralefen.lib.share.ShareConfig;
import com.bralefen.lib.share.ShareSdk;
import com.bralefen.lib.share.base.OauthInfo;
import com.bralefen.lib.share.base.ShareResult;
import com.bralefen.lib.user.base.BaseUserAPI;

import org.json.JSONObject;

/**
 * 中国移动认证执行类
 *
 */
public class CMICUserAPI extends BaseUserAPI {

	private PreLoginListener<ShareResult> preLoginListener;
	private AuthnHelper authnHelper;
	private ShareConfig shareConfig;

	public CMICUserAPI(Activity activity) {
		super(activity);
		shareConfig = ShareSdk.getShareConfig();
		if (authnHelper == null) {
			authnHelper = AuthnHelper.getInstance(contextRef.get());
		}
		authnHelper.recordAuthEvent(shareConfig.cmicAppID);
	}

	@Override
	public void oAuth() {
		// The reply arrives in the TokenListener. A null JSON object gives -2 with a fixed
		// message. Otherwise optInt and optString return 0 and the empty string for missing keys.
		authnHelper.loginAuth(shareConfig.cmicAppID, shareConfig.cmicAppKey, new TokenListener() {

			@Override
			public void onGetTokenComplete(JSONObject obj) {
				ShareResult ret = null;
				if (obj == null) {
					ret = new ShareResult(-2, "获取Token失败");
				} else {
					// 103000 表示认证成功
					int rescode = obj.optInt("resultCode");
					String resdesc = obj.optString("resultDesc");
					// The has() checks turn a missing key into null instead of optString's empty
					// string. TextUtils.isEmpty below rejects both.
					String token = obj.has("token") ? obj.optString("token") : null;
					String openid = obj.has("openId") ? obj.optString("openId") : null;
                    OauthInfo oauthInfo = new OauthInfo();
                    oauthInfo.accessTocken = token;
                    oauthInfo.openID = openid;
					// Success needs all three: code 103000, a non-empty openId and a non-empty
					// token. For example, code 103000 with an empty token falls to the else
					// branch, with resultCode 103000.
					if (rescode == 103000 && (!TextUtils.isEmpty(openid)) && (!TextUtils.isEmpty(token))) {
						ret = new ShareResult(0);
						ret.oauthInfo = oauthInfo;
					} else {
						ret = new ShareResult(-2);
						ret.resultCode = rescode;
						ret.resultMsg = resdesc;
                        // The token and openId are attached on failure too, so either may be null
                        // or empty there.
                        ret.oauthInfo = oauthInfo;
					}
				}
				callback(ret);
			}
		});
	}

	@Override
	public void preLogin() {
		authnHelper.getPhoneInfo(shareConfig.cmicAppID, shareConfig.cmicAppKey, new TokenListener() {

			@Override
			public void onGetTokenComplete(JSONObject obj) {
				ShareResult ret = null;
				int rescode = obj.optInt("resultCode");
				String resdesc = obj.optString("resultDesc");
				if (rescode == 103000) {
					ret = new ShareResult(0);
					// securityphone is read only on code 103000 and stored as a string in extData.
					ret.extData = obj.optString("securityphone");
				} else {
					ret = new ShareResult(-2);
					ret.resultCode = rescode;
					ret.resultMsg = resdesc;
				}

				// This uses the same callback as oAuth, so the pre-login result reaches the
				// OauthListener registered through setOauthListener.
				callback(ret);
			}
		});
	}

	@Override
	public void setPreLoginListener(PreLoginListener<ShareResult> listener) {
		super.setPreLoginListener(listener);
		preLoginListener = listener;
	}

}
