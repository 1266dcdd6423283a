/*
 * Creates a new sign-in object for the chosen provider, bound to the given Activity, and returns
 * it as the shared IOAuthAPI. Each call builds a fresh instance, so listeners set on one are not
 * seen by another.
 */
package com.bralefen.lib.user;

import android.app.Activity;

import com.bralefen.lib.user.api.CMICUserAPI;
import com.bralefen.lib.user.api.CUCCUserAPI;
import com.bralefen.lib.user.api.QQUserAPI;
import com.bralefen.lib.user.api.QiHooUserAPI;
import com.bralefen.lib.user.api.WXSessionUserAPI;
import com.bralefen.lib.user.api.WeiboUserAPI;
import com.bralefen.lib.user.base.IOAuthAPI;

public class UserSDK {

	public enum UserType {
		QQ, QIHOO, WXSESSION, SINA, CMIC, CUCC
	}

	public static IOAuthAPI getUserAPI(Activity activity,UserType userType) {
		IOAuthAPI api = null;
		switch (userType) {
		case QQ:
			api=new QQUserAPI(activity);
			break;

		case QIHOO:
			api=new QiHooUserAPI(activity);
			break;

		case WXSESSION:
			api=new WXSessionUserAPI(activity);
			break;

		case SINA:
			api=new WeiboUserAPI(activity);
			break;

		case CMIC:
			api=new CMICUserAPI(activity);
			break;

		case CUCC:
			api=new CUCCUserAPI(activity);
			break;

		// A UserType constant without a case lands here and the method returns null. A null
		// userType throws NullPointerException at the switch instead.
		default:
			break;
		}
		return api;
	}
}
