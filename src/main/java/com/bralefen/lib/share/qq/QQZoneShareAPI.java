/*
 * Shares to Qzone through the base Tencent SDK instance. It sends the title, link, summary, app
 * name and a list of image addresses, and results return through the base listener.
 */
package com.bralefen.lib.share.qq;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.bralefen.lib.share.base.OauthParam;
import com.bralefen.lib.share.base.ShareParam;

import java.util.ArrayList;

public class QQZoneShareAPI extends QQBaseShareAPI {
	public QQZoneShareAPI(Activity activity, String appId) {
		super(activity, appId);
	}

	@Override
	void doShare(ShareParam param) {
		Bundle bundle = new Bundle();
		bundle.putString("title", param.getTitle());

		if (!TextUtils.isEmpty(param.getWebUrl())) {
			bundle.putString("targetUrl", param.getWebUrl());
		}
		if (!TextUtils.isEmpty(param.getDescription())) {
			bundle.putString("summary", param.getDescription());
		}
		// Remote and local images go into one list. Only null is skipped, so an empty string is
		// still added, and the list is put even when it is empty.
		ArrayList<String> shareImages = new ArrayList<String>();
		if(param.getImageUrl() !=null){
			shareImages.add(param.getImageUrl());
		}
		if(param.getImageLocalUrl() !=null){
			shareImages.add(param.getImageLocalUrl());
		}
		bundle.putStringArrayList("imageUrl", shareImages);
		bundle.putInt("req_type", 1);

		if (!TextUtils.isEmpty(param.getAppName())) {
			bundle.putString("appName", param.getAppName());
		}
		if (isContextValid()) {
			mQQApi.shareToQzone(contextRef.get(), bundle, mShareListener);
		} else {
			onContextInvalid();
		}
	}

	@Override
	public void oAuth(OauthParam param) {

	}
}
