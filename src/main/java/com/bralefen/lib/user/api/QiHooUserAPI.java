/*
 * Runs a browser-based token sign-in in a QihooAuthDialog. oAuth loads ShareConfig and opens the
 * dialog on the authorize URL. When a loaded page starts with the redirect URI, the token is
 * parsed from its fragment and a profile request is sent. The profile, combined with the token,
 * goes to callback and the dialog is closed.
 */
package com.bralefen.lib.user.api;

import android.app.Activity;
import android.net.Uri;

import com.bralefen.lib.share.ShareConfig;
import com.bralefen.lib.share.ShareSdk;
import com.bralefen.lib.share.base.OauthInfo;
import com.bralefen.lib.share.base.ShareResult;
import com.bralefen.lib.user.base.BaseUserAPI;
import com.bralefen.lib.user.net.HttpRequest;
import com.bralefen.lib.user.net.HttpResponse;
import com.bralefen.lib.user.request.QiHooMeRequest;
import com.bralefen.lib.user.utils.QihooAuthDialog;
import com.bralefen.zongyi.utils.ZyConfig;

import java.util.HashMap;
import java.util.Map;

/**
 * 360认证执行类
 */
public class QiHooUserAPI extends BaseUserAPI {

	private QihooAuthDialog dialog;
	/**
	 * The authorize URL sends this value as redirect_uri, and onPageStarted matches each loaded
	 * URL against it by prefix.
	 */
	private final String redirect_uri = "https://openapi.360.cn/page/callback";
	private ShareConfig shareConfig;

	public QiHooUserAPI(Activity activity) {
		super(activity);
	}

	@Override
	public void oAuth() {
		// This must run before showView, because getAuthorizeUrl reads qihooKey and qiHooDisplay
		// from shareConfig.
		shareConfig = ShareSdk.getShareConfig();
		showView();
	}

	private void showView() {
		// The Activity is held weakly. If it has been collected, no dialog opens and no callback
		// is made.
		if (contextRef.get() == null) {
			return;
		}
		dialog = new QihooAuthDialog(contextRef.get());
		dialog.setOnUrlLoadListener(new QihooAuthDialog.OnPageStartedListener() {
			@Override
			public void onPageStarted(String url) {

				if (url.startsWith(redirect_uri)) {
					OauthInfo info = getOauthInfo(url);
					// 回调地址中没有 token 片段时不请求用户信息
					if (info != null) {
						requestQihooMe(info);
					}
				}
			}
		});
		dialog.show(getAuthorizeUrl());
	}

	private void requestQihooMe(final OauthInfo oauthInfo) {
		QiHooMeRequest req = new QiHooMeRequest(contextRef.get(), oauthInfo.accessTocken);
		req.setHttpRequestListener(new HttpRequest.HttpRequestListener<OauthInfo>() {

			@Override
			public void onHttpResult(HttpRequest request, HttpResponse<OauthInfo> response) {
				// On a null response or result the sign-in fails with -2; the dialog is dismissed
				// either way.
				if (response != null && response.result != null) {
					OauthInfo info = response.result;
					// The token and expiry parsed from the redirect overwrite these fields on the
					// profile object before it is returned.
					info.accessTocken = oauthInfo.accessTocken;
					info.expireTime = oauthInfo.expireTime;
					ShareResult ret = new ShareResult(0);
					ret.oauthInfo = info;
					callback(ret);
				} else {
					callback(new ShareResult(-2));
				}
				if (dialog != null) {
					dialog.dismiss();
				}
			}
		});
		req.doRequest();
	}

	private OauthInfo getOauthInfo(String url) {
		// For example, "...callback#access_token=abc&expires_in=3600" gives access_token "abc" and
		// expires_in "3600", while a URL without '#' returns null. Pairs without exactly one '='
		// are skipped, and a repeated key keeps its last value. If access_token is absent, an
		// object is still returned with a null token.
		String[] split = url.split("#");
		if (split.length < 2) {
			return null;
		}
		String result = split[1];
		split = result.split("&");
		Map<String, String> map = new HashMap<String, String>();
		for (int i = 0; i < split.length; i++) {
			String[] split_2 = split[i].split("=");
			if (split_2.length == 2) {
				map.put(split_2[0], split_2[1]);
			}
		}
		OauthInfo oauthInfo = new OauthInfo();
		oauthInfo.accessTocken = map.get("access_token");
		oauthInfo.expireTime = map.get("expires_in");
		return oauthInfo;
	}

	private String getAuthorizeUrl() {
		// The base host comes from ZyConfig.getServerUrl, called with the public endpoint, and
		// path() replaces any path on it. response_type=token puts the token in the redirect
		// fragment, which getOauthInfo reads.
		Uri.Builder builder = Uri.parse(ZyConfig.getInstance().getServerUrl("https://openapi.360.cn")).buildUpon();
		builder.path("/oauth2/authorize");
		builder.appendQueryParameter("client_id", shareConfig.qihooKey);
		builder.appendQueryParameter("response_type", "token");
		builder.appendQueryParameter("redirect_uri", redirect_uri);
		builder.appendQueryParameter("scope", "basic");
		builder.appendQueryParameter("display", shareConfig.qiHooDisplay);
		return builder.build().toString();
	}
}
