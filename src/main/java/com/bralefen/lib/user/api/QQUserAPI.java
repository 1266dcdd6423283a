/*
 * Hands QQ sign-in to ShareSdk's QQ IShareAPI and registers itself as that API's callback
 * listener. Results then pass through the inherited callback to the main thread.
 */
package com.bralefen.lib.user.api;

import android.app.Activity;
import android.content.Intent;

import com.bralefen.lib.share.ShareSdk;
import com.bralefen.lib.share.base.IShareAPI;
import com.bralefen.lib.user.base.BaseUserAPI;

/**
 * QQ认证执行类
 *
 */
public class QQUserAPI extends BaseUserAPI {
	private IShareAPI share;

	public QQUserAPI(Activity activity) {
		super(activity);
        share = ShareSdk.getShareAPI(ShareSdk.ShareType.QQ, contextRef.get());
		share.setCallBackListener(this);
	}

	@Override
	public void oAuth() {
		// null is passed to share.oAuth. The outcome comes back through the listener registered in
		// the constructor.
		share.oAuth(null);
	}

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        share.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean isSupport() {
        return share.isSupport();
    }
}
