/*
 * Base for platform share APIs. It holds the activity weakly along with the result listener and
 * gives no-op defaults for the interface. Its helpers check the activity and report an unusable
 * one as CODE_ERROR_CONTEXT_INVALID through ShareSdk on the main thread.
 */
package com.bralefen.lib.share.base;

import android.app.Activity;
import android.content.Intent;

import com.bralefen.lib.share.ShareSdk;

import java.lang.ref.WeakReference;

public abstract class BaseShareAPI implements IShareAPI {
	protected WeakReference<Activity> contextRef;
	protected ShareCallBackListener listener = null;

	public BaseShareAPI() {
	}

	public BaseShareAPI(Activity context, String appID) {
		// The reference is weak, so this object does not keep the activity alive.
		contextRef = new WeakReference<>(context);
	}

	@Override
	public boolean isSupport() {
		// Reports no support unless a subclass overrides this method.
		return false;
	}

	@Override
	public void oAuth(OauthParam param) {

	}

	@Override
	public void setCallBackListener(ShareCallBackListener listener) {
		this.listener = listener;
	}

	@Override
	public void share(ShareParam param) {

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

	}

	@Override
	public void onNewIntent(Intent intent) {

	}

	protected boolean isContextValid() {
		// False when the object was built with the no-arg constructor, when the activity has been
		// collected, or when the activity is finishing.
		if (contextRef == null || contextRef.get() == null) {
			return false;
		} else if (contextRef.get().isFinishing()) {
			return false;
		}
		return true;
	}

	protected void onContextInvalid() {
		if (listener == null) {
			return;
		}
		ShareResult result = new ShareResult(ShareResult.CODE_ERROR_CONTEXT_INVALID);
		result.resultMsg = "Context无效";
		ShareSdk.callbackInMainThread(listener, result);
	}

	protected boolean isImageDataValid(byte[] data) {
		return data != null && data.length > 0;
	}
}
