/*
 * Hands sign-in to ShareSdk's WXSession IShareAPI and registers itself as its callback listener.
 * It does not override onActivityResult or onNewIntent, so the base class's no-ops apply.
 */
package com.bralefen.lib.user.api;

import android.app.Activity;

import com.bralefen.lib.share.ShareSdk;
import com.bralefen.lib.share.base.IShareAPI;
import com.bralefen.lib.user.base.BaseUserAPI;

/**
 * 微信认证执行类
 *
 */
public class WXSessionUserAPI extends BaseUserAPI {
	IShareAPI share ;

	public WXSessionUserAPI(Activity activity) {
		super(activity);
        share = ShareSdk.getShareAPI(ShareSdk.ShareType.WXSession, contextRef.get());
		share.setCallBackListener(this);
	}

	@Override
	public void oAuth() {
		share.oAuth(null);
	}

    @Override
    public boolean isSupport() {
        return share.isSupport();
    }
}
