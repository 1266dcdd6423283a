/*
 * Inherits the base class's empty sign-in methods and reports isSupport as false, so callers that
 * check isSupport skip this provider.
 */
package com.bralefen.lib.user.api;

import android.app.Activity;

import com.bralefen.lib.share.base.ShareResult;
import com.bralefen.lib.user.base.BaseUserAPI;

/**
 * 中国联通认证执行类
 */
public class CUCCUserAPI extends BaseUserAPI {

	private PreLoginListener<ShareResult> preLoginListener;

	public CUCCUserAPI(Activity activity) {
		super(activity);
	}

	@Override
	public boolean isSupport() {
		return false;
	}

}
