/*
 * Opens the device's SMS composer with the share text filled in as the message body. The activity
 * it starts from comes from contextRef, and share() sends no result to any listener.
 */
package com.bralefen.lib.share.sms;

import android.app.Activity;
import android.content.Intent;

import com.bralefen.lib.share.base.BaseShareAPI;
import com.bralefen.lib.share.base.OauthParam;
import com.bralefen.lib.share.base.ShareParam;

public class SmsShareAPI extends BaseShareAPI {
	public SmsShareAPI() {
		super();
	}

	public SmsShareAPI(Activity context, String appID) {
		super(context, appID);
	}

	@Override
	public void share(ShareParam param) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.putExtra("sms_body", param.getText());
		intent.setType("vnd.android-dir/mms-sms");
		contextRef.get().startActivity(intent);
	}

	@Override
	public void oAuth(OauthParam param) {

	}

	@Override
	public boolean isSupport() {
		return true;
	}
}
