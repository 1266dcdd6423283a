/*
 * Hands Weibo sign-in to ShareSdk's Weibo IShareAPI and registers itself as its callback listener.
 * oAuth starts the flow, and the host Activity's results and new intents are forwarded so they
 * reach that API.
 */
package com.bralefen.lib.user.api;

import android.app.Activity;
import android.content.Intent;

import com.bralefen.lib.share.ShareSdk;
import com.bralefen.lib.share.base.IShareAPI;
import com.bralefen.lib.user.base.BaseUserAPI;

/**
 * 微博认证执行类
 *
 */
public class WeiboUserAPI extends BaseUserAPI {

	private IShareAPI share;

	public WeiboUserAPI(Activity activity) {
		super(activity);
        share = ShareSdk.getShareAPI(ShareSdk.ShareType.Weibo, contextRef.get());
		share.setCallBackListener(this);

	}

	@Override
	public void oAuth() {
		share.oAuth(null);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		share.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onNewIntent(Intent intent) {
		share.onNewIntent(intent);
	}

    @Override
    public boolean isSupport() {
        return share.isSupport();
    }
}
