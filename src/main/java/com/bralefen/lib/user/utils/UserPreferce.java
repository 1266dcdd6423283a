/*
 * Stores strings in one private SharedPreferences file named by KEY_USER_SDK, with KEY_QIHOO_TOKEN
 * as one key in it. get returns null for a key never set, set writes one value and clear removes
 * every key in the file; both writes use commit, which finishes writing before it returns.
 */
package com.bralefen.lib.user.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class UserPreferce {
	public static final String KEY_USER_SDK = "key_user_sdk";
	public static final String KEY_QIHOO_TOKEN="key_qihoo_token";

	public static String get(Context context, String key) {
		SharedPreferences spf = context.getSharedPreferences(KEY_USER_SDK,
				Context.MODE_PRIVATE);
		return spf.getString(key, null);
	}

	public static void set(Context context, String key, String value) {


		SharedPreferences.Editor editor = context.getSharedPreferences(
				KEY_USER_SDK, Context.MODE_PRIVATE).edit();
		editor.putString(key, value).commit();
	}



	public static void clear(Context context) {

		SharedPreferences.Editor editor = context.getSharedPreferences(
				KEY_USER_SDK, Context.MODE_PRIVATE).edit();
		editor.clear().commit();
	}

}
